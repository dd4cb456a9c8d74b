/*
 * Tests drive the plug-in end to end: start may write an edited config.yml into a temporary
 * plugins folder, then builds a Server, which enables Main, and run feeds console lines and
 * returns what was printed meanwhile. Assertions compare that text and read Main's captcha, cjoin
 * and invsave maps. Each start builds a new server over the same folder, so files from an earlier
 * start in the same test remain.
 */
package lorlavia.minecaptcha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plug-in through the stand-in console server, line by line, as a user would.
 */
public class MineCaptchaTest {

	private static final String PREFIX = "§8[§bMineCaptcha§8] ";
	/**
	 * Five guarded actions and a chat command, in the order the guard tests list their outcomes;
	 * the colon makes the last one Bob typing in chat.
	 */
	private static final String[] ACTIONS = { "Bob break", "Bob place", "Bob drop", "Bob move", "Bob open", "Bob: /spawn" };
	/**
	 * Swapped by replaceAll, so both must match the bundled config text exactly; otherwise the
	 * setting is silently left as bundled.
	 */
	private static final String JOIN_ON = "captcha_on_join: true";
	private static final String JOIN_OFF = "captcha_on_join: false";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * Gathers all server output; run resets it, so each call sees only its own lines.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Main plugin;

	/**
	 * Starts the server; given pairs of a pattern and its replacement, on a config.yml written from
	 * the bundled one with each pattern replaced.
	 */
	private void start(final String... replacements) throws Exception {
		// With no pairs nothing is written, leaving the plug-in to create its own config, as the
		// first test checks.
		if (replacements.length > 0) {
			String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
			for (int i = 0; i < replacements.length; i += 2) {
				// Patterns are regular expressions, so $1 in a replacement brings back the group:
				// '(max_violations:\n    enable:) true' with '$1 false' flips only that section's
				// flag. An odd count throws on the last, unpaired pattern.
				config = config.replaceAll(replacements[i], replacements[i + 1]);
			}
			final File folder = new File(plugins.getRoot(), "MineCaptcha");
			folder.mkdirs();
			Files.write(new File(folder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		// The Server constructor enables the plug-in, so getInstance is read only after that.
		server = new Server(plugins.getRoot(), new PrintStream(out, true, "UTF-8"));
		plugin = Main.getInstance();
	}

	private String run(final String... lines) throws Exception {
		out.reset();
		for (final String line : lines) {
			server.line(line);
		}
		return out.toString("UTF-8");
	}

	private String code(final String player) {
		// Looked up by the current Player object; a player who quit and rejoined is a new object.
		return plugin.captcha.get(server.getPlayer(player));
	}

	private boolean held(final String player) {
		return plugin.cjoin.contains(server.getPlayer(player));
	}

	private static String issued(final String output) {
		// Multiline regex that deletes each newline-ended line lacking ' issued command: ':
		// 'x\nCONSOLE issued command: /say hi\n' leaves only the second line.
		return output.replaceAll("(?m)^(?!.* issued command: ).*\n", "");
	}

	@Test
	public void enableCopiesTheConfigAndKeepsAnExistingBackground() throws Exception {
		start();
		final File folder = new File(plugins.getRoot(), "MineCaptcha");
		assertTrue(new File(folder, "config.yml").isFile());
		final File background = new File(folder, "background.png");
		// A 128-pixel-wide image shows the background was written on first enable; one byte then
		// replaces it, and the second start must leave it as is.
		assertEquals(128, ImageIO.read(background).getWidth());
		Files.write(background.toPath(), new byte[] { 1 });
		start();
		assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(background.toPath()));
	}

	@Test
	public void joinPutsThePlayerIntoTheCaptcha() throws Exception {
		start();
		final String o = run("join Bob", "info Bob");
		assertTrue(o.startsWith("[to Bob] §7Welcome, Bob!\n[to Bob] " + PREFIX + "§7Right-click the map and type its code in chat.\n"));
		assertTrue(code("Bob").matches("[ABCDEFGHJKLMNPQRSTUVWXYZ23456789]{5}"));
		assertTrue(plugin.invsave.containsKey(server.getPlayer("Bob")));
		// Speeds drop to 0 and the map in slot 4 is the only item left.
		assertTrue(o.endsWith("Bob walk 0.0 fly 0.0\nslot 4: EMPTY_MAP §bCaptcha\n"));
	}

	@Test
	public void mapShowsTheBackgroundAndEightLines() throws Exception {
		start();
		final String o = run("join Bob", "Bob map");
		// Lines step 14 pixels down from y 7, except 17 after the bold code at 49, giving 66.
		assertTrue(o.endsWith("Bob map: done\nimage 128x128 at 0,0\ntext at 5,7: §0Hello Bob,\ntext at 5,21: §0type this code\ntext at 5,35: §0in chat:\ntext at 5,49: §1§l" + code("Bob")
				+ "\ntext at 5,66: §0Wrong codes are\ntext at 5,80: §0counted.\ntext at 5,94: §0Not case\ntext at 5,108: §0sensitive.\n"));
		run("perm Ann minecaptcha.bypass", "join Ann");
		assertEquals("Ann map: done\n", run("Ann map"));
	}

	@Test
	public void rightAnswerReleasesThePlayer() throws Exception {
		// replaceAll turns every 'enable: false' true and the quoted spawn command into one with
		// placeholders, seen below as 'hello Bob 0/3'.
		start(JOIN_ON, JOIN_OFF, "enable: false", "enable: true", "'spawn'", "'hello %player% %current-vls%/%max-vls%'");
		// A second setcaptcha while held must still end with the diamond restored.
		run("join Bob", "give Bob DIAMOND", "setcaptcha Bob", "setcaptcha Bob");
		// Lower-cased to show the answer is not case sensitive.
		final String code = code("Bob").toLowerCase();
		assertEquals("[to Bob] " + PREFIX + "§aCaptcha solved, welcome!\nBob " + code + ": cancelled\nCONSOLE issued command: /say Bob passed the captcha\nUnknown command: say\n"
				+ "Bob issued command: /hello Bob 0/3\nUnknown command: hello\nBob walk 0.2 fly 0.2\nslot 0: DIAMOND\n", run("Bob: " + code, "info Bob"));
		assertFalse(held("Bob"));
	}

	@Test
	public void wrongAnswersRunTheFailCommandThenTheMaxCommand() throws Exception {
		start();
		final String fail = "CONSOLE issued command: /say Bob typed a wrong captcha ";
		// Three wrong codes run the fail command with counts 1/3 to 3/3; the fourth, 4/3, runs the
		// kick command instead.
		assertEquals(fail + "(1/3)\n" + fail + "(2/3)\n" + fail + "(3/3)\nCONSOLE issued command: /kick Bob Too many wrong captchas (4/3)\n", issued(run("join Bob", "Bob: x", "Bob: x", "Bob: x", "Bob: x")));
		// With invalid_captcha off, a wrong code gets only the message and no command is issued.
		start("(invalid_captcha:\n    enable:) true", "$1 false");
		final String o = run("join Bob", "Bob: x");
		assertTrue(o.contains("[to Bob] " + PREFIX + "§cWrong code, try again.\n"));
		assertEquals("", issued(o));
	}

	@Test
	public void wrongAnswersWithoutMaxViolationsKeepNoCount() throws Exception {
		start("(max_violations:\n    enable:) true", "$1 false");
		final String o = run("join Bob", "Bob: x", "Bob: x", "Bob: x", "Bob: x");
		// n matches split the text into n+1 pieces; four '(0/3)' messages show the count staying
		// at zero.
		assertEquals(4, o.split("wrong captcha \\(0/3\\)").length - 1);
		assertFalse(o.contains("/kick"));
	}

	@Test
	public void setCaptchaCommand() throws Exception {
		start(JOIN_ON, JOIN_OFF);
		final String o = run("join Ann", "join Bob", "Ann: /setcaptcha Bob", "setcaptcha", "setcaptcha Zed");
		assertTrue(o.contains("[to Ann] " + PREFIX + "§cYou do not have permission.\n"));
		assertTrue(o.contains("[to CONSOLE] " + PREFIX + "§cUsage: /setcaptcha <player>\n"));
		assertTrue(o.contains("[to CONSOLE] " + PREFIX + "§cPlayer Zed is not online.\n"));
		assertFalse(held("Bob"));
		run("perm Ann minecaptcha.setcaptcha", "Ann: /setcaptcha Bob");
		assertTrue(held("Bob"));
	}

	@Test
	public void captchaCommand() throws Exception {
		start(JOIN_ON, JOIN_OFF);
		final String o = run("captcha", "join Ann", "Ann: /captcha");
		assertTrue(o.contains("[to CONSOLE] " + PREFIX + "§cOnly players can use this command.\n"));
		assertTrue(o.contains("[to Ann] " + PREFIX + "§cYou do not have permission.\n"));
		assertFalse(held("Ann"));
		run("perm Ann minecaptcha.captcha", "Ann: /captcha");
		assertTrue(held("Ann"));
	}

	@Test
	public void guardsHoldThePlayerUntilReleased() throws Exception {
		start();
		run("join Bob");
		// While held, all six actions are cancelled, the command too.
		assertEquals("Bob break: cancelled\nBob place: cancelled\nBob drop: cancelled\nBob move: cancelled\nBob open: cancelled\nBob /spawn: cancelled\n", run(ACTIONS));
		assertTrue(run("Bob map").startsWith("Bob map: done\n"));
		run("Bob: " + code("Bob"));
		assertEquals("Bob break: done\nBob place: done\nBob drop: done\nBob move: done\nBob open: done\nBob issued command: /spawn\nUnknown command: spawn\n", run(ACTIONS));
	}

	@Test
	public void switchedOffGuardsLetActionsThrough() throws Exception {
		// Every prevent_* flag set false; the expected output still has place cancelled, and walk
		// speed stays 0.2.
		start("(prevent_\\w+): true", "$1: false");
		run("join Bob");
		assertEquals("Bob break: done\nBob place: cancelled\nBob drop: done\nBob move: done\nBob open: done\nBob issued command: /spawn\nUnknown command: spawn\n", run(ACTIONS));
		assertEquals(0.2F, server.getPlayer("Bob").getWalkSpeed(), 0);
		final String code = code("Bob");
		assertTrue(run("Bob: " + code).contains("<Bob> " + code + "\n"));
	}

	@Test
	public void quitGivesBackTheInventoryAndSpeeds() throws Exception {
		start(JOIN_ON, JOIN_OFF);
		run("join Bob", "give Bob DIAMOND", "setcaptcha Bob");
		// bob keeps the Player from before quit, which the server then drops from its map.
		final Player bob = server.getPlayer("Bob");
		run("quit Bob");
		assertFalse(plugin.cjoin.contains(bob));
		assertEquals(0.2F, bob.getWalkSpeed(), 0);
		assertEquals(0.2F, bob.getFlySpeed(), 0);
		assertEquals(Material.DIAMOND, bob.getInventory().getContents()[0].getType());
		assertNull(bob.getInventory().getContents()[4]);
	}

	@Test
	public void bypassAndCaptchaOnJoinOffSkipTheCaptcha() throws Exception {
		start();
		run("perm Ann minecaptcha.bypass", "join Ann");
		assertFalse(held("Ann"));
		start(JOIN_ON, JOIN_OFF);
		assertTrue(run("join Bob").contains("[to Bob] §7Welcome, Bob!\n"));
		assertFalse(held("Bob"));
	}

	@Test
	public void clearInventoryOffKeepsTheInventory() throws Exception {
		start(JOIN_ON, JOIN_OFF, "clear_inventory: true", "clear_inventory: false", "position: 4", "position: 0");
		final String give = "give Bob DIAMOND";
		// Five diamonds fill slots 0 to 4; the map then takes slot 0, displacing that diamond
		// until release.
		run("join Bob", give, give, give, give, give, "setcaptcha Bob");
		final String diamonds = "slot 1: DIAMOND\nslot 2: DIAMOND\nslot 3: DIAMOND\nslot 4: DIAMOND\n";
		assertTrue(run("info Bob").endsWith("slot 0: EMPTY_MAP §bCaptcha\n" + diamonds));
		final Player bob = server.getPlayer("Bob");
		// Rejoining makes a new Player, so bob still refers to the old one, whose slot 0 was
		// restored on quit.
		run("quit Bob", "join Bob", give, give, give, give, give, "setcaptcha Bob");
		assertEquals(Material.DIAMOND, bob.getInventory().getContents()[0].getType());
		assertTrue(run("Bob: " + code("Bob")).contains("CONSOLE issued command: /say Bob passed the captcha\n"));
		// After solving, slot 0 holds its diamond again beside the other four.
		assertEquals("Bob walk 0.2 fly 0.2\nslot 0: DIAMOND\n" + diamonds, run("info Bob"));
	}
}
