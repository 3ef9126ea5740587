/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {this.name = name;}

	public String getName() {return name;}
}
