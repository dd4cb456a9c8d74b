package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import lorlavia.minecaptcha.Main;

public class PlayerMove implements Listener {

	private Main plugin;

	public PlayerMove(final Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Moves are only cancelled when prevent_move is on and the player is still in the captcha.
	 */
	@EventHandler
	public void onMove(final PlayerMoveEvent e) {
		if (plugin.cfg.prevent_move && plugin.cjoin.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
