/*
 * Records per-player, per-type timestamps in milliseconds under playerdata.<type>.<uuid>, saving
 * the file on every write.
 */
package de.cydavik.citybuild.utils;

import de.cydavik.citybuild.manager.configs.PlayerDataConfig;

import org.bukkit.entity.Player;

public class PlayerDataUtils {

	public static void setLastUse(Player player, String type) {
		PlayerDataConfig.getConfig().set("playerdata." + type + "." + player.getUniqueId(),
				System.currentTimeMillis());
		PlayerDataConfig.save();
	}

	/**
	 * An unset entry reads as 0.
	 */
	public static Long getLastUse(Player player, String type) {
		return PlayerDataConfig.getConfig().getLong("playerdata." + type + "." + player.getUniqueId());
	}

}
