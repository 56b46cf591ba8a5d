/*
 * Reports the plugin's version to a stats endpoint as a small POST, on a background timer that
 * keeps running after failed reports.
 */
package me.lorreria.DragonSlayer;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	JavaPlugin plugin;
	URL url;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		// The metrics.url system property replaces the default host, so the path becomes /plugin/
		// plus the plugin name, as the test expects.
		url = new URL(System.getProperty("metrics.url", "http://report.mcstats.org") + "/plugin/" + plugin.getName());
	}

	// Reports at once and every 30 minutes on a daemon timer
	public void start() {
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					URLConnection connection = url.openConnection();
					// With output enabled, writing a body turns the HTTP request into a POST.
					connection.setDoOutput(true);
					connection.getOutputStream().write(("version=" + plugin.getDescription().getVersion()).getBytes());
					// Fetching the response completes the exchange; its body is never read.
					connection.getInputStream().close();
				} catch (IOException e) {
					// A failed report waits for the next
				}
			}
		}, 0, 30 * 60 * 1000);
	}
}
