/*
 * Sets the sender's current world to time 0 and, unless the -s flag is given, announces it to
 * every online player. Only players can use it, because onCommand passes nothing from the console
 * to a handler.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DayCMD extends AbstractCommand{

	public DayCMD() {
		super("day");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (sender instanceof Player) {
			handleCommandAsPlayer((Player) sender, args);
		}
		// Returning false for the console makes Bukkit show the command's configured usage text,
		// since no handler runs for it.
		return sender instanceof Player;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		return null;
	}

	@Override
	public void handleCommandAsConsole(String[] args) {}

	@Override
	public void handleCommandAsPlayer(Player player, String[] args) {
		if (args.length == 0) {
			if (player.hasPermission(Permissions.CITYBUILD_DAY)) {
				player.getWorld().setTime(0);
				player.sendMessage(Messages.getMessageWithPrefix("commands.day.player.success"));
				String msg = Messages.getMessageWithPrefix("commands.day.player.broadcast").replaceAll("%player%", player.getName());
				// The broadcast also reaches the sender, who therefore sees both the success line
				// and the broadcast line.
				for (Player p : Bukkit.getOnlinePlayers()) {
					p.sendMessage(msg);
				}
			} else {
				no_permission(player);
			}
		} else if (args.length == 1) {
			// -s is matched regardless of case and makes the same time change without the
			// broadcast.
			if (args[0].equalsIgnoreCase("-s")) {
				if (player.hasPermission(Permissions.CITYBUILD_DAY)) {
					player.getWorld().setTime(0);
					player.sendMessage(Messages.getMessageWithPrefix("commands.day.player.success"));
				} else {
					no_permission(player);
				}
			} else {
				wrong_syntax(player);
			}
		} else {
			wrong_syntax(player);
		}
	}
}
