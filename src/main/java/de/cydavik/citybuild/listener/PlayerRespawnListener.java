/*
 * Sends respawning players to the saved spawn location when one exists; otherwise the server's own
 * respawn point is kept.
 */
package de.cydavik.citybuild.listener;

import de.cydavik.citybuild.utils.LocationUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener{

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		if(LocationUtils.getLocation("spawn") != null) {
			event.setRespawnLocation(LocationUtils.getLocation("spawn"));
		}
	}
}
