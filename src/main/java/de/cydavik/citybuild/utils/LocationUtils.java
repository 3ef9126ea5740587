/*
 * Stores named positions in the location config and rebuilds them: saveLocation writes six keys
 * under locations.<name> and saves at once, and getLocation reads them back.
 */
package de.cydavik.citybuild.utils;

import de.cydavik.citybuild.manager.configs.LocationConfig;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class LocationUtils {

	private static FileConfiguration config = LocationConfig.getConfig();

	public static void saveLocation(Player p, String name) {
		config.set("locations." + name + ".x", p.getLocation().getX());
		config.set("locations." + name + ".y", p.getLocation().getY());
		config.set("locations." + name + ".z", p.getLocation().getZ());
		config.set("locations." + name + ".pitch", p.getLocation().getPitch());
		config.set("locations." + name + ".yaw", p.getLocation().getYaw());
		config.set("locations." + name + ".world", p.getWorld().getName());
		LocationConfig.save();
	}

	/**
	 * Returns null when no locations.<name> section exists; otherwise yaw and pitch are narrowed
	 * to float and passed in Location's yaw-then-pitch order, and an unloaded world name gives a
	 * Location with a null world.
	 */
	public static Location getLocation(String name) {
		return (LocationConfig.getConfig().getConfigurationSection("locations." + name) == null) ? null
				: new Location(Bukkit.getWorld(config.getString("locations." + name + ".world")),
						config.getDouble("locations." + name + ".x"), config.getDouble("locations." + name + ".y"),
						config.getDouble("locations." + name + ".z"),
						(float) config.getDouble("locations." + name + ".yaw"),
						(float) config.getDouble("locations." + name + ".pitch"));
	}

}
