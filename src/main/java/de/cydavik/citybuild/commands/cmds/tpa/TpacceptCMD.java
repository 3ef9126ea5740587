/*
 * Accepts the teleport request addressed to the caller by looking up the caller's name in
 * TpaCMD.currentRequests, then teleports the requester to the caller.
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

public class TpacceptCMD extends AbstractCommand {

    public TpacceptCMD() {
        super("tpaccept");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            handleCommandAsPlayer((Player) sender, args);
        } else {
            System.out.println("Only player.");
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
        // The command takes no arguments, because a player has at most one pending request, stored
        // under their own name.
        if (args.length == 0) {
            if (player.hasPermission(Permissions.CITYBUILD_TPACCEPT)) {
                if (TpaCMD.currentRequests.containsKey(player.getName())) {
                    Player target = Bukkit.getPlayer(TpaCMD.currentRequests.get(player.getName()));
                    // If the requester is offline, the entry is kept and is left for the request
                    // command's timeout task to remove.
                    if (target != null) {
                        // Removing the entry before teleporting means the timeout task finds no
                        // matching entry, so the requester gets no timeout message afterward.
                        TpaCMD.currentRequests.remove(player.getName());
                        player.sendMessage(Messages.getMessageWithPrefix("commands.tpaccept.player.success_self"));
                        target.sendMessage(Messages.getMessageWithPrefix("commands.tpaccept.player.success_other"));
                        // The requester, named target here, moves to the accepting player, not the
                        // other way round.
                        target.teleport(player);
                    } else {
                        player.sendMessage(Messages.getMessageWithPrefix("commands.tpaccept.player.player_not_online"));
                    }
                } else {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.tpaccept.player.no_request"));
                }
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
