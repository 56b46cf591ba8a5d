// Stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public interface AsyncPlayerChatEvent {

	Player getPlayer();
}
