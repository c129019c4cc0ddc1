package org.bukkit.event;

/** Stand-in for Bukkit's HandlerList, which events hand out; the stand-in plug-in manager keeps the listeners itself. */
public class HandlerList {
}
