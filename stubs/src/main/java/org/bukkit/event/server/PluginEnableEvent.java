package org.bukkit.event.server;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginEnableEvent: a plug-in is enabled. */
public class PluginEnableEvent extends PluginEvent {
	public PluginEnableEvent(JavaPlugin plugin) {
		super(plugin);
	}
}
