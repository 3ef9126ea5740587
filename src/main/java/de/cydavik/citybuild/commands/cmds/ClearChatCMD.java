/*
 * Clears the chat of every online player who lacks the bypass permission and tells everyone who
 * did it. Players need the clearchat permission and the console needs none. Both paths accept only
 * the bare command with no arguments. The notice naming who cleared the chat is built once, before
 * the loop over online players.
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

public class ClearChatCMD extends AbstractCommand{

	public ClearChatCMD() {
		super("clearchat");
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		return null;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String name, String[] args) {
		if (sender instanceof Player) {
			handleCommandAsPlayer((Player) sender, args);
		} else {
			handleCommandAsConsole(args);
		}
		return true;
	}

	@Override
	public void handleCommandAsConsole(String[] args) {
		if (args.length == 0) {
			String msg = Messages.getMessageWithPrefix("commands.clearchat.player.success");
			// From the console the %player% placeholder is filled with the fixed name CONSOLE.
			msg = msg.replaceAll("%player%", "CONSOLE");
			for (Player target : Bukkit.getOnlinePlayers()) {
				if (!(target.hasPermission(Permissions.CITYBUILD_CLEARCHAT_BYPASS))) {
					// Thirty blank lines push earlier messages out of the visible chat window
					// before the notice is shown.
					for (int i = 0; i < 30; i++) {
						target.sendMessage(" ");
					}
					target.sendMessage(msg);
				} else {
					// Players holding the bypass permission keep their chat and only get a notice
					// that it was cleared for others.
					String bmsg = Messages.getMessageWithPrefix("commands.clearchat.player.bypass");
					bmsg = bmsg.replaceAll("%player%", "CONSOLE");
					target.sendMessage(bmsg);
				}
			}
			System.out.println(Messages.getMessage("commands.clearchat.console.success"));
		} else {
			System.out.println(Messages.getMessage("commands.clearchat.console.wrong_syntax"));
		}
	}

	@Override
	public void handleCommandAsPlayer(Player player, String[] args) {
		if (args.length == 0) {
			if (player.hasPermission(Permissions.CITYBUILD_CLEARCHAT)) {
				String msg = Messages.getMessageWithPrefix("commands.clearchat.player.success");
				// For a player sender the placeholder holds the sender's own name.
				msg = msg.replaceAll("%player%", player.getName());
				for (Player target : Bukkit.getOnlinePlayers()) {
					if (!(target.hasPermission(Permissions.CITYBUILD_CLEARCHAT_BYPASS))) {
						for (int i = 0; i < 30; i++) {
							target.sendMessage(" ");
						}
						target.sendMessage(msg);
					} else {
						String bmsg = Messages.getMessageWithPrefix("commands.clearchat.player.bypass");
						bmsg = bmsg.replaceAll("%player%", player.getName());
						target.sendMessage(bmsg);
					}
				}
			} else {
				no_permission(player);
			}
		} else {
			wrong_syntax(player);
		}
	}
}
