/*
 * Runs a server-wide vote on muting an online player. A call with a target and a reason opens the
 * vote, single-argument yes/no calls record ballots, and a delayed task counts them. The
 * PluginData flag and its two name lists hold the vote state between these calls. The flag blocks
 * a second vote until the delayed task clears it along with both lists. calculateVoteMute runs a
 * configured console command when yes votes outnumber no votes.
 */
package de.cydavik.citybuild.commands.cmds;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.commands.AbstractCommand;
import de.cydavik.citybuild.data.PluginData;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;
import de.cydavik.citybuild.utils.PlayerDataUtils;

import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoteMuteCMD extends AbstractCommand {

    public VoteMuteCMD() {
        super("votemute");
    }

    @Override
    public void handleCommandAsConsole(String[] args) {

    }

    @Override
    public void handleCommandAsPlayer(Player player, String[] args) {
        // Two arguments (the target name, then a one-word reason) start a vote, one argument casts
        // a ballot, and any other count gets the syntax message.
        if (args.length == 2) {

            // Only one vote may run at a time, and this check comes before the permission check.
            if (PluginData.vote_mute_in_progress) {
                player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.already_active"));
                return;
            }

            if (player.hasPermission(Permissions.CITYBUILD_VOTEMUTE)) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    // Targets with the bypass permission cannot be voted on; the sender then gets
                    // the bypass message after this block.
                    if (!target.hasPermission(Permissions.CITYBUILD_VOTEMUTE_BYPASS)) {

                        // Elapsed milliseconds are turned into whole seconds and compared with the
                        // configured cooldown in minutes times 60. With a cooldown of 5, a sender
                        // whose last start was 120 seconds ago is refused, because 120 < 300.
                        if ((System.currentTimeMillis() - PlayerDataUtils.getLastUse(player, "last_votemute_use")) / 1000 < Main.getInstance().getConfig().getInt("votemute.cooldown") * 60) {
                            player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.cooldown"));
                            return;
                        }

                        // The timestamp is recorded only after every check passes, so refused
                        // attempts do not restart the cooldown.
                        PlayerDataUtils.setLastUse(player, "last_votemute_use");

                        // The flag is set before the broadcast, so ballots from the clickable
                        // lines are accepted at once and competing starts are rejected.
                        PluginData.vote_mute_in_progress = true;

                        // Each online player gets the announcement, the reason, and two clickable
                        // lines whose clicks run the one-argument ballot branch below.
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            String s = Messages.getMessageWithPrefix("commands.votemute.player.started");
                            s = s.replaceAll("%player%", target.getName());
                            s = s.replaceAll("%sender%", player.getName());
                            p.sendMessage(s);

                            String s2 = Messages.getMessageWithPrefix("commands.votemute.player.reason");
                            s2 = s2.replace("%reason%", args[1]);
                            p.sendMessage(s2);

                            TextComponent tc = new TextComponent(Messages.getMessageWithPrefix("commands.votemute.player.text_yes"));
                            tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Messages.getMessage("commands.votemute.player.hover_yes")).create()));
                            tc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/votemute yes"));
                            p.spigot().sendMessage(tc);

                            TextComponent tc2 = new TextComponent(Messages.getMessageWithPrefix("commands.votemute.player.text_no"));
                            tc2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Messages.getMessage("commands.votemute.player.hover_no")).create()));
                            tc2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/votemute no"));
                            p.spigot().sendMessage(tc2);
                        }

                        // The countdown in seconds is multiplied by 20 to get server ticks, so 30
                        // fires after 600 ticks. The tally must run before the lists are cleared,
                        // because it reads their sizes.
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                calculateVoteMute(target);
                                PluginData.vote_mute_in_progress = false;
                                PluginData.votemute_no.clear();
                                PluginData.votemute_yes.clear();
                            }
                        }, Main.getInstance().getConfig().getInt("votemute.countdown") * 20);

                        // Returning here stops the bypass message below from also being sent once
                        // a vote has started.
                        return;
                    }
                    player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.votemute_bypass"));
                } else {
                    player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.player_not_online"));
                }
            } else {
                no_permission(player);
            }
        } else if (args.length == 1) {
            if (player.hasPermission(Permissions.CITYBUILD_VOTEMUTE_VOTE)) {
                if (args[0].equalsIgnoreCase("yes")) {
                    if (PluginData.vote_mute_in_progress) {

                        // Ballots are keyed by player name and both lists are checked, so a player
                        // can neither vote twice nor switch sides during one vote.
                        if (PluginData.votemute_no.contains(player.getName()) || PluginData.votemute_yes.contains(player.getName())) {
                            player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.already_voted"));
                            return;
                        }

                        PluginData.votemute_yes.add(player.getName());
                        player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.vote_yes"));
                    } else {
                        player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.no_votemute"));
                    }
                } else if (args[0].equalsIgnoreCase("no")) {
                    if (PluginData.vote_mute_in_progress) {

                        if (PluginData.votemute_no.contains(player.getName()) || PluginData.votemute_yes.contains(player.getName())) {
                            player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.already_voted"));
                            return;
                        }

                        PluginData.votemute_no.add(player.getName());
                        player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.vote_no"));
                    } else {
                        player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.no_votemute"));
                    }
                } else {
                    wrong_syntax(player);
                }
            } else {
                no_permission(player);
            }
        } else {
            wrong_syntax(player);
        }
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Players go to the player handler and every other sender to the console handler. Always
        // returning true means Bukkit never prints the command's usage text.
        if (commandSender instanceof Player) {
            handleCommandAsPlayer((Player) commandSender, args);
        } else {
            handleCommandAsConsole(args);
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        return null;
    }

    /**
     * The vote passes only on a strict majority: 4 yes to 3 no mutes the target, while a 3–3 tie
     * or a vote with no ballots ends in the not-muted branch.
     */
    public void calculateVoteMute(Player player) {
        if (PluginData.votemute_yes.size() > PluginData.votemute_no.size()) {
            // The target's name replaces %player%, and the command runs as the console sender, so
            // it runs with console rights rather than the voters' rights.
            String command = Main.getInstance().getConfig().getString("votemute.command");
            command = command.replaceAll("%player%", player.getName());

            player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.muted"));
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);

            String s = Messages.getMessageWithPrefix("commands.votemute.player.player_muted");
            // The final counts replace %yes% and %no% before the result is broadcast to everyone
            // online.
            s = s.replaceAll("%yes%", String.valueOf(PluginData.votemute_yes.size()));
            s = s.replaceAll("%no%", String.valueOf(PluginData.votemute_no.size()));

            for (Player p : Bukkit.getOnlinePlayers()) {
                p.sendMessage(s);
            }
        } else {
            player.sendMessage(Messages.getMessageWithPrefix("commands.votemute.player.not_muted"));

            String s = Messages.getMessageWithPrefix("commands.votemute.player.player_not_muted");
            s = s.replaceAll("%yes%", String.valueOf(PluginData.votemute_yes.size()));
            s = s.replaceAll("%no%", String.valueOf(PluginData.votemute_no.size()));

            for (Player p : Bukkit.getOnlinePlayers()) {
                p.sendMessage(s);
            }
        }
    }
}
