// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	/**
	 * Reset per Server; Bukkit's setServer allows one.
	 */
	static Server server;
	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return server.pluginManager; }
	public static CommandSender getConsoleSender() { return server.console; }
	public static BukkitScheduler getScheduler() { return server.scheduler; }
}
