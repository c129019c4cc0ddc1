/*
 * Handles a player command that stores spawn points and enable flags for seven named destinations
 * in plugins/WorldTeleport/config.yml. With one argument it takes the sender's current location
 * and writes the world name, X, Y, Z, yaw and pitch under a section named for that destination,
 * and also sets the section's enable flag to true. With two arguments it only sets that flag to
 * the given true or false. Every change goes into one YamlConfiguration read when the executor is
 * built, and that configuration is written to disk right after each edit. Senders that are not
 * players get a message, and nothing changes.
 */
package de.PelvoTor.main.WW;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WTSetCommand implements CommandExecutor {
	/**
	 * Chat prefix, gray brackets around "WT" in dark blue, placed before every message this class
	 * sends, including noperm and noPlayer.
	 */
	public static String prefix = ChatColor.GRAY + "[" + ChatColor.DARK_BLUE + "WT" + ChatColor.GRAY + "]" + " ";
	public static String noperm = prefix + ChatColor.AQUA + "Du hast leider nicht genügend Rechte";
	/**
	 * Relative path, so it resolves against the server process's working directory, giving
	 * plugins/WorldTeleport/config.yml below the directory the server was started from.
	 */
	private File file = new File("plugins/WorldTeleport", "config.yml");
	/**
	 * Loaded once when the executor is constructed. Changes made to the file on disk afterwards
	 * are not re-read here, and each save writes this whole in-memory copy back.
	 */
	private FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	private String noPlayer = prefix + ChatColor.BLUE + "Du musst ein Spieler sein";

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// p stays null for the console or a command block, which sends those senders to the
		// noPlayer message in the final else.
		Player p = null;
		if (cs instanceof Player) {
			p = (Player) cs;
		}
			if (p != null) {
				if (args.length == 0) {
					// Returning false makes Bukkit also print the command's usage text from
					// plugin.yml after this error line.
					p.sendMessage(prefix + ChatColor.RED + "[Fehler]" + "Verwndung /wtset <optionen> [true/false] (/ww help)");
					return false;
				} else if (args.length == 1) {
					// The wt.set permission gates only the one-argument path. An option that
					// matches none of the seven names, even with the permission, gets no reply and
					// writes nothing.
					if (p.hasPermission("wt.set")) {
						if (args[0].equalsIgnoreCase("end")) {
							// The location is captured once, so the stored values and the ones
							// echoed in the message agree. For example, standing at X 100.5, Y
							// 64.0, Z -20.3 in world "world" writes End.World=world, End.X=100.5,
							// End.Y=64.0 and End.Z=-20.3.
							Location loc = p.getLocation();
							// Clearing the whole End section first drops any other keys under End
							// before the new ones are written. The other six destinations
							// overwrite only their own seven keys and keep anything else in their
							// section.
							cfg.set("End", null);
							// Setting a spawn also turns the destination back on, even if it was
							// switched off earlier with a false argument.
							cfg.set("End.enable", true);
							cfg.set("End.World", loc.getWorld().getName());
							cfg.set("End.X", loc.getX());
							cfg.set("End.Y", loc.getY());
							cfg.set("End.Z", loc.getZ());
							// Yaw and pitch are floats, stored so that the facing direction is
							// kept along with the position.
							cfg.set("End.Yaw", loc.getYaw());
							cfg.set("End.Pitch", loc.getPitch());
							// If save throws, the in-memory value stays changed, the confirmation
							// message is skipped and only a stack trace goes to the server
							// console. The change still reaches disk with the next successful
							// save.
							try {
								cfg.save(file);
								p.sendMessage(prefix + ChatColor.BLUE + " Der Spawn für de Command /end wurde in der Welt "
										+ ChatColor.AQUA + loc.getWorld().getName() + ChatColor.BLUE
										+ " un an den Kordinaten X: " + ChatColor.AQUA + loc.getX() + ChatColor.BLUE
										+ ",Y: " + ChatColor.AQUA + loc.getY() + ChatColor.BLUE + " und Z: "
										+ ChatColor.AQUA + loc.getZ() + ChatColor.BLUE + " gesetzt");
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else if (args[0].equalsIgnoreCase("nether")) {
							Location loc = p.getLocation();
							// The option is matched case-insensitively, so "NETHER" and "nether"
							// both write under the key spelled exactly "Nether".
							cfg.set("Nether.enable", true);
							cfg.set("Nether.World", loc.getWorld().getName());
							cfg.set("Nether.X", loc.getX());
							cfg.set("Nether.Y", loc.getY());
							cfg.set("Nether.Z", loc.getZ());
							cfg.set("Nether.Yaw", loc.getYaw());
							cfg.set("Nether.Pitch", loc.getPitch());
							try {
								cfg.save(file);
							
								p.sendMessage(prefix + ChatColor.BLUE + " Der Spawn für de Command /nether wurde in der Welt "
										+ ChatColor.AQUA + loc.getWorld().getName() + ChatColor.BLUE
										+ " un an den Kordinaten X: " + ChatColor.AQUA + loc.getX() + ChatColor.BLUE
										+ ",Y: " + ChatColor.AQUA + loc.getY() + ChatColor.BLUE + " und Z: "
										+ ChatColor.AQUA + loc.getZ() + ChatColor.BLUE + " gesetzt");
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else if (args[0].equalsIgnoreCase("creative")) {
							Location loc = p.getLocation();
							cfg.set("Creative.enable", true);
							cfg.set("Creative.World", loc.getWorld().getName());
							cfg.set("Creative.X", loc.getX());
							cfg.set("Creative.Y", loc.getY());
							cfg.set("Creative.Z", loc.getZ());
							cfg.set("Creative.Yaw", loc.getYaw());
							cfg.set("Creative.Pitch", loc.getPitch());
							try {
								cfg.save(file);
								p.sendMessage(prefix + ChatColor.BLUE + " Der Spawn für de Command /Creative wurde in der Welt "
										+ ChatColor.AQUA + loc.getWorld().getName() + ChatColor.BLUE
										+ " un an den Kordinaten X: " + ChatColor.AQUA + loc.getX() + ChatColor.BLUE
										+ ",Y: " + ChatColor.AQUA + loc.getY() + ChatColor.BLUE + " und Z: "
										+ ChatColor.AQUA + loc.getZ() + ChatColor.BLUE + " gesetzt");
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else if (args[0].equalsIgnoreCase("abbau")) {
							// YAML keys are case-sensitive, so anything reading these values must
							// use the capitalisation written here: Abbau, and below PvP, FreeBuild
							// and FarmWelt.
							Location loc = p.getLocation();
							cfg.set("Abbau.enable", true);
							cfg.set("Abbau.World", loc.getWorld().getName());
							cfg.set("Abbau.X", loc.getX());
							cfg.set("Abbau.Y", loc.getY());
							cfg.set("Abbau.Z", loc.getZ());
							cfg.set("Abbau.Yaw", loc.getYaw());
							cfg.set("Abbau.Pitch", loc.getPitch());
							try {
								cfg.save(file);
								p.sendMessage(prefix + ChatColor.BLUE + " Der Spawn für de Command /abbau wurde in der Welt "
										+ ChatColor.AQUA + loc.getWorld().getName() + ChatColor.BLUE
										+ " un an den Kordinaten X: " + ChatColor.AQUA + loc.getX() + ChatColor.BLUE
										+ ",Y: " + ChatColor.AQUA + loc.getY() + ChatColor.BLUE + " und Z: "
										+ ChatColor.AQUA + loc.getZ() + ChatColor.BLUE + " gesetzt");
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else if (args[0].equalsIgnoreCase("pvp")) {
							Location loc = p.getLocation();
							cfg.set("PvP.enable", true);
							cfg.set("PvP.World", loc.getWorld().getName());
							cfg.set("PvP.X", loc.getX());
							cfg.set("PvP.Y", loc.getY());
							cfg.set("PvP.Z", loc.getZ());
							cfg.set("PvP.Yaw", loc.getYaw());
							cfg.set("PvP.Pitch", loc.getPitch());
							try {
								cfg.save(file);
								p.sendMessage(prefix + ChatColor.BLUE + " Der Spawn für de Command /pvp wurde in der Welt "
										+ ChatColor.AQUA + loc.getWorld().getName() + ChatColor.BLUE
										+ " un an den Kordinaten X: " + ChatColor.AQUA + loc.getX() + ChatColor.BLUE
										+ ",Y: " + ChatColor.AQUA + loc.getY() + ChatColor.BLUE + " und Z: "
										+ ChatColor.AQUA + loc.getZ() + ChatColor.BLUE + " gesetzt");
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else if (args[0].equalsIgnoreCase("freebuild")) {
							Location loc = p.getLocation();
							cfg.set("FreeBuild.enable", true);
							cfg.set("FreeBuild.World", loc.getWorld().getName());
							cfg.set("FreeBuild.X", loc.getX());
							cfg.set("FreeBuild.Y", loc.getY());
							cfg.set("FreeBuild.Z", loc.getZ());
							cfg.set("FreeBuild.Yaw", loc.getYaw());
							cfg.set("FreeBuild.Pitch", loc.getPitch());
							try {
								cfg.save(file);
								p.sendMessage(prefix + ChatColor.BLUE + " Der Spawn für de Command /freebuild wurde in der Welt "
										+ ChatColor.AQUA + loc.getWorld().getName() + ChatColor.BLUE
										+ " un an den Kordinaten X: " + ChatColor.AQUA + loc.getX() + ChatColor.BLUE
										+ ",Y: " + ChatColor.AQUA + loc.getY() + ChatColor.BLUE + " und Z: "
										+ ChatColor.AQUA + loc.getZ() + ChatColor.BLUE + " gesetzt");
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else if (args[0].equalsIgnoreCase("farmwelt")) {
							Location loc = p.getLocation();
							cfg.set("FarmWelt.enable", true);
							cfg.set("FarmWelt.World", loc.getWorld().getName());
							cfg.set("FarmWelt.X", loc.getX());
							cfg.set("FarmWelt.Y", loc.getY());
							cfg.set("FarmWelt.Z", loc.getZ());
							cfg.set("FarmWelt.Yaw", loc.getYaw());
							cfg.set("FarmWelt.Pitch", loc.getPitch());
							try {
								cfg.save(file);
								p.sendMessage(prefix + ChatColor.BLUE + " Der Spawn für de Command /farmwelt wurde in der Welt "
										+ ChatColor.AQUA + loc.getWorld().getName() + ChatColor.BLUE
										+ " un an den Kordinaten X: " + ChatColor.AQUA + loc.getX() + ChatColor.BLUE
										+ ",Y: " + ChatColor.AQUA + loc.getY() + ChatColor.BLUE + " und Z: "
										+ ChatColor.AQUA + loc.getZ() + ChatColor.BLUE + " gesetzt");
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} else {
						p.sendMessage(noperm);
					}
				} else if (args.length == 2) {
					// wt.change.enable is checked separately from wt.set, so a player can be
					// allowed to switch destinations on and off without being able to move their
					// spawn points.
					if(p.hasPermission("wt.change.enable")){
					// The second argument must be true or false in any letter case. Anything else,
					// such as "yes", changes nothing and sends no message.
					if (args[1].equalsIgnoreCase("false") || args[1].equalsIgnoreCase("true")) {
						if (args[0].equalsIgnoreCase("end")) {
							// The literal boolean is written, but the confirmation echoes args[1]
							// as typed. For example, "/wtset pvp TRUE" stores true and reports
							// TRUE.
							if (args[1].equalsIgnoreCase("true")) {
								// Only the enable key changes. A destination switched on before
								// its spawn was ever set has no World or coordinate keys.
								cfg.set("End.enable", true);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für End wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							} else if (args[1].equalsIgnoreCase("false")) {
								cfg.set("End.enable", false);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für End wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							}
						} else if (args[0].equalsIgnoreCase("nether")) {
							if (args[1].equalsIgnoreCase("true")) {
								cfg.set("Nether.enable", true);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für Nether wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							} else if (args[1].equalsIgnoreCase("false")) {
								cfg.set("Nether.enable", false);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für Nether wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							}
						} else if (args[0].equalsIgnoreCase("creative")) {
							if (args[1].equalsIgnoreCase("true")) {
								cfg.set("Creative.enable", true);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für Crative wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							} else if (args[1].equalsIgnoreCase("false")) {
								cfg.set("Creative.enable", false);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für Creative wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							}
						} else if (args[0].equalsIgnoreCase("abbau")) {
							if (args[1].equalsIgnoreCase("true")) {
								cfg.set("Abbau.enable", true);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für Abbau wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							} else if (args[1].equalsIgnoreCase("false")) {
								cfg.set("Abbau.enable", false);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für Abbau wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							}
						} else if (args[0].equalsIgnoreCase("pvp")) {
							if (args[1].equalsIgnoreCase("true")) {
								cfg.set("PvP.enable", true);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für PvP wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							} else if (args[1].equalsIgnoreCase("false")) {
								cfg.set("PvP.enable", false);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für PvP wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							}
						} else if (args[0].equalsIgnoreCase("freebuild")) {
							if (args[1].equalsIgnoreCase("true")) {
								cfg.set("FreeBuild.enable", true);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für FreeBuild wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							} else if (args[1].equalsIgnoreCase("false")) {
								cfg.set("FreeBuild.enable", false);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für FreeBuild wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							}
						} else if (args[0].equalsIgnoreCase("farmwelt")) {
							if (args[1].equalsIgnoreCase("true")) {
								cfg.set("FarmWelt.enable", true);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für Farmwelt wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							} else if (args[1].equalsIgnoreCase("false")) {
								cfg.set("FarmWelt.enable", false);
								try {
									cfg.save(file);
									p.sendMessage(prefix + ChatColor.BLUE + "Die option für Farmwelt wurde auf " + args[1] + " gesetzt");
								} catch (IOException e) {
								
									e.printStackTrace();
								}
							}
						} else {
							// Reached only when the second argument is a valid boolean but the
							// first names none of the seven destinations.
							p.sendMessage(prefix + ChatColor.RED + "[Fehler]"+ "Verwndung /wpset <optionen> [ture/false] (/ww help)");
						}
					}
					}	else{
						// Sent when the player lacks wt.change.enable, whatever the two arguments
						// are.
						p.sendMessage(noperm);
					}
				}
			} else {
			// cs is used here because p is null on this path.
			cs.sendMessage(noPlayer);
		}
			
		// Every path except the zero-argument one ends here with true. With more than two
		// arguments nothing is sent.
		return true;

	}

}
