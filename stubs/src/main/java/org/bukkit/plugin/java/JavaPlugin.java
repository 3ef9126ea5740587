/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader loader;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/** Set up by JavaPluginLoader before onEnable, as a server does. */
	final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		if (description.getCommands() != null) {
			for (String name : description.getCommands().keySet()) commands.put(name.toLowerCase(), new PluginCommand(name));
		}
	}

	public void onEnable() {}
	public void onDisable() {}

	public Server getServer() {return server;}
	public PluginDescriptionFile getDescription() {return description;}
	public File getDataFolder() {return dataFolder;}
	public PluginCommand getCommand(String name) {return commands.get(name.toLowerCase());}

	/** config.yml of the data folder, else the one in the jar; loaded once. */
	public FileConfiguration getConfig() {
		if (config == null) {
			YamlConfiguration yaml = new YamlConfiguration();
			File file = new File(dataFolder, "config.yml");
			try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : resource("config.yml").openStream()) {
				yaml.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} catch (Exception e) {
				e.printStackTrace();
			}
			config = yaml;
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
	}

	public void saveResource(String path, boolean replace) {
		File out = new File(dataFolder, path);
		if (out.exists() && !replace) return;
		try (InputStream in = resource(path).openStream()) {
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	private URL resource(String path) {
		URL url = loader.findResource(path);
		if (url == null) throw new IllegalArgumentException("The embedded resource \u0027" + path + "\u0027 cannot be found in " + description.getName());
		return url;
	}
}
