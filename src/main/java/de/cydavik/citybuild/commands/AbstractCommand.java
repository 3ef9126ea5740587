/*
 * Base for commands: the constructor binds the object as executor and tab completer of the command
 * with the given name, and subclasses supply the player and console handling. The message helpers
 * send the keys commands.<name>.player.no_permission and commands.<name>.player.wrong_syntax.
 */
package de.cydavik.citybuild.commands;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.logger.LogType;
import de.cydavik.citybuild.utils.logger.Logger;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public abstract class AbstractCommand implements CommandExecutor, TabCompleter {

	public String name;
	
	public AbstractCommand(String name) {
		this.name = name;
		// getCommand returns null for a name not declared in the plugin description, which makes
		// these calls throw.
		Main.getInstance().getCommand(name).setExecutor(this);
		Main.getInstance().getCommand(name).setTabCompleter(this);
		Logger.log(LogType.INFO, "Loaded command: " + name);
	}
	
	public abstract void handleCommandAsPlayer(Player player, String[] args);
	public abstract void handleCommandAsConsole(String[] args);
	
	public void no_permission(Player player) {
		player.sendMessage(Messages.getMessageWithPrefix("commands." + name + ".player.no_permission"));
	}
	
	public void wrong_syntax(Player player) {
		player.sendMessage(Messages.getMessageWithPrefix("commands." + name + ".player.wrong_syntax"));
	}
}
