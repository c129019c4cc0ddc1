/*
 * Starts and stops the EventHelper plugin, and can download and reload it in place. On enable it
 * registers the join, enable and disable listener, and may run an update check that fills static
 * fields the listener later shows to players. It then wires the eventhelper command (alias eh) to
 * Event_CMD and the update command to this class, loads messages, and reads the Events string list
 * into a shared static list. On disable that list is written back to the config.
 */
package de.PelvoTor.main;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin implements CommandExecutor {

	private static Start instance;
	private static String pre = ChatColor.GRAY + "[" + ChatColor.BLUE + "EventHelper" + ChatColor.GRAY + "]" + ChatColor.BLUE + " ";
	public static ArrayList<String> events;
	public static boolean Update = false;
	public static String Link;
	public static String gameversion;
	public static String type;
	public static String name;
	
	public void onEnable(){
		// Must run before the listener is built on the next line, because UpdateInfoListener's
		// static field calls getInstance() when its class first initializes.
		instance = this;
		Bukkit.getPluginManager().registerEvents(new UpdateInfoListener(), this);
		// When checking is off or no update is found, Update stays false and Link, name and type
		// stay null, so the join notice is not sent.
		if(getConfig().getBoolean("UpdateChecking")){
			Updater updater = new Updater(this, 67724, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
			if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE){
				System.out.println("========== EventHelper ==========");
				System.out.println("A Update available. Get it from: ");
				System.out.println(updater.getLatestFileLink());
				System.out.println("=================================");
				Update = true;
				Link = updater.getLatestFileLink();
				gameversion = updater.getLatestGameVersion();
				type = updater.getLatestType();
				name = updater.getLatestName();
			}
		}
		if(getConfig().contains("Events")){
			getConfig().options().copyDefaults(true);
			saveConfig();
		}

		getCommand("eventhelper").setExecutor(new Event_CMD());
		ArrayList<String> ali = new ArrayList<String>();
		ali.add("eh");
		getCommand("eventhelper").setAliases(ali);
		getCommand("EventHelperUpdate").setExecutor(this);
		Message.loadConfig();
		// Shared, mutable copy of the configured events, held in memory until onDisable saves it.
		events = (ArrayList<String>) getConfig().getStringList("Events");
		// An IOException from Metrics is swallowed so enabling still finishes.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
		}
	}
	
	public void onDisable(){
		// Writes the in-memory list back; without this, changes made during the session would be
		// lost on restart.
		getConfig().set("Events", events);
		saveConfig();
	}
	
	public static Start getInstance(){
		return instance;
	}
	
	
	public static String getPrefix(){
		return pre;
	}
	
	/**
	 * Senders who are not players, or players without EventHelper.Update, get no reply, and true
	 * is returned either way, so no usage text appears.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args){
		if(cs instanceof Player){
			Player p = (Player) cs;
			if(p.hasPermission("EventHelper.Update")){
				p.sendMessage(pre + "Start downloading ....");
				Updater updater = new Updater(instance, 67724, instance.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
				if(updater.getResult() == Updater.UpdateResult.SUCCESS){
					p.sendMessage(pre + "Finished Update !");
					p.sendMessage("The Plugin reloading now");
					// Disabling and then enabling this plugin runs onDisable, which saves events,
					// and then onEnable again, which rereads the config and redoes the update
					// check.
					Bukkit.getPluginManager().disablePlugin(instance);
					Bukkit.getPluginManager().enablePlugin(instance);
				}else {
					p.sendMessage(pre + "A Error while downloading this Plugin.");
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Same download and reload flow as onCommand, but called with a player directly and passing
	 * this rather than the static instance.
	 */
	public void Update(Player p){
		if(p.hasPermission("EventHelper.Update")){
			p.sendMessage(pre + "Start downloading ....");
			Updater updater = new Updater(this, 67724, this.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
			if(updater.getResult() == Updater.UpdateResult.SUCCESS){
				p.sendMessage(pre + "Finished Update !");
				p.sendMessage("The Plugin reloading now");
				Bukkit.getPluginManager().disablePlugin(instance);
				Bukkit.getPluginManager().enablePlugin(instance);
			}else {
				p.sendMessage(pre + "A Error while downloading this Plugin.");
			}
		}
	}
	
}
