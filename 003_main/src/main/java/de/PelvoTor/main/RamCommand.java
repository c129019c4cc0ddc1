package de.PelvoTor.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RamCommand implements CommandExecutor {
	/**
	 * Assumes the sender is a player; any other sender makes the cast throw before anything is
	 * sent.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = (Player) cs;
		if(args.length == 0){
			long ver = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().freeMemory();			
			// Multiplies before dividing so integer division keeps whole percents. Example: max
			// 1024 MB, free 256 MB gives ver 768 MB and 768*100/1024 = 75.
			long pro = ver * 100 / Runtime.getRuntime().maxMemory();
			p.sendMessage( ChatColor.BLUE + "---------------" + ChatColor.RED + " Ram Nutzung " + ChatColor.BLUE + "---------------");
	        p.sendMessage(ChatColor.RED + "[MaxRam]                     " + Runtime.getRuntime().maxMemory()/1024/1024 + "MB");
	        p.sendMessage(ChatColor.RED + "[FreeRam]                    " + Runtime.getRuntime().freeMemory()/1024/1024 + "MB");
	        p.sendMessage(ChatColor.RED + "[Ram-Benutzt]                " + (ver)/1024/1024 + "MB"); 
	        p.sendMessage(ChatColor.RED + "[Prozent-Benutzt]           " + (pro) + "%"); 
	        p.sendMessage(ChatColor.BLUE + "------------------------------------------");
		}
		// Any arguments produce no output, and returning true still suppresses the usage message.
		return true;
	}
}
