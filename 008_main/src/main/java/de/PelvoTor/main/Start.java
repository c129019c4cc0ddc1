/*
 * A Bukkit plugin that first saves its config defaults and looks up a Vault Economy provider, and
 * disables itself if none is found or enabled. Otherwise it schedules a repeating task that gives
 * each online player a fresh sidebar scoreboard. Players with IB.show.admin see RAM, processor,
 * money, online-player, max-player and health lines. Players with only IB.show.user see money,
 * player counts and health. The line labels come from the config's Message keys, and the static
 * economy field links setup to the task.
 */
package de.PelvoTor.main;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Start extends JavaPlugin {
	/**
	 * Filled in by setupEconomy and read both by the enable check and by every task run; it stays
	 * null when Vault has no Economy registration.
	 */
	public static Economy economy = null;
	public void onDisable() {
		System.out.println("[InformationBoard] Dieses Plugin ist deaktiviert");

	}

	public void onEnable() {
		System.out.println("[InformationBoard] Plugin ist aktiviert");

		
		
				
		System.out.println(ChatColor.RED + " [InformationBoard]  Config erstellt");
		startMetrics();
		// This must run before the check below, which reads the field it fills; its boolean result
		// is ignored.
		setupEconomy();
		FileConfiguration cfg = getConfig();
		// With copyDefaults on, saveConfig writes any keys missing from the bundled defaults; by
		// then the file exists, so saveDefaultConfig leaves it alone.
		cfg.options().copyDefaults(true);
		saveConfig();
		saveDefaultConfig();
		// Returning here skips the scheduling below, so the task never runs without an economy.
		if (economy == null || economy.isEnabled() == false) {

			Bukkit.getPluginManager().disablePlugin(this);
			System.out.println(
					"[InformationBoard] Plugin konnte nicht aktiviert werden kein Vault oder kein Eonomy Plugin gefunden");
			return;

		}
		
		
		
		// Starts with no delay and repeats every 60 ticks, which is three seconds at 20 ticks per
		// second, on the server thread.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Start.this, new Runnable() {
			
			@Override
			public void run() {
							
				
				
				for(Player p: Bukkit.getOnlinePlayers()) {
					// Each player gets a board of their own, with their own balance and health.
					ScoreboardManager manager = Bukkit.getScoreboardManager();
					// Because a new board is built on each run and then set on the player, no
					// score carries over from the previous run.
					Scoreboard sb = manager.getNewScoreboard();
					Objective obj = sb.registerNewObjective("Infos", "dummy");
					obj.setDisplayName(ChatColor.GOLD+""+ChatColor.BOLD+"Infos");
					obj.setDisplaySlot(DisplaySlot.SIDEBAR);
					

					// These are plain casts, so a missing key yields null and the label then reads
					// "null: ".
					String ramm = (String)getConfig().get("Ram.Message");
					String Processorm = (String)getConfig().get("Processor.Message");
					String moneym = (String)getConfig().get("Money.Message");
					String playersm = (String)getConfig().get("Players.Message");
					String MPlayerm = (String)getConfig().get("MaxPlayer.Message");
					String livem = (String)getConfig().get("Live.Message");
				
				if(p.hasPermission("IB.show.admin")) {
					
					// Each line is keyed by an offline player named after its colored label, with
					// the score shown beside it; two equal labels would share one line.
					Score ram = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+ramm+": "));
					Score proc = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+Processorm+": "));
					Score money = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+moneym+": "));
					Score onpl = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+playersm+": "));
					Score maxpl = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+MPlayerm+": "));
					Score leben = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+livem+": "));
					
					//Ram
					
					long ver = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
					// Share of max heap in use (allocated heap less its free part), as a whole
					// percent: max 1000 MB with 750 MB in use gives 750 * 100 / 1000 = 75.
					long pro = ver * 100 / Runtime.getRuntime().maxMemory();
					ram.setScore((int) pro);

					//Prozessor
					// This is the processor count, not a load value.
					proc.setScore(Runtime.getRuntime().availableProcessors());

					// Geld
					int mon = (int) economy.getBalance(p.getName());
		             money.setScore(mon);
					
					
		            //Spieler
		            
		            int maxp = Bukkit.getServer().getMaxPlayers();
		            maxpl.setScore(maxp);
		            int opl = Bukkit.getServer().getOnlinePlayers().length;
		            
		            // The shown online count is capped at the maximum: with 25 online and a
		            // maximum of 20, the line shows 20.
		            if(maxp >= opl) {
		            	
		            	onpl.setScore(opl);
		            	
		            	} else {
		            		
		            		onpl.setScore(maxp);
		            		
		            	}
					
		            //Lebenspunkte
		           
		            int health = p.getHealth();
		            
		            leben.setScore(health);
		            

					p.setScoreboard(sb);
					} else {
						
			               // Players with neither permission get no board set and keep whatever
			               // scoreboard they already had.
			               if(p.hasPermission("IB.show.user")) {
						
			            	   Score money = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+moneym+": "));
			            	   Score onpl = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+playersm+": "));
			            	   Score maxpl = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+MPlayerm+": "));
			            	   Score leben = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.AQUA+livem+": "));
					
			            	   // Geld
					           int mon = (int) economy.getBalance(p.getName());
				               money.setScore(mon);
					
					
		                      //Spieler
		            
		                     int maxp = Bukkit.getServer().getMaxPlayers();
		                      maxpl.setScore(maxp);
		                     int opl = Bukkit.getServer().getOnlinePlayers().length;
		            
		                    if(maxp >= opl) {
		            	
		                         onpl.setScore(opl);
		            	
		                } else {
		            		
		            		 onpl.setScore(maxp);
		            		
		            	  }
					
		                       //Lebenspunkte
		           			int health = p.getHealth();
		           			leben.setScore(health);
					
		           			p.setScoreboard(sb);
			}
					
				}
			

			
				
		}
				
		}
		}, 0, 60L);
		}

	/**
	 * Any exception from creating or starting Metrics is only logged, so enabling goes on without
	 * it.
	 */
	public void startMetrics() {

		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
			System.out.println("[InformationBoard] Metrics wurde Aktiviert");
		} catch (Exception e) {
			System.out.println("[InformationBoard]  Fehler bei der Verbindung zu Metrics");
		}

	}

	/**
	 * The economy field is left unchanged when no provider registration exists.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager()
				.getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		return (economy != null);
	}
	
	private void load2Cofig() {
		
	}
	
}
