/*
 * Toggles slow-chat mode, kept in the shared static flag PluginData.slowChatEnabled. Each call
 * takes no argument, flips the flag and announces the new state to every online player, naming who
 * changed it. Players need the slowchat permission. The console needs none, also gets its own
 * console line, and appears as "CONSOLE" in the announcement.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.data.PluginData;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SlowChatCMD extends AbstractCommand {

    public SlowChatCMD() {
        super("slowchat");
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
            // The current value sets the direction: true turns the mode off and sends the
            // deactivate messages, and false turns it on and sends the activate ones. Two calls in
            // a row therefore restore the starting state.
            if (PluginData.slowChatEnabled) {
                PluginData.slowChatEnabled = false;
                System.out.println(Messages.getMessage("commands.slowchat.console.deactivate"));
                // Players receive the prefixed player-facing template, not the console text
                // printed just above.
                String msg = Messages.getMessageWithPrefix("commands.slowchat.player.deactivate");
                msg = msg.replaceAll("%player%", "CONSOLE");
                for (Player target : Bukkit.getOnlinePlayers()) {
                    target.sendMessage(msg);
                }
            } else {
                PluginData.slowChatEnabled = true;
                System.out.println(Messages.getMessage("commands.slowchat.console.activate"));
                String msg = Messages.getMessageWithPrefix("commands.slowchat.player.activate");
                msg = msg.replaceAll("%player%", "CONSOLE");
                for (Player target : Bukkit.getOnlinePlayers()) {
                    target.sendMessage(msg);
                }
            }
        } else {
            System.out.println(Messages.getMessage("commands.slowchat.console.wrong_syntax"));
        }
    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        if (args.length == 0) {
            if (player.hasPermission(Permissions.CITYBUILD_SLOWCHAT_USE)) {
                // Same toggle as the console path, with the caller's name in place of "CONSOLE".
                // The caller is online, so they see the announcement like everyone else.
                if (PluginData.slowChatEnabled) {
                    PluginData.slowChatEnabled = false;
                    String msg = Messages.getMessageWithPrefix("commands.slowchat.player.deactivate");
                    msg = msg.replaceAll("%player%", player.getName());
                    for (Player target : Bukkit.getOnlinePlayers()) {
                        target.sendMessage(msg);
                    }
                } else {
                    PluginData.slowChatEnabled = true;
                    String msg = Messages.getMessageWithPrefix("commands.slowchat.player.activate");
                    msg = msg.replaceAll("%player%", player.getName());
                    for (Player target : Bukkit.getOnlinePlayers()) {
                        target.sendMessage(msg);
                    }
                }
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
