/*
 * Stops a player still in plugin.cjoin from dropping items, but only when prevent_drop is set in
 * the config.
 */
package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

import lorlavia.minecaptcha.Main;

public class PlayerDrop implements Listener {

	private Main plugin;

	public PlayerDrop(final Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onItemDrop(final PlayerDropItemEvent e) {
		if (plugin.cfg.prevent_drop && plugin.cjoin.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
