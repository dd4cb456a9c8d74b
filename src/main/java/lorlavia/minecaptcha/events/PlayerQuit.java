/*
 * When a player who still owes a captcha leaves, takes them out of plugin.cjoin and calls
 * Captcha.Restore on them. Their stored code and violation count are left as they are.
 */
package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import lorlavia.minecaptcha.Main;
import lorlavia.minecaptcha.utils.Captcha;

public class PlayerQuit implements Listener {

	private Main plugin;

	public PlayerQuit(final Main plugin) {
		this.plugin = plugin;
	}

	Captcha captcha = new Captcha();

	@EventHandler
	public void leave(final PlayerQuitEvent e) {
		if (plugin.cjoin.contains(e.getPlayer())) {
			plugin.cjoin.remove(e.getPlayer());
			captcha.Restore(e.getPlayer());
		}
	}
}
