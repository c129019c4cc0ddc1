/*
 * Carries the warned player, the warn count reached and the reason to every registered listener,
 * and holds a cancel flag that any of them can set.
 */
package de.PelvoTor.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Raised when a warn brings a player to the ban threshold. Cancelling it takes the warn back.
 */
public class PlayerWarnstoBanEvent extends Event implements Cancellable {

	/**
	 * Bukkit finds listeners through the static getHandlerList, so it and getHandlers must both
	 * return this one shared list.
	 */
	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private int warns;
	private String reason;
	/**
	 * Starts false, so an event that no listener touches stays uncancelled.
	 */
	private boolean cancelled;

	public PlayerWarnstoBanEvent(Player player, int warns, String reason) {
		this.player = player;
		this.warns = warns;
		this.reason = reason;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	public Player getPlayer() {
		return player;
	}

	public int getWarns() {
		return warns;
	}

	public String getReason() {
		return reason;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}
}
