/*
 * Hands a player a head item built from a name argument, limited by a per-player cooldown.
 * onCommand passes only players to handleCommandAsPlayer. That method checks the argument count,
 * then the permission, then the cooldown unless the bypass permission is held. On success it gives
 * the item, reports it and stores a new last-use time under "last_head_use", the same key the
 * cooldown check reads.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.utils.ItemUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;
import de.cydavik.citybuild.utils.PlayerDataUtils;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HeadCMD extends AbstractCommand {
    public HeadCMD() {
        super("head");
    }

    @Override
    public void handleCommandAsConsole(String[] args) {

    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        if (args.length == 1) {
            if (player.hasPermission(Permissions.CITYBUILD_HEAD)) {
                // Taken once, before the check, so the elapsed time is measured from a single
                // reference point.
                long currentTimeMillis = System.currentTimeMillis();
                if (!player.hasPermission(Permissions.CITYBUILD_HEAD_BYPASS)) {
                    long lastUse = PlayerDataUtils.getLastUse(player, "last_head_use");
                    long sinceLastUse = currentTimeMillis - lastUse;
                    // Integer division truncates, so 300999 ms since the last use counts as 300
                    // seconds.
                    long sinceLastUseInSeconds = sinceLastUse / 1000L;
                    long cooldownInMinutes = Main.getInstance().getConfig().getInt("head.cooldown");
                    // Uses <=, so with head.cooldown 5 (300 s) a use after exactly 300 s is still
                    // refused and only 301 s or more passes.
                    if (sinceLastUseInSeconds <= cooldownInMinutes * 60) {
                        player.sendMessage(Messages.getMessageWithPrefix("commands.head.player.cooldown"));
                        return;
                    }
                }
                player.getInventory().addItem(ItemUtils.getHeadItem(args[0]));
                String s = Messages.getMessageWithPrefix("commands.head.player.success");
                s = s.replace("%player%", args[0]);
                player.sendMessage(s);
                // Stored only after the item is given, so refused or mistyped attempts never
                // restart the cooldown, while bypass holders still get their time recorded.
                PlayerDataUtils.setLastUse(player, "last_head_use");
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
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
}
