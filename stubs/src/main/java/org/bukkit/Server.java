// Stand-in for the game server.
package org.bukkit;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public static Server loading;
	public final FileConfiguration config = new FileConfiguration();
	public Path configFile;
	String name;
	RegisteredServiceProvider<Economy> vault;
	Map<Listener, JavaPlugin> listeners = new HashMap<>();

	public static void main(String[] args) throws Exception {
		var loader = new URLClassLoader(new URL[] { Path.of(args[0]).toUri().toURL() },
				Server.class.getClassLoader());
		var yaml = new Yaml();
		Map<String, String> description = yaml.load(loader.findResource("plugin.yml").openStream());
		var server = loading = new Server();
		server.configFile = Path.of("plugins", server.name = description.get("name"), "config.yml");
		server.config.putAll(yaml.load(loader.findResource("config.yml").openStream()));
		if (Files.exists(server.configFile))
			server.config.putAll(yaml.load(Files.readString(server.configFile)));
		if (args.length > 1)
			server.vault = new RegisteredServiceProvider<>(new Economy(Double.parseDouble(args[1])));
		((JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance()).onEnable();
		var console = new Scanner(System.in);
		while (console.hasNext()) {
			var event = new PlayerCommandPreprocessEvent(new Player(console.next()), console.nextLine().trim());
			for (var listener : server.listeners.keySet())
				for (var method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class))
						method.invoke(listener, event);
			System.out.println(event.isCancelled() ? "cancelled" : "ran");
		}
	}

	public String getName() { return name; }

	public Server getPluginManager() { return this; }

	public Server getServicesManager() { return this; }

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

	/**
	 * Only unregisters the plugin's listeners, whereas Bukkit's disablePlugin also calls the
	 * plugin's onDisable.
	 */
	public void disablePlugin(JavaPlugin plugin) { listeners.values().remove(plugin); }

	/**
	 * Gives the Vault service registration for "Vault", not a Plugin as Bukkit does.
	 */
	public Object getPlugin(String name) { return name.equals("Vault") ? vault : null; }

	/**
	 * Ignores the type, whereas Bukkit looks the registration up by that class.
	 */
	public RegisteredServiceProvider<Economy> getRegistration(Class<Economy> type) { return vault; }

}
