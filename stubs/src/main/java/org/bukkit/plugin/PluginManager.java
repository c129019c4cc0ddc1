package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginManager: registers listeners, hands out events, enables and disables plug-ins. */
public class PluginManager {
	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, m));
			}
		}
	}

	/** Hands the event to every registered method that takes it, in the order of registration. */
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (h.method.getParameterTypes()[0].isInstance(event) && handlers.contains(h)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName());
					(e.getCause() == null ? e : e.getCause()).printStackTrace();
				}
			}
		}
	}

	/** onEnable, then the enable event. */
	public void enablePlugin(JavaPlugin plugin) {
		if (!plugin.isEnabled()) {
			plugin.setEnabled(true);
			callEvent(new PluginEnableEvent(plugin));
		}
	}

	/** The disable event, then onDisable, then the plug-in's tasks and listeners dropped. */
	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			callEvent(new PluginDisableEvent(plugin));
			plugin.setEnabled(false);
			Bukkit.getScheduler().cancelTasks(plugin);
			handlers.removeIf(h -> h.plugin == plugin);
		}
	}
}
