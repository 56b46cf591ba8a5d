// Stand-in.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

	EconomyResponse depositPlayer(Player player, double amount);
}
