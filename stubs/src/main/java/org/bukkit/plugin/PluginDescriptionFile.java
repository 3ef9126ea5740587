/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		map = new Yaml().load(stream);
	}

	/**
	 * A missing name gives "null" here; Bukkit rejects such a description.
	 */
	public String getName() {return String.valueOf(map.get("name"));}
	public String getVersion() {return String.valueOf(map.get("version"));}
	public String getMain() {return String.valueOf(map.get("main"));}
	public String getAPIVersion() {return map.get("api-version") == null ? null : String.valueOf(map.get("api-version"));}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) map.get("commands");
	}
}
