// Stand-in for Bukkit's JavaPlugin: data folder, config.yml, the jar's resources and the commands plugin.yml declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final File dataFolder = new File(Bukkit.getServer().plugins, Bukkit.getServer().name);
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;

	public void onEnable() {}
	public File getDataFolder() { return dataFolder; }
	public Server getServer() { return Bukkit.getServer(); }
	public PluginCommand getCommand(final String name) { return getServer().commands.get(name); }
	public InputStream getResource(final String name) { return getClass().getClassLoader().getResourceAsStream(name); }
	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }

	public void reloadConfig() {
		// Reads the saved file alone when it exists, whereas Bukkit loads that file and adds the
		// jar's config.yml as defaults for missing keys.
		try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : getResource("config.yml")) {
			config = new FileConfiguration(in);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		try (InputStream in = getResource("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
