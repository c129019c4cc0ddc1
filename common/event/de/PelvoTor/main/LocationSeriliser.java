package de.PelvoTor.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * Turns a player's place into the text that Event_CMD keeps in the config ("world;x;y;z;yaw;pitch"),
 * and back.
 */
public class LocationSeriliser {

	public static String locationPlayerToString(Location loc) {
		return loc.getWorld().getName() + ";" + loc.getX() + ";" + loc.getY() + ";" + loc.getZ() + ";"
				+ loc.getYaw() + ";" + loc.getPitch();
	}

	/**
	 * Gives null for text that is no place in a loaded world, such as the "" of an event that has no
	 * spawn yet.
	 */
	public static Location stringToLocationPlayer(String text) {
		String[] parts = text.split(";");
		World world = parts.length == 6 ? Bukkit.getWorld(parts[0]) : null;
		if (world == null) {
			return null;
		}
		try {
			return new Location(world, Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
					Double.parseDouble(parts[3]), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
