package de.PelvoTor.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Listens for sign creation and right-clicks on signs, and maps seven sign tags to sections of the
 * WorldTeleport config that /wtset writes. One instance is registered, so both handlers share the same cfg.
 */
public class ListenerClassWW implements Listener {
	/**
	 * This must stay declared above noperm, because static fields are initialised in text order.
	 * If it were moved below, noperm would be built while prefix is still null and would start
	 * with the text null.
	 */
	public static String prefix = ChatColor.GRAY + "[" + ChatColor.DARK_BLUE
			+ "WT" + ChatColor.GRAY + "]" + " ";
	/**
	 * The path is relative, so it resolves against the server's working directory and not against
	 * the plugin jar.
	 */
	private File file = new File("plugins/WorldTeleport", "config.yml");
	/** Loaded when the listener is built; both handlers read the file afresh before they use it. */
	private FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static String noperm = prefix + ChatColor.BLUE + "Du hast leider nicht genügend Rechte";

	@EventHandler
	public void sign(SignChangeEvent e) {
		Player p = e.getPlayer();
		// Because the file is read on each placement, a changed enable value takes effect at once.
		// If the file gives an empty config, every enable check fails and no label is written.
		cfg = YamlConfiguration.loadConfiguration(file);
		if (e.getLine(0).contains("[END]")) {
			if(p.hasPermission("wt.sign.end.create")){
			if ("true".equals(cfg.getString("End.enable"))) {
				e.setLine(1, "Ins End");
				e.setLine(2, "");
				e.setLine(3, "**Klick hier**");
				// In every branch, a failed enable check leaves the typed lines as they are and
				// only sends a message; a failed permission check cancels the event, so the sign
				// keeps no tag.
				p.sendMessage("Erfolgreich");
			} else {
				p.sendMessage(prefix + ChatColor.BLUE + "Das Schild bzw. der Command ist nicht Aktiviert"	);
			}
			}else{
				e.setCancelled(true);
				p.sendMessage(noperm);
			}
		}else if(e.getLine(0).contains("[NETHER]")){
			if (p.hasPermission("wt.sign.nether.create")){
				if("true".equals(cfg.getString("Nether.enable"))){
					e.setLine(1, "Ins Nether");
					e.setLine(2, "");
					e.setLine(3, "**Klick hier**");
					p.sendMessage("Erfolgreich");
				}else{
					p.sendMessage(prefix + ChatColor.BLUE + "Das Schild bzw. der Command ist nicht Aktiviert");
				}	
			}else{
				e.setCancelled(true);
				p.sendMessage(noperm);
			}	
		}else if(e.getLine(0).contains("[CREATIVE]")){
			if(p.hasPermission("wt.sign.creative.create")){
				if("true".equals(cfg.getString("Creative.enable"))){
					e.setLine(1, "Ins Creative");
					e.setLine(2, "   Welt");
					e.setLine(3, "**Klick hier**");
					p.sendMessage("Erfolgreich");
				}else{
					p.sendMessage(prefix + ChatColor.BLUE + "Das Schild bzw. der Command ist nicht Aktiviert");
				}
			}else{
				e.setCancelled(true);
				p.sendMessage(noperm);
			}
		}else if(e.getLine(0).contains("[ABBAU]")){
			if(p.hasPermission("wt.sign.abbau.create")){
				if("true".equals(cfg.getString("Abbau.enable"))){
					e.setLine(1, "In die Abbbau");
					e.setLine(2, "    Welt");
					e.setLine(3, "**Klick hier**");
					p.sendMessage("Erfolgreich");
				}else{
					p.sendMessage(prefix + ChatColor.BLUE + "Das Schild bzw. der Command ist nicht Aktiviert");
				}
			}else{
				e.setCancelled(true);
				p.sendMessage(noperm);
			}
		}else if(e.getLine(0).contains("[PVP]")){
			if(p.hasPermission("wt.sign.pvp.create")){
				if("true".equals(cfg.getString("PvP.enable"))){
					e.setLine(1, "In die PvP");
					e.setLine(2, "   Welt");
					e.setLine(3, "**Klick hier**");
					p.sendMessage("Erfolgreich");
				}else{
					p.sendMessage(prefix + ChatColor.BLUE + "Das Schild bzw. der Command ist nicht Aktiviert");
				}
			}else{
				e.setCancelled(true);
				p.sendMessage(noperm);
			}
		}else if(e.getLine(0).contains("[FREEBUILD]")){
			if(p.hasPermission("wt.sign.freebuild.create")){
				if("true".equals(cfg.getString("FreeBuild.enable"))){
					e.setLine(1, "In die FreeBuild");
					e.setLine(2, "     Welt");
					e.setLine(3, "**Klick hier**");
					p.sendMessage("Erfolgreich");
				}else{
					p.sendMessage(prefix + ChatColor.BLUE + "Das Schild bzw. der Command ist nicht Aktiviert");
				}
			}else{
				e.setCancelled(true);
				p.sendMessage(noperm);
			}
		}else if(e.getLine(0).contains("[FARMWELT]")){
			// The create node here is wt.sign.framwelt.create and the use node below is
			// wt.sign.framwelt.use, so a permissions setup must grant these exact names.
			if(p.hasPermission("wt.sign.framwelt.create")){
				if("true".equals(cfg.getString("FarmWelt.enable"))){
					e.setLine(1, "In die Farm");
					e.setLine(2, "   Welt");
					e.setLine(3, "**Klick hier**");
					p.sendMessage("Erfolgreich");
				}else{
					p.sendMessage(prefix + ChatColor.BLUE + "Das Schild bzw. der Command ist nicht Aktiviert");
				}
			}else{
				e.setCancelled(true);
				p.sendMessage(noperm);
			}
		}
		
	}

	@EventHandler
	public void sign(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// For RIGHT_CLICK_BLOCK the clicked block is set, so getClickedBlock is not null here.
			// The state test turns away every block that is not a sign.
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				if (s.getLine(0).equals("[END]")) {
					if(p.hasPermission("wt.sign.end.use")){
						try {
							// Unlike the placement handler, this reloads into the existing cfg
							// object. A failed load is only printed, and the handler still goes on
							// to read the keys.
							cfg.load(file);
						} catch (IOException | InvalidConfigurationException g) {
							g.printStackTrace();
						}
						String status = cfg.getString("End.enable");
						if ("true".equals(status)) {
							// A world that is not loaded under the stored name gives null, which
							// the next check reports instead of teleporting.
							World w = Bukkit.getWorld(cfg.getString("End.World"));
							if (w == null) {
								p.sendMessage(prefix + ChatColor.RED + "[Fehler]"
										+ " Die Welt konnte nicht geunden werden "+ "");
							} else {
								// getDouble falls back to 0 for a missing key. A section that
								// holds only enable and World therefore sends the player to 0, 0,
								// 0 with yaw 0 and pitch 0.
								double x = cfg.getDouble("End.X");
								double y = cfg.getDouble("End.Y");
								double z = cfg.getDouble("End.Z");
								double yaw = cfg.getDouble("End.Yaw");
								double pitch = cfg.getDouble("End.Pitch");
								// Yaw and pitch are read as doubles and narrowed to the floats
								// that Location takes; for example, 90.0 becomes 90.0f.
								Location loc = new Location(w, x, y, z,
										(float) yaw, (float) pitch);
								p.teleport(loc);
								p.sendMessage(prefix + ChatColor.BLUE
										+ "Du wurdest Erfolgreich Teleportiert");
							}
						} else {
							p.sendMessage(prefix + ChatColor.BLUE
									+ "Das Schild bzw. der Command ist nicht Aktiviert");
						}
					}else{
						// Without the use permission the player gets only this message, and the
						// config is not reloaded.
						p.sendMessage(noperm);
					}
				} else if (s.getLine(0).equals("[NETHER]")) {
					if(p.hasPermission("wt.sign.nether.use")){
						try {
							cfg.load(file);
						} catch (IOException | InvalidConfigurationException b) {
							b.printStackTrace();
						}
						String status = cfg.getString("Nether.enable");
						if ("true".equals(status)) {
							World w = Bukkit.getWorld(cfg.getString("Nether.World"));
							if (w == null) {
								p.sendMessage(prefix + ChatColor.RED + "[Fehler]"
										+ "Die Welt konnte nicht geunden werden "+ "");
							} else {
								double x = cfg.getDouble("Nether.X");
								double y = cfg.getDouble("Nether.Y");
								double z = cfg.getDouble("Nether.Z");
								double yaw = cfg.getDouble("Nether.Yaw");
								double pitch = cfg.getDouble("Nether.Pitch");
								Location loc = new Location(w, x, y, z, (float) yaw, (float) pitch);
								p.teleport(loc);
								p.sendMessage(prefix + ChatColor.BLUE+ "Du wurdest Erfolgreich Teleportiert");
							}
						} else {
							p.sendMessage(prefix + ChatColor.BLUE+ "Das Schild bzw. der Command ist nicht Aktiviert");
						}	
					}else{
						p.sendMessage(noperm);
					}
				}
				// Every section follows the same order: permission, reload, enable, World, then
				// coordinates. A disabled section never looks at World or the coordinates.
				if (s.getLine(0).equals("[CREATIVE]")) {
					if(p.hasPermission("wt.sign.creative.use")){
						try {
							cfg.load(file);
						} catch (IOException | InvalidConfigurationException g) {
							g.printStackTrace();
						}
						String status = cfg.getString("Creative.enable");
						if ("true".equals(status)) {
							World w = Bukkit.getWorld(cfg.getString("Creative.World"));
							if (w == null) {
								p.sendMessage(prefix + ChatColor.RED + "[Fehler]"
										+ " Die Welt konnte nicht geunden werden "+ "");
							} else {
								double x = cfg.getDouble("Creative.X");
								double y = cfg.getDouble("Creative.Y");
								double z = cfg.getDouble("Creative.Z");
								double yaw = cfg.getDouble("Creative.Yaw");
								double pitch = cfg.getDouble("Creative.Pitch");
								Location loc = new Location(w, x, y, z,(float) yaw, (float) pitch);
								p.teleport(loc);
								p.sendMessage(prefix + ChatColor.BLUE+ "Du wurdest Erfolgreich Teleportiert");
							}
						} else {
							p.sendMessage(prefix + ChatColor.BLUE+ "Das Schild bzw. der Command ist nicht Aktiviert");
						}
					}else{
						p.sendMessage(noperm);
					}
				}
				if (s.getLine(0).equals("[ABBAU]")) {
					if(p.hasPermission("wt.sign.abbau.use")){
						try {
							cfg.load(file);
						} catch (IOException | InvalidConfigurationException g) {
							g.printStackTrace();
						}
						String status = cfg.getString("Abbau.enable");
						if ("true".equals(status)) {
							World w = Bukkit.getWorld(cfg.getString("Abbau.World"));
							if (w == null) {
								p.sendMessage(prefix + ChatColor.RED + "[Fehler]"+ " Die Welt konnte nicht geunden werden ");
							} else {
								double x = cfg.getDouble("Abbau.X");
								double y = cfg.getDouble("Abbau.Y");
								double z = cfg.getDouble("Abbau.Z");
								double yaw = cfg.getDouble("Abbau.Yaw");
								double pitch = cfg.getDouble("Abbau.Pitch");
								Location loc = new Location(w,x, y, z,(float) yaw,(float) pitch);
								p.teleport(loc);
								p.sendMessage(prefix + ChatColor.BLUE+ "Du wurdest Erfolgreich Teleportiert");
							}
						} else {
							p.sendMessage(prefix + ChatColor.BLUE+ "Das Schild bzw. der Command ist nicht Aktiviert");
						}
					}else{
						p.sendMessage(noperm);
					}
				}
				if (s.getLine(0).equals("[PVP]")) {
					if(p.hasPermission("wt.sign.pvp.use")){
						try {
							cfg.load(file);
						} catch (IOException | InvalidConfigurationException g) {
							g.printStackTrace();
						}
						String status = cfg.getString("PvP.enable");
						if ("true".equals(status)) {
							World w = Bukkit.getWorld(cfg.getString("PvP.World"));
							if (w == null) {
								p.sendMessage(prefix + ChatColor.RED + "[Fehler]"+ " Die Welt konnte nicht geunden werden ");
							}
							else {
								double x = cfg.getDouble("PvP.X");
								double y = cfg.getDouble("PvP.Y");
								double z = cfg.getDouble("PvP.Z");
								double yaw = cfg.getDouble("PvP.Yaw");
								double pitch = cfg.getDouble("PvP.Pitch");
								Location loc = new Location(w,x, y, z,(float) yaw, (float) pitch);
								p.teleport(loc);
								p.sendMessage(prefix + ChatColor.BLUE+ "Du wurdest Erfolgreich Teleportiert");
							}
						} else {
							p.sendMessage(prefix + ChatColor.BLUE+ "Das Schild bzw. der Command ist nicht Aktiviert");
						}
					}else{
						p.sendMessage(noperm);
					}
				}
				if (s.getLine(0).equals("[FREEBUILD]")) {
					if(p.hasPermission("wt.sign.freebuild.use")){
						try {
							cfg.load(file);
						} catch (IOException | InvalidConfigurationException g) {
							g.printStackTrace();
						}
						String status = cfg.getString("FreeBuild.enable");
						if ("true".equals(status)) {
							World w = Bukkit.getWorld(cfg.getString("FreeBuild.World"));
							if (w == null) {
								p.sendMessage(prefix + ChatColor.RED + "[Fehler]"+ " Die Welt konnte nicht geunden werden ");
							} else {
								double x = cfg.getDouble("FreeBuild.X");
								double y = cfg.getDouble("FreeBuild.Y");
								double z = cfg.getDouble("FreeBuild.Z");
								double yaw = cfg.getDouble("FreeBuild.Yaw");
								double pitch = cfg.getDouble("FreeBuild.Pitch");
								Location loc = new Location(w,x, y, z,(float) yaw,(float) pitch);
								p.teleport(loc);
								p.sendMessage(prefix + ChatColor.BLUE+ "Du wurdest Erfolgreich Teleportiert");
							}
						}
						else {
							p.sendMessage(prefix + ChatColor.BLUE+ "Das Schild bzw. der Command ist nicht Aktiviert");
						}
					}else{
						p.sendMessage(noperm);
					}
				}
				if (s.getLine(0).equals("[FARMWELT]")) {
					// This checks the same framwelt node spelling as the create check, with .use
					// in place of .create.
					if(p.hasPermission("wt.sign.framwelt.use")){
						try {
							cfg.load(file);
						} catch (IOException | InvalidConfigurationException g) {
							g.printStackTrace();
						}
						String status = cfg.getString("FarmWelt.enable");
						if ("true".equals(status)) {
							World w = Bukkit.getWorld(cfg.getString("FarmWelt.World"));
							if (w == null) {
								p.sendMessage(prefix + ChatColor.RED + "[Fehler]"+ " Die Welt konnte nicht geunden werden ");
							} else {
								double x = cfg.getDouble("FarmWelt.X");
								double y = cfg.getDouble("FarmWelt.Y");
								double z = cfg.getDouble("FarmWelt.Z");
								double yaw = cfg.getDouble("FarmWelt.Yaw");
								double pitch = cfg.getDouble("FarmWelt.Pitch");
								Location loc = new Location(w,x, y, z,(float) yaw,(float) pitch);
								p.teleport(loc);
								p.sendMessage(prefix + ChatColor.BLUE+ "Du wurdest Erfolgreich Teleportiert");
							}
						} else {
							p.sendMessage(prefix + ChatColor.BLUE+ "Das Schild bzw. der Command ist nicht Aktiviert");
						}
					}else{
						p.sendMessage(noperm);
					}
				}
			}
		}
	}
}
