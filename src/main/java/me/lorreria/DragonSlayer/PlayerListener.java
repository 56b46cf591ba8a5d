/*
 * Marks the recorded dragon slayer in chat. On each chat message, if the sender's UUID matches the
 * config "slayer" value, the configured prefix, with & codes turned into colour codes, is put in
 * front of the display name. The join handler does nothing.
 */
package me.lorreria.DragonSlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

	DragonSlayer plugin;

	public PlayerListener(DragonSlayer instance) {
		this.plugin = instance;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
	}

	@EventHandler
	public void playerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (plugin.config.getString("slayer").equals(p.getUniqueId().toString())) {
			// Gets prefix from config.yml
			String prefix = plugin.config.getString("prefix").replace('&', '§');
			// Prefixes the slayer's display name once
			if (!p.getDisplayName().startsWith(prefix)) {
				p.setDisplayName(prefix + " " + p.getDisplayName());
			}
		}
	}
}
