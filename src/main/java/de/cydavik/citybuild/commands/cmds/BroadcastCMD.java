/*
 * Sends text written by the sender to every online player, and tells the console it went out.
 * onCommand routes players and the console to separate handlers, and only the player path checks a
 * permission. Both paths join the arguments with getMessage and put the result into each line of a
 * configured message list at %message%, so one broadcast can span several chat lines.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BroadcastCMD extends AbstractCommand{
	public BroadcastCMD() {
		super("broadcast");
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		// Returning null lets Bukkit fall back to its default completion of online player names.
		return null;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (sender instanceof Player) {
			handleCommandAsPlayer((Player) sender, args);
		} else {
			handleCommandAsConsole(args);
		}
		return true;
	}

	@Override
	public void handleCommandAsConsole(String[] args) {
		if (args.length > 0) {
			for (Player target : Bukkit.getOnlinePlayers()) {
				// Every line of the configured list is sent to each player in turn, so three lines
				// and ten players make thirty messages.
				for (String s : Messages.getMessageList("commands.broadcast.player.broadcast_prefix")) {
					String msg = s.replace("%message%", getMessage(args));
					target.sendMessage(msg);
				}
			}
			String msg = Messages.getMessage("commands.broadcast.console.success");
			msg = msg.replace("%message%", getMessage(args));
			System.out.println(msg);
		} else {
			System.out.println(Messages.getMessage("commands.broadcast.console.wrong_syntax"));
		}
	}

	@Override
	public void handleCommandAsPlayer(Player player, String[] args) {
		if (args.length > 0) {
			if (player.hasPermission(Permissions.CITYBUILD_BROADCAST)) {
				for (Player target : Bukkit.getOnlinePlayers()) {
					for (String s : Messages.getMessageList("commands.broadcast.player.broadcast_prefix")) {
						String msg = s.replace("%message%", getMessage(args));
						target.sendMessage(msg);
					}
				}
			} else {
				no_permission(player);
			}
		} else {
			wrong_syntax(player);
		}
	}
	
	@SuppressWarnings("deprecation")
	public String getMessage(String[] args) {
		StringBuilder sb = new StringBuilder();
		for (String s : args) {
			sb.append(s);
			sb.append(" ");
		}
		String string = sb.toString();
		string = ChatColor.translateAlternateColorCodes('&', string);
		return string;
	}

}
