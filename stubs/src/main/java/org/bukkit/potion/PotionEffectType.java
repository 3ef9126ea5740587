/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType POISON = new PotionEffectType("POISON");

	private final String name;

	protected PotionEffectType(String name) {this.name = name;}

	public String getName() {return name;}
}
