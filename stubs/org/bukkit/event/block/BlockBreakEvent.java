// Stand-in for Bukkit's BlockBreakEvent: the player who breaks or places the block.
package org.bukkit.event.block;

public class BlockBreakEvent extends org.bukkit.event.player.PlayerEvent { public BlockBreakEvent(final org.bukkit.entity.Player player) { super(player); } }
