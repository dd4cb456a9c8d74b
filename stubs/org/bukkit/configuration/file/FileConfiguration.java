// Stand-in for Bukkit's FileConfiguration: YAML values read by dotted path through nested sections.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;
	public FileConfiguration(final InputStream in) { root = new Yaml().load(in); }

	/**
	 * No defaults are consulted: a missing path gives null, false or 0.
	 */
	private Object get(final String path) {
		Object value = root;
		for (final String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(final String path) { final Object v = get(path); return v == null ? null : v.toString(); }
	public boolean getBoolean(final String path) { return Boolean.TRUE.equals(get(path)); }
	public int getInt(final String path) { final Object v = get(path); return v instanceof Number ? ((Number) v).intValue() : 0; }
}
