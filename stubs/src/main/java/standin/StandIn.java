package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

/**
 * The stand-in server: loads plug-ins from their jars as Bukkit does, enables them and is driven by
 * console lines (the README lists them), printing what players see. Its folder is the working folder.
 * Tests drive it from code: load, enable, run lines and read what was printed.
 */
public class StandIn {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final MemoryEconomy economy = new MemoryEconomy();
	private final CommandSender console = Server::print;

	/** A server with worlds world, world_nether and world_the_end; with an economy registered or not. */
	public StandIn(boolean withEconomy) throws IOException {
		Properties properties = new Properties();
		File file = new File("server.properties");
		if (file.exists()) {
			try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
				properties.load(reader);
			}
		}
		server = new Server(properties);
		Bukkit.setServer(server);
		if (withEconomy) {
			server.getServicesManager().register(Economy.class, economy);
		}
	}

	/** Loads one plug-in from its jar, or from folders of which the first holds its plugin.yml. */
	public void load(File... paths) {
		try {
			plugins.add(new PluginClassLoader(paths).createPlugin());
		} catch (IOException | ReflectiveOperationException | LinkageError e) {
			System.err.println("Could not load " + paths[0] + ": " + e);
		}
	}

	/** Enables the loaded plug-ins; gives what was printed meanwhile. */
	public String enable() {
		return capture(() -> {
			for (JavaPlugin plugin : plugins) {
				System.out.println("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
				server.getPluginManager().enablePlugin(plugin);
			}
		});
	}

	/** Runs console lines; gives what was printed meanwhile. */
	public String run(String... lines) {
		return capture(() -> Arrays.stream(lines).forEach(this::handle));
	}

	private String capture(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString(StandardCharsets.UTF_8);
		out.print(printed);
		return printed;
	}

	private void handle(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].startsWith("/")) {
			dispatch(console, line.trim().substring(1));
		} else if (w[0].endsWith(":") && w.length > 1) {
			Player p = player(w[0].substring(0, w[0].length() - 1));
			if (p != null) {
				dispatch(p, line.substring(line.indexOf(':') + 1).trim().replaceFirst("^/", ""));
			}
		} else if (w[0].equals("join") && w.length > 1) {
			join(w[1], w.length > 2 && w[2].equals("op"));
		} else if (w[0].equals("perm") && w.length == 3) {
			server.grant(w[1], w[2]);
		} else if (w[0].equals("sign") && w.length > 2) {
			sign(w[1], line.trim().split("\\s+", 3)[2]);
		} else if (w[0].equals("click") && w.length == 2) {
			Player p = player(w[1]);
			if (p != null && p.getLastSign() != null) {
				server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new Block(p.getLastSign())));
			}
		} else if (w[0].equals("hold") && w.length == 4 && player(w[1]) != null) {
			player(w[1]).setItemInHand(new ItemStack(Integer.parseInt(w[2]), Integer.parseInt(w[3])));
		} else if (w[0].equals("move") && (w.length == 6 || w.length == 8) && player(w[1]) != null) {
			float yaw = w.length == 8 ? Float.parseFloat(w[6]) : 0, pitch = w.length == 8 ? Float.parseFloat(w[7]) : 0;
			player(w[1]).teleport(new Location(server.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), yaw, pitch));
		} else if (w[0].equals("health") && w.length == 3 && player(w[1]) != null) {
			player(w[1]).setHealth(Integer.parseInt(w[2]));
		} else if (w[0].equals("money") && w.length == 3) {
			economy.setBalance(w[1], Double.parseDouble(w[2]));
		} else if (w[0].equals("board") && w.length == 2 && player(w[1]) != null) {
			board(player(w[1]));
		} else if (w[0].equals("wait") && w.length == 2) {
			server.getScheduler().advance(Long.parseLong(w[1]));
		} else if (w[0].equals("stop")) {
			stop();
		} else if (!w[0].isEmpty()) {
			System.out.println("Unknown console line: " + line);
		}
	}

	private Player player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null) {
			System.out.println(name + " is not online");
		}
		return p;
	}

	private void dispatch(CommandSender sender, String text) {
		String[] words = text.split(" ");
		String label = words[0];
		PluginCommand command = null;
		for (JavaPlugin plugin : plugins) {
			for (String name : plugin.isEnabled() ? plugin.getDescription().getCommands().keySet() : List.<String>of()) {
				PluginCommand c = plugin.getCommand(name);
				if (command == null && (name.equalsIgnoreCase(label) || c.getAliases().stream().anyMatch(label::equalsIgnoreCase))) {
					command = c;
				}
			}
		}
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	/** Login event (a refusal prints its text), then join event. */
	private void join(String name, boolean op) {
		Player old = server.getPlayerExact(name);
		if (old != null) {
			server.getPlayers().remove(old);
		}
		Player p = new Player(name, op, new Location(server.getWorld("world"), 0, 64, 0, 0, 0));
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		server.getPluginManager().callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			Server.print("[refused " + name + "] " + login.getKickMessage());
			return;
		}
		server.getPlayers().add(p);
		System.out.println(name + " joined the game");
		server.getPluginManager().callEvent(new PlayerJoinEvent(p));
	}

	/** The sign change event with the typed lines; prints the four lines that the sign ends with (blank when cancelled). */
	private void sign(String name, String text) {
		Player p = player(name);
		if (p != null) {
			String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
			SignChangeEvent event = new SignChangeEvent(p, Arrays.stream(lines).map(l -> l == null ? "" : l).toArray(String[]::new));
			server.getPluginManager().callEvent(event);
			Sign sign = new Sign(event.isCancelled() ? new String[] { "", "", "", "" } : event.getLines());
			p.setLastSign(sign);
			Server.print("[sign " + name + "] " + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3));
		}
	}

	/** Prints the sidebar: its title, then each entry with its score, highest first. */
	private void board(Player p) {
		Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar == null) {
			System.out.println("[board " + p.getName() + "] none");
			return;
		}
		Server.print("[board " + p.getName() + "] " + sidebar.getDisplayName());
		sidebar.getScores().stream().sorted(Comparator.comparingInt(Score::getScore).reversed())
				.forEach(s -> Server.print("  " + s.getEntry() + s.getScore()));
	}

	/** Disables every plug-in, the last loaded first. */
	public void stop() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			server.getPluginManager().disablePlugin(plugins.get(i));
			try {
				((PluginClassLoader) plugins.get(i).getClass().getClassLoader()).close();
			} catch (IOException e) {
				System.err.println(e);
			}
		}
	}

	/** Deletes a folder with all it holds, for a fresh start. */
	public static void wipe(File folder) {
		File[] files = folder.listFiles();
		for (File f : files == null ? new File[0] : files) {
			wipe(f);
		}
		folder.delete();
	}

	/**
	 * Starts the server in the working folder with the jars in plugins/ and reads console lines from
	 * standard input until stop. Options: --no-economy (no economy provider), --site FOLDER (serves the
	 * update site stand-in from that folder on port 8765).
	 */
	public static void main(String[] args) throws IOException {
		List<String> options = Arrays.asList(args);
		if (options.contains("--site")) {
			UpdateSite.serve(new File(args[options.indexOf("--site") + 1]), 8765);
		}
		StandIn standIn = new StandIn(!options.contains("--no-economy"));
		File[] found = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		File[] jars = found == null ? new File[0] : found;
		Arrays.sort(jars);
		for (File jar : jars) {
			standIn.load(jar);
		}
		standIn.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			standIn.run(line);
		}
		standIn.stop();
		System.exit(0);
	}
}
