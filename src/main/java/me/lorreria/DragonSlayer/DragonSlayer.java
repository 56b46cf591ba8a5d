/*
 * Plugin entry point that owns the shared config, scheduler, listeners, command executor and the
 * static Vault economy handle that the other classes use. onEnable loads the defaults, looks up
 * the economy and converts the configured delay from minutes to ticks. It then schedules one
 * startup DragonRespawn, which acts only if config still says slain; later respawns are scheduled
 * by the death listener. Finally it registers the listeners and both commands, starts metrics and
 * an update check, and logs whether rewards are enabled.
 */
package me.lorreria.DragonSlayer;

import java.io.IOException;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class DragonSlayer extends JavaPlugin {

	public final static Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Read and written by both listeners and DragonRespawn through this field; changes persist
	 * only when saveConfig is called.
	 */
	public FileConfiguration config = this.getConfig();
	DragonListener dragonListener = new DragonListener(this);
	PlayerListener playerListener = new PlayerListener(this);
	DragonCommands dragonCommandExecutor = new DragonCommands(this);
	BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
	/**
	 * Static so that listeners reach it as DragonSlayer.econ; while it is null, kill rewards are
	 * skipped.
	 */
	public static Economy econ = null;
	/**
	 * Respawn delay in server ticks, set by getDelay and used for every respawn scheduled by this
	 * plugin.
	 */
	int delay;

	@Override
	public void onEnable() {
		// Load configuration
		this.loadConfiguration();
		// Check for economy dependency
		this.setupEconomy();
		// Calculate delay for scheduler
		this.getDelay();
		// Scheduler for respawning dragon
		scheduler.scheduleSyncDelayedTask(this, new DragonRespawn(this), delay);

		// Enable listeners
		getServer().getPluginManager().registerEvents(dragonListener, this);
		getServer().getPluginManager().registerEvents(playerListener, this);

		// Enabled commands
		this.getCommand("dragonspawn").setExecutor(dragonCommandExecutor);
		this.getCommand("dragonslayer").setExecutor(dragonCommandExecutor);

		// Link statistics
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
		}

		// Check for updates
		Updater updater = new Updater(this, 92675, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
		if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
			this.getLogger().info("New version available! " + updater.getLatestName());
		}
		if (!setupEconomy()) {
            logger.warning("[DragonSlayer] No Vault dependency found, rewards will be disabled!");
            return;
        } else {
            logger.info("[DragonSlayer] Vault dependency found, rewards will be enabled!");
            return;
        }
	}

	@Override
	public void onDisable() {
	}

	/**
	 * Loads and sets default configurations if not initialized
	 */
	public void loadConfiguration() {
		getConfig().options().copyDefaults(true);
		getConfig().options().copyHeader(true);
		// Writes the bundled config.yml only if no file exists yet.
		saveDefaultConfig();
	}

	/**
	 * Checks for Vault dependency
	 * 
	 * @return if Vault is found
	 */
	private boolean setupEconomy() {
		// Returns false without the Vault plugin or without a registered Economy provider; in both
		// cases econ is left unchanged.
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
	}

	/**
	 * At 20 ticks per second a minute is 1200 ticks, so the default 360 minutes gives 432000
	 * ticks; a value of 0 or below is replaced by 360 and saved.
	 */
	public void getDelay() {
		// Checks if delay is less than 1
		if (config.getInt("delay") < 1) {
			System.out
					.println("[DragonSlayer] Invalid dragon respawn delay set, reverting to default: 360 minutes (6 hours)");
			// Minutes to wait default
			config.set("delay", 360);
			this.saveConfig();
			delay = 360 * 1200;
		} else {
			// Convert minutes to ticks
			delay = config.getInt("delay") * 1200;
		}
	}
}
