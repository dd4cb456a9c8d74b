// Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	public void setExecutor(final CommandExecutor executor) { this.executor = executor; }
	public boolean execute(final CommandSender sender, final String label, final String[] args) { return executor.onCommand(sender, this, label, args); }
}
