/*
 * On join, sends the configured MOTD with %player% replaced by the player's name if motdshow is
 * on. If captcha_on_join is on, it then passes the player to Captcha.Add.
 */
package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import lorlavia.minecaptcha.Main;
import lorlavia.minecaptcha.utils.Captcha;

public class PlayerJoin implements Listener {

	private Main plugin;

	public PlayerJoin(final Main plugin) {
		this.plugin = plugin;
	}

	Captcha captcha = new Captcha();

	@EventHandler
	public void join(final PlayerJoinEvent e) {
		if (plugin.cfg.motdshow) {
			e.getPlayer().sendMessage(plugin.cfg.motd.replace("%player%", e.getPlayer().getName()));
		}
		if (plugin.cfg.captcha_on_join) {
			captcha.Add(e.getPlayer());
		}
	}
}
