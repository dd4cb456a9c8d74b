/*
 * Bukkit plugin entry point that holds the state every listener and command shares. onEnable
 * stores the instance in a static field, writes the default config, and builds the helper objects.
 * It then registers the ten event listeners and the two command executors, and copies the bundled
 * background image into the data folder. The listeners reach the maps and the list below through
 * their plugin reference. Some of them run on the async chat thread, which is why three of those
 * four are concurrent types.
 */
package lorlavia.minecaptcha;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import lorlavia.minecaptcha.commands.CaptchaCMD;
import lorlavia.minecaptcha.commands.SetCaptchaCMD;
import lorlavia.minecaptcha.events.MapIni;
import lorlavia.minecaptcha.events.PlayerBreak;
import lorlavia.minecaptcha.events.PlayerCommand;
import lorlavia.minecaptcha.events.PlayerDrop;
import lorlavia.minecaptcha.events.PlayerInteract;
import lorlavia.minecaptcha.events.PlayerJoin;
import lorlavia.minecaptcha.events.PlayerMove;
import lorlavia.minecaptcha.events.PlayerPlace;
import lorlavia.minecaptcha.events.PlayerQuit;
import lorlavia.minecaptcha.events.PlayerTalk;
import lorlavia.minecaptcha.utils.CaptchaItem;
import lorlavia.minecaptcha.utils.Config;
import lorlavia.minecaptcha.utils.GetCaptcha;

public class Main extends JavaPlugin implements Listener {

	public HashMap<Player, ItemStack[]> invsave = new HashMap<Player, ItemStack[]>();
	/**
	 * Each player's current captcha code. MapIni draws it on the map, and PlayerTalk compares chat
	 * against it from the async chat thread.
	 */
	public ConcurrentHashMap<Player, String> captcha = new ConcurrentHashMap<Player, String>();
	/**
	 * Failed-answer counts, keyed by player name rather than by the Player object.
	 */
	public ConcurrentHashMap<String, Integer> violations = new ConcurrentHashMap<String, Integer>();
	/**
	 * Players who still owe a captcha answer. The block, drop and command listeners test
	 * membership against it, PlayerTalk removes a player on a correct answer, and PlayerQuit
	 * removes them on leaving.
	 */
	public CopyOnWriteArrayList<Player> cjoin = new CopyOnWriteArrayList<Player>();

	/**
	 * Taken once, when the plugin object is constructed. MapIni reads the background image from
	 * this folder.
	 */
	public File path = getDataFolder();

	FileConfiguration config = getConfig();

	PluginManager pm = Bukkit.getPluginManager();

	Player p;

	public CaptchaItem ci;
	public Config cfg;
	public GetCaptcha gc;
	public static Main plugin;

	/**
	 * plugin must be set first, because SetCaptchaCMD reads Main.getInstance() in a field
	 * initializer when it is built below.
	 */
	public void onEnable() {
		plugin = this;
		saveDefaultConfig();
		ci = new CaptchaItem();
		cfg = new Config();
		gc = new GetCaptcha(this);
		pm.registerEvents(new PlayerJoin(this), this);
		pm.registerEvents(new PlayerMove(this), this);
		pm.registerEvents(new PlayerQuit(this), this);
		pm.registerEvents(new PlayerDrop(this), this);
		pm.registerEvents(new PlayerInteract(this), this);
		pm.registerEvents(new PlayerTalk(this), this);
		pm.registerEvents(new PlayerBreak(this), this);
		pm.registerEvents(new PlayerPlace(this), this);
		pm.registerEvents(new PlayerCommand(this), this);
		pm.registerEvents(new MapIni(this), this);
		getCommand("captcha").setExecutor(new CaptchaCMD());
		getCommand("setcaptcha").setExecutor(new SetCaptchaCMD());

		makeImg();

	}

	public static Main getInstance() {
		return plugin;
	}

	/**
	 * Only writes background.png when no file of that name exists, so an edited or even empty file
	 * is never replaced. MapIni reads the file named by cfg.background, which need not be this
	 * one. An IOException becomes a RuntimeException, which aborts onEnable.
	 */
	public void makeImg() {
		if (!getDataFolder().exists()) {
			getDataFolder().mkdir();
		}
		File backgroundFile = new File(getDataFolder(), "background.png");
		if (!backgroundFile.exists()) {
			try {
				backgroundFile.createNewFile();
				try (InputStream is = getResource("background.png");
						OutputStream os = new FileOutputStream(backgroundFile)) {
					ByteStreams.copy(is, os);
				}
			} catch (final IOException ex) {
				throw new RuntimeException("Fatal error: IOException InputStream is = getResource", ex);
			}
		}
	}
}
