// Stand-in for a Minecraft server with Vault.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server implements World, PluginManager, ServicesManager, BukkitScheduler {

	public JavaPlugin plugin;
	public EnderDragon dragon;
	public List<Player> players = new ArrayList<>();
	public Map<String, Double> balances = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();
	Map<Runnable, Long> tasks = new HashMap<>();
	Economy economy;
	long now;

	public Server(boolean vault) throws Exception {
		economy = vault ? (player, amount) -> {
			balances.merge(player.getName(), amount, Double::sum);
			return () -> true;
		} : null;
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) JavaPlugin.description.get("main")).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(true);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.dispatchCommand(System.out::println, in.nextLine());
		}
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command != null) {
			command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	// Runs the tasks due within the given ticks
	public void advance(long ticks) {
		now += ticks;
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.get(task) <= now) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	/**
	 * Returns no task id, unlike Bukkit, which returns one.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, now + delay);
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public World getWorld(String name) {
		return getName().equals(name) ? this : null;
	}

	/**
	 * Prints to standard output, where Bukkit sends the message to every online player.
	 */
	public void broadcastMessage(String message) {
		System.out.println(message);
	}

	public Player getOfflinePlayer(UUID id) {
		return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(new Player(null));
	}

	public String getName() {
		return "world_the_end";
	}

	/**
	 * Ignores the type and always makes an EnderDragon, which also replaces the dragon field;
	 * Bukkit spawns the type asked for.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		EnderDragon spawned = dragon = new EnderDragon();
		spawned.location = location;
		callEvent((CreatureSpawnEvent) () -> spawned);
		return spawned;
	}

	public Plugin getPlugin(String name) {
		return economy != null && name.equals("Vault") ? new Plugin() {
		} : null;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return economy != null && service == Economy.class ? () -> service.cast(economy) : null;
	}
}
