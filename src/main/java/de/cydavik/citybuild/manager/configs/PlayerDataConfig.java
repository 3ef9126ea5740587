/*
 * Keeps playerdata.yml in two static fields filled by initConfig, so getConfig and save depend on
 * a PlayerDataConfig having been built first, since both fields are null before that. A missing
 * file is first copied from the bundled resource into the data folder, and the file is then parsed
 * as YAML.
 */
package de.cydavik.citybuild.manager.configs;

import de.cydavik.citybuild.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads playerdata.yml, the per-player timestamps kept by PlayerDataUtils.
 */
public class PlayerDataConfig {

	private static File playerDataFile;
	private static FileConfiguration playerDataConfig;
	
	
	public PlayerDataConfig(){
		initConfig();
	}
	
	public void initConfig() {
		playerDataFile = new File(Main.getInstance().getDataFolder(), "playerdata.yml");

		// Because of this check and the false flag of saveResource, existing player data is never
		// replaced by the bundled copy.
		if(!playerDataFile.exists()) {
			playerDataFile.getParentFile().mkdirs();
			Main.getInstance().saveResource("playerdata.yml", false);
		}
		
		playerDataConfig = new YamlConfiguration();
		try {
			playerDataConfig.load(playerDataFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public static FileConfiguration getConfig() {
		return playerDataConfig;
	}
	
	/**
	 * Writes the in-memory values back to playerdata.yml.
	 */
	public static void save() {
		try {
			playerDataConfig.save(playerDataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
