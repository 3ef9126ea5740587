/*
 * Reports the ping value that CommandUtils.getPing gives for a player. Players get their own value
 * with no argument, or another online player's value with one name, each under its own permission.
 * The console must name a player. In every case the message template is loaded, its placeholders
 * are replaced and the result goes to whoever asked.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.CommandUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PingCMD extends AbstractCommand {
    public PingCMD() {
        super("ping");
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
    public void handleCommandAsConsole(String[] args) {
        // The console has no ping of its own, so only the one-name form is accepted.
        if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                System.out.println(Messages.getMessage("commands.ping.console.player_not_online"));
                return;
            }
            String msg = Messages.getMessage("commands.ping.console.success");
            // Both placeholders are filled in turn, and the ping is turned into text with
            // String.valueOf before it is substituted.
            msg = msg.replaceAll("%player%", target.getName()); msg = msg.replaceAll("%ping%", String.valueOf(CommandUtils.getPing(target)));
            System.out.println(msg);
        } else {
            System.out.println(Messages.getMessage("commands.ping.console.wrong_syntax"));

        }

    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        // The one-name case is tested before the empty case. Any other count, such as two names,
        // falls through to wrong_syntax.
        if (args.length == 1) {
            if (player.hasPermission(Permissions.CITYBUILD_PING_OTHER)) {
                Player target = Bukkit.getPlayer(args[0]);
                // Null means no online player matched the name; the reply says so and nothing else
                // happens.
                if (target == null) {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.ping.player.player_not_online"));
                    return;
                }
                String msg = Messages.getMessageWithPrefix("commands.ping.player.other");
                msg = msg.replaceAll("%player%", target.getName());
                msg = msg.replaceAll("%ping%", String.valueOf(CommandUtils.getPing(target)));
                player.sendMessage(msg);
            } else {
                no_permission(player);
            }
        } else if (args.length == 0) {
            if (player.hasPermission(Permissions.CITYBUILD_PING_SELF)) {
                // The self template only gets %ping% replaced, so a %player% placeholder in it
                // would stay as written.
                String msg = Messages.getMessageWithPrefix("commands.ping.player.self");
                msg = msg.replaceAll("%ping%", String.valueOf(CommandUtils.getPing(player)));
                player.sendMessage(msg);
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }

    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return null;
    }
}
