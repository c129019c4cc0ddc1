/*
 * Sends each operator who joins four gold chat lines advertising the plugin's author and custom
 * plugin work for donations; other players get nothing.
 */
package de.PelvoTor.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class WerbungListener implements Listener{

	   @EventHandler
	   public void onjoin(PlayerJoinEvent e) {
	      Player p = e.getPlayer();
	         // Only operators see the messages, so regular players are not shown the
	         // advertisement.
	         if (p.isOp()) {
	            // GOLD is prefixed to every line because each message starts in the default
	            // colour.
	            p.sendMessage(ChatColor.GOLD+"Das Plugin WorldTeleport wurde von PluginAutor erstellt");
	            p.sendMessage(ChatColor.GOLD+"Wir Programmieren für euch eigene Plugins gegen eine kleine Spende");
	            p.sendMessage(ChatColor.GOLD+"Kontakt TS: ts.server.example| Email: kontakt@mail.example");
	            p.sendMessage(ChatColor.GOLD+"Skype: Beispiel.Kontakt");
	            
	            return;
	         }
	      }
}
