package de.PelvoTor.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class Listeners implements Listener {

	/**
	 * Shared chat prefix, which noperm builds on.
	 */
	public static String prefix =  ChatColor.GRAY+ "[" + ChatColor.DARK_BLUE + "SIS" + ChatColor.GRAY + "]" + " ";
	public static String noperm = prefix + ChatColor.BLUE + "Du hast leider nicht genügend Rechte";
	
	@EventHandler
	public void sign(SignChangeEvent e) {
		Player p = e.getPlayer();
		// The checks are chained with else-if, so a first line holding several placeholders is
		// handled only by the first match in this order.
		if(e.getLine(0).contains("%Ram%")) {
			if(p.hasPermission("SIS.ram.create")) {
				Bukkit.getServer().getWorldType();
				long ram = Runtime.getRuntime().maxMemory();
				// 1048576 is 1024 * 1024 bytes, so 2147483648 bytes gives 2048MB; integer division
				// drops any remainder.
				long rammb = ram / 1048576;
				String ramfix = String.valueOf(rammb) + "MB";
				e.setLine(1, "Max Ram: ");
				e.setLine(2, ramfix);
				e.setLine(3, null);
				e.setLine(0, null);
			} else {
				p.sendMessage(noperm);
			}
		}
		else if(e.getLine(0).contains("%MaxPlayer%")) {
			if(p.hasPermission("SIS.Maxplayer.create")) {
				int maxpint = Bukkit.getServer().getMaxPlayers();
				String maxp = String.valueOf(maxpint);
				e.setLine(1, "Max Player: ");
				e.setLine(2, maxp);
				e.setLine(3, null);
				e.setLine(0, null);
			} else {
				p.sendMessage(noperm);
			}
		}
		else if(e.getLine(0).contains("%Version%")) {
			if(p.hasPermission("SIS.version.create")) {
				String ver = Bukkit.getServer().getBukkitVersion();
				e.setLine(1, "Bukkit Version: ");
				e.setLine(2, ver);
				e.setLine(3, null);
				e.setLine(0, null);
			} else {
				p.sendMessage(noperm);
			}
		}
		else if(e.getLine(0).contains("%Ip%")) {
			if(p.hasPermission("SIS.ip.create")) {
				int port = Bukkit.getServer().getPort();
				String ip = Bukkit.getServer().getIp();
				String ipfix = String.valueOf(port);
				e.setLine(1, "Ip: ");
				e.setLine(2, ip + ":");
				e.setLine(3, ipfix);
				e.setLine(0, null);
			} else {
				p.sendMessage(noperm);
			}
		}
		else if (e.getLine(0).contains("%WorldType%")) {
			if(p.hasPermission("SIS.Worldtype.create")) {
				String wtype = Bukkit.getServer().getWorldType();
				e.setLine(1, "WorldType: ");
				e.setLine(2, wtype);
				e.setLine(3, null);
				e.setLine(0, null);
			} else {
				p.sendMessage(noperm);
			}
		}
	}
}
