/*
 * Loads coinsystem.yml from the plugin folder into a static configuration that all callers share.
 * The constructor copies the bundled default on first run, then parses the file; save writes the
 * in-memory state back to the same file.
 */
package de.cydavik.citybuild.manager.configs;

import de.cydavik.citybuild.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CoinSystemConfig {

	private static File coinSystemFile;
	private static FileConfiguration coinSystemConfig;
	
	
	public CoinSystemConfig(){
		initConfig();
	}
	
	public void initConfig() {
		coinSystemFile = new File(Main.getInstance().getDataFolder(), "coinsystem.yml");

		if(!coinSystemFile.exists()) {
			coinSystemFile.getParentFile().mkdirs();
			Main.getInstance().saveResource("coinsystem.yml", false);
		}
		
		coinSystemConfig = new YamlConfiguration();
		// A read or YAML error is only printed, and the newly created configuration stays in
		// place, so later calls still get an object rather than null.
		try {
			coinSystemConfig.load(coinSystemFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public static FileConfiguration getConfig() {
		return coinSystemConfig;
	}
	
	public static void save() {
		try {
			coinSystemConfig.save(coinSystemFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
