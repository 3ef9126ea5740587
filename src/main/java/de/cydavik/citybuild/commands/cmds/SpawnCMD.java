/*
 * Teleports a player to the location stored under "spawn" through LocationUtils. Both handlers
 * first call PluginData.spawnSet() and stop with a not_set message if it returns false, so no
 * argument checks run until a spawn exists. Players send themselves with no argument, or another
 * online player with one name, each behind its own permission. The console must give a name.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.data.PluginData;
import de.cydavik.citybuild.utils.LocationUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCMD extends AbstractCommand {
    public SpawnCMD() {
        super("spawn");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return null;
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
        // Checked before the argument count, so even a call with wrong syntax reports not_set
        // while no spawn is stored.
        if (!PluginData.spawnSet()) {
            System.out.println(Messages.getMessage("commands.spawn.console.not_set"));
            return;
        }
        if (args.length == 1) {
            Player player = Bukkit.getPlayer(args[0]);
            if (player != null) {
                // The report uses the resolved player's name and is printed before the teleport
                // runs.
                String msg = Messages.getMessage("commands.spawn.console.other");
                msg = msg.replaceAll("%player%", player.getName());
                System.out.println(msg);
                player.teleport(LocationUtils.getLocation("spawn"));
            } else {
                System.out.println(Messages.getMessage("commands.spawn.console.player_not_online"));
            }
        } else {
            System.out.println(Messages.getMessage("commands.spawn.console.wrong_syntax"));
        }
    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        if (!PluginData.spawnSet()) {
            player.sendMessage(Messages.getMessageWithPrefix("commands.spawn.player.not_set"));
            return;
        }
        if (args.length == 0) {
            if (player.hasPermission(Permissions.CITYBUILD_SPAWN_USE)) {
                // The location is fetched for each teleport rather than held in this class.
                player.teleport(LocationUtils.getLocation("spawn"));
                player.sendMessage(Messages.getMessageWithPrefix("commands.spawn.player.self"));
            } else {
                no_permission(player);
            }
        } else if (args.length == 1) {
            // Without SPAWN_OTHER the name is never looked up. With it, a name matching no online
            // player gets player_not_online and nobody moves.
            if (player.hasPermission(Permissions.CITYBUILD_SPAWN_OTHER)) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    String msg = Messages.getMessageWithPrefix("commands.spawn.player.other");
                    msg = msg.replaceAll("%player%", target.getName());
                    player.sendMessage(msg);
                    target.teleport(LocationUtils.getLocation("spawn"));
                } else {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.spawn.player.player_not_online"));
                }
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
