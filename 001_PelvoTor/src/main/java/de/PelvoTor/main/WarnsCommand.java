/*
 * Shows and resets stored warn counts in the YouWarns table, with the number of arguments choosing
 * the action. No arguments shows the sender's own count, one shows the named player's count and
 * reason, and two with "reset" sets that player's count to 0 and clears the reason. Player senders
 * need a separate permission for each action, while the console needs none and gets nothing for
 * the no-argument form. Message texts and thresholds come from the plugin config, which is read
 * again on every command. Reasons are fetched through YouWarnsAPI.
 */
package de.PelvoTor.main;

import de.PelvoTor.api.YouWarnsAPI;

import java.sql.ResultSet;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WarnsCommand implements CommandExecutor {

    /**
     * Plugin instance, used only to fetch its config.
     */
    private Start plugin;
    /**
     * Set from plugin.getConfig() at the start of every onCommand, so each command uses the config
     * object the plugin holds at that moment.
     */
    public FileConfiguration cfg;

    public WarnsCommand(Start plugin) {
        this.plugin = plugin;
    }
    @SuppressWarnings({"deprecation", "unused"})

    public static String pre = ChatColor.BLUE + "[YouWarns]" + ChatColor.RED + " ";

    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

        cfg = plugin.getConfig();
        if (cs instanceof Player) {
            Player p = (Player) cs;
            if (args.length >= 0) {
                // Two arguments act only when the first is "reset". Any other pair, and three or
                // more arguments, get no reply.
                if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("reset")) {
                        // Without YouWarns.admin.reset the command ends silently.
                        if (p.hasPermission("YouWarns.admin.reset")) {
                            if (args.length == 2) {

                                // The old count is read only so it can be reported; it stays 0
                                // when the name has no row or the query fails.
                                int warns = 0;
                                try {
                                    ResultSet rs = MySQL.Query("SELECT warns FROM YouWarns WHERE name='" + escapeSql(args[1]) + "'");
                                    while (rs.next()) {
                                        warns = rs.getInt(1);
                                    }
                                    rs.close();
                                } catch (Exception ex) {
                                    System.err.println(ex);
                                }

                                LogWriter.logAction("The Player " + p.getName() + " has reset the warns from the Player " + args[1]);

                                // The reply is fixed German text rather than config text. It is
                                // sent even when no row matches, for example "Der User hatte 0 nun
                                // hat er 0 Warns" for an unknown name.
                                p.sendMessage(WarnsCommand.pre + "Der User hatte " + warns + " nun hat er 0 Warns");

                                // The name is matched exactly as typed. The count is cleared
                                // first, then the reason; a name with no row changes nothing.
                                MySQL.Update("UPDATE YouWarns SET warns='" + "0" + "' WHERE name='" + escapeSql(args[1]) + "'");
                                MySQL.Update("UPDATE YouWarns SET reason='" + "" + "' WHERE name='" + escapeSql(args[1]) + "'");
                                return true;
                            }
                        }
                    }
                } else {
                    if (args.length == 0) {

                        // Showing your own count is checked against "Youwarns.user.show", spelled
                        // with that casing.
                        if (p.hasPermission("Youwarns.user.show")) {

                            int warns = 0;
                            try {
                                ResultSet rs = MySQL.Query("SELECT warns FROM YouWarns WHERE name='" + escapeSql(p.getName()) + "'");
                                while (rs.next()) {
                                    warns = rs.getInt(1);
                                }
                                rs.close();
                            } catch (Exception ex) {
                                System.err.println(ex);
                            }
                            // %warns2kick% and %warns2ban% take the raw config strings, %warns%
                            // takes the count (0 when there is no row), and %reason% takes the API
                            // reason or an empty string when it is null.
                            String User_Info_Message = cfg.getString("User_Info_Message");
                            User_Info_Message = User_Info_Message.replace("%warns2kick%", cfg.getString("Warns2Kick"));
                            User_Info_Message = User_Info_Message.replace("%warns2ban%", cfg.getString("Warns2Ban"));
                            User_Info_Message = User_Info_Message.replace("%warns%", warns + "");

                            String reason = YouWarnsAPI.getAPI().getReason(p.getName());
                            if (reason != null) {
                                User_Info_Message = User_Info_Message.replace("%reason%", reason);
                            } else {
                                User_Info_Message = User_Info_Message.replace("%reason%", "");
                            }
                            p.sendMessage(pre + User_Info_Message);
                        }
                    } else {
                        if (args.length == 1) {
                            // Viewing another player's count needs YouWarns.Other.show; without it
                            // nothing is sent.
                            if (p.hasPermission("YouWarns.Other.show")) {
                                // pn stays null when no row matches, so an unknown name gets no
                                // reply.
                                String pn = null;
                                try {
                                    ResultSet rs = MySQL.Query("SELECT name FROM YouWarns WHERE name='" + escapeSql(args[0]) + "'");
                                    while (rs.next()) {
                                        pn = rs.getString(1);
                                    }
                                    rs.close();
                                } catch (Exception ex) {
                                    System.err.println(ex);
                                }
                                // The count comes from a second query on the same typed name, so a
                                // failure in either query only leaves its own default.
                                int warns = 0;
                                try {
                                    ResultSet rs = MySQL.Query("SELECT warns FROM YouWarns WHERE name='" + escapeSql(args[0]) + "'");
                                    while (rs.next()) {
                                        warns = rs.getInt(1);
                                    }
                                    rs.close();
                                } catch (Exception ex) {
                                    System.err.println(ex);
                                }
                                if (pn != null) {

                                    // The reason is looked up by pn, the name as stored, while
                                    // %Player% below shows args[0] exactly as typed.
                                    String reason = YouWarnsAPI.getAPI()
                                            .getReason(pn);
                                    String Other_User_Info_Message = cfg.getString("Other_User_Info_Message");
                                    Other_User_Info_Message = Other_User_Info_Message.replace("%Player%", args[0]);
                                    Other_User_Info_Message = Other_User_Info_Message.replace("%warns%", warns + "");

                                    if (reason != null) {
                                        Other_User_Info_Message = Other_User_Info_Message.replace("%reason%", reason);
                                    } else {
                                        Other_User_Info_Message = Other_User_Info_Message.replace("%reason%", "");
                                    }
                                    p.sendMessage(pre + Other_User_Info_Message);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The console branch runs without permission checks and prints everything to standard
            // output.
            if (args.length >= 0) {
                if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("reset")) {
                        // The console reset clears the count and reason the same way the player
                        // branch does, with no permission needed.
                        if (args.length == 2) {

                            int warns = 0;
                            try {
                                ResultSet rs = MySQL.Query("SELECT warns FROM YouWarns WHERE name='" + escapeSql(args[1]) + "'");
                                while (rs.next()) {
                                    warns = rs.getInt(1);
                                }
                                rs.close();
                            } catch (Exception ex) {
                                System.err.println(ex);
                            }

                            LogWriter.logAction("The Console has reset the warns from the Player " + args[1]);

                            System.out.println(WarnsCommand.pre + "Der User hatte " + warns + " nun hat er 0 Warns");

                            MySQL.Update("UPDATE YouWarns SET warns='" + "0" + "' WHERE name='" + escapeSql(args[1]) + "'");
                            MySQL.Update("UPDATE YouWarns SET reason='" + "" + "' WHERE name='" + escapeSql(args[1]) + "'");
                        }
                    }
                } else {
                    // With no arguments the console gets no output, since it has no stored count
                    // of its own.
                    if (args.length == 0) {
                        return true;

                    } else {
                        if (args.length == 1) {
                            // pn stays null when no row matches, so an unknown name prints no
                            // line.
                            String pn = null;
                            try {
                                ResultSet rs = MySQL.Query("SELECT name FROM YouWarns WHERE name='" + escapeSql(args[0]) + "'");
                                while (rs.next()) {
                                    pn = rs.getString(1);
                                }
                                rs.close();
                            } catch (Exception ex) {
                                System.err.println(ex);
                            }
                            int warns = 0;
                            try {
                                ResultSet rs = MySQL.Query("SELECT warns FROM YouWarns WHERE name='" + escapeSql(args[0]) + "'");
                                while (rs.next()) {
                                    warns = rs.getInt(1);
                                }
                                rs.close();
                            } catch (Exception ex) {
                                System.err.println(ex);
                            }
                            if (pn != null) {

                                // The reason is fetched by the stored name pn, while the printed
                                // %Player% uses the typed argument.
                                String reason = YouWarnsAPI.getAPI()
                                        .getReason(pn);
                                String Other_User_Info_Message = cfg.getString("Other_User_Info_Message");
                                Other_User_Info_Message = Other_User_Info_Message.replace("%Player%", args[0]);
                                Other_User_Info_Message = Other_User_Info_Message.replace("%warns%", warns + "");

                                if (reason != null) {
                                    Other_User_Info_Message = Other_User_Info_Message.replace("%reason%", reason);
                                } else {
                                    Other_User_Info_Message = Other_User_Info_Message.replace("%reason%", "");
                                }
                                System.out.println(pre + Other_User_Info_Message);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Doubles backslashes and single quotes so a typed name stays inside its quoted SQL literal.
     * For example, O'Neil becomes O''Neil.
     */
    private static String escapeSql(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
