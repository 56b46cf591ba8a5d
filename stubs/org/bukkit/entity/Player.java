// Stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

	String name;
	UUID id = UUID.randomUUID();
	String displayName;

	public Player(String name) {
		this.name = displayName = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * Prints to standard output instead of the player's chat.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
