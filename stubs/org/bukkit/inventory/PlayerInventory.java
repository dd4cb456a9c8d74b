// Stand-in for Bukkit's PlayerInventory: 36 slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private ItemStack[] slots = new ItemStack[36];
	public ItemStack[] getContents() { return slots.clone(); }
	/**
	 * Longer arrays are cut; Bukkit throws instead.
	 */
	public void setContents(final ItemStack[] items) { slots = Arrays.copyOf(items, 36); }
	public void setItem(final int slot, final ItemStack item) { slots[slot] = item; }
	public void clear() { slots = new ItemStack[36]; }
	public void clear(final int slot) { slots[slot] = null; }
}
