// Stand-in.
package org.bukkit;

public enum Material {
	DRAGON_EGG
}
