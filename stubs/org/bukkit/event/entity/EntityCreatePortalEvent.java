// Stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCreatePortalEvent {

	Entity entity;
	/**
	 * Read directly, since this stub has no isCancelled method.
	 */
	public boolean cancelled;

	public EntityCreatePortalEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
