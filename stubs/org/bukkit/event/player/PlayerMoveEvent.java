// Stand-in for Bukkit's PlayerMoveEvent.
package org.bukkit.event.player;

public class PlayerMoveEvent extends PlayerEvent { public PlayerMoveEvent(final org.bukkit.entity.Player player) { super(player); } }
