/*
 * Reads texts from the message config and turns '&' color codes into section-sign codes,
 * optionally prepending the configured prefix.
 */
package de.cydavik.citybuild.utils;

import de.cydavik.citybuild.manager.configs.MessageConfig;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

public class Messages {
	public static String getMessage(String path) {
		return ChatColor.translateAlternateColorCodes('&', MessageConfig.getConfig().getString(path));
	}

	/**
	 * Prefix and message are joined before translation, so a color set at the end of the prefix
	 * carries into the message.
	 */
	public static String getMessageWithPrefix(String path) {
		return ChatColor.translateAlternateColorCodes('&', MessageConfig.getConfig().getString("prefix")+MessageConfig.getConfig().getString(path));
	}

	public static ArrayList<String> getMessageList(String path) {
		ArrayList<String> out = new ArrayList<>();
		for (Object s : MessageConfig.getConfig().getList(path)) {
			out.add(ChatColor.translateAlternateColorCodes('&', (String) s));
		}
		return out;
	}
	
	public static ArrayList<String> getMessageListWithPrefix(String path) {
		ArrayList<String> out = new ArrayList<>();
		// Each list entry is cast to String and gets its own copy of the prefix.
		for (Object s : MessageConfig.getConfig().getList(path)) {
			out.add(ChatColor.translateAlternateColorCodes('&', MessageConfig.getConfig().getString("prefix")+((String) s)));
		}
		return out;
	}

}
