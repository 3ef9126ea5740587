/*
 * Loads the plugin's YAML files at startup by creating each config holder, then writes the default
 * config.yml if it is absent. CoinSystemConfig, LocationConfig and PermissionConfig return null
 * from getConfig until constructed, so this must run before they are read.
 */
package de.cydavik.citybuild.manager;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.manager.configs.CoinSystemConfig;
import de.cydavik.citybuild.manager.configs.LocationConfig;
import de.cydavik.citybuild.manager.configs.MessageConfig;
import de.cydavik.citybuild.manager.configs.PermissionConfig;
import de.cydavik.citybuild.manager.configs.PlayerDataConfig;
import de.cydavik.citybuild.utils.logger.LogType;
import de.cydavik.citybuild.utils.logger.Logger;

public class ConfigManager {

	public ConfigManager() {
		Logger.log(LogType.INFO, "Loading configs...");
		
		new PermissionConfig();
		new MessageConfig();
		new LocationConfig();
		new CoinSystemConfig();
		new PlayerDataConfig();
		
		Main.getInstance().saveDefaultConfig();
		Logger.log(LogType.INFO, "Successfully loaded configs.");
	}
}
