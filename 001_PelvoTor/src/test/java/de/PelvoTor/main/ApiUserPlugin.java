package de.PelvoTor.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import de.PelvoTor.api.YouWarnsAPI;
import de.PelvoTor.events.PlayerWarnEvent;
import de.PelvoTor.events.PlayerWarnstoBanEvent;

/**
 * Another plug-in, as the tests load it beside YouWarns: /api NAME [WARNS] uses YouWarnsAPI, and its
 * listeners cancel a warn whose reason is "stop" and a ban whose reason is "spare", and set the count of a
 * warn whose reason is "kick" to 3.
 */
public class ApiUserPlugin extends JavaPlugin implements Listener, CommandExecutor {

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("api").setExecutor(this);
	}

	@EventHandler
	public void onWarn(PlayerWarnEvent e) {
		System.out.println("warn event: " + e.getWarned().getName() + " " + e.getWarns() + " " + e.getReason());
		e.setCancelled(e.getReason().equals("stop"));
		if (e.getReason().equals("kick")) {
			e.setWarns(3);
		}
	}

	@EventHandler
	public void onBan(PlayerWarnstoBanEvent e) {
		System.out.println("ban event: " + e.getPlayer().getName() + " " + e.getWarns() + " " + e.getReason());
		e.setCancelled(e.getReason().equals("spare"));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		YouWarnsAPI api = YouWarnsAPI.getAPI();
		if (args.length == 2) {
			api.setWarns(args[0], Integer.parseInt(args[1]), null);
		}
		System.out.println("api: " + api.contains(args[0]) + " " + api.getWarns(args[0]) + " " + api.getReason(args[0]));
		return true;
	}
}
