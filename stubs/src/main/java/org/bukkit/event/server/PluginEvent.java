package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginEvent: an event of a plug-in. */
public abstract class PluginEvent extends Event {
	private final JavaPlugin plugin;

	protected PluginEvent(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}
}
