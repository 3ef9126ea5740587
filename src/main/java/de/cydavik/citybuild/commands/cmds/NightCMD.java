/*
 * Sets the caller's world to night. Only players are handled: onCommand returns false for any
 * other sender, which makes Bukkit show the command's usage text, and the console handler does
 * nothing. A bare call sets the time, confirms it and announces it to everyone online. "-s", in
 * any case, does the same without the announcement.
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

public class NightCMD extends AbstractCommand {

    public NightCMD() {
        super("night");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            handleCommandAsPlayer((Player) sender, args);
        }
        return sender instanceof Player;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return null;
    }

    @Override
    public void handleCommandAsConsole(String[] args) {

    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        if (args.length == 0) {
            if (player.hasPermission(Permissions.CITYBUILD_NIGHT)) {
                // 18000 ticks is midnight in the 24000-tick day; only the caller's own world
                // changes, and other worlds keep their time.
                player.getWorld().setTime(18000L);
                player.sendMessage(Messages.getMessageWithPrefix("commands.night.player.success"));
                String msg = Messages.getMessageWithPrefix("commands.night.player.broadcast").replaceAll("%player%", player.getName());
                // The caller is online too, so they receive both the success line and the
                // broadcast.
                for (Player target : Bukkit.getOnlinePlayers()) {
                    target.sendMessage(msg);
                }
            } else {
                no_permission(player);
            }
        } else if (args.length == 1 && args[0].equalsIgnoreCase("-s")) {
            // "-s" sets the time without the broadcast
            if (player.hasPermission(Permissions.CITYBUILD_NIGHT)) {
                player.getWorld().setTime(18000L);
                player.sendMessage(Messages.getMessageWithPrefix("commands.night.player.success"));
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
