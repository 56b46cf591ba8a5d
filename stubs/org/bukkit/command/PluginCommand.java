// Stand-in.
package org.bukkit.command;

public class PluginCommand implements Command {

	String name;
	public CommandExecutor executor;

	public PluginCommand(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		// Keeps a null executor as given, unlike Bukkit, which falls back to the owning plugin.
		this.executor = executor;
	}
}
