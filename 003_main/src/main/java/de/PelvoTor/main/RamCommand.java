package de.PelvoTor.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RamCommand implements CommandExecutor {
	/** Any sender, the console too, gets the figures. */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(args.length == 0){
			// Used is the allocated heap less its free part; free is the rest of the max heap.
			long ver = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
			// Multiplies before dividing so integer division keeps whole percents. Example: max
			// 1024 MB, used 768 MB gives 768*100/1024 = 75.
			long pro = ver * 100 / Runtime.getRuntime().maxMemory();
			cs.sendMessage( ChatColor.BLUE + "---------------" + ChatColor.RED + " Ram Nutzung " + ChatColor.BLUE + "---------------");
	        cs.sendMessage(ChatColor.RED + "[MaxRam]                     " + Runtime.getRuntime().maxMemory()/1024/1024 + "MB");
	        cs.sendMessage(ChatColor.RED + "[FreeRam]                    " + (Runtime.getRuntime().maxMemory() - ver)/1024/1024 + "MB");
	        cs.sendMessage(ChatColor.RED + "[Ram-Benutzt]                " + (ver)/1024/1024 + "MB"); 
	        cs.sendMessage(ChatColor.RED + "[Prozent-Benutzt]           " + (pro) + "%"); 
	        cs.sendMessage(ChatColor.BLUE + "------------------------------------------");
		}
		// Any arguments produce no output, and returning true still suppresses the usage message.
		return true;
	}
}
