/*
 * Prints configured help lines to the console or to a player. Both handlers accept only an empty
 * argument list and read a message list from the configuration. They print each entry in order, or
 * fall back to a config_error message when the list lookup returns null. Players also need the
 * help permission and get the prefixed variant of the list.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCMD extends AbstractCommand {

    public HelpCMD() {
        super("help");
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
        if (args.length == 0) {
            // The list is fetched twice, once for the null test and once for the loop. The return
            // after the loop keeps the config_error line from following a printed list.
            if (Messages.getMessageList("commands.help.console.lines") != null) {
                for (String s : Messages.getMessageList("commands.help.console.lines")) {
                    System.out.println(s);
                }
                return;
            }
            System.out.println(Messages.getMessage("commands.help.console.config_error"));
        } else {
            System.out.println(Messages.getMessage("commands.help.console.wrong_syntax"));
        }
    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        if (args.length == 0) {
            if (player.hasPermission(Permissions.CITYBUILD_HELP)) {
                // Same pattern as the console path, but with the prefixed list and the player's
                // chat as output.
                if (Messages.getMessageListWithPrefix("commands.help.player.lines") != null) {
                    for (String s : Messages.getMessageListWithPrefix("commands.help.player.lines")) {
                        player.sendMessage(s);
                    }
                    return;
                }
                player.sendMessage(Messages.getMessageWithPrefix("commands.help.player.config_error"));
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
