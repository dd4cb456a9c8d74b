package lorlavia.minecaptcha.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import lorlavia.minecaptcha.Main;

public class Captcha {
	Main plugin = Main.getInstance();

	public void Add (Player player) {
		// Bypass players return before any captcha state is recorded.
		if (player.hasPermission(this.plugin.cfg.bypass_permission)){
			return;
		}
		player.getPlayer().sendMessage(this.plugin.cfg.click_item);
		plugin.cjoin.add(player.getPlayer());
		plugin.captcha.put(player.getPlayer(), this.plugin.gc.getSaltString());
		if (this.plugin.cfg.clearinventory) {
			// Contents are stored before the clear; storing after would keep an empty inventory.
			plugin.invsave.put(player.getPlayer(), player.getPlayer().getInventory().getContents());
			player.getPlayer().getInventory().clear();
		}
		player.getPlayer().getInventory().setItem(this.plugin.cfg.position, this.plugin.ci.getItem(this.plugin.cfg.iten_name, Material.EMPTY_MAP));
		if (this.plugin.cfg.prevent_move) {
			if (this.plugin.cfg.debug) {
				System.out.println("[MineCaptcha] Debug: Set SpeedWalk and SpeedFly to 0 (Cancel movement)");
			}
			// Zero speeds freeze the player while the captcha is pending.
			player.getPlayer().setFlySpeed(0);
			player.getPlayer().setWalkSpeed(0);
		}
	}
	
}
