// Stand-in.
package org.bukkit.entity;

public class Projectile extends Entity {

	public Entity shooter;

	public Entity getShooter() {
		return shooter;
	}
}
