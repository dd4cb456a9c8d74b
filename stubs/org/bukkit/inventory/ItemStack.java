// Stand-in for Bukkit's ItemStack: a material and its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();
	public ItemStack(final Material type) { this.type = type; }
	public Material getType() { return type; }
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(final ItemMeta meta) { this.meta = meta; }
}
