/*
 * Handles /setcaptcha. It checks permission, looks up the online player named by the first
 * argument and passes them to Captcha.Add, or reports the unknown name.
 */
package lorlavia.minecaptcha.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import lorlavia.minecaptcha.Main;
import lorlavia.minecaptcha.utils.Captcha;

public class SetCaptchaCMD implements CommandExecutor {

	Captcha captcha = new Captcha();
	Main plugin = Main.getInstance();

	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {

		// Only Player senders are checked, so the console always passes.
		if ((sender instanceof Player) && !sender.hasPermission(plugin.cfg.setcaptcha_permission)) {
			sender.sendMessage(plugin.cfg.noperms);
			return true;
		}

		if (args.length == 0 || args[0] == null) {
			sender.sendMessage(plugin.cfg.noplayerarg);
			return true;
		}

		final Player player = plugin.getServer().getPlayer(args[0]);

		if (player != null) {
			captcha.Add(player);
		} else {
			sender.sendMessage(plugin.cfg.noplayer.replace("%player%", args[0]));
		}

		// Returns true on every path, so Bukkit never prints the command's usage text.
		return true;
	}

}
