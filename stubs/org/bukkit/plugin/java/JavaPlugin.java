// Stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

	public static final Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	Map<String, PluginCommand> commands = new HashMap<>();
	File configFile = new File("plugins/" + getName(), "config.yml");
	FileConfiguration config = new FileConfiguration(configFile, JavaPlugin.class.getResourceAsStream("/config.yml"));

	public String getName() {
		return (String) description.get("name");
	}

	public PluginDescriptionFile getDescription() {
		return () -> (String) description.get("version");
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public File getFile() {
		return new File("plugins", getName() + ".jar");
	}

	public PluginCommand getCommand(String name) {
		boolean declared = ((Map<?, ?>) description.get("commands")).containsKey(name);
		return declared ? commands.computeIfAbsent(name, PluginCommand::new) : null;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	/**
	 * Rewrites the defaults through SnakeYAML and so drops comments; Bukkit copies the bundled
	 * file as it is.
	 */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			new FileConfiguration(configFile, JavaPlugin.class.getResourceAsStream("/config.yml")).copyDefaults(true).save();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
