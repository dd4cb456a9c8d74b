/*
 * Cancels block breaking by any player still in plugin.cjoin, but only when prevent_break is set
 * in the config.
 */
package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import lorlavia.minecaptcha.Main;

public class PlayerBreak implements Listener {

	private Main plugin;

	public PlayerBreak(final Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onBlockBreak(final BlockBreakEvent e) {
		if (plugin.cfg.prevent_break && plugin.cjoin.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
