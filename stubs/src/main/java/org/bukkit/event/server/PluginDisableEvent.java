package org.bukkit.event.server;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginDisableEvent: a plug-in is disabled. */
public class PluginDisableEvent extends PluginEvent {
	public PluginDisableEvent(JavaPlugin plugin) {
		super(plugin);
	}
}
