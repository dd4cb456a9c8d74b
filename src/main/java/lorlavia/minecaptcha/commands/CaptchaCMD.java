/*
 * Handles the captcha command: a sender that is not a player, or lacks the configured permission,
 * gets a configured message, and any other player goes to Captcha.Add.
 */
package lorlavia.minecaptcha.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import lorlavia.minecaptcha.Main;
import lorlavia.minecaptcha.utils.Captcha;

public class CaptchaCMD implements CommandExecutor {

	Captcha captcha = new Captcha();
	/**
	 * Fetched when the executor is built, so Main must be set up before then.
	 */
	Main plugin = Main.getInstance();

	/**
	 * Puts the sender into the captcha; only players with the captcha permission may.
	 */
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.cfg.onlyplayers);
			return true;
		}

		if (!sender.hasPermission(plugin.cfg.captcha_permission)) {
			sender.sendMessage(plugin.cfg.noperms);
			return true;
		}

		captcha.Add((Player) sender);
		return true;
	}

}
