/*
 * Loads permission.yml from the plugin folder into a static configuration that every caller
 * shares, copying the bundled default on first run. save writes the in-memory values back to that
 * file.
 */
package de.cydavik.citybuild.manager.configs;

import de.cydavik.citybuild.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PermissionConfig {

	private static File permissionFile;
	private static FileConfiguration permissionConfig;
	
	
	public PermissionConfig(){
		initConfig();
	}
	
	public void initConfig() {
		permissionFile = new File(Main.getInstance().getDataFolder(), "permission.yml");

		if(!permissionFile.exists()) {
			permissionFile.getParentFile().mkdirs();
			Main.getInstance().saveResource("permission.yml", false);
		}
		
		// Each init makes a fresh configuration, so calling initConfig again drops unsaved changes
		// and rereads the file; load errors are only printed.
		permissionConfig = new YamlConfiguration();
		try {
			permissionConfig.load(permissionFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public static FileConfiguration getConfig() {
		return permissionConfig;
	}
	
	public static void save() {
		try {
			permissionConfig.save(permissionFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
