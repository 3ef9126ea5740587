/*
 * Changes the game mode of the sender or of a named online player. The mode argument is checked by
 * CommandUtils.isValidGamemode and turned into a GameMode by CommandUtils.getGameModeByNumber. A
 * player types the mode alone to change their own mode, or the mode followed by a name to change
 * someone else's, and each form has its own permission. The console must always give both the mode
 * and the name. The mode's toString text fills %gamemode% in the reply.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.CommandUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GmCMD extends AbstractCommand{

	public GmCMD() {
		super("gm");
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 1) {
			// Only the mode argument gets suggestions, the four numbers 0 to 3; the player name
			// argument falls back to Bukkit's default name completion.
			return Arrays.asList("0", "1", "2", "3");
		}
		
		return null;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			handleCommandAsPlayer((Player) sender, args);
		} else {
			handleCommandAsConsole(args);
		}
		return true;
	}

	@Override
	public void handleCommandAsConsole(String[] args) {
		if (args.length == 2) {
			// The mode is validated before the target is looked up, so with both a bad mode and an
			// offline player the console reports the wrong mode.
			if (CommandUtils.isValidGamemode(args[0])) {
				Player target = Bukkit.getPlayer(args[1]);
				if (target != null) {
					target.setGameMode(CommandUtils.getGameModeByNumber(args[0]));
					String msg = Messages.getMessage("commands.gm.console.other");
					msg = msg.replaceAll("%gamemode%", CommandUtils.getGameModeByNumber(args[0]).toString());
					msg = msg.replaceAll("%player%", target.getName());
					System.out.println(msg);
				} else {
					System.out.println(Messages.getMessage("commands.gm.console.player_not_online"));
				}
			} else {
				System.out.println(Messages.getMessage("commands.gm.console.wrong_gamemode"));
			}
		} else {
			System.out.println(Messages.getMessageWithPrefix("commands.gm.console.wrong_syntax"));
		}
	}

	@Override
	public void handleCommandAsPlayer(Player player, String[] args) {
		if (args.length == 1) {
			// The mode is checked before the permission, so a player without permission who types
			// an invalid mode is told the mode is wrong rather than refused.
			if (CommandUtils.isValidGamemode(args[0])) {
				if (player.hasPermission(Permissions.CITYBUILD_GM_SELF)) {
					player.setGameMode(CommandUtils.getGameModeByNumber(args[0]));
					String msg = Messages.getMessageWithPrefix("commands.gm.player.self");
					msg = msg.replaceAll("%gamemode%", CommandUtils.getGameModeByNumber(args[0]).toString());
					player.sendMessage(msg);
				} else {
					player.sendMessage(Messages.getMessageWithPrefix("commands.gm.player.no_permission"));
				}
			} else {
				player.sendMessage(Messages.getMessageWithPrefix("commands.gm.player.wrong_gamemode"));
			}
		} else if (args.length == 2) {
			if (CommandUtils.isValidGamemode(args[0])) {
				if (player.hasPermission(Permissions.CITYBUILD_GM_OTHER)) {
					Player target = Bukkit.getPlayer(args[1]);
					if (target != null) {
						target.setGameMode(CommandUtils.getGameModeByNumber(args[0]));
						String msg = Messages.getMessageWithPrefix("commands.gm.player.other");
						msg = msg.replaceAll("%gamemode%", CommandUtils.getGameModeByNumber(args[0]).toString());
						msg = msg.replaceAll("%player%", target.getName());
						player.sendMessage(msg);
					} else {
						player.sendMessage(Messages.getMessageWithPrefix("commands.gm.player.player_not_online"));
					}
				} else {
					player.sendMessage(Messages.getMessageWithPrefix("commands.gm.player.no_permission"));
				}
			} else {
				player.sendMessage(Messages.getMessageWithPrefix("commands.gm.player.wrong_gamemode"));
			}
		} else {
			// Zero arguments, or more than two, reach this reply, so a player cannot run gm
			// without a mode.
			player.sendMessage(Messages.getMessageWithPrefix("commands.gm.player.wrong_syntax"));
		}
	}
}
