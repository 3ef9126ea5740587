/*
 * Lets a player with the tpdeny permission refuse the request kept for them in
 * TpaCMD.currentRequests, a static map shared with the other tpa commands. The map is keyed by the
 * target's name, and its value names the requester for Bukkit.getPlayer. The sender always gets
 * the success_self text, and the requester gets success_other only while online.
 */
package de.cydavik.citybuild.commands.cmds.tpa;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Denies the pending request addressed to the sender and tells the requester if they are online.
 */
public class TpdenyCMD extends AbstractCommand {

    public TpdenyCMD() {
        super("tpdeny");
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
            if (player.hasPermission(Permissions.CITYBUILD_TPDENY)) {
                // Checking first separates the no-request reply; remove then clears the entry and
                // returns the requester in one step.
                if (TpaCMD.currentRequests.containsKey(player.getName())) {
                    // Unlike tpaccept, the request is removed even when the requester is offline.
                    Player target = Bukkit.getPlayer(TpaCMD.currentRequests.remove(player.getName()));
                    player.sendMessage(Messages.getMessageWithPrefix("commands.tpdeny.player.success_self"));
                    // The requester may have left, in which case getPlayer yields null and only
                    // the denier is told.
                    if (target != null) {
                        // %player% becomes the denier's name, so the test expects "Dan denied your
                        // teleport request." to reach Cid.
                        String msg = Messages.getMessageWithPrefix("commands.tpdeny.player.success_other").replaceAll("%player%", player.getName());
                        target.sendMessage(msg);
                    }
                } else {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.tpdeny.player.no_request"));
                }
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
