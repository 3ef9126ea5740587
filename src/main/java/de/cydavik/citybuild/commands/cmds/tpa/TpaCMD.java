/*
 * Sends a teleport request from the caller to a named online player and expires it after a
 * configured delay. Pending requests live in the static currentRequests map, keyed by the
 * receiver's name with the requester's name as the value. The accept command reads this map and
 * removes the entry. Because the key is the receiver, a newer request to the same player replaces
 * the older one.
 */
package de.cydavik.citybuild.commands.cmds.tpa;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaCMD extends AbstractCommand {
    public TpaCMD() {
        super("tpa");
    }

    /**
     * Shared with the accept command, this map holds at most one pending requester per receiving
     * name.
     */
    public static Map<String, String> currentRequests = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            handleCommandAsPlayer((Player)sender, args);
        } else {
            System.out.println("only for player");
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
        if (args.length == 1) {

            if (player.hasPermission(Permissions.CITYBUILD_TPA)) {

                Player target = Bukkit.getPlayer(args[0]);
                // Naming oneself is rejected here; an unknown name gives null and falls through to
                // the not-online message.
                if (target == player) {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.tpa.player.self"));
                    return;
                }

                if (target != null) {
                    String message = Messages.getMessageWithPrefix("commands.tpa.player.send").replaceAll("%player%", target.getName());
                    player.sendMessage(message);

                    String msg = Messages.getMessageWithPrefix("commands.tpa.player.request").replaceAll("%player%", player.getName());
                    target.sendMessage(msg);

                    // put overwrites any earlier request to the same target, so only the latest
                    // requester can be accepted.
                    currentRequests.put(target.getName(), player.getName());

                    // The countdown in seconds times 20 gives the delay in ticks, so 60 seconds
                    // becomes 1200 ticks.
                    Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            // The timeout removes the entry only while it still names this requester.
                            if (currentRequests.remove(target.getName(), player.getName())) {
                                player.sendMessage(Messages.getMessageWithPrefix("commands.tpa.player.request_timeout"));
                            }
                        }
                    }, Main.getInstance().getConfig().getInt("tpa.countdown") * 20);

                } else {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.tpa.player.player_not_online"));
                }
            } else {
                no_permission(player);
            }

        } else {
            wrong_syntax(player);
        }
    }
}
