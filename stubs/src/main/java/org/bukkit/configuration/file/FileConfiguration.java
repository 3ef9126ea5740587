/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	protected FileConfiguration() {super(new LinkedHashMap<>());}

	public abstract void load(File file) throws IOException, InvalidConfigurationException;
	public abstract void save(File file) throws IOException;
}
