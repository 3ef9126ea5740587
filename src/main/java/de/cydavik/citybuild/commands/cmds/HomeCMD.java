/*
 * Teleports a player to the location that LocationUtils holds under "home_" plus the player's
 * UUID, the key that SetHomeCMD writes. With no arguments and the home permission, a stored
 * location leads to a teleport and a success message, while a missing one leads to a not-set
 * message. Other cases get the inherited no-permission or wrong-syntax reply, and console senders
 * only cause a line on standard output.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.LocationUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Teleports the sender to the home stored by SetHomeCMD.
 */
public class HomeCMD extends AbstractCommand {
    public HomeCMD() {
        super("home");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            handleCommandAsPlayer((Player) sender, args);
        } else {
            // This goes to standard output, not back to the sender.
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
            if (player.hasPermission(Permissions.CITYBUILD_HOME)) {
                // The key must match SetHomeCMD's string exactly, and using the UUID rather than
                // the name keeps the home after a name change.
                Location home = LocationUtils.getLocation("home_" + player.getUniqueId());
                // A null result is taken as no home saved; returning here keeps teleport from
                // being called with null.
                if (home == null) {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.home.player.not_set"));
                    return;
                }
                player.teleport(home);
                player.sendMessage(Messages.getMessageWithPrefix("commands.home.player.success"));
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
