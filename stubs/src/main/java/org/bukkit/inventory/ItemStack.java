package org.bukkit.inventory;

/** Stand-in for Bukkit's ItemStack: an amount of an item, known by its numeric id. */
public class ItemStack {
	private final int type;
	private final int amount;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public int getTypeId() {
		return type;
	}

	public int getAmount() {
		return amount;
	}
}
