/*
 * Plugin entry point. onEnable stores the static instance, registers the warn and warns commands
 * and the join and login listeners, writes the default config and a header, starts metrics, and
 * then connects to MySQL. If no connection results, the plugin disables itself and returns before
 * the table and the YouWarnsAPI instance are created.
 */
package de.PelvoTor.main;

import de.PelvoTor.api.YouWarnsAPI;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin {

	public static Start instance;

	public static Logger log = Logger.getLogger("Minecraft");
	YouWarnsAPI api;

	@Override
	public void onEnable() {
		log.info("Plugin Enabled!");
		// Set before the listeners are built, because PlayerLoginEventListenner reads
		// Start.instance when it is constructed and LogWriter reads it when the class loads.
		instance = this;
		getCommand("warn").setExecutor(new WarnCommand(this));
		getCommand("warns").setExecutor(new WarnsCommand(this));
		Bukkit.getPluginManager().registerEvents(new JoinClass(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerLoginEventListenner(),
				this);
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Metrics

		startMetrics();

		getConfig().options()
				.header("YouWarns-MySQL by ExampleDev Version: "
						+ this.getDescription().getVersion());
		getConfig().options().copyHeader(true);
		saveConfig();

		MySQL.connect();
		if (MySQL.connection == null) {
			log.info("Plugin Disabled");
			System.out.println("[YouWarns] MySQL can not Connect");
			Bukkit.getPluginManager().disablePlugin(this);
			return;

		}
		// Rows are matched by name only; the table declares no key.
		MySQL.Update("CREATE TABLE IF NOT EXISTS YouWarns (name TEXT, warns int,reason Text)");

		this.api = new YouWarnsAPI();
	}

	@Override
	public void onDisable() {
		log.info("Plugin Disabled!");
	}

	public void startMetrics() {
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (Exception e) {
			// A metrics failure only prints a message, and enabling continues.
			System.out.println("Fehler bei der Verbindung zu Metrics");
		}
	}
}
