// Stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	File file;
	Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		flatten("", new Yaml().load(defaults), this.defaults);
		try (InputStream in = new FileInputStream(file)) {
			flatten("", new Yaml().load(in), values);
		} catch (IOException e) {
			// No file yet
		}
	}

	static void flatten(String path, Map<?, ?> map, Map<String, Object> into) {
		if (map != null) {
			map.forEach((key, value) -> {
				if (value instanceof Map) {
					flatten(path + key + ".", (Map<?, ?>) value, into);
				} else {
					into.put(path + key, value);
				}
			});
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	// SnakeYAML keeps no comments
	public void copyHeader(boolean value) {
	}

	Object get(String path) {
		return values.getOrDefault(path, defaults.get(path));
	}

	public String getString(String path) {
		return (String) get(path);
	}

	/**
	 * A missing key throws here, where Bukkit returns 0.
	 */
	public double getDouble(String path) {
		return ((Number) get(path)).doubleValue();
	}

	public int getInt(String path) {
		return ((Number) get(path)).intValue();
	}

	/**
	 * A missing key throws here; Bukkit returns false.
	 */
	public boolean getBoolean(String path) {
		return (Boolean) get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	// Keys are written by their dotted paths
	public void save() {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : values);
		all.putAll(values);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dumpAsMap(all).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
