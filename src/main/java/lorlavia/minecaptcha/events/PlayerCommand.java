/*
 * Cancels any command typed by a player still in plugin.cjoin when prevent_command is on. The
 * check runs at preprocess time, before the command is dispatched.
 */
package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import lorlavia.minecaptcha.Main;

public class PlayerCommand implements Listener {

	private Main plugin;

	public PlayerCommand(final Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onCommandExecuted(final PlayerCommandPreprocessEvent e) {
		if (plugin.cfg.prevent_command && plugin.cjoin.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
