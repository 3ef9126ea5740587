/*
 * Loads location.yml from the plugin folder into a static configuration, which ConnectionListener
 * reads for the spawn section. On first run the bundled default is copied; save writes the
 * in-memory values back to the same file.
 */
package de.cydavik.citybuild.manager.configs;

import de.cydavik.citybuild.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LocationConfig {

	private static File locationFile;
	private static FileConfiguration locationConfig;
	
	
	public LocationConfig(){
		initConfig();
	}
	
	public void initConfig() {
		locationFile = new File(Main.getInstance().getDataFolder(), "location.yml");

		// mkdirs creates the data folder first, and saveResource with false never replaces a file,
		// though it only runs here when the file is absent.
		if(!locationFile.exists()) {
			locationFile.getParentFile().mkdirs();
			Main.getInstance().saveResource("location.yml", false);
		}
		
		locationConfig = new YamlConfiguration();
		try {
			locationConfig.load(locationFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public static FileConfiguration getConfig() {
		return locationConfig;
	}
	
	public static void save() {
		try {
			locationConfig.save(locationFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
