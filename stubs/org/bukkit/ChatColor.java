// Stand-in.
package org.bukkit;

public enum ChatColor {
	DARK_PURPLE, GOLD, WHITE;

	@Override
	public String toString() {
		return "§" + "56f".charAt(ordinal());
	}
}
