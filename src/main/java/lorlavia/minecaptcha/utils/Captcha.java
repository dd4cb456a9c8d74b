package lorlavia.minecaptcha.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import lorlavia.minecaptcha.Main;

public class Captcha {
	Main plugin = Main.getInstance();

	public void Add (Player player) {
		// Bypass players, and players already in the captcha, return before any captcha state is
		// recorded, so a held player's saved inventory is not overwritten.
		if (player.hasPermission(this.plugin.cfg.bypass_permission) || plugin.cjoin.contains(player)){
			return;
		}
		player.sendMessage(this.plugin.cfg.click_item);
		plugin.cjoin.add(player);
		plugin.captcha.put(player, this.plugin.gc.getSaltString());
		// Contents are stored before the clear and the captcha item; storing after would lose what they
		// replace.
		plugin.invsave.put(player, player.getInventory().getContents());
		if (this.plugin.cfg.clearinventory) {
			player.getInventory().clear();
		}
		player.getInventory().setItem(this.plugin.cfg.position, this.plugin.ci.getItem(this.plugin.cfg.iten_name, Material.EMPTY_MAP));
		if (this.plugin.cfg.prevent_move) {
			if (this.plugin.cfg.debug) {
				System.out.println("[MineCaptcha] Debug: Set SpeedWalk and SpeedFly to 0 (Cancel movement)");
			}
			// Zero speeds freeze the player while the captcha is pending.
			player.setFlySpeed(0);
			player.setWalkSpeed(0);
		}
	}

	/**
	 * Takes the captcha item away and gives back what Add put aside, after a right answer or a quit.
	 */
	public void Restore (Player player) {
		player.getInventory().clear(this.plugin.cfg.position);
		if (this.plugin.cfg.clearinventory) {
			player.getInventory().setContents(plugin.invsave.get(player));
		} else {
			player.getInventory().setItem(this.plugin.cfg.position, plugin.invsave.get(player)[this.plugin.cfg.position]);
		}
		if (this.plugin.cfg.prevent_move) {
			// 0.2 is Bukkit's default walk speed.
			player.setWalkSpeed(0.2F);
			player.setFlySpeed(0.2F);
		}
	}
}
