// Stand-in for Bukkit's Player: a name, the permissions granted to it, an inventory and speeds.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private float walkSpeed = 0.2F;
	/**
	 * Bukkit's default fly speed is 0.1, not 0.2.
	 */
	private float flySpeed = 0.2F;

	public Player(final String name, final Set<String> permissions) { this.name = name; this.permissions = permissions; }
	public String getName() { return name; }
	/**
	 * No operator or plugin.yml permission defaults, unlike Bukkit.
	 */
	public boolean hasPermission(final String permission) { return permissions.contains(permission); }
	public void sendMessage(final String message) { Bukkit.getServer().out.println("[to " + name + "] " + message); }
	public boolean performCommand(final String command) { return Bukkit.getServer().dispatchCommand(this, command); }
	public PlayerInventory getInventory() { return inventory; }
	public float getWalkSpeed() { return walkSpeed; }
	public void setWalkSpeed(final float speed) { walkSpeed = speed; }
	public float getFlySpeed() { return flySpeed; }
	public void setFlySpeed(final float speed) { flySpeed = speed; }
}
