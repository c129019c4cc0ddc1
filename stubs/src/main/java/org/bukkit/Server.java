package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Stand-in for Bukkit's Server: the worlds, players, permissions and managers of the stand-in server.
 * Max players, port, ip and world type come from server.properties where it sets them.
 */
public class Server {
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final Properties properties;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();

	public Server(Properties properties) {
		this.properties = properties;
		// These three worlds are fixed, unlike Bukkit, which loads the worlds that level-name
		// names.
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			worlds.put(name, new World(name));
		}
	}

	/** Prints a line of what the server shows, without colour codes. */
	public static void print(String text) {
		System.out.println(String.valueOf(text).replaceAll("§.", ""));
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	public List<Player> getPlayers() {
		return players;
	}

	/** The online player of that name, ignoring case. */
	public Player getPlayerExact(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/** As Bukkit matches a typed name: that player, else the online player with the shortest name that starts with it. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		return exact != null ? exact : players.stream().filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase()))
				.min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public void grant(String name, String node) {
		permissions.computeIfAbsent(name.toLowerCase(), k -> new HashSet<>()).add(node.toLowerCase());
	}

	public boolean hasPermission(String name, String node) {
		return permissions.getOrDefault(name.toLowerCase(), Set.of()).contains(node.toLowerCase());
	}

	/**
	 * Only prints a line and returns nothing, unlike Bukkit, which sends the message to online
	 * players and returns how many got it.
	 */
	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}

	public int getMaxPlayers() {
		return Integer.parseInt(properties.getProperty("max-players", "20"));
	}

	public int getPort() {
		return Integer.parseInt(properties.getProperty("server-port", "25565"));
	}

	public String getIp() {
		return properties.getProperty("server-ip", "");
	}

	public String getWorldType() {
		return properties.getProperty("level-type", "DEFAULT");
	}

	/**
	 * A fixed text, where Bukkit reports the version actually running.
	 */
	public String getBukkitVersion() {
		return "1.7.10-R0.1-SNAPSHOT";
	}

	/**
	 * Always plugins/update here, where Bukkit takes the folder name from bukkit.yml.
	 */
	public File getUpdateFolderFile() {
		return new File("plugins", "update");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}
}
