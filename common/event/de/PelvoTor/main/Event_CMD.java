/*
 * Handles the /event command for players, choosing the action by argument count: two arguments for
 * seteventspawn, create, join and deleate, three for setenabled, and one for list. Each event
 * lives in the config under "Event.<lowercased name>" with Name, enabled and Loc keys. Replies
 * come from Message texts, with %event% replaced by the name as typed.
 */
package de.PelvoTor.main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Event_CMD implements CommandExecutor {
    /**
     * Read when the class first loads, which happens when Start.onEnable constructs the executor
     * after the instance is set.
     */
    private static Start plugin = Start.getInstance();
    private static String pre = Start.getPrefix();


    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

        if (cs instanceof Player) {
            Player p = (Player) cs;

            // This is the same config object Start and Message use, so each saveConfig writes
            // events, the event list and message texts together.
            FileConfiguration cfg = plugin.getConfig();

            if (args.length == 2) {
                if (args[0].equalsIgnoreCase("seteventspawn")) {

                    if (p.hasPermission("Event.admin.setspawn")) {

                        // Keys are lowercased, so "Arena" and "arena" refer to one event, while
                        // replies echo the name as typed.
                        if (cfg.contains("Event." + args[1].toLowerCase())) {

                            // The spawn can only be set for an existing event. The player's
                            // current location is stored as a string through LocationSeriliser.
                            cfg.set("Event." + args[1].toLowerCase() + ".Loc", LocationSeriliser.locationPlayerToString(p.getLocation()));
                            plugin.saveConfig();

                            String spawn = Message.setspawn_message.replace("%event%", args[1]);
                            p.sendMessage(pre + spawn);

                        } else {
                            String fail = Message.event_not_existiert_message.replace("%event%", args[1]);
                            p.sendMessage(pre + fail);
                        }

                    } else {
                        p.sendMessage(pre + Message.noperm_message);
                    }

                } else if (args[0].equalsIgnoreCase("create")) {

                    if (p.hasPermission("Event.admin.create")) {

                        if (!cfg.contains("Event." + args[1].toLowerCase())) {

                            // A new event starts disabled with an empty Loc, so join refuses it
                            // until setenabled true is run. Name keeps the original casing.
                            cfg.set("Event." + args[1].toLowerCase() + ".Name", args[1]);
                            cfg.set("Event." + args[1].toLowerCase() + ".enabled", false);
                            cfg.set("Event." + args[1].toLowerCase() + ".Loc", "");
                            plugin.saveConfig();
                            String created = Message.create_message.replace("%event%", args[1]);
                            p.sendMessage(pre + created);

                            // The lowercased key is added to the shared list that list prints and
                            // onDisable saves.
                            Start.events.add(args[1].toLowerCase());

                        } else {
                            String exists = Message.event_existiert_message.replace("%event%", args[1]);
                            p.sendMessage(pre + exists);
                        }

                    } else {
                        p.sendMessage(pre + Message.noperm_message);
                    }

                } else if (args[0].equalsIgnoreCase("join")) {

                    if (p.hasPermission("Event.join")) {

                        if (cfg.contains("Event." + args[1].toLowerCase())) {

                            if (cfg.getBoolean("Event." + args[1].toLowerCase() + ".enabled")) {
                                // The stored string is turned back into a Location. A null result
                                // is reported to the player instead of teleporting.
                                Location loc = LocationSeriliser.stringToLocationPlayer(cfg.getString("Event." + args[1].toLowerCase() + ".Loc"));
                                if(loc != null){
                                    p.teleport(loc);
                                    String joined = Message.join_message.replace("%event%", args[1]);
                                    p.sendMessage(pre + joined);
                                }else{
                                    p.sendMessage(ChatColor.RED + "Error the Location is null");
                                }

                            } else {
                                String notenabled = Message.event_not_enabled_message.replace("%event%", args[1]);
                                p.sendMessage(pre + notenabled);
                            }

                        } else {
                            String fail = Message.event_not_existiert_message.replace("%event%", args[1]);
                            p.sendMessage(pre + fail);
                        }

                    } else {
                        p.sendMessage(pre + Message.noperm_message);
                    }

                } else if (args[0].equalsIgnoreCase("deleate")) {

                    if (p.hasPermission("Event.deleate")) {

                        if (cfg.contains("Event." + args[1].toLowerCase())) {
                            // Setting the section to null removes the whole event, including Name,
                            // enabled and Loc.
                            cfg.set("Event." + args[1].toLowerCase(), null);
                            plugin.saveConfig();

                            // Removes the first matching lowercased entry from the in-memory list.
                            Start.events.remove((args[1].toLowerCase()));
                            String m = Message.event_deleate_message.replace("%event%", args[1]);
                            p.sendMessage(pre + m);
                        } else {
                            String m = Message.event_not_existiert_message.replace("%event%", args[1]);
                            p.sendMessage(pre + m);
                        }

                    } else {
                        p.sendMessage(pre + Message.noperm_message);
                    }

                }

            } else if (args.length == 3) {

                // Permission is checked before the subcommand name, so a player without
                // Event.setenabled gets the no-permission text for any three-argument command.
                if (p.hasPermission("Event.setenabled")) {

                    if (args[0].equalsIgnoreCase("setenabled")) {

                        if (cfg.contains("Event." + args[1].toLowerCase())) {

                            boolean b = false;

                            try {
                                // parseBoolean returns true only for "true" in any case. Any other
                                // word, such as "yes", disables the event.
                                b = Boolean.parseBoolean(args[2]);
                            } catch (Exception e) {
                                p.sendMessage(Message.not_correct_enable_message);
                                return true;
                            }

                            // The reply is sent before the new state is saved. Both branches
                            // persist immediately.
                            if (b) {
                                String istrue = Message.event_enabled_message.replace("%event%", args[1]);
                                p.sendMessage(pre + istrue);
                                cfg.set("Event." + args[1].toLowerCase() + ".enabled", true);
                                plugin.saveConfig();
                            } else {

                                String isfalse = Message.event_disabled_message.replace("%event%", args[1]);
                                p.sendMessage(pre + isfalse);
                                cfg.set("Event." + args[1].toLowerCase() + ".enabled", false);
                                plugin.saveConfig();

                            }

                        } else {
                            String s = Message.event_not_existiert_message.replace("%event%", args[1]);
                            p.sendMessage(pre + s);
                        }

                    } else {
                        p.sendMessage(pre + Message.not_correct_enable_message);
                    }
                } else {
                    p.sendMessage(pre + Message.noperm_message);
                }

            } else if (args.length == 1) {

                if (args[0].equalsIgnoreCase("list")) {

                    // The header is sent before the permission check, so a player without
                    // Event.list sees the header followed by the no-permission text.
                    p.sendMessage(ChatColor.BLUE + "|========== Events =========|");

                    if (p.hasPermission("Event.list")) {

                        if (Start.events.size() != 0) {

                            for (String s : Start.events) {

                                // getBoolean yields false for a missing key, so a listed name with
                                // no config section shows as deaktiviert.
                                boolean b = cfg.getBoolean("Event." + s.toLowerCase() + ".enabled");

                                if (b) {
                                    p.sendMessage(ChatColor.GRAY + s + " : " + ChatColor.GREEN + "aktiviert");
                                } else if (!b) {
                                    p.sendMessage(ChatColor.GRAY + s + " : " + ChatColor.RED + "deaktiviert");
                                } else {
                                    System.out.println(b);
                                }
                            }

                            p.sendMessage(ChatColor.BLUE + "|==========================|");

                        } else {

                            p.sendMessage(ChatColor.RED + Message.no_events_message);
                            p.sendMessage(ChatColor.BLUE + "|==========================|");

                        }

                    } else {
                        p.sendMessage(pre + Message.noperm_message);
                    }

                }
            }
        }

        // Always returning true stops Bukkit from printing the usage line. Unknown subcommands,
        // wrong argument counts and non-player senders therefore get no reply.
        return true;
    }
}
