/*
 * On each join, looks up the player's row in YouWarns. A player who has a row is told their warn
 * count through the Join_Message config text. A player without one gets a new row with zero warns
 * and the User_Message_No_warnig message. The name lookup and the count lookup are separate
 * queries.
 */
package de.PelvoTor.main;

import java.sql.ResultSet;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinClass implements Listener {

	private Start plugin;

	public JoinClass(Start plugin) {
		this.plugin = plugin;
	}

	public static String pre = ChatColor.BLUE + "[YouWarns]" + ChatColor.RED
			+ " ";

	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		FileConfiguration cfg = plugin.getConfig();
		Player p = e.getPlayer();
		// Starts empty, so a missing row or a failed query leads into the insert branch.
		String pn = "";
		try {
			ResultSet rs = MySQL.Query("SELECT name FROM YouWarns WHERE name='"
					+ escape(p.getName()) + "'");
			while (rs.next()) {
				pn = rs.getString(1);
			}
			rs.close();
		} catch (Exception ex) {
			System.err.println(ex);
		}
		// String.equals is case-sensitive, so only an exact stored name counts as a match.
		if (pn.equals(p.getName())) {
			String Join_Message = cfg.getString("Join_Message");
			int warns = 0;
			try {
				ResultSet rs = MySQL
						.Query("SELECT warns FROM YouWarns WHERE name='"
								+ escape(p.getName()) + "'");
				while (rs.next()) {
					warns = rs.getInt(1);
				}
				rs.close();
			} catch (Exception ex) {
				System.err.println(ex);
			}
			// Example: "You have %warns% warns" with 2 warns becomes "You have 2 warns".
			Join_Message = Join_Message.replace("%warns%", warns + "");
			p.sendMessage(pre + Join_Message);
		} else {
			MySQL.Update("INSERT INTO YouWarns (name,warns) VALUES ('"
					+ escape(p.getName()) + "','0')");
			p.sendMessage(pre + cfg.getString("User_Message_No_warnig"));
		}
	}

}
