// Stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
