/*
 * Gives a player with the trash permission who typed no arguments a fresh 27-slot inventory,
 * titled with the text under gui.trash.name. The command keeps no reference to that inventory.
 * Other cases get the inherited no-permission or wrong-syntax reply.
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

/**
 * Opens a new empty inventory; whatever is left in it is gone when it closes.
 */
public class TrashCMD extends AbstractCommand {
    public TrashCMD() {
        super("trash");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            handleCommandAsPlayer((Player) sender, args);
        } else {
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
            if (player.hasPermission(Permissions.CITYBUILD_TRASH)) {
                // A null holder means no block or entity owns the inventory, and 27 slots make
                // three rows of nine. The title uses getMessage without the prefix, and MenuTest
                // checks that clicks in this window are not cancelled.
                player.openInventory(Bukkit.createInventory(null, 27, Messages.getMessage("gui.trash.name")));
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
