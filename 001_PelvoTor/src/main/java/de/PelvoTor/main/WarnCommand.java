/*
 * Adds one warning to an online player, announces it to the server, tells the warned player and
 * the sender, and writes the new count and reason to the YouWarns table. It may then kick or
 * remove the player once the configured thresholds are reached. Player senders need YouWarns.Warn;
 * the console runs the same steps in a parallel branch. Each warn first fires PlayerWarnEvent,
 * whose listeners may cancel it or change the reason and count. Reaching a threshold fires
 * PlayerWarnstoBanEvent, and cancelling that event takes the added warn back through YouWarnsAPI.
 */
package de.PelvoTor.main;

import de.PelvoTor.api.YouWarnsAPI;
import de.PelvoTor.events.PlayerWarnEvent;
import de.PelvoTor.events.PlayerWarnstoBanEvent;

import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WarnCommand implements CommandExecutor {
	
	 /**
	  * Plugin instance, used only to reach its config during each command.
	  */
	 private Start plugin;
	    
	    public  WarnCommand(Start plugin){
	    this.plugin = plugin;
	    }    
	/**
	 * Prefix shared by every message this class sends: a blue tag, then red text for the rest of
	 * the line.
	 */
	public static String pre = ChatColor.BLUE+"[YouWarns]"+ChatColor.RED+" ";  

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player){
			Player p = (Player) cs;
			if(args.length >= 1){
				FileConfiguration cfg = plugin.getConfig();
				
				// Resolves the target among online players by the typed name; an offline or
				// unknown name gives null and ends the command with Player_Not_Found.
				Player pother = Bukkit.getPlayer(args[0]);
				// A first argument of "reset" ends the command here with no reply and no warn.
				if(args[0].equalsIgnoreCase("reset")){
					return true;
				} else {
				
				
				if(pother == null){
					p.sendMessage(WarnCommand.pre + cfg.getString("Player_Not_Found"));
					return true;
				} else {
					String pn = "";
					try
					{
					  // Reads the stored name into pn; a failure is only printed and the warn
					  // still goes ahead.
					  ResultSet rs = MySQL.Query("SELECT name FROM YouWarns WHERE name='"+ escapeSql(pother.getName())+"'");
					  while(rs.next())
					  {
					   pn = rs.getString(1);
					  }
					  rs.close();
					}
					catch (Exception ex)
					{
					  System.err.println(ex);
					}
					
				
				
				if(args.length >= 1 ){
					// Senders without YouWarns.Warn get No_Permission and nothing is changed.
					if(p.hasPermission("YouWarns.Warn")){
						StringBuilder str = new StringBuilder();
						// Joins every word after the name, each with a leading space. For example,
						// args ["Steve","spam","again"] give str " spam again".
						for (int i = 1; i < args.length; i++) {
						str.append(' ').append(args[i]);
						}
						String reason = str.toString();
						
						// Drops the one leading space, so reason becomes "spam again"; with only a
						// name given, str and reason both stay empty.
						if(reason.startsWith(" ")){
							reason = reason.replaceFirst(" ", "");
						}
						
						// Stays 0 when no row matches, so the new total is then 1. A failed query
						// ends the command, so no count is overwritten.
						int warns = 0;
						try
						{
						  // Reads the current count; if several rows match, the last one's value
						  // is kept.
						  ResultSet rs = MySQL.Query("SELECT warns FROM YouWarns WHERE name='"+ escapeSql(pother.getName())+"'");
						  while(rs.next())
						  {
						   warns = rs.getInt(1);
						  }
						  rs.close();
						}
						catch (Exception ex)
						{
						  System.err.println(ex);
						  return true;
						}
						int newwarns = warns + 1;
						LogWriter.logAction("The PlayerWarnEvent was called");
						// Listeners receive the warner, the target, the reason and the proposed
						// count. If the event is not cancelled, the reason and count they leave
						// behind are used for the messages, the stored count and both threshold
						// checks.
						PlayerWarnEvent event = new PlayerWarnEvent(p, pother, reason, newwarns);
						Bukkit.getPluginManager().callEvent(event);
						if(!event.isCancelled()){
						reason = event.getReason();
						newwarns = event.getWarns();
						
						String warnsreplace = newwarns+"";
						String warns2ban = cfg.getInt("Warns2Ban")+"";
						
						// %warner% and %warns% are filled first. When no reason words were given,
						// only the bracketed "[%reason%]" form is removed; a bare %reason% stays
						// in the text.
						String Warn_Message = cfg.getString("Warn_Message");
						Warn_Message = Warn_Message.replace("%warner%", p.getName());
						Warn_Message = Warn_Message.replace("%warns%", warnsreplace);
						if(args.length > 1){
						Warn_Message = Warn_Message.replace("%reason%", reason);
						} else {
						Warn_Message = Warn_Message.replace("[%reason%]", "");
						}
					
						
						String Warn_Global_Message = cfg.getString("Warn_Global_Message");
						Warn_Global_Message = Warn_Global_Message.replace("%warner%", p.getName());
						if(args.length > 1){
						Warn_Global_Message = Warn_Global_Message.replace("%reason%", reason);
						} else {
						Warn_Global_Message = Warn_Global_Message.replace("[%reason%]", "");
						}
						Warn_Global_Message = Warn_Global_Message.replace("%Player%", pother.getName());
						// The broadcast goes to every player before the private messages to the
						// warned player and to the sender.
						Bukkit.getServer().broadcastMessage(pre + Warn_Global_Message);


						
						pother.sendMessage(WarnCommand.pre + Warn_Message);

						
						p.sendMessage(WarnCommand.pre + cfg.getString("Warner_Message"));
						
						LogWriter.logAction("The Player " +pother.getName()+" was warned by "+p.getName()+" with reason "+reason);
						
						

					
						// The count and the reason are written as two separate updates, and both
						// change only an existing row with this name. The stored reason is built
						// from str, so it keeps the leading space and does not take a reason
						// changed by a listener.
						MySQL.Update("UPDATE YouWarns SET warns='"+ newwarns + "' WHERE name='"+escapeSql(pother.getName())+"'");
						// escape the free-text reason before putting it into the SQL literal
						MySQL.Update("UPDATE YouWarns SET reason='"+str.toString().replace("\\", "\\\\").replace("'", "''")+"' WHERE name='"+escapeSql(pother.getName())+"'");
						
						
						// Exact equality means only the warn that lands on Warns2Kick kicks. For
						// example, with Warns2Kick 3 only the third warn does. This branch always
						// returns, so the ban check below is skipped on that warn.
						if(newwarns == cfg.getInt("Warns2Kick")){
						// When both thresholds are equal, the ban event takes the place of the
						// ordinary kick.
						if(cfg.getInt("Warns2Kick") == cfg.getInt("Warns2Ban")){
							LogWriter.logAction("The PlayerWarnstoBanEvent was called");
							PlayerWarnstoBanEvent eventban = new PlayerWarnstoBanEvent(pother, newwarns, reason);
							Bukkit.getPluginManager().callEvent(eventban);
							if(!eventban.isCancelled()){
							String ban_message = cfg.getString("Ban_Message");
							if(args.length > 1){
								ban_message = ban_message.replace("%reason%", reason);
							} else {
								ban_message = ban_message.replace("[%reason%]", "");
							}
							
							// Removes the player with kickPlayer, showing the Ban_Message text.
							pother.kickPlayer(pre + ban_message);
							LogWriter.logAction("The Player "+pother.getName()+" had too many Warns");
							} else {
							LogWriter.logAction("The PlayerWarnstoBanEvent was canceled ");
							// A cancelled ban takes back this warn: it reads the stored count
							// through the API and writes it minus one. For example, 5 becomes 4,
							// so the next warn reaches the threshold again.
							int w = YouWarnsAPI.getAPI().getWarns(pother.getName());
							w--;
							YouWarnsAPI.getAPI().setWarns(pother.getName(), w, null);

							}
							return true;
						}
						// Fills %warns% and %warns2ban% with the new count and the configured ban
						// threshold, so the kicked player sees both.
						String kick_message = cfg.getString("Kick_Message");
						kick_message = kick_message.replace("%warns%", warnsreplace);
						kick_message = kick_message.replace("%warns2ban%", warns2ban);
						if(args.length > 1){
							kick_message = kick_message.replace("%reason%", reason);
						} else {
							kick_message = kick_message.replace("[%reason%]", "");
						}
						pother.kickPlayer(WarnCommand.pre + kick_message);
						LogWriter.logAction("The Player "+pother.getName()+" had too many Warns. He was Kicked");
						return true;
						}
						
						// Uses >=, so every warn at or above Warns2Ban reaches this branch. For
						// example, with Warns2Kick 3 and Warns2Ban 5, warn 3 kicks, warn 4 only
						// sends messages, and warns 5, 6 and later remove the player.
						if(newwarns >= cfg.getInt("Warns2Ban")){
							PlayerWarnstoBanEvent eventban = new PlayerWarnstoBanEvent(pother, newwarns, reason);
							Bukkit.getPluginManager().callEvent(eventban);
							if(!eventban.isCancelled()){
							String ban_message = cfg.getString("Ban_Message");
							if(args.length > 1){
								ban_message = ban_message.replace("%reason%", reason);
							} else {
								// In this branch, a missing reason replaces %reason% with a single
								// space instead of removing the bracketed form.
								ban_message = ban_message.replace("%reason%", " ");
							}
							
							pother.kickPlayer(WarnCommand.pre + ban_message);
							LogWriter.logAction("The Player "+pother.getName()+" had too many Warns");
							} else {
								LogWriter.logAction("The PlayerWarnstoBanEvent was canceled ");
								int w = YouWarnsAPI.getAPI().getWarns(pother.getName());
								w--;
								YouWarnsAPI.getAPI().setWarns(pother.getName(), w, null);
	
							}
							return true;
						}
						
						} else {
							// A cancelled PlayerWarnEvent sends no messages, writes nothing to the
							// database and kicks no one.
							LogWriter.logAction("The PlayerWarnEvent was canelled");
							return true;
						}
						
					} else {
						p.sendMessage(WarnCommand.pre + cfg.getString("No_Permission"));
					}
				} else {
					p.sendMessage(WarnCommand.pre + "Verwendung /warn [Player]");
				}
				
			}
			}
			}
		} else {
			// The console branch runs the same steps without a permission check and prints its
			// replies to standard output.
			if(args.length >= 1){
				FileConfiguration cfg = plugin.getConfig();
				
				Player pother = Bukkit.getPlayer(args[0]);
				if(args[0].equalsIgnoreCase("reset")){
					return true;
				} else {
				
				
				if(pother == null){
					System.out.println(WarnCommand.pre + cfg.getString("Player_Not_Found"));
					return true;
				} else {
					String pn = "";
					try
					{
					  ResultSet rs = MySQL.Query("SELECT name FROM YouWarns WHERE name='"+ escapeSql(pother.getName())+"'");
					  while(rs.next())
					  {
					   pn = rs.getString(1);
					  }
					  rs.close();
					}
					catch (Exception ex)
					{
					  System.err.println(ex);
					}
					
				
				
				if(args.length >= 1 ){
					StringBuilder str = new StringBuilder();
					for (int i = 1; i < args.length; i++) {
					str.append(' ').append(args[i]);
					}
					String reason = str.toString();
					
					if(reason.startsWith(" ")){
						reason = reason.replaceFirst(" ", "");
					}
					
					int warns = 0;
					try
					{
					  ResultSet rs = MySQL.Query("SELECT warns FROM YouWarns WHERE name='"+ escapeSql(pother.getName())+"'");
					  while(rs.next())
					  {
					   warns = rs.getInt(1);
					  }
					  rs.close();
					}
					catch (Exception ex)
					{
					  System.err.println(ex);
					  return true;
					}
					int newwarns = warns + 1;
					LogWriter.logAction("The PlayerWarnEvent was called");
					// A null warner tells listeners that the console issued this warn.
					PlayerWarnEvent event = new PlayerWarnEvent(null, pother, reason, newwarns);
					Bukkit.getPluginManager().callEvent(event);
					if(!event.isCancelled()){
					reason = event.getReason();
					newwarns = event.getWarns();
					
					String warnsreplace = newwarns+"";
					String warns2ban = cfg.getInt("Warns2Ban")+"";
					
					String Warn_Message = cfg.getString("Warn_Message");
					// The word "Console" fills %warner% wherever the player branch would use the
					// sender's name.
					Warn_Message = Warn_Message.replace("%warner%", "Console");
					Warn_Message = Warn_Message.replace("%warns%", warnsreplace);
					if(args.length > 1){
					Warn_Message = Warn_Message.replace("%reason%", reason);
					} else {
					Warn_Message = Warn_Message.replace("[%reason%]", "");
					}
				
					
					String Warn_Global_Message = cfg.getString("Warn_Global_Message");
					Warn_Global_Message = Warn_Global_Message.replace("%warner%", "Console");
					if(args.length > 1){
					Warn_Global_Message = Warn_Global_Message.replace("%reason%", reason);
					} else {
					Warn_Global_Message = Warn_Global_Message.replace("[%reason%]", "");
					}
					Warn_Global_Message = Warn_Global_Message.replace("%Player%", pother.getName());
					Bukkit.getServer().broadcastMessage(pre + Warn_Global_Message);


					
					pother.sendMessage(WarnCommand.pre + Warn_Message);

					
					// The sender confirmation is printed to the console instead of being sent as a
					// chat message.
					System.out.println(WarnCommand.pre + cfg.getString("Warner_Message"));
					
					LogWriter.logAction("The Player " +pother.getName()+" was warned by Console with reason "+reason);
					
					

				
					MySQL.Update("UPDATE YouWarns SET warns='"+ newwarns + "' WHERE name='"+escapeSql(pother.getName())+"'");
					// escape the free-text reason before putting it into the SQL literal
					MySQL.Update("UPDATE YouWarns SET reason='"+str.toString().replace("\\", "\\\\").replace("'", "''")+"' WHERE name='"+escapeSql(pother.getName())+"'");
					
					
					// Kick check for the console. When the thresholds are equal, the ban takes the
					// place of the kick: a completed ban returns here, and so does a cancelled ban
					// once it has undone the warn.
					if(newwarns == cfg.getInt("Warns2Kick")){
					if(cfg.getInt("Warns2Kick") == cfg.getInt("Warns2Ban")){
						LogWriter.logAction("The PlayerWarnstoBanEvent was called");
						PlayerWarnstoBanEvent eventban = new PlayerWarnstoBanEvent(pother, newwarns, reason);
						Bukkit.getPluginManager().callEvent(eventban);
						if(!eventban.isCancelled()){
						String ban_message = cfg.getString("Ban_Message");
						if(args.length > 1){
							ban_message = ban_message.replace("%reason%", reason);
						} else {
							// A missing reason replaces %reason% with a single space here, as in
							// both console ban paths.
							ban_message = ban_message.replace("%reason%", " ");
						}
						
						pother.kickPlayer(pre + ban_message);
						LogWriter.logAction("The Player "+pother.getName()+" had too many Warns");
						return true;
						} else {
							LogWriter.logAction("The PlayerWarnstoBanEvent was canceled ");
							int w = YouWarnsAPI.getAPI().getWarns(pother.getName());
							w--;
							YouWarnsAPI.getAPI().setWarns(pother.getName(), w, null);
							return true;
						}
					}
					// Reached only when the two thresholds differ, so this is a plain kick.
					String kick_message = cfg.getString("Kick_Message");
					kick_message = kick_message.replace("%warns%", warnsreplace);
					kick_message = kick_message.replace("%warns2ban%", warns2ban);
					if(args.length > 1){
						kick_message = kick_message.replace("%reason%", reason);
					} else {
						kick_message = kick_message.replace("[%reason%]", "");
					}
					pother.kickPlayer(WarnCommand.pre + kick_message);
					LogWriter.logAction("The Player "+pother.getName()+" had too many Warns. He was Kicked");
					return true;
					}
					
					// Same threshold rule as the player branch: every warn at or above Warns2Ban
					// that did not land exactly on Warns2Kick.
					if(newwarns >= cfg.getInt("Warns2Ban")){
						LogWriter.logAction("The PlayerWarnstoBanEvent was called");
						PlayerWarnstoBanEvent eventban = new PlayerWarnstoBanEvent(pother, newwarns, reason);
						Bukkit.getPluginManager().callEvent(eventban);
						if(!eventban.isCancelled()){
						String ban_message = cfg.getString("Ban_Message");
						if(args.length > 1){
							ban_message = ban_message.replace("%reason%", reason);
						} else {
							ban_message = ban_message.replace("%reason%", " ");
						}
						
						pother.kickPlayer(pre + ban_message);
						LogWriter.logAction("The Player "+pother.getName()+" had too many Warns");
						} else {
							LogWriter.logAction("The PlayerWarnstoBanEvent was cancelled ");
							int w = YouWarnsAPI.getAPI().getWarns(pother.getName());
							w--;
							YouWarnsAPI.getAPI().setWarns(pother.getName(), w, null);

						}
						return true;
					}
					
					} else {
						LogWriter.logAction("The PlayerWarnEvent was cancelled");
						return true;
					}
					
				} else {
					// Printed to the console, in German, instead of sent in chat.
					System.out.println(WarnCommand.pre + "Verwendung /warn [Player]");
				}
				
			}
			}
			}
		}
		
		
		
		return true;
	}

	/**
	 * Doubles backslashes and single quotes so the value fits inside a single-quoted SQL literal.
	 * For example, O'Neil becomes O''Neil and a\b becomes a\\b.
	 */
	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
