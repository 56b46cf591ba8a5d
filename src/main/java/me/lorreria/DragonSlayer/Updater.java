/*
 * Looks up a project's file list by numeric id and compares the newest entry's version with the
 * running plugin's, all inside the constructor, so getResult and getLatestName only report the
 * outcome. Any error leaves FAIL and, when announce is set, a logged warning.
 */
package me.lorreria.DragonSlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Updater {

	public enum UpdateType {
		NO_DOWNLOAD
	}

	public enum UpdateResult {
		UPDATE_AVAILABLE, NO_UPDATE, FAIL
	}

	/**
	 * Stays NO_UPDATE for an empty list or a matching version.
	 */
	UpdateResult result = UpdateResult.NO_UPDATE;
	/**
	 * Null when the list is empty or the request fails.
	 */
	String latestName;

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		try (InputStream in = new URL(System.getProperty("updater.url", "https://api.curseforge.com")
				+ "/servermods/files?projectIds=" + id).openStream()) {
			// JSON reads as YAML: the files oldest first, named like "DragonSlayer v1.1"
			List<Map<String, String>> files = new Yaml().load(in);
			if (!files.isEmpty()) {
				latestName = files.get(files.size() - 1).get("name");
				// Strips everything through the last space and an optional v: DragonSlayer v1.1
				// becomes 1.1, which differs from 1.0, so an update is reported; any mismatch
				// counts, not only a higher number.
				if (!latestName.replaceFirst(".* v?", "").equals(plugin.getDescription().getVersion())) {
					result = UpdateResult.UPDATE_AVAILABLE;
				}
			}
		} catch (Exception e) {
			// Connection errors and a reply that is not a list of maps both end here.
			result = UpdateResult.FAIL;
			if (announce) {
				plugin.getLogger().warning("Update check failed: " + e);
			}
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestName() {
		return latestName;
	}
}
