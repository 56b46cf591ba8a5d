/*
 * Tracks the ender dragon's life cycle in config.yml. A dragon spawn clears the "slain" flag. A
 * dragon death sets the flag, saves, and schedules a DragonRespawn after the plugin's delay. When
 * the last damage came from a player, arrow or snowball, the death may also place an egg. If a
 * player can be found behind that damage, the kill is broadcast, the player's UUID is stored as
 * "slayer", and the configured reward is paid through Vault. Dragon portals are cancelled unless
 * "spawnportal" is set, and a set flag is cleared by the next portal event.
 */
package me.lorreria.DragonSlayer;

import java.util.Random;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityCreatePortalEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class DragonListener implements Listener {

	DragonSlayer plugin;

	public DragonListener(DragonSlayer instance) {
		this.plugin = instance;
	}

	/**
	 * Shared by dropEgg for the egg roll.
	 */
	Random random = new Random();

	@EventHandler
	public void onCreatureSpawnEvent(CreatureSpawnEvent spawn) {
		if (spawn.getEntity() instanceof LivingEntity) {
			LivingEntity entity = spawn.getEntity();
			if (entity.getType() == EntityType.ENDER_DRAGON) {
				// Marks the dragon alive so that an already scheduled DragonRespawn finds slain
				// false and spawns nothing.
				plugin.config.set("slain", false);
				plugin.saveConfig();
			}
		}
	}

	@EventHandler
	public void onDragonDeath(EntityDeathEvent event) {
		if (event.getEntity() instanceof Entity) {
			Entity entity = event.getEntity();

			EntityDamageEvent e = entity.getLastDamageCause();
			// Only handle ender dragons
			if (entity instanceof EnderDragon) {
				// Ensure dragon was killed by a player
				if (e instanceof EntityDamageByEntityEvent) {
					EntityDamageByEntityEvent nEvent = (EntityDamageByEntityEvent) e;
					// Projectiles count so that bow and snowball kills are credited; other damage
					// sources skip the egg and reward but still reach the slain and respawn steps.
					if (nEvent.getDamager() instanceof Player || nEvent.getDamager() instanceof Arrow
							|| nEvent.getDamager() instanceof Snowball) {
						// Stays null when a projectile's shooter is not a player; the egg can
						// still drop, but there is no broadcast, slayer record or reward.
						Player killer = null;
						if (nEvent.getDamager() instanceof Player) {
							killer = (Player) nEvent.getDamager();
						} else if (nEvent.getDamager() instanceof Arrow) {
							Arrow a = (Arrow) nEvent.getDamager();
							if (a.getShooter() instanceof Player) {
								killer = (Player) a.getShooter();
							}
						} else if (nEvent.getDamager() instanceof Snowball) {
							Snowball s = (Snowball) nEvent.getDamager();
							if (s.getShooter() instanceof Player) {
								killer = (Player) s.getShooter();
							}
						}
						// drop egg
						dropEgg(entity.getLocation());
						// The broadcast turns & codes into § colour codes and replaces $player;
						// the slayer UUID set here is written by the saveConfig call after the
						// slain flag.
						if (killer != null) {
							// broadcast to server
							Bukkit.getServer().broadcastMessage(plugin.config.getString("messages.broadcast")
									.replace('&', '§').replace("$player", killer.getName()));
							// set slayer in config.yml
							plugin.config.set("slayer", killer.getUniqueId().toString());
							// give money to slayer
							if (DragonSlayer.econ != null) {

								// Paid only when Vault was found at enable; a failed deposit sends
								// the player no message.
								double reward = plugin.config.getDouble("reward");
								// Deposit the player's account.
								EconomyResponse r = DragonSlayer.econ.depositPlayer(killer, reward);
								// Check if it was successful.
								if (r.transactionSuccess()) {
									killer.sendMessage("You received " + ChatColor.GOLD + reward + ChatColor.WHITE + " for killing the "
											+ ChatColor.DARK_PURPLE + "Ender Dragon");
								}
							}
						}
					}
				}
				// Set dragon as slain
				plugin.config.set("slain", true);
				// Save config.yml
				plugin.saveConfig();
				// Wait X amount of minutes then respawn dragon
				plugin.scheduler.scheduleSyncDelayedTask(plugin, new DragonRespawn(plugin), plugin.delay);
			}
		}
	}

	/**
	 * Places an egg at the given location if probability is right and no
	 * portal is to be spawned
	 * 
	 * @param l
	 *            - Location to spawn
	 */
	private void dropEgg(Location l) {
		// nextInt(10) yields 0 to 9, so eggchance 0.3 gives a threshold of 3.0, and 0, 1 and 2
		// pass for a 30% chance; 1.0 or more always passes and 0 never does.
		int i = random.nextInt(10);
		if (i < plugin.config.getDouble("eggchance") * 10) {
			// No egg is placed while a portal is allowed to spawn.
			if (!plugin.config.getBoolean("spawnportal")) {
				l.getBlock().setType(Material.DRAGON_EGG);
			}
		}
	}

	@EventHandler
	public void onEntityCreatePortalEvent(EntityCreatePortalEvent event) {
		// Only dragon portals are cancelled; when the flag is true, any entity's portal goes ahead
		// and the flag is reset, so the allowance lasts one event.
		if (!plugin.config.getBoolean("spawnportal")) {
			Entity entity = event.getEntity();
			if (entity instanceof EnderDragon) {
				event.setCancelled(true);
			}
		} else {
			plugin.config.set("spawnportal", false);
			plugin.saveConfig();
		}
	}
}
