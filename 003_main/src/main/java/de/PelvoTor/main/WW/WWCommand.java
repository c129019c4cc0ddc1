package de.PelvoTor.main.WW;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WWCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		CommandSender p = cs;
		// A single "help" shows the overview that lists the three subtopics.
		if (args.length == 1) {
		if (args[0].equalsIgnoreCase("help")) {
				p.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
				p.sendMessage(ChatColor.BLUE + "Hilfe zu schildern /ww help sign");
				p.sendMessage(ChatColor.BLUE + "Hilfe zu Commands /ww help command");
				p.sendMessage(ChatColor.BLUE + "Hilfe zur erstellung eines Spawn punktes / ww help create");
				p.sendMessage(ChatColor.BLUE +"Das Plugin würde von ExampleDev erstellt");
				p.sendMessage(" ");
				return true;
			}
	}
		else if (args.length == 0){
				// With no arguments nothing is sent.
				return true;
		}
		// With two or more arguments, the second one picks the page (sign, command or create),
		// ignoring case.
		if (args[0].equalsIgnoreCase("help")) {
			if (args[1].equalsIgnoreCase("sign")) {
			p.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
			p.sendMessage(ChatColor.BLUE +"Man erstellt Teleportschilder ind dem an in der ersten Reihe nur in Groß buchstaben schreibent");
			p.sendMessage(ChatColor.BLUE +"Beispiel");
			p.sendMessage(ChatColor.BLUE +"1 Zeile: [END]");
			p.sendMessage(ChatColor.BLUE +"Verwenden kann man [END], [NETHER], [CREATIVE], [ABBAU], [FREEBUILD], [FARMWELT]");
			p.sendMessage(ChatColor.BLUE +"TeamSpeak von den entwicklern ts.example");
			p.sendMessage(" ");
		}else if (args[1].equalsIgnoreCase("command")) {
			p.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
			p.sendMessage(ChatColor.BLUE +"Es gibt folgende Commands:");
			p.sendMessage(ChatColor.BLUE +"/end, /nether, /creative ,/abbau ,/pvp, /freebuild, /farmwelt");
			p.sendMessage(ChatColor.BLUE +"Achtung die Spawn für die Commands müssen vorher gesetzt werden bzw. aktiviert werden");
			p.sendMessage(ChatColor.BLUE +"Wie sei einen Command Aktivieren sehen sie /ww help create");
			p.sendMessage(" ");
		}else if (args[1].equalsIgnoreCase("create")) {
			p.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
			p.sendMessage(ChatColor.BLUE +"Spawn Punkte müssen vorher erstellte werden");
			p.sendMessage(ChatColor.BLUE +"Man stellt sich auf dem Punkt bzw. Block wo der die User wenn sie den befehl eingen Spawnen sollen");
			p.sendMessage(ChatColor.BLUE +"Dann gibt man /wwset <option> ein");
			p.sendMessage(ChatColor.BLUE +"Als option kann end, nether, creative, abbau, pvp, freebuid oder farmwelt genommen werden");
			p.sendMessage(ChatColor.BLUE +"Zudem gibt es auch die möglichteit einen Befehl/Spawn/Schild zu deaktivieren");
			p.sendMessage(ChatColor.BLUE +"Mit /wwset <option> [true/false]");
			p.sendMessage(ChatColor.BLUE +"true = an False = aus");
			p.sendMessage(" ");
		}else{
		p.sendMessage(ChatColor.RED + "-----" + "WorldTeleportion Hilfe" + "-----");
		p.sendMessage(ChatColor.BLUE + "Hilfe zu schildern /ww help sign");
		p.sendMessage(ChatColor.BLUE + "Hilfe zu Commands /ww help command");
		p.sendMessage(ChatColor.BLUE + "Hilfe zur erstellung eines Spawn punktes / ww help create");
		p.sendMessage(ChatColor.BLUE +"Das Plugin würde von ExampleDev erstellt");
		p.sendMessage(" ");

	}
}
	// Always true, so Bukkit never adds the registered usage text.
	return true;
	}	
}
