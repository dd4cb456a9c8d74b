package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import lorlavia.minecaptcha.Main;

public class PlayerQuit implements Listener {

	private Main plugin;

	public PlayerQuit(final Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Removing from cjoin first ends every other guard for this player.
	 */
	@EventHandler
	public void leave(final PlayerQuitEvent e) {
		if (plugin.cjoin.contains(e.getPlayer())) {
			plugin.cjoin.remove(e.getPlayer());
			// The captcha item's slot is also the slot the correct-answer path clears.
			e.getPlayer().getInventory().clear(plugin.cfg.position);
			if (plugin.cfg.clearinventory) {
				e.getPlayer().getInventory().setContents(plugin.invsave.get(e.getPlayer()));
			} else {
				e.getPlayer().getInventory().setItem(plugin.cfg.position, plugin.invsave.get(e.getPlayer())[plugin.cfg.position]);
			}
			if (plugin.cfg.prevent_move) {
				// 0.2 is Bukkit's default walk speed.
				e.getPlayer().setWalkSpeed(0.2F);
				e.getPlayer().setFlySpeed(0.2F);
			}
		}
	}
}
