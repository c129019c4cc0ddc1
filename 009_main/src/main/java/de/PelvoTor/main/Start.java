/*
 * Bukkit plugin entry point that stores itself as a static instance on enable, registers the event
 * command, loads messages and reads the configured Events list into a static list, optionally
 * printing update status. On disable that list is written back to the config, so changes to it
 * persist.
 */
package de.PelvoTor.main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin{
	
	private static Start instance;
	private static String pre = ChatColor.GRAY+"["+ChatColor.BLUE+"Event"+ChatColor.GRAY+"]"+ChatColor.BLUE+" ";
	public static ArrayList<String> events;
	
	@Override
	public void onEnable() {
		// Set first, so getInstance returns this plugin from here on.
		instance = this;
		if(getConfig().contains("Events")) {
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		getCommand("event").setExecutor(new Event_CMD());
		Message.loadConfig();
		events = (ArrayList<String>) getConfig().getStringList("Events");
		
		
		if(getConfig().getBoolean("UpdateChecking")) {
		System.out.println("Check for updates ...");
		UpdateChecker uc = new UpdateChecker();
		
		if(uc.updateNeeded()) {
			System.out.println("New Update available: " + uc.getVersion());
			System.out.println("You can download it here: " + uc.getLink());
		}else {
			System.out.println("Plugin is up to date");
		}
		}
	}
	
	@Override
	public void onDisable() {
		// Replaces the stored Events entry with the in-memory list before saving.
		getConfig().set("Events", events);
		saveConfig();
	}
	
	public static Start getInstance() {
		return instance;
	}
	
	public static String getPrefix() { return pre; }
	
}
