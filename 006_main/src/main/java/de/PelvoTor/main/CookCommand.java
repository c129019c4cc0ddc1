/*
 * Replaces the stack in a player's hand with another item id of the same amount, but only for a
 * player sender with the cook.auto permission; every outcome, including refusal or an unmatched
 * item, is reported in chat.
 */
package de.PelvoTor.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CookCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(p.hasPermission("cook.auto")) {
				// Amount is read before replacement so the new stack keeps the count; each matched
				// branch uses the held id plus one, e.g. 5 of id 319 become 5 of id 320.
				int ih = p.getItemInHand().getTypeId();
				int am = p.getItemInHand().getAmount();
			
			
			if (ih==319) {
				p.setItemInHand(new ItemStack (320, am));
				p.sendMessage(ChatColor.GOLD + "Dein Schweinefleisch wurde gebraten.");
			}else if (ih==349) {
				p.setItemInHand(new ItemStack (350, am));
				p.sendMessage(ChatColor.GOLD + "Dein Fisch wurde gebraten.");
			}else if (ih==363) {
				p.setItemInHand(new ItemStack (364, am));
				p.sendMessage(ChatColor.GOLD + "Dein Rindfleisch wurde gebraten.");
			}else if (ih==365) {
				p.setItemInHand(new ItemStack (366, am));
				p.sendMessage(ChatColor.GOLD + "Dein Hünchen wurde gebraten.");
			}else if (ih==392) {
				p.setItemInHand(new ItemStack (393, am));
				p.sendMessage(ChatColor.GOLD + "Deine Kartoffel kommt frisch aus dem Ofen.");
			}else {
				p.sendMessage(ChatColor.RED + "[FEHLER]" + ChatColor.GOLD + "Du musst das Item was du kochen möchtest in der Hand halten.");
			}
			}else {
				p.sendMessage(ChatColor.RED + "Du hast leider keine Rechte um diesen Command auszuführen.");
			}
	}else {
		cs.sendMessage(ChatColor.RED + "Du bist kein Spieler");
	}
		// True on every path, so the usage text is never shown.
		return true;
		
	}
}
