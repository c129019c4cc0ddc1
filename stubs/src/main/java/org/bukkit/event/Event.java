package org.bukkit.event;

/** Stand-in for Bukkit's Event: something that the plug-in manager hands to the listeners registered for it. */
public abstract class Event {
}
