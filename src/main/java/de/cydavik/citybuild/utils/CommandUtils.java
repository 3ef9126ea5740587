/*
 * Helpers shared by player commands: a full restore of health, hunger and fire state, a reflective
 * ping lookup, and parsing of the numeric game mode strings "0" to "3".
 */
package de.cydavik.citybuild.utils;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class CommandUtils {

	public static void heal(Player p) {
		p.setHealth(20);
		p.setSaturation(20);
		p.setFoodLevel(20);
		p.setFireTicks(0);
		for (PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}
	
	}

	/**
	 * Reads the ping field from the server's internal player handle via reflection; any failure is
	 * printed and 0 is returned.
	 */
	public static int getPing(Player p) {
		int ping = 0;
		try {
			Object nmsPlayer = p.getClass().getMethod("getHandle").invoke(p);
			ping = (Integer) nmsPlayer.getClass().getField("ping").get(nmsPlayer);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ping;
	}
	
	/**
	 * Matching is exact, so "4" or " 1" yield null.
	 */
	public static GameMode getGameModeByNumber(String number) {
		switch(number) {
		case "0":
			return GameMode.SURVIVAL;
		case "1":
			return GameMode.CREATIVE;
		case "2":
			return GameMode.ADVENTURE;
		case "3":
			return GameMode.SPECTATOR;
		}
		return null;
	}
	
	public static boolean isValidGamemode(String number) {
		if(number.equalsIgnoreCase("0") || number.equalsIgnoreCase("1") || number.equalsIgnoreCase("2") || number.equalsIgnoreCase("3")) {
			return true;
		}else {
			return false;
		}
	}

}
