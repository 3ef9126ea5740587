/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.configuration;

import java.util.List;

public interface ConfigurationSection {
	boolean getBoolean(String path);
	String getString(String path);
	int getInt(String path);
	long getLong(String path);
	double getDouble(String path);
	List<?> getList(String path);
	void set(String path, Object value);
	ConfigurationSection createSection(String path);
	ConfigurationSection getConfigurationSection(String path);
}
