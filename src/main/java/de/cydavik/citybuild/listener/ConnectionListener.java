/*
 * Handles player join and quit. It sets the join and quit broadcasts from the messages file, or
 * blanks them when join_and_leave_messages is false. It moves joining players to the saved spawn
 * when configured. For operators it checks for a plugin update off the server thread and tells
 * them when one exists.
 */
package de.cydavik.citybuild.listener;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.manager.configs.LocationConfig;
import de.cydavik.citybuild.utils.LocationUtils;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;
import de.cydavik.citybuild.utils.SpigotUpdater;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ConnectionListener implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		SpigotUpdater updater = new SpigotUpdater(Main.getInstance(), 
				70148);
		
		Player player = event.getPlayer();

		String message = Messages.getMessageWithPrefix("messages.join_message");
		message = message.replaceAll("%player%", player.getName());
		// An empty string hides the broadcast.
		event.setJoinMessage(Main.getInstance().getConfig().getBoolean("join_and_leave_messages") ? message : "");
		
		// Players with the setspawn permission are told when the spawn section is missing, and for
		// them the teleport branch is then skipped. Everyone else goes to the teleport check,
		// which also needs a location from LocationUtils.
		if(LocationConfig.getConfig().getConfigurationSection("locations.spawn") == null && player.hasPermission(Permissions.CITYBUILD_SETSPAWN_USE)) {
			player.sendMessage("The spawn isnt set.");
		} else if(Main.getInstance().getConfig().getBoolean("spawn.teleport_on_join") && LocationUtils.getLocation("spawn") != null) {
			player.teleport(LocationUtils.getLocation("spawn"));
		}

		        
		        if(player.isOp()) {
		        	// The check reads from the network, so it runs off the server thread.
		        	Bukkit.getServer().getScheduler().runTaskAsynchronously(Main.getInstance(), () -> {
		        		try {
		        			if(updater.checkForUpdates()) {
		        				player.sendMessage(Messages.getMessageWithPrefix("chat.update_available"));
		        			}
						} catch (Exception e) {
							e.printStackTrace();

						}
		        	});
		        	}
		        

	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();

		String message = Messages.getMessageWithPrefix("messages.leave_message");
		message = message.replaceAll("%player%", player.getName());
		event.setQuitMessage(Main.getInstance().getConfig().getBoolean("join_and_leave_messages") ? message : "");


	}

}
