/*
 * Bukkit event for a warn between two players, carrying a reason and a warn count that listeners
 * may replace through the setters, plus a cancelled flag they can set. The static HandlerList is
 * shared by every instance and returned by both getHandlers and getHandlerList, as Bukkit expects
 * of event classes.
 */
package de.PelvoTor.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerWarnEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private Player warned;
	private String reason;
	private int warns;
	private boolean cancelled;

	public PlayerWarnEvent(Player player, Player warned, String reason,
			int warns) {
		this.player = player;
		this.warned = warned;
		this.reason = reason;
		this.warns = warns;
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

	public Player getWarned() {
		return warned;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getWarns() {
		return warns;
	}

	public void setWarns(int amount) {
		this.warns = amount;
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
