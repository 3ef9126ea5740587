/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	Location getLocation();
	World getWorld();
	UUID getUniqueId();
	boolean teleport(Location location);
	boolean teleport(Entity destination);
	void setFireTicks(int ticks);
}
