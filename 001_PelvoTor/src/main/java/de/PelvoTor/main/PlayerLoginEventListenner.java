/*
 * Refuses login to players whose stored warn count has reached the Warns2Ban config value, kicking
 * them with Ban_Message and logging the attempt. It relies on YouWarnsAPI.getAPI, which Start sets
 * up at the end of onEnable.
 */
package de.PelvoTor.main;

import de.PelvoTor.api.YouWarnsAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginEventListenner implements Listener {

	Start plugin = Start.instance;

	@EventHandler
	public void onlogin(PlayerLoginEvent e) {
		String p = e.getPlayer().getName();
		if (YouWarnsAPI.getAPI().contains(p)) {
			int warns = YouWarnsAPI.getAPI().getWarns(p);
			int warns2ban = plugin.getConfig().getInt("Warns2Ban");
			// Example: with Warns2Ban at 3, a player with 3 or more warns is refused.
			if (warns >= warns2ban) {
				String reason = YouWarnsAPI.getAPI().getReason(p);
				String ban_message = plugin.getConfig().getString(
						"Ban_Message");
				System.out.println(reason);
				if (reason != null) {
					ban_message = ban_message
							.replace("%reason%", reason);
				} else {
					// Without a stored reason, the whole [%reason%] placeholder is removed,
					// brackets included.
					ban_message = ban_message.replace(
							"[%reason%]", "");

				}
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER,
						WarnsCommand.pre + ban_message);
				LogWriter.logAction("The Player " + p
						+ " has tried to enter the server");
			}
		}
	}

}
