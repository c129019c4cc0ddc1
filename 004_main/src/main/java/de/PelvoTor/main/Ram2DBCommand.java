/*
 * Answers the ram2db command for players who hold the Ram2db.show permission by printing the JVM's
 * max, free and used heap in megabytes, plus the used share as a percentage. Senders that are not
 * players get false back, so Bukkit shows the command's usage text.
 */
package de.PelvoTor.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Ram2DBCommand implements CommandExecutor{
	public static String pre = ChatColor.GOLD + "[Ram2DB] " + ChatColor.BLUE;

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (cs instanceof Player) {
			Player p = (Player) cs;
			if (p.hasPermission("Ram2db.show")) {
	               // Used memory is the allocated heap less its free part; free is the rest of the
	               // max heap.
	               long ver = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	               // Integer division truncates, e.g. 700 MB used of a 2048 MB max gives 34, not
	               // 34.18.
	               long pro = (ver * 100) / Runtime.getRuntime().maxMemory();
	               p.sendMessage(
	                       ChatColor.BLUE + "-------------------" + ChatColor.RED + " Ram " + ChatColor.BLUE + "-------------------");
	               // 1048576 is 1024 × 1024 bytes per MB, and the division drops the remainder.
	               p.sendMessage(ChatColor.RED + "[MaxRam]                 " + Runtime.getRuntime().maxMemory() / 1048576L + "MB");
	               p.sendMessage(ChatColor.RED + "[FreeRam]                " + (Runtime.getRuntime().maxMemory() - ver) / 1048576L + "MB");
	               p.sendMessage(ChatColor.RED + "[UsedRam]                " + ver / 1048576L + "MB");
	               p.sendMessage(ChatColor.RED + "[Percent Used]          " + pro + "%");
	               p.sendMessage(ChatColor.BLUE + "------------------------------------------");
	               return true;
			} else {
				// Returns true even when denied, so no usage text is added after the message.
				p.sendMessage(pre + "You don't have Permissions");
				return true;
			}
		}
		// Reached only for console or other non-player senders.
		return false;
	}

}
