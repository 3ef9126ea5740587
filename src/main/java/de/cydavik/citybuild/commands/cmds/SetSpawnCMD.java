/*
 * Saves the player's current position under the fixed key "spawn" through LocationUtils, for a
 * player who gives no arguments and holds the setspawn-use permission. Unlike the home key, this
 * key is the same for every player, so there is one spawn for the whole server. Other cases get
 * the inherited replies, and console senders only print a line to standard output.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.LocationUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stores the sender's position as "spawn", replacing any earlier spawn.
 */
public class SetSpawnCMD extends AbstractCommand {
    public SetSpawnCMD() {
        super("setspawn");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            handleCommandAsPlayer((Player) sender, args);
        } else {
            // Printed to standard output; the console sender gets no reply.
            System.out.println("Only used as player.");
        }
        return true;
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
            if (player.hasPermission(Permissions.CITYBUILD_SETSPAWN_USE)) {
                // The position comes from the Player object, which is why a console sender cannot
                // use this command.
                LocationUtils.saveLocation(player, "spawn");
                player.sendMessage(Messages.getMessageWithPrefix("commands.setspawn.player.success"));
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
