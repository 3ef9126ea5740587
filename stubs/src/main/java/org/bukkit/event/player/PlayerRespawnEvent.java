/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event {
	private final Player player;
	private Location respawnLocation;

	public PlayerRespawnEvent(Player player, Location respawnLocation) {
		this.player = player;
		this.respawnLocation = respawnLocation;
	}

	public Player getPlayer() {return player;}
	public Location getRespawnLocation() {return respawnLocation;}
	/**
	 * Takes null here, unlike Bukkit, which rejects a null location or world.
	 */
	public void setRespawnLocation(Location respawnLocation) {this.respawnLocation = respawnLocation;}
}
