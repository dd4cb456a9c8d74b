// Stand-in for Bukkit's PlayerInteractEvent: a right-click, on a block or in the air (no block).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerInteractEvent extends PlayerEvent {
	private final Block block;
	public PlayerInteractEvent(final Player player, final Block block) { super(player); this.block = block; }
	public Block getClickedBlock() { return block; }
}
