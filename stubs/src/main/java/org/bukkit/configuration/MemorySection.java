/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Values under dotted paths, sections as nested maps. */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map;

	protected MemorySection(Map<String, Object> map) {this.map = map;}

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/**
	 * A missing or mistyped path gives false, null or 0 in this stub, unlike Bukkit, which first
	 * falls back to the defaults of the root configuration.
	 */
	public boolean getBoolean(String path) {return get(path) instanceof Boolean && (Boolean) get(path);}
	public String getString(String path) {return get(path) == null ? null : get(path).toString();}
	public int getInt(String path) {return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;}
	public long getLong(String path) {return get(path) instanceof Number ? ((Number) get(path)).longValue() : 0;}
	public double getDouble(String path) {return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0;}
	public List<?> getList(String path) {return get(path) instanceof List ? (List<?>) get(path) : null;}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map ? new MemorySection((Map<String, Object>) get(path)) : null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value instanceof MemorySection ? ((MemorySection) value).map : value);
	}

	public ConfigurationSection createSection(String path) {
		Map<String, Object> section = new LinkedHashMap<>();
		set(path, section);
		return new MemorySection(section);
	}

	@Override
	public String toString() {return "MemorySection" + map;}
}
