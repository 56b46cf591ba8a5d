// Stand-in.
package org.bukkit.entity;

public enum EntityType {
	ENDER_DRAGON
}
