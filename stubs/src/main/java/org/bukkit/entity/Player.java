package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

/** Stand-in for Bukkit's Player: an online player of the stand-in server; what it is sent is printed. */
public class Player extends OfflinePlayer implements CommandSender {
	private final boolean op;
	private Location location;
	private ItemStack itemInHand = new ItemStack(0, 0);
	private int health = 20;
	private Scoreboard scoreboard;
	private Sign lastSign;

	public Player(String name, boolean op, Location location) {
		super(name);
		this.op = op;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		Server.print("[to " + getName() + "] " + message);
	}

	/** Operators have every permission; others those granted to their name. */
	public boolean hasPermission(String node) {
		return op || Bukkit.getServer().hasPermission(getName(), node);
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Calls no kick or quit event here, unlike Bukkit.
	 */
	public void kickPlayer(String message) {
		Bukkit.getServer().getPlayers().remove(this);
		Server.print("[kick " + getName() + "] " + message);
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Always returns true and calls no event, unlike Bukkit, where a cancelled teleport event
	 * makes it return false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		Server.print("[teleport " + getName() + "] " + location);
		return true;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
		Server.print("[hand " + getName() + "] " + item.getTypeId() + " x " + item.getAmount());
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Sign getLastSign() {
		return lastSign;
	}

	public void setLastSign(Sign sign) {
		lastSign = sign;
	}
}
