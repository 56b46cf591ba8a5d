// Stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {

	public Location location;
	public EntityDamageEvent lastDamageCause;

	public EntityType getType() {
		// Null except for dragons; Bukkit returns each type.
		return this instanceof EnderDragon ? EntityType.ENDER_DRAGON : null;
	}

	public Location getLocation() {
		return location;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}
}
