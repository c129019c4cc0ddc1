package net.milkbowl.vault.economy;

/** Stand-in for Vault's Economy: the balance of a player that an economy plug-in keeps. */
public interface Economy {
	boolean isEnabled();

	double getBalance(String playerName);
}
