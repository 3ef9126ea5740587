/*
 * Keeps plugin-wide runtime state in static fields: the slow-chat switch, the MySQL flag and the
 * yes and no voters of a vote mute. resetData returns them all to their start values.
 */
package de.cydavik.citybuild.data;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.utils.LocationUtils;
import de.cydavik.citybuild.utils.logger.LogType;
import de.cydavik.citybuild.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PluginData {

	public static boolean spawnSet(){
		if(LocationUtils.getLocation("spawn") != null) {
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean slowChatEnabled;
	
	/**
	 * Read when the class first loads, so Main's instance and its config must exist by then;
	 * resetData reads it again.
	 */
	public static boolean useMYSQL = Main.getInstance().getConfig().getBoolean("coin_system.mysql.enabled");
	
	
	

	public static boolean vote_mute_in_progress;
	public static List<String> votemute_yes = new ArrayList<String>();
	public static List<String> votemute_no = new ArrayList<String>();

	public static void resetData() {
		Logger.log(LogType.INFO, "Setting up the plugin data...");
		
		slowChatEnabled = false;
		
		useMYSQL = Main.getInstance().getConfig().getBoolean("coin_system.mysql.enabled");
		
		vote_mute_in_progress = false;
		votemute_yes.clear();
		votemute_no.clear();
		Logger.log(LogType.INFO, "Successfully setted up plugins data.");
	}
}
