/*
 * Constructs each command class once at startup without keeping a reference, so whatever each
 * constructor does is its only effect. It runs from Main.initManager right after ConfigManager is
 * created, and the two log lines bracket the construction. An exception thrown by any constructor
 * stops the ones after it, and the closing success line is then not logged.
 */
package de.cydavik.citybuild.commands;

import de.cydavik.citybuild.commands.cmds.BroadcastCMD;
import de.cydavik.citybuild.commands.cmds.CityBuildCMD;
import de.cydavik.citybuild.commands.cmds.ClearChatCMD;
import de.cydavik.citybuild.commands.cmds.CoinsCMD;
import de.cydavik.citybuild.commands.cmds.DayCMD;
import de.cydavik.citybuild.commands.cmds.FlyCMD;
import de.cydavik.citybuild.commands.cmds.GmCMD;
import de.cydavik.citybuild.commands.cmds.HeadCMD;
import de.cydavik.citybuild.commands.cmds.HealCMD;
import de.cydavik.citybuild.commands.cmds.HelpCMD;
import de.cydavik.citybuild.commands.cmds.HomeCMD;
import de.cydavik.citybuild.commands.cmds.NightCMD;
import de.cydavik.citybuild.commands.cmds.PingCMD;
import de.cydavik.citybuild.commands.cmds.SetHomeCMD;
import de.cydavik.citybuild.commands.cmds.SetSpawnCMD;
import de.cydavik.citybuild.commands.cmds.SlowChatCMD;
import de.cydavik.citybuild.commands.cmds.SpawnCMD;
import de.cydavik.citybuild.commands.cmds.TpCMD;
import de.cydavik.citybuild.commands.cmds.TrashCMD;
import de.cydavik.citybuild.commands.cmds.VoteMuteCMD;
import de.cydavik.citybuild.commands.cmds.tpa.TpaCMD;
import de.cydavik.citybuild.commands.cmds.tpa.TpacceptCMD;
import de.cydavik.citybuild.commands.cmds.tpa.TpdenyCMD;
import de.cydavik.citybuild.utils.logger.LogType;
import de.cydavik.citybuild.utils.logger.Logger;

public class CommandManager {

	public CommandManager() {
		Logger.log(LogType.INFO, "Loading commands...");
		// Each new CommandManager runs every constructor again, so the class is meant to be
		// constructed once per enable.
		new VoteMuteCMD();
		new HealCMD();
		new ClearChatCMD();
		new BroadcastCMD();
		new PingCMD();
		new SetSpawnCMD();
		new SlowChatCMD();
		new SpawnCMD();
		new GmCMD();
		new FlyCMD();
		new CoinsCMD();
		new HelpCMD();
		new SetHomeCMD();
		new HomeCMD();
		new HeadCMD();
		new TrashCMD();
		new TpCMD();
		// TpaCMD, TpdenyCMD and TpacceptCMD come from the tpa subpackage, and each is constructed
		// like the others.
		new TpaCMD();
		new TpdenyCMD();
		new TpacceptCMD();
		new CityBuildCMD();
		new DayCMD();
		new NightCMD();
		Logger.log(LogType.INFO, "Successfully loaded the commands.");
	}
}
