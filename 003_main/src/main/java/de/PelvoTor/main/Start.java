/*
 * Plugin entry point. On enable it registers the sign listener and a second listener, binds nine
 * command names to their executors and then starts Metrics. Log lines go to the logger named
 * Minecraft.
 */
package de.PelvoTor.main;

import de.PelvoTor.main.WW.AbbauCommand;
import de.PelvoTor.main.WW.CreativeCommand;
import de.PelvoTor.main.WW.EndCommand;
import de.PelvoTor.main.WW.FarmWeltCommand;
import de.PelvoTor.main.WW.FreeBuildCommand;
import de.PelvoTor.main.WW.NetherCommand;
import de.PelvoTor.main.WW.PvPCommand;
import de.PelvoTor.main.WW.WTSetCommand;
import de.PelvoTor.main.WW.WWCommand;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin {
	public static Logger log = Logger.getLogger("Minecraft");
	
	@Override
	public void onEnable() {
		log.info("Plugin Aktiviert!");
		
		// The listener is built here, so its cfg field is first loaded from disk at enable time.
		Bukkit.getPluginManager().registerEvents(new ListenerClassWW(), this);
		Bukkit.getPluginManager().registerEvents(new WerbungListener(), this);
		
		// getCommand returns null for a name that the plugin description does not declare, and
		// calling setExecutor on that null would throw and end onEnable. Each of these nine names
		// must therefore be declared there.
		getCommand("end").setExecutor(new EndCommand());
		getCommand("wtset").setExecutor(new WTSetCommand());
		getCommand("nether").setExecutor(new NetherCommand());
		getCommand("creative").setExecutor(new CreativeCommand());
		getCommand("abbau").setExecutor(new AbbauCommand());
		getCommand("pvp").setExecutor(new PvPCommand());
		getCommand("freebuild").setExecutor(new FreeBuildCommand());
		getCommand("farmwelt").setExecutor(new FarmWeltCommand());
		getCommand("wt").setExecutor(new WWCommand());
		
		startMetrics();
		System.out.println("Metrics wurde Akiviert");	
		System.out.println("Das Plugin würde von Beispielautor erstellt");
		System.out.println("Gegen eine kleine Spende entwicken wir für eich auch eigene Plugins");
	}
	
	@Override
	public void onDisable() {
		log.info("Plugin deaktiviert!");
	}
	public void startMetrics() {
		try {
		// Any exception from building or starting Metrics is caught, so a failure only prints a
		// line and the plugin stays enabled.
		Metrics metrics = new Metrics(this);
		metrics.start();
		} catch (Exception e) {
		System.out.println("Fehler bei der Verbindung zu Metrics");
		}
	}
}
