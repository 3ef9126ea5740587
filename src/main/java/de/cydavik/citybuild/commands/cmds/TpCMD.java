/*
 * Teleports one online player to another. A player who gives one name moves themselves to that
 * player. With two names, or from the console, the first named player is moved to the second.
 * Names are resolved with Bukkit.getPlayer, and the move teleports to the target entity, so it
 * lands at the target's current position.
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

public class TpCMD extends AbstractCommand {
    public TpCMD() {
        super("tp");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            handleCommandAsPlayer((Player) sender, args);
        } else {
            handleCommandAsConsole(args);
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return null;
    }

    @Override
    public void handleCommandAsConsole(String[] args) {
        // The console can only use the two-name form because it has no position of its own.
        if (args.length == 2) {
            Player target1 = Bukkit.getPlayer(args[0]);
            Player target2 = Bukkit.getPlayer(args[1]);

            // Both names must resolve. If either fails, no one moves, and the single not_online
            // message does not say which name failed.
            if (target1 != null && target2 != null) {
                target1.teleport(target2);
                // %player% is the moved player and %target% the destination, both taken from the
                // resolved players rather than the typed names.
                String msg = Messages.getMessage("commands.tp.console.success").replaceAll("%player%", target1.getName());
                msg = msg.replaceAll("%target%", target2.getName());
                System.out.println(msg);
            } else {
                System.out.println(Messages.getMessage("commands.tp.console.player_not_online"));
            }
        } else {
            System.out.println(Messages.getMessage("commands.tp.console.wrong_syntax"));
        }
    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        if (args.length == 1) {
            // One name means the caller is the one moved, which is gated by TP_SELF.
            if (player.hasPermission(Permissions.CITYBUILD_TP_SELF)) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    player.teleport(target);
                    String msg = Messages.getMessageWithPrefix("commands.tp.player.self").replaceAll("%player%", target.getName());
                    player.sendMessage(msg);
                } else {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.tp.player.player_not_online"));
                }
            } else {
                no_permission(player);
            }
        } else if (args.length == 2) {
            // Moving others needs TP_OTHER, a permission separate from TP_SELF, and the caller
            // does not have to be either of the named players.
            if (player.hasPermission(Permissions.CITYBUILD_TP_OTHER)) {
                Player target1 = Bukkit.getPlayer(args[0]);
                Player target2 = Bukkit.getPlayer(args[1]);

                if (target1 != null && target2 != null) {
                    target1.teleport(target2);
                    String msg = Messages.getMessageWithPrefix("commands.tp.player.other").replaceAll("%player%", target1.getName());
                    msg = msg.replaceAll("%target%", target2.getName());
                    player.sendMessage(msg);
                } else {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.tp.player.player_not_online"));
                }
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
