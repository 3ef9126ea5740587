/*
 * Toggles flight for the sender or for a named online player, reading the current state from
 * getAllowFlight and writing the opposite. Players need separate permissions for themselves and
 * for others, and the console can only target another player. Replies and console output come from
 * the message config, with %player% set to the target's name.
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

public class FlyCMD extends AbstractCommand{

	public FlyCMD() {
		super("fly");
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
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
		if (args.length == 1) {
			Player target = Bukkit.getPlayer(args[0]);
			if (target != null) {
				// The toggle keys off allowFlight rather than isFlying, so a player who may fly
				// but stands on the ground is switched off, not lifted up.
				if (target.getAllowFlight()) {
					target.setAllowFlight(false);
					target.setFlying(false);
					String msg = Messages.getMessage("commands.fly.console.deactivated");
					msg = msg.replaceAll("%player%", target.getName());
					System.out.println(msg);
				} else {
					// Flight is allowed before setFlying(true) because Bukkit refuses to set a
					// player flying while flight is not allowed.
					target.setAllowFlight(true);
					target.setFlying(true);
					String msg = Messages.getMessage("commands.fly.console.activated");
					msg = msg.replaceAll("%player%", target.getName());
					System.out.println(msg);
				}
			} else {
				System.out.println(Messages.getMessage("commands.fly.console.player_not_online"));
			}
		} else {
			System.out.println(Messages.getMessage("commands.fly.console.wrong_syntax"));
		}
		
	}

	@Override
	public void handleCommandAsPlayer(Player player, String[] args) {
		if (args.length == 0) {
			if (player.hasPermission(Permissions.CITYBUILD_FLY_SELF)) {
				if (player.getAllowFlight()) {
					player.setAllowFlight(false);
					player.setFlying(false);
					player.sendMessage(Messages.getMessageWithPrefix("commands.fly.player.self.deactivated"));
				} else {
					player.setAllowFlight(true);
					player.setFlying(true);
					player.sendMessage(Messages.getMessageWithPrefix("commands.fly.player.self.activated"));
				}			
			} else {
				no_permission(player);
			}
		} else if (args.length == 1) {
			// Naming another player needs the separate other permission, even when the name given
			// is the sender's own.
			if (player.hasPermission(Permissions.CITYBUILD_FLY_OTHER)) {
				Player target = Bukkit.getPlayer(args[0]);
				if (target != null) {
					if (target.getAllowFlight()) {
						target.setAllowFlight(false);
						target.setFlying(false);
						String msg = Messages.getMessageWithPrefix("commands.fly.player.other.deactivated");
						msg = msg.replaceAll("%player%", target.getName());
						player.sendMessage(msg);
					} else {
						target.setAllowFlight(true);
						target.setFlying(true);
						String msg = Messages.getMessageWithPrefix("commands.fly.player.other.activated");
						msg = msg.replaceAll("%player%", target.getName());
						player.sendMessage(msg);
					}	
				} else {
					player.sendMessage(Messages.getMessageWithPrefix("commands.fly.player.player_not_online"));
				}
			} else {
				// This branch and the syntax reply below use fly-specific message keys instead of
				// the shared no_permission and wrong_syntax helpers used by the self form.
				player.sendMessage(Messages.getMessageWithPrefix("commands.fly.player.no_permission"));
			}
		} else {
			player.sendMessage(Messages.getMessageWithPrefix("commands.fly.player.wrong_syntax"));
		}
		
	}
}
