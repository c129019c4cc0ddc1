package de.PelvoTor.main;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the metrics class that parts 001, 003, 004, 005 and 008 start: it sends nothing. */
public class Metrics {

	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public boolean start() {
		return true;
	}
}
