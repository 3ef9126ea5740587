/*
 * Shows and changes coin balances kept by CoinSystem, keyed by each player's UUID string. With no
 * arguments a player sees their own balance. With one argument the sender sees a named online
 * player's balance. With three arguments (set, add or remove, then a player name, then an amount)
 * the balance is changed. Players need a separate permission for each form, while the console
 * needs none. Targets are found with Bukkit.getPlayer, so only online players can be looked up or
 * changed.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.api.CoinSystem;
import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CoinsCMD extends AbstractCommand{

	public CoinsCMD() {
		super("coins");
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		// Only the first word is suggested from the three actions; later arguments get Bukkit's
		// default online player names because null is returned.
		if (args.length == 1) {
			return Arrays.asList("set", "add", "remove");
		}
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
		// The console has no balance of its own, so its shortest form needs a player name.
		if (args.length == 1) {
			Player target = Bukkit.getPlayer(args[0]);
			if (target != null) {
				String msg = Messages.getMessage("commands.coins.console.other");
				// The balance is read fresh from CoinSystem for each lookup and turned into text
				// with String.valueOf.
				msg = msg.replaceAll("%coins%", String.valueOf(CoinSystem.getCoins(target.getUniqueId().toString())));
				msg = msg.replaceAll("%player%", target.getName());
				System.out.println(msg);
			} else {
				System.out.println(Messages.getMessage("commands.coins.console.player_not_online"));
			}
		} else if (args.length == 3) {
			// The digits-only pattern rejects signs, decimals and empty text before Long.valueOf
			// runs, so an amount such as -5 never reaches CoinSystem.
			if (args[2].matches("[0-9]+")) {
				if (args[0].equalsIgnoreCase("set")) {
					try {
						// When the player is offline, getPlayer returns null and the chained call
						// throws. The catch below reports "player not online" only then, and hands
						// any other failure, such as an amount out of range or a storage failure,
						// on to the server.
						CoinSystem.setCoins(Bukkit.getPlayer(args[1]).getUniqueId().toString(), Long.valueOf(args[2]));
						String msg = Messages.getMessage("commands.coins.console.set");
						msg = msg.replaceAll("%player%", Bukkit.getPlayer(args[1]).getName());
						msg = msg.replaceAll("%coins%", args[2]);
						System.out.println(msg);
					} catch (Exception e) {
						if (Bukkit.getPlayer(args[1]) != null) throw e;
						System.out.println(Messages.getMessage("commands.coins.console.player_not_online"));
					}
				} else if (args[0].equalsIgnoreCase("remove")) {
					try {
						// Remove and add use the same offline-player handling as set above.
						CoinSystem.removeCoins(Bukkit.getPlayer(args[1]).getUniqueId().toString(), Long.valueOf(args[2]));
						String msg = Messages.getMessage("commands.coins.console.remove");
						msg = msg.replaceAll("%player%", Bukkit.getPlayer(args[1]).getName());
						msg = msg.replaceAll("%coins%", args[2]);
						System.out.println(msg);
					} catch (Exception e) {
						if (Bukkit.getPlayer(args[1]) != null) throw e;
						System.out.println(Messages.getMessage("commands.coins.console.player_not_online"));
					}
				} else if (args[0].equalsIgnoreCase("add")) {
					try {
						CoinSystem.addCoins(Bukkit.getPlayer(args[1]).getUniqueId().toString(), Long.valueOf(args[2]));
						String msg = Messages.getMessage("commands.coins.console.add");
						msg = msg.replaceAll("%player%", Bukkit.getPlayer(args[1]).getName());
						msg = msg.replaceAll("%coins%", args[2]);
						System.out.println(msg);
					} catch (Exception e) {
						if (Bukkit.getPlayer(args[1]) != null) throw e;
						System.out.println(Messages.getMessage("commands.coins.console.player_not_online"));
					}
				} else {
					// An unknown action word with a valid amount reaches this branch, for example
					// "coins give Steve 10".
					System.out.println(Messages.getMessage("commands.coins.console.wrong_syntax"));
				}
			} else {
				System.out.println(Messages.getMessageWithPrefix("commands.coins.console.wrong_amount"));
			}
		} else {
			System.out.println(Messages.getMessage("commands.coins.console.wrong_syntax"));
		}
	}

	@Override
	public void handleCommandAsPlayer(Player player, String[] args) {
		// Player forms are told apart first by argument count, then each count checks its own
		// permission: self for 0, other for 1, modify for 3.
		if (args.length == 0) {
			if (player.hasPermission(Permissions.CITYBUILD_COINS_SELF)) {
				String msg = Messages.getMessageWithPrefix("commands.coins.player.self");
				msg = msg.replaceAll("%coins%", String.valueOf(CoinSystem.getCoins(player.getUniqueId().toString())));
				player.sendMessage(msg);
			} else {
				no_permission(player);
			}
		} else if (args.length == 1) {
			if (player.hasPermission(Permissions.CITYBUILD_COINS_OTHER)) {
				Player target = Bukkit.getPlayer(args[0]);
				if (target != null) {
					String msg = Messages.getMessageWithPrefix("commands.coins.player.other");
					msg = msg.replaceAll("%coins%", String.valueOf(CoinSystem.getCoins(target.getUniqueId().toString())));
					msg = msg.replaceAll("%player%", target.getName());
					player.sendMessage(msg);
				} else {
					player.sendMessage(Messages.getMessageWithPrefix("commands.coins.player.player_not_online"));
				}
			} else {
				no_permission(player);
			}
		} else if (args.length == 3) {
			if (player.hasPermission(Permissions.CITYBUILD_COINS_MODIFY)) {
				// The modify permission is checked before the amount, so a sender without it is
				// refused even when the amount is malformed.
				if (args[2].matches("[0-9]+")) {
					if (args[0].equalsIgnoreCase("set")) {
						try {
							// The same offline-player catch as in the console path applies here,
							// but the notice goes to the sender in chat.
							CoinSystem.setCoins(Bukkit.getPlayer(args[1]).getUniqueId().toString(), Long.valueOf(args[2]));
							String msg = Messages.getMessageWithPrefix("commands.coins.player.set");
							// The name comes from the online player, so the message shows the name
							// as the server has it rather than as typed.
							msg = msg.replaceAll("%player%", Bukkit.getPlayer(args[1]).getName());
							// The amount in %coins% is the typed text, so "007" appears as 007
							// although Long.valueOf reads it as 7.
							msg = msg.replaceAll("%coins%", args[2]);
							player.sendMessage(msg);
						} catch (Exception e) {
							if (Bukkit.getPlayer(args[1]) != null) throw e;
							player.sendMessage(Messages.getMessageWithPrefix("commands.coins.player.player_not_online"));
						}
					} else if (args[0].equalsIgnoreCase("remove")) {
						try {
							CoinSystem.removeCoins(Bukkit.getPlayer(args[1]).getUniqueId().toString(), Long.valueOf(args[2]));
							String msg = Messages.getMessageWithPrefix("commands.coins.player.remove");
							msg = msg.replaceAll("%player%", Bukkit.getPlayer(args[1]).getName());
							msg = msg.replaceAll("%coins%", args[2]);
							player.sendMessage(msg);
						} catch (Exception e) {
							if (Bukkit.getPlayer(args[1]) != null) throw e;
							player.sendMessage(Messages.getMessageWithPrefix("commands.coins.player.player_not_online"));
						}
					} else if (args[0].equalsIgnoreCase("add")) {
						try {
							CoinSystem.addCoins(Bukkit.getPlayer(args[1]).getUniqueId().toString(), Long.valueOf(args[2]));
							String msg = Messages.getMessageWithPrefix("commands.coins.player.add");
							msg = msg.replaceAll("%player%", Bukkit.getPlayer(args[1]).getName());
							msg = msg.replaceAll("%coins%", args[2]);
							player.sendMessage(msg);
						} catch (Exception e) {
							if (Bukkit.getPlayer(args[1]) != null) throw e;
							player.sendMessage(Messages.getMessageWithPrefix("commands.coins.player.player_not_online"));
						}
					} else {
						wrong_syntax(player);
					}
				} else {
					player.sendMessage(Messages.getMessageWithPrefix("commands.coins.player.wrong_amount"));
				}
			} else {
				no_permission(player);
			}
		} else {
			// Two arguments, or more than three, land here.
			wrong_syntax(player);
		}
	}
}
