/*
 * Holds the plugin's chat texts in static fields, filled from the plugin config by loadConfig.
 * Start calls loadConfig once during onEnable, after the instance is set. This matters because the
 * plugin field is read when the class first loads. Event_CMD reads the fields directly, so each
 * field is null until loadConfig runs.
 */
package de.PelvoTor.main;

import org.bukkit.configuration.file.FileConfiguration;

public class Message {

    private static Start plugin = Start.getInstance();

    public static String create_message, join_message, setspawn_message, 
    event_existiert_message, event_not_existiert_message, 
    event_not_enabled_message, not_correct_enable_message, 
    event_enabled_message, event_disabled_message, no_events_message, 
    event_deleate_message, noperm_message;

    public static void loadConfig() {

        FileConfiguration cfg = plugin.getConfig();

        // The header is set on the in-memory options and reaches the file the next time the config
        // is saved.
        cfg.options().header("YourEventReloadet by SampleCreator Version: " + plugin.getDescription().getVersion());

        create_message = cfg.getString("create_message");
        join_message = cfg.getString("join_message");
        setspawn_message = cfg.getString("setspawn_message");
        event_existiert_message = cfg.getString("event_existiert_message");
        // The config keys here use "no" where the field names use "not", so the file must use
        // these exact key names.
        event_not_existiert_message = cfg.getString("event_no_existiert_message");
        event_not_enabled_message = cfg.getString("event_no_enabled_message");
        not_correct_enable_message = cfg.getString("not_correct_enable_message");
        event_disabled_message = cfg.getString("event_disabled_message");
        event_enabled_message = cfg.getString("event_enabled_message");
        no_events_message = cfg.getString("no_events_message");
        event_deleate_message = cfg.getString("event_deleate_message");
        noperm_message = cfg.getString("noperm_message");
    }
}
