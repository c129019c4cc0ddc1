/*
 * Bukkit plugin entry point that keeps a list of event names in the plugin config. On enable it
 * stores the instance, registers the "event" command executor, loads chat texts through Message
 * and reads the "Events" list. On disable it writes that list back and saves.
 */
package de.PelvoTor.main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin {

    private static Start instance;

    private static String pre = ChatColor.GRAY + "[" + ChatColor.BLUE + "Event" + ChatColor.GRAY + "]" + ChatColor.BLUE + " ";

    public static ArrayList<String> events;

    @Override
    public void onEnable() {
        // Must come first, since Event_CMD and Message read getInstance() in static fields when
        // their classes first load, which happens below.
        instance = this;
        if (getConfig().contains("Events")) {
            getConfig().options().copyDefaults(true);
            saveConfig();
        }

        getCommand("event").setExecutor(new Event_CMD());

        Message.loadConfig();

        // This list is changed in memory by create and deleate and is only written back in
        // onDisable.
        events = (ArrayList<String>) getConfig().getStringList("Events");

    }

    @Override
    public void onDisable() {

        getConfig().set("Events", events);
        saveConfig();

    }

    public static Start getInstance() {
        return instance;
    }

    public static String getPrefix() {
        return pre;
    }
}
