// Stand-in.
package org.bukkit.entity;

public class Arrow extends Projectile {
}
