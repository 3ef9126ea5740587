/*
 * Heals the caller or a named online player through CommandUtils.heal. onCommand sends players and
 * the console to separate handlers and always returns true, so Bukkit never shows its own usage
 * text. Players choose self or other by argument count, each behind its own permission. The
 * console must always name a target and needs no permission.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.CommandUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCMD extends AbstractCommand {
    public HealCMD() {
        super("heal");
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
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return null;
    }

    @Override
    public void handleCommandAsConsole(String[] args) {
        // The console has no self to heal, so exactly one name is required.
        if (args.length == 1) {
            // Bukkit.getPlayer returns null when no online player matches the name, and the next
            // check reports that case.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                System.out.println(Messages.getMessage("commands.heal.console.player_not_online"));
                return;
            }
            CommandUtils.heal(target);
            String msg = Messages.getMessage("commands.heal.console.success");
            // replaceAll takes a regex, but "%player%" holds no metacharacters, so it matches
            // literally. The name inserted is the resolved player's, not the raw argument.
            msg = msg.replaceAll("%player%", target.getName());
            System.out.println(msg);

        } else {
            System.out.println(Messages.getMessage("commands.heal.console.wrong_syntax"));
        }
    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        if (args.length == 0) {
            if (player.hasPermission(Permissions.CITYBUILD_HEAL_SELF)) {
                CommandUtils.heal(player);
                player.sendMessage(Messages.getMessageWithPrefix("commands.heal.player.self"));
            } else {
                no_permission(player);
            }
        } else if (args.length == 1) {
            // Permission is checked before the lookup, so a player without it gets no hint about
            // who is online.
            if (player.hasPermission(Permissions.CITYBUILD_HEAL_OTHER)) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.heal.player.player_not_online"));
                    return;
                }
                CommandUtils.heal(target);
                String msg = Messages.getMessageWithPrefix("commands.heal.player.other");
                msg = msg.replaceAll("%player%", target.getName());
                player.sendMessage(msg);
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }
}
