/* Part of the host stand-in (see stubs/pom.xml): what the server does for the plug-in, and no more. Not a server. */
package org.bukkit.standin;

import org.bukkit.World;

public class StandInWorld implements World {
	private final String name;
	long time;

	StandInWorld(String name) {this.name = name;}

	public String getName() {return name;}
	/**
	 * Stored as given, while Bukkit keeps the time relative to the day.
	 */
	public void setTime(long time) {this.time = time;}
}
