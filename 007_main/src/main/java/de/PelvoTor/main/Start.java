/*
 * Plugin entry point: enabling registers one Listeners instance for sign events, and both enabling
 * and disabling are logged to the "Minecraft" logger.
 */
package de.PelvoTor.main;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin {
	public static Logger log = Logger.getLogger("Minecraft");
	
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new Listeners(), this);
		log.info("Plugin Aktiviert!");
	}
	public void onDisable() {
		log.info("Plugin deaktiviert!");
	}
}
