/*
 * Cancels block placement for any player still in plugin.cjoin. Unlike the break, drop and command
 * listeners, no config flag gates this one.
 */
package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

import lorlavia.minecaptcha.Main;

public class PlayerPlace implements Listener {

	private Main plugin;

	public PlayerPlace(final Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlace(final BlockPlaceEvent e) {
		if (plugin.cjoin.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
