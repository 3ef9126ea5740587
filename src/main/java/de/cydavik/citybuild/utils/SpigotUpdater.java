package de.cydavik.citybuild.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotUpdater {

	private JavaPlugin plugin;
	private int resourceId;

	public SpigotUpdater(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * Reads the first line at update_check.url, with %resource% set to the resource id, as the
	 * latest version; true when it differs from the running version.
	 */
	public boolean checkForUpdates() throws Exception {
		// For example, with resourceId 42 a configured value ending in "id=%resource%" becomes
		// "id=42".
		String url = plugin.getConfig().getString("update_check.url").replace("%resource%", String.valueOf(resourceId));
		try (InputStream in = new URL(url).openStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			// Only the first line is read, so the endpoint must put the version first.
			String latest = reader.readLine();
			// An empty body counts as no update. Any other mismatch, even an older version, counts
			// as an update; trim drops a trailing CR or spaces.
			return latest != null && !latest.trim().equals(plugin.getDescription().getVersion());
		}
	}

}
