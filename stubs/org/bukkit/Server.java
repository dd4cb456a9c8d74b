// Stand-in for the Bukkit server: loads the plug-in as a server does, then turns console lines into players' actions and console commands.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.inventory.*;
import org.bukkit.map.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final List<String> ACTIONS = Arrays.asList("break", "place", "drop", "move", "open", "map");
	private interface Chest extends BlockState, InventoryHolder {}

	public final File plugins;
	public final String name;
	public final PrintStream out;
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final CommandSender console = new CommandSender() {
		public String getName() { return "CONSOLE"; }
		public boolean hasPermission(final String permission) { return true; }
		public void sendMessage(final String message) { out.println("[to CONSOLE] " + message); }
	};
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, Set<String>> permissions = new HashMap<String, Set<String>>();

	/** Reads plugin.yml, builds its main class and enables it, with this server already in place. */
	public Server(final File plugins, final PrintStream out) throws ReflectiveOperationException {
		this.plugins = plugins;
		this.out = out;
		final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		name = (String) description.get("name");
		for (final Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand());
		}
		// The plug-in is enabled right here through onEnable alone, without the onLoad step a
		// Bukkit server runs first.
		Bukkit.server = this;
		((JavaPlugin) Class.forName((String) description.get("main")).newInstance()).onEnable();
	}

	public static void main(final String[] args) throws Exception {
		final Server server = new Server(new File("plugins"), System.out);
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.line(line);
			} catch (final RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public Player getPlayer(final String name) { return players.get(name); }

	public boolean dispatchCommand(final CommandSender sender, final String line) {
		out.println(sender.getName() + " issued command: /" + line);
		final String[] words = line.split(" ");
		final PluginCommand command = commands.get(words[0]);
		if (command == null) {
			out.println("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Handles one console line, then runs the tasks that wait for the main thread. */
	public void line(final String line) {
		final String[] words = line.trim().split(" ", 3);
		final String who = words.length > 1 ? words[1] : "";
		final Player player = players.get(who);
		final Player speaker = players.get(words[0].replaceAll(":$", ""));
		if (words[0].equals("join")) {
			players.put(who, new Player(who, permissions(who)));
			pluginManager.callEvent(new PlayerJoinEvent(players.get(who)));
		} else if (words[0].equals("quit") && player != null) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(who);
		} else if (words[0].equals("perm") && words.length == 3) {
			permissions(who).add(words[2]);
		} else if (words[0].equals("give") && player != null && words.length == 3) {
			player.getInventory().setItem(Arrays.asList(player.getInventory().getContents()).indexOf(null), new ItemStack(Material.valueOf(words[2])));
		} else if (words[0].equals("info") && player != null) {
			info(player);
		} else if (words[0].endsWith(":") && speaker != null) {
			chat(speaker, line.substring(line.indexOf(':') + 1).trim());
		} else if (speaker != null && words.length == 2 && ACTIONS.contains(who)) {
			act(speaker, who);
		} else if (!line.trim().isEmpty()) {
			dispatchCommand(console, line.trim());
		}
		// Tasks from runTask run here, after each line, rather than on a later server tick as in
		// Bukkit.
		scheduler.runPending();
	}

	private Set<String> permissions(final String player) {
		return permissions.computeIfAbsent(player, name -> new HashSet<String>());
	}

	private void info(final Player player) {
		out.println(player.getName() + " walk " + player.getWalkSpeed() + " fly " + player.getFlySpeed());
		final ItemStack[] contents = player.getInventory().getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] == null) continue;
			final String displayName = contents[slot].getItemMeta().getDisplayName();
			out.println("slot " + slot + ": " + contents[slot].getType() + (displayName == null ? "" : " " + displayName));
		}
	}

	private void chat(final Player player, final String text) {
		// Both events fire on the calling thread, whereas Bukkit fires AsyncPlayerChatEvent off
		// the main thread for player chat.
		final PlayerEvent event = text.startsWith("/") ? new PlayerCommandPreprocessEvent(player, text) : new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			out.println(player.getName() + " " + text + ": cancelled");
		} else if (text.startsWith("/")) {
			dispatchCommand(player, text.substring(1));
		} else {
			out.println("<" + player.getName() + "> " + text);
		}
	}

	/** Fires the action's event; an uncancelled right-click with the map initializes a new map and renders it. */
	private void act(final Player player, final String action) {
		final PlayerEvent event = action.equals("break") ? new BlockBreakEvent(player) : action.equals("place") ? new BlockPlaceEvent(player)
				: action.equals("drop") ? new PlayerDropItemEvent(player) : action.equals("move") ? new PlayerMoveEvent(player)
				: new PlayerInteractEvent(player, action.equals("open") ? new Block(new Chest() {}) : null);
		pluginManager.callEvent(event);
		out.println(player.getName() + " " + action + ": " + (event.isCancelled() ? "cancelled" : "done"));
		if (!action.equals("map") || event.isCancelled()) return;
		final MapView view = new MapView();
		view.addRenderer(new MapRenderer() {
			public void render(final MapView map, final MapCanvas canvas, final Player viewer) {}
		});
		// A new map is initialized on every uncancelled right-click with the map; Bukkit fires
		// this only when a map is created.
		pluginManager.callEvent(new MapInitializeEvent(view));
		final MapCanvas canvas = new MapCanvas();
		for (final MapRenderer renderer : view.getRenderers()) renderer.render(view, canvas, player);
		for (final String drawn : canvas.drawn) out.println(drawn);
	}
}
