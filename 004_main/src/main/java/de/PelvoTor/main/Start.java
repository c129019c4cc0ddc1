/*
 * On enable, registers the command, starts metrics, writes the default config and connects through
 * the MySQL class. If a connection exists, it rebuilds the Ram2DB table and makes sure RamSurvey
 * exists. It then starts up to two repeating tasks, each switched on by its own config key, that
 * sample heap sizes. One keeps a single current row in Ram2DB, and the other appends timestamped
 * rows to RamSurvey. Their task ids live in static fields so each task can cancel itself when
 * reconnecting fails, and onDisable closes the connection.
 */
package de.PelvoTor.main;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin {
	
/**
 * Set at the start of onEnable so other code can reach the plugin statically.
 */
public static Start instance;
	
	/**
	 * Scheduler id of the Ram2DB task, read inside its own runnable to cancel it; task2 does the
	 * same for the RamSurvey task.
	 */
	public static int task;
	public static int task2;
	
	public void onEnable() {
		
		
		
		//Instanz
				instance = this;
				
		
		System.out.println("[Ram2DB] Enabled");
		
		//Commands
		getCommand("ram2db").setExecutor(new Ram2DBCommand());
		
		//MetricStarter
				startMetrics();
				
		
		//Config erstellen
		getConfig().options().copyDefaults(true);
		// Saving after copyDefaults writes any missing default keys into config.yml on disk.
		saveConfig();
		
	
		//MYSQL connecten
    	MySQL.connect();
    	
    	
    	//Der Table Ram2DB wird beim Starten gelöscht und neu angelegt
    	
    	
    	
    		if (MySQL.connection != null) {
    					MySQL.Update("DROP TABLE IF EXISTS Ram2DB");
    		 			MySQL.Update("CREATE TABLE Ram2DB (MaxRam int, FreeRam int, UsedRam int, RamUsedpercent int,date TEXT)");
    		 			// Unlike Ram2DB, RamSurvey is only created if absent, so its history
    		 			// survives restarts.
    		 			MySQL.Update("CREATE TABLE IF NOT EXISTS RamSurvey (date TEXT, UsedRam int, MaxRam int)");
    		 			
		    	
		    	// The Ram2DB and ramsurvey toggles are independent, so either task can run alone.
		    	if (getConfig().getBoolean("Update.Ram2DB.enabled") == true) {
		    	
			    	
		              // Runs on the main thread with no initial delay and a period of 20 ×
		              // UpdateTime ticks. At 20 ticks per second, UpdateTime 5 gives 100 ticks,
		              // which is about 5 seconds.
		              this.task =  Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
		            	  @Override
		            	  public void run() {
		            		  
		            		  
		            		  //Falls Verbindung verloren geht wird mit 2 Befehlen versucht die Verbindung wiederherzustellen
		            		  if(MySQL.connection == null) {
		            			  MySQL.close();
		            			  MySQL.connect();
		            			  if (MySQL.connection == null) {
		            				  // Stops future runs of this task once a reconnect attempt
		            				  // leaves no connection.
		            				  Bukkit.getScheduler().cancelTask(Start.task);
		            			  }
		            		  }
		            		  
		            		  
		            		 //Löscht Tabelleninhalt
		            		 MySQL.Update("DELETE FROM Ram2DB");
		            		 
		            		 //MaxRam setzen 
		            		 int MaxRam = (int) (Runtime.getRuntime().maxMemory() / 1048576l);
		            		 //FreeRam setzen: what the heap may still take, up to MaxRam
		            		 int FreeRam = (int) ((Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory()) / 1048576l);
		            		 //UsedRam   usedram = max - free
		            		 int UsedRam = MaxRam - FreeRam;
		            		
		            		 
		            		 //SimpleDateFormat /  Uhrzeit Manager
		            		 SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		            	     // Only the time of day is stored, with no calendar date.
		            	     String uhrzeit = sdf.format(new Date());
		            		
		            		 
		            		 
		            		 //UsedRam*100 / MaxRam   --> prozent ausrechne
		            		 
		            		 int UsedRampercent = UsedRam * 100 / MaxRam;
		            		 
		            		 
		            		 //eintragen in Database Table: Ram2DB           - MaxRam, FreeRam, UsedRam, UsedPercent, Uhrzeit (in klammern).
		            		 MySQL.Update("INSERT INTO Ram2DB (MaxRam, FreeRam, UsedRam, RamUsedpercent, date) VALUES ('" + MaxRam + "','" + FreeRam + "', '" + UsedRam + "', '" + UsedRampercent+ "','" + uhrzeit
		            	              + "')");
		            		 
		            	   }
		              }, 0L, 20L*getConfig().getInt("Update.Ram2DB.UpdateTime"));

		             
		              
		 } else System.out.println("[Ram2DB] This was disabld in the config.yml");
		    	
              
		    	if (getConfig().getBoolean("Update.ramsurvey.enabled") == true) {
		              this.task2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
		            	  @Override
		            	  public void run() {
		            		  		            		  		            		  
		            		  if(MySQL.connection == null) {
		            			  MySQL.close();
		            			  MySQL.connect();
		            			  if (MySQL.connection == null) {
		            				  Bukkit.getScheduler().cancelTask(Start.task2);
		            			  }
		            		  }
		            		  
		            		  // For example, max 2048 MB, total 1024 MB and free 256 MB give
		            		  // FreeRam 1280 and UsedRam 768.
		            		  int FreeRam = (int) ((Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory()) / 1048576l);
		            		  int MaxRam = (int) (Runtime.getRuntime().maxMemory() / 1048576l);
		            		  int UsedRam = MaxRam - FreeRam;
		            		  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			            	  String uhrzeit = sdf.format(new Date());
			            		 
		            		  										//eintrage in der DB nun fügen wir Date + Usedram + MaxRam ein
		            		  MySQL.Update("INSERT INTO RamSurvey (date, UsedRam, MaxRam) VALUES ('" + uhrzeit + "','" + UsedRam + "', '" + MaxRam + "')");
		            		  
		            		  
		            		  
		            	   }
		              }, 0L, 20L*getConfig().getInt("Update.ramsurvey.UpdateTime"));

		             
		              
		    	 } else System.out.println("[Ram2DB] This was disabld in the config.yml");
		    	
		    	
          } else System.out.println("[Ram2DB] MySQL can not connet");

		
		
		
		
	}

	/**
	 * Bukkit calls this on shutdown or reload, and closing here ends the connection the tasks were
	 * using.
	 */
	public void onDisable() {
		System.out.println("[Ram2DB] Disabled");

		//MYSQL DicConnecten. #StopUpdate :)
		MySQL.close();
	}
	
	//Metric Start Methode
		public void startMetrics() {
			// Any exception from creating or starting Metrics is caught and only logged, so
			// enabling goes on.
			try {
		        Metrics metrics = new Metrics(this);
		        metrics.start();
		        System.out.println("[Ram2DB] Metrics was loadet");
		    } catch (Exception e) {
		    	System.out.println("Can not connet to Metrics");
		    }
		}
}
