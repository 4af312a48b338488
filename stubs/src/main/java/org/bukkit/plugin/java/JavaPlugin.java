// Stand-in for Bukkit's API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private final Server server = Server.loading;

	public FileConfiguration getConfig() { return server.config; }

	public void saveDefaultConfig() {
		try {
			Files.createDirectories(server.configFile.getParent());
			if (Files.notExists(server.configFile))
				Files.copy(getClass().getResourceAsStream("/config.yml"), server.configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Server getServer() { return server; }

	public Logger getLogger() {
		return new Logger(null, null) {
			// Only severe prints, to standard output and without the plugin-name prefix Bukkit's
			// plugin logger adds.
			public void severe(String message) { System.out.println("SEVERE: " + message); }
		};
	}

	public Server getDescription() { return server; }

	public abstract void onEnable();

	public void onDisable() {}

}
