/*
 * Delayed task that respawns the ender dragon at the config spawnpoint, but only while config
 * still marks it slain; a dragon spawning in the meantime clears that flag and makes this run do
 * nothing. After spawning, it clears the flag, saves, and broadcasts the respawn message.
 */
package me.lorreria.DragonSlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class DragonRespawn implements Runnable {

	DragonSlayer plugin;

	public DragonRespawn(DragonSlayer instance) {
		this.plugin = instance;
	}

	@Override
	public void run() {
		if (plugin.config.getBoolean("slain")) {
			World world = Bukkit.getServer().getWorld(plugin.config.getString("spawnpoint.world"));
			Location loc = new Location(world, plugin.config.getDouble("spawnpoint.x"),
					plugin.config.getDouble("spawnpoint.y"), plugin.config.getDouble("spawnpoint.z"));
			world.spawnEntity(loc, EntityType.ENDER_DRAGON);
			plugin.config.set("slain", false);
			plugin.saveConfig();
			Bukkit.getServer().broadcastMessage(plugin.config.getString("messages.respawn").replace('&', '§'));
		}
	}
}
