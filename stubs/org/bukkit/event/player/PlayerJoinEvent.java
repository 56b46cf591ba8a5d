// Stand-in.
package org.bukkit.event.player;

public interface PlayerJoinEvent {
}
