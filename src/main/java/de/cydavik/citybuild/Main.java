/*
 * Plugin entry point whose onEnable runs the startup steps in a fixed order: it sets the static
 * instance, prints a banner, detects the server version, creates the config and command managers,
 * registers the listeners, resets PluginData and opens the coin database connection only when
 * PluginData.useMYSQL is set. The static instance and serverVersion fields are shared with the
 * rest of the plugin, through getInstance and direct field reads.
 */
package de.cydavik.citybuild;

import de.cydavik.citybuild.api.CoinSystem;
import de.cydavik.citybuild.commands.CommandManager;
import de.cydavik.citybuild.data.PluginData;
import de.cydavik.citybuild.gui.MainMenuGUI;
import de.cydavik.citybuild.listener.ConnectionListener;
import de.cydavik.citybuild.listener.PlayerRespawnListener;
import de.cydavik.citybuild.listener.SlowModeListener;
import de.cydavik.citybuild.manager.ConfigManager;
import de.cydavik.citybuild.utils.ServerVersion;
import de.cydavik.citybuild.utils.logger.LogType;
import de.cydavik.citybuild.utils.logger.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Holds the enabled plugin and stays null until onEnable runs, so any caller of getInstance
	 * must run after that.
	 */
	private static Main instance;
	
	/**
	 * Stays 0, the int default, when none of the version checks in setActiveServerVersion matches.
	 */
	public static int serverVersion;
	
	@Override
	public void onEnable() {
		// Set before every other step because the AbstractCommand constructor and
		// CoinSystem.initMYSQL call getInstance during the later steps.
		instance = this;
		
		new Logger();
		init();
		setActiveServerVersion();
		initManager();
		initListener();
		resetData();
		// Runs after initManager and resetData, and initMYSQL reads its connection settings
		// through getConfig on this instance.
		if (PluginData.useMYSQL) CoinSystem.initMYSQL();
		new MainMenuGUI();
		
		Logger.log(LogType.INFO, "______________________________________________________________________");
		
		super.onEnable();
	}
	
	@Override
	public void onDisable() {
		super.onDisable();
	}
	
	public void resetData() {
		PluginData.resetData();
	}
	
	public static Main getInstance() {return instance;}
	
	public void init() {
		Logger.log(LogType.INFO, "______________________________________________________________________");
		Logger.log(LogType.INFO, "/~`._|_ |~)   .| _|(~   __|_ _  _ _   . _ ._|_. _ |._  _ _|_. _  _ ");
		Logger.log(LogType.INFO, "\\_,| |\\/|_)|_|||(_|_)\\/_\\ | (/_| | |  || || | |(_|||/_(_| | |(_)| |");
		Logger.log(LogType.INFO, "      /              /                                             ");
	}
	
	public void initManager() {
		Logger.log(LogType.INFO, "Initializing the plugins manager...");
		new ConfigManager();
		new CommandManager();
		Logger.log(LogType.INFO, "Successfully initialized the manager.");
	}
	
	public void initListener() {
		Logger.log(LogType.INFO, "Registering the plugins listener...");
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new ConnectionListener(), this);
		pm.registerEvents(new PlayerRespawnListener(), this);
		pm.registerEvents(new SlowModeListener(), this);
		// This MainMenuGUI instance is separate from the one created at the end of onEnable.
		pm.registerEvents(new MainMenuGUI(), this);
		
		Logger.log(LogType.INFO, "Successfully inizialized the listener.");
	}
	
	public void setActiveServerVersion() {
		// Every check runs and a later match overwrites an earlier one; for a version string
		// containing 1.13.2 only the 1.13 check matches, so serverVersion becomes
		// ServerVersion.MC113.id.
		if(Bukkit.getVersion().contains("1.8")) serverVersion = ServerVersion.MC18.id;
		if(Bukkit.getVersion().contains("1.9")) serverVersion = ServerVersion.MC19.id;
		if(Bukkit.getVersion().contains("1.10")) serverVersion = ServerVersion.MC110.id;
		if(Bukkit.getVersion().contains("1.11")) serverVersion = ServerVersion.MC111.id;
		if(Bukkit.getVersion().contains("1.12")) serverVersion = ServerVersion.MC112.id;
		if(Bukkit.getVersion().contains("1.13")) serverVersion = ServerVersion.MC113.id;
		if(Bukkit.getVersion().contains("1.14")) serverVersion = ServerVersion.MC114.id;
		
		Logger.log(LogType.INFO, "Found Server Version: " + ServerVersion.getServerVersionByID(serverVersion));
	}
}
