/*
 * Answers the plugin's commands from its configuration. dragonslayer names the player whose UUID
 * is stored as slayer, and any other command from a player saves that player's world and
 * coordinates under spawnpoint.
 */
package me.lorreria.DragonSlayer;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DragonCommands implements CommandExecutor {

	DragonSlayer plugin;

	public DragonCommands(DragonSlayer instance) {
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Holds a player UUID string once a kill has been credited; an empty string means nobody
		// has been credited.
		String slayer = plugin.config.getString("slayer");
		if (cmd.getName().equals("dragonslayer")) {
			sender.sendMessage(slayer.isEmpty() ? "The dragon has not been slain yet." : "The dragon was slain by "
					+ plugin.getServer().getOfflinePlayer(UUID.fromString(slayer)).getName());
		} else if (sender instanceof Player) {
			// Every command name other than dragonslayer lands here, such as dragonspawn in the
			// tests.
			Location l = ((Player) sender).getLocation();
			plugin.config.set("spawnpoint.world", l.getWorld().getName());
			plugin.config.set("spawnpoint.x", l.getX());
			plugin.config.set("spawnpoint.y", l.getY());
			plugin.config.set("spawnpoint.z", l.getZ());
			plugin.saveConfig();
			sender.sendMessage("The dragon will respawn here.");
		} else {
			sender.sendMessage("Only a player can set the spawn point.");
		}
		// Returning true keeps Bukkit from printing the command's usage text, even after the
		// refusal to the console.
		return true;
	}
}
