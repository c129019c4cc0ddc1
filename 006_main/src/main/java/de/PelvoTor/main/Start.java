/*
 * Plugin entry point that, when enabled, registers the cook command's executor and logs
 * activation, and logs again when disabled.
 */
package de.PelvoTor.main;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin{
	
	public static Logger log =  Logger.getLogger("Minecraft");
	
	public void onEnable() {
		getCommand("cook").setExecutor(new CookCommand());
		log.info("Plugin Aktiviert!");
		System.out.println("Das Plugin wurde von ExampleDev erstellt" );
	}
	public void onDisable() {
		log.info("Plugin deaktiviert!");
	}
}
