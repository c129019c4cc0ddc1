/*
 * Tells players with the update permission about an available update when they join, using the
 * link, name and type that Start stored during its check. It also announces when this plugin is
 * disabled or enabled, which happens during the reload after an update.
 */
package de.PelvoTor.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;

public class UpdateInfoListener implements Listener {

	/**
	 * Set once when the class initializes; Start's onEnable sets the instance before creating this
	 * listener, so the value is not null.
	 */
	public static Start plugin = Start.getInstance();

	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Start.Update is true only after a check found an update, and the link, name and type
		// printed below are set in that same step.
		if (p.hasPermission("EventHelper.Update") && Start.Update) {
			p.sendMessage("§7=========== [§1EventHelper§7]==========");
			p.sendMessage("§7A new Update available");
			p.sendMessage("§7Get it from: ");
			p.sendMessage("§7" + Start.Link);
			p.sendMessage("§7New Version is " + Start.name + " " + Start.type);
			p.sendMessage("§7==================================");
		}
	}
	
	
	@EventHandler
	public void ondisable(PluginDisableEvent e){
		// Only events about this plugin are announced; all others return without action.
		if(e.getPlugin().getName() == plugin.getName()){
			for(Player p : Bukkit.getOnlinePlayers()){
				if(p.hasPermission("Eventhelper.Update")){
					p.sendMessage(ChatColor.GRAY + "Disable: " + ChatColor.GREEN + plugin.getName());
				}
				
			}
			
		}else return;
	}
	
	@EventHandler
	public void onenable(PluginEnableEvent e){
		if(e.getPlugin().getName() == plugin.getName()){
			for(Player p : Bukkit.getOnlinePlayers()){
				if(p.hasPermission("Eventhelper.Update")){
					p.sendMessage(ChatColor.GRAY + "Enabled: " + ChatColor.GREEN + plugin.getName());
				}
			}
		}else return;
	}
}
