package lorlavia.minecaptcha.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryHolder;

import lorlavia.minecaptcha.Main;

public class PlayerInteract implements Listener {

	private Main plugin;

	public PlayerInteract(final Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Only clicks on a container are cancelled, so the captcha map can still be used.
	 */
	@EventHandler
	public void onInteract(final PlayerInteractEvent e) {
		if (plugin.cfg.prevent_containers && plugin.cjoin.contains(e.getPlayer()) && e.getClickedBlock() != null && e.getClickedBlock().getState() instanceof InventoryHolder) {
			e.setCancelled(true);
		}
	}
}
