/*
 * Keeps message.yml in two static fields that initConfig fills, so getConfig and save depend on a
 * MessageConfig having been built first, since both fields are null before that. On the first
 * start the bundled resource is copied into the plugin's data folder, and then the file is parsed
 * with YamlConfiguration.
 */
package de.cydavik.citybuild.manager.configs;

import de.cydavik.citybuild.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads message.yml, the texts read through Messages.
 */
public class MessageConfig {

	private static File messageFile;
	private static FileConfiguration messageConfig;
	
	
	public MessageConfig(){
		initConfig();
	}
	
	public void initConfig() {
		messageFile = new File(Main.getInstance().getDataFolder(), "message.yml");

		// Because of this check and the false flag of saveResource, a file the admin has edited is
		// never overwritten.
		if(!messageFile.exists()) {
			messageFile.getParentFile().mkdirs();
			Main.getInstance().saveResource("message.yml", false);
		}
		
		messageConfig = new YamlConfiguration();
		try {
			messageConfig.load(messageFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public static FileConfiguration getConfig() {
		return messageConfig;
	}
	
	/**
	 * Writes the in-memory values back to message.yml.
	 */
	public static void save() {
		try {
			messageConfig.save(messageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
