/*
 * Checks chat from players in plugin.cjoin against their captcha code. A match releases the
 * player, restores them, resets their count and may run configured console and player commands. A
 * wrong answer either runs a console command, chosen by the count when enablemaxvls is on, or
 * sends invalid_captcha. Both static helpers fill in the placeholders and queue the command
 * through a TaskChain, as the restore is.
 */
package lorlavia.minecaptcha.events;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import lorlavia.minecaptcha.Main;
import lorlavia.minecaptcha.utils.Captcha;
import lorlavia.minecaptcha.utils.TaskChain;

public class PlayerTalk implements Listener {

	private Main plugin;

	public PlayerTalk(final Main plugin) {
		this.plugin = plugin;
	}

	Captcha captcha = new Captcha();

	@EventHandler
	public void talk(final AsyncPlayerChatEvent e) {
		// Seeds the count with 0 so the get in the max_violations branch below can unbox it. That
		// branch only runs when enablemaxvls is on, which is exactly when the seed happens.
		if (plugin.cfg.enablemaxvls) {
			if (plugin.violations.get(e.getPlayer().getName()) == null) {
				plugin.violations.put(e.getPlayer().getName(), 0);
			}
		}
		if (plugin.cjoin.contains(e.getPlayer())) {
			// Case-insensitive, so the code "AbC12" is accepted as "abc12". If the player has no
			// stored code, get returns null and equalsIgnoreCase is false, so they can never pass.
			if (e.getMessage().equalsIgnoreCase(plugin.captcha.get(e.getPlayer()))) {
				plugin.cjoin.remove(e.getPlayer());
				e.getPlayer().sendMessage(plugin.cfg.succefull_captcha);
				// The inventory and speeds are changed on the main thread, not on this chat thread.
				TaskChain.newChain().add(new TaskChain.GenericTask() {
					@Override
					public void run() {
						captcha.Restore(e.getPlayer());
					}
				}).execute();
				// The count is reset before the success commands run, so their %current-vls% is
				// always 0.
				plugin.violations.put(e.getPlayer().getName(), 0);
				if (plugin.cfg.consolecmdenable) {
					performCommandConsole(e.getPlayer(), plugin.cfg.consolecmd, plugin.violations.get(e.getPlayer().getName()), plugin.cfg.maxvls);
				}
				if (plugin.cfg.playercmdenable) {
					performCommandPlayer(e.getPlayer(), plugin.cfg.playercmd, plugin.violations.get(e.getPlayer().getName()), plugin.cfg.maxvls);
				}
				// Cancelling keeps the answer out of other players' chat.
				if (plugin.cfg.prevent_chat) {
					e.setCancelled(true);
				}
			} else {
				if (plugin.cfg.usecmd) {
					if (plugin.cfg.enablemaxvls) {
						// The comparison is strict. With maxvls 3, the third wrong answer gives 3
						// and runs failcmd, and the fourth gives 4 and runs maxvlscmd.
						final int vls = plugin.violations.get(e.getPlayer().getName()) + 1;
						plugin.violations.put(e.getPlayer().getName(), vls);
						if (plugin.violations.get(e.getPlayer().getName()) > plugin.cfg.maxvls) {
							performCommandConsole(e.getPlayer(), plugin.cfg.maxvlscmd, plugin.violations.get(e.getPlayer().getName()), plugin.cfg.maxvls);
						} else {
							performCommandConsole(e.getPlayer(), plugin.cfg.failcmd, plugin.violations.get(e.getPlayer().getName()), plugin.cfg.maxvls);
						}
					} else {
						// getOrDefault is used because the zero seed at the top only happens when
						// enablemaxvls is on.
						performCommandConsole(e.getPlayer(), plugin.cfg.failcmd, plugin.violations.getOrDefault(e.getPlayer().getName(), 0), plugin.cfg.maxvls);
					}
				} else {
					e.getPlayer().sendMessage(plugin.cfg.invalid_captcha);
				}
				if (plugin.cfg.prevent_chat) {
					e.setCancelled(true);
				}

			}
		}
	}

	/**
	 * The counts are captured as ints when this is called, but the text substitution happens when
	 * the task runs. For example, "kick %player% %current-vls%/%max-vls%" with player Steve, 2 and
	 * 3 becomes "kick Steve 2/3", sent as the console.
	 */
	public static void performCommandConsole(final Player player, final String command, final int currentvls, final int maxvls) {
		TaskChain.newChain().add(new TaskChain.GenericTask() {
			@Override
			public void run() {
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", player.getName()).replace("%current-vls%", "" + currentvls).replace("%max-vls%", "" + maxvls));
			}
		}).execute();
	}

	/**
	 * Same substitution as performCommandConsole, but the command runs with the player as sender,
	 * so the player's own permissions apply.
	 */
	public static void performCommandPlayer(final Player player, final String command, final int currentvls, final int maxvls) {
		TaskChain.newChain().add(new TaskChain.GenericTask() {
			@Override
			public void run() {
				player.performCommand(command.replace("%player%", player.getName()).replace("%current-vls%", "" + currentvls).replace("%max-vls%", "" + maxvls));
			}
		}).execute();
	}
}
