// Stand-in for Bukkit's BlockPlaceEvent: the player who breaks or places the block.
package org.bukkit.event.block;

public class BlockPlaceEvent extends org.bukkit.event.player.PlayerEvent { public BlockPlaceEvent(final org.bukkit.entity.Player player) { super(player); } }
