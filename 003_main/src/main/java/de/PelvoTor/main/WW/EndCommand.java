/*
 * Teleports the sending player to a position stored under the End section of
 * plugins/WorldTeleport/config.yml. Each call rereads the file, then checks in order that the
 * sender is a player, that End.enable is "true", that the player holds wt.world.end.use, and that
 * the named world is loaded. The first check that fails sends its own message and ends the call.
 */
package de.PelvoTor.main.WW;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class EndCommand implements CommandExecutor {

	public static String prefix = (ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "WT" + ChatColor.GRAY + "]" + " ");
	private File file = new File("plugins/WorldTeleport", "config.yml");
	private FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	private String noPlayer = (prefix + ChatColor.BLUE + "Du musst ein Spieler sein");
	public static String noperm = (prefix + ChatColor.BLUE + "Du hast leider nicht genügend Rechte");

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		Player p = null;

		if (cs instanceof Player) {
			p = (Player) cs;
		}
		if (p != null) {
			try {
				// Refreshes cfg, which was first filled at construction, so edits to config.yml
				// apply without a restart; a read or YAML error is only printed and the command
				// goes on.
				cfg.load(file);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
			String status = cfg.getString("End.enable");
			// A missing key yields null, which leaves the command off; the match is
			// case-sensitive.
			if ("true".equals(status)) {
				if (p.hasPermission("wt.world.end.use")) {
					World w = Bukkit.getWorld(cfg.getString("End.World"));
					if (w == null) {
						p.sendMessage(prefix + ChatColor.RED + "[Fehler]" + "Die Welt konnte nicht geunden werden ");
						return true;
					}
					// A missing coordinate reads as 0.0; for example, with no End.Y the player
					// lands at height 0.
					double x = cfg.getDouble("End.X");
					double y = cfg.getDouble("End.Y");
					double z = cfg.getDouble("End.Z");
					double yaw = cfg.getDouble("End.Yaw");
					double pitch = cfg.getDouble("End.Pitch");
					Location loc = new Location(w, x, y, z, (float) yaw, (float) pitch);
					p.teleport(loc);
					p.sendMessage(prefix + ChatColor.BLUE + "Du wurdest Erfolgreich Teleportiert");
				} else {
					p.sendMessage(noperm);
				}
			} else {
				p.sendMessage(prefix + ChatColor.BLUE + "Der Befehl ist nicht Aktiviert");
			}
		} else {
			cs.sendMessage(noPlayer);
		}

		// Returning true on every path keeps Bukkit from showing the command's usage text.
		return true;
	}

}
