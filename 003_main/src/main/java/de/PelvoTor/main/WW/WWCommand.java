/*
 * Prints German help text to any command sender, players and console alike, since no sender type
 * is checked. A single argument "help" shows the main menu. "help" followed by sign, command or
 * create shows that topic, and any other second word shows the main menu again. With no arguments
 * nothing is sent.
 */
package de.PelvoTor.main.WW;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WWCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (args.length == 1) {
		// With exactly one argument, the word "help" prints the menu and returns immediately, in
		// any letter case.
		if (args[0].equalsIgnoreCase("help")) {
				cs.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
				cs.sendMessage(ChatColor.BLUE + "Hilfe zu schildern /ww help sign");
				cs.sendMessage(ChatColor.BLUE + "Hilfe zu Commands /ww help command");
				cs.sendMessage(ChatColor.BLUE + "Hilfe zur erstellung eines Spawn punktes / ww help create");
				cs.sendMessage(ChatColor.BLUE +"Das Plugin würde von ExampleDev erstellt");
				cs.sendMessage(" ");
				return true;
			}
	}
		else if (args.length == 0){
				// With no arguments, returning true stops Bukkit from printing the usage text, so
				// the sender sees nothing.
				return true;
		}
		// From here, args[1] picks the topic and is matched case-insensitively, and any arguments
		// after the second are ignored. If the first word is not "help", nothing is sent.
		if (args[0].equalsIgnoreCase("help")) {
			if (args[1].equalsIgnoreCase("sign")) {
			cs.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
			cs.sendMessage(ChatColor.BLUE +"Man erstellt Teleportschilder ind dem an in der ersten Reihe nur in Groß buchstaben schreibent");
			cs.sendMessage(ChatColor.BLUE +"Beispiel");
			cs.sendMessage(ChatColor.BLUE +"1 Zeile: [END]");
			cs.sendMessage(ChatColor.BLUE +"Verwenden kann man [END], [NETHER], [CREATIVE], [ABBAU], [FREEBUILD], [FARMWELT]");
			cs.sendMessage(ChatColor.BLUE +"TeamSpeak von den entwicklern ts.example");
			cs.sendMessage(" ");
		}else if (args[1].equalsIgnoreCase("command")) {
			cs.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
			cs.sendMessage(ChatColor.BLUE +"Es gibt folgende Commands:");
			cs.sendMessage(ChatColor.BLUE +"/end, /nether, /creative ,/abbau ,/pvp, /freebuild, /farmwelt");
			cs.sendMessage(ChatColor.BLUE +"Achtung die Spawn für die Commands müssen vorher gesetzt werden bzw. aktiviert werden");
			cs.sendMessage(ChatColor.BLUE +"Wie sei einen Command Aktivieren sehen sie /ww help create");
			cs.sendMessage(" ");
		}else if (args[1].equalsIgnoreCase("create")) {
			cs.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
			cs.sendMessage(ChatColor.BLUE +"Spawn Punkte müssen vorher erstellte werden");
			cs.sendMessage(ChatColor.BLUE +"Man stellt sich auf dem Punkt bzw. Block wo der die User wenn sie den befehl eingen Spawnen sollen");
			cs.sendMessage(ChatColor.BLUE +"Dann gibt man /wwset <option> ein");
			cs.sendMessage(ChatColor.BLUE +"Als option kann end, nether, creative, abbau, pvp, freebuid oder farmwelt genommen werden");
			cs.sendMessage(ChatColor.BLUE +"Zudem gibt es auch die möglichteit einen Befehl/Spawn/Schild zu deaktivieren");
			cs.sendMessage(ChatColor.BLUE +"Mit /wwset <option> [true/false]");
			cs.sendMessage(ChatColor.BLUE +"true = an False = aus");
			cs.sendMessage(" ");
		}else{
		// A topic that is not recognised falls back to the same menu that "/ww help" prints.
		cs.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
		cs.sendMessage(ChatColor.BLUE + "Hilfe zu schildern /ww help sign");
		cs.sendMessage(ChatColor.BLUE + "Hilfe zu Commands /ww help command");
		cs.sendMessage(ChatColor.BLUE + "Hilfe zur erstellung eines Spawn punktes / ww help create");
		cs.sendMessage(ChatColor.BLUE +"Das Plugin würde von ExampleDev erstellt");
		cs.sendMessage(" ");

	}
}
	// Returning true here means Bukkit never adds its usage text for this command.
	return true;
	}	
}
