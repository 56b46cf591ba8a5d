/*
 * Drives the plugin end to end on the stub server. Each test resets config.yml and points the
 * update and metrics URLs at a chosen address through system properties. It then builds a fresh
 * Server, which enables the plugin, and spawns a dragon. walksTheJobs serves canned update JSON
 * from a local HTTP server and goes through metrics, the update check, an arrow kill with its
 * reward, the chat prefix, both commands and the timed respawn. branches runs without Vault, with
 * a partial config and an unreachable port, to reach the other paths.
 */
package me.lorreria.DragonSlayer;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class DragonSlayerTest {

	/**
	 * Relative to the working directory, and the same path the JavaPlugin stub loads, so start can
	 * reset what the plugin reads.
	 */
	File config = new File("plugins/DragonSlayer/config.yml");
	/**
	 * Collects, in order, the messages sent to the told::add sender.
	 */
	List<String> told = new ArrayList<>();
	Server s;

	/**
	 * The properties and the config file must be in place before new Server, because enabling the
	 * plugin reads them at once.
	 */
	void start(boolean vault, String yml, String url) throws Exception {
		System.setProperty("updater.url", url);
		System.setProperty("metrics.url", url);
		config.getParentFile().mkdirs();
		// Deleting first makes a null yml mean no file, so the plugin must write its defaults.
		config.delete();
		if (yml != null) {
			Files.write(config.toPath(), yml.getBytes());
		}
		s = new Server(vault);
		// The spawn event reaches listeners the plugin registered while enabling.
		s.spawnEntity(new Location(s, 0, 64, 0), EntityType.ENDER_DRAGON);
	}

	void slay() {
		// The death event hands over the current dragon; slain must be true afterwards.
		s.callEvent((EntityDeathEvent) () -> s.dragon);
		assertTrue(s.plugin.getConfig().getBoolean("slain"));
	}

	@Test
	public void walksTheJobs() throws Exception {
		// Port 0 asks for any free port, read back when building the URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		BlockingQueue<String> posts = new LinkedBlockingQueue<>();
		http.createContext("/", x -> {
			if (x.getRequestMethod().equals("POST")) {
				// Records the path and first body line of POSTs only; every request, GET or POST,
				// gets the same two-file JSON.
				posts.add(x.getRequestURI() + " " + new Scanner(x.getRequestBody()).nextLine());
			}
			// A length of 0 lets the reply body be of any length.
			x.sendResponseHeaders(200, 0);
			x.getResponseBody().write("[{\"name\": \"DragonSlayer v1.0\"}, {\"name\": \"DragonSlayer v1.1\"}]".getBytes());
			x.close();
		});
		http.start();
		start(true, null, "http://127.0.0.1:" + http.getAddress().getPort());
		assertTrue(config.exists());
		// Waits up to five seconds because Metrics posts from its own timer thread.
		assertEquals("/plugin/DragonSlayer version=1.0", posts.poll(5, TimeUnit.SECONDS));
		Updater updater = new Updater(s.plugin, 1, null, null, true);
		// The plugin reports version 1.0 and the newest listed file is v1.1, hence
		// UPDATE_AVAILABLE.
		assertEquals(Updater.UpdateResult.UPDATE_AVAILABLE, updater.getResult());
		assertEquals("DragonSlayer v1.1", updater.getLatestName());
		Player steve = new Player("Steve");
		s.players.add(steve);
		Arrow arrow = new Arrow();
		arrow.shooter = steve;
		// The damager is an arrow shot by Steve, so the kill and the reward of 100 go to Steve.
		s.dragon.lastDamageCause = (EntityDamageByEntityEvent) () -> arrow;
		slay();
		assertEquals(100, s.balances.get("Steve"), 0);
		s.callEvent((AsyncPlayerChatEvent) () -> steve);
		// A second chat must not stack the prefix.
		s.callEvent((AsyncPlayerChatEvent) () -> steve);
		assertEquals("§5[Slayer]§f Steve", steve.getDisplayName());
		s.dispatchCommand(told::add, "dragonslayer");
		assertEquals("[The dragon was slain by Steve]", told.toString());
		steve.location = new Location(s, 10, 70, -5);
		s.dispatchCommand(steve, "dragonspawn");
		// 360 * 1200 = 432000 ticks, that is 360 minutes at 20 ticks a second.
		s.advance(360 * 1200);
		// The respawned dragon stands at the x saved by dragonspawn.
		assertEquals(10, s.dragon.getLocation().getX(), 0);
	}

	@Test
	public void branches() throws Exception {
		// Nothing listens on port 1, so the update check fails; false means no Vault.
		start(false, "delay: 0\nspawnportal: true\n", "http://127.0.0.1:1");
		// The delay of 0 in the written file is replaced with 360 on start.
		assertTrue(new String(Files.readAllBytes(config.toPath())).startsWith("delay: 360"));
		assertEquals(Updater.UpdateResult.FAIL, new Updater(s.plugin, 1, null, null, true).getResult());
		slay();
		EntityCreatePortalEvent portal = new EntityCreatePortalEvent(s.dragon);
		s.callEvent(portal);
		// The same event object is sent twice: the first pass leaves it uncancelled, the second
		// cancels it.
		assertFalse(portal.cancelled);
		s.callEvent(portal);
		assertTrue(portal.cancelled);
		s.dispatchCommand(told::add, "dragonspawn");
		s.dispatchCommand(told::add, "dragonslayer");
		// The kill had no damage cause, so no slayer is recorded although slain is true.
		assertEquals("[Only a player can set the spawn point., The dragon has not been slain yet.]", told.toString());
		// A dragon that appears stops the respawn
		Entity appeared = s.spawnEntity(new Location(s, 5, 64, 5), EntityType.ENDER_DRAGON);
		s.advance(360 * 1200);
		// The stub's dragon field holds the last one spawned, so sameness shows no respawn
		// replaced it.
		assertSame(appeared, s.dragon);
	}
}
