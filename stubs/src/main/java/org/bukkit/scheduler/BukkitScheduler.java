package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's scheduler: repeating tasks that run on the server's ticks (20 a second). */
public class BukkitScheduler {
	private static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(JavaPlugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private long tick;
	private int lastId;

	/** A delay of 0 runs the task at the next tick, as Bukkit does. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(plugin, task, tick + Math.max(1, delay), Math.max(1, period)));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.values().removeIf(t -> t.plugin == plugin);
	}

	/** Lets that many ticks pass, running each task when it is due. */
	public void advance(long ticks) {
		for (long i = 0; i < ticks; i++) {
			tick++;
			for (Map.Entry<Integer, Task> e : new ArrayList<>(tasks.entrySet())) {
				Task t = e.getValue();
				if (t.next <= tick && tasks.containsKey(e.getKey())) {
					t.next += t.period;
					try {
						t.runnable.run();
					} catch (RuntimeException ex) {
						System.err.println("Task " + e.getKey() + " of " + t.plugin.getName() + " failed");
						ex.printStackTrace();
					}
				}
			}
		}
	}
}
