package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

/** Stand-in for an economy plug-in behind Vault: balances kept in memory, set from the console. */
public class MemoryEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName.toLowerCase(), 0.0);
	}

	public void setBalance(String playerName, double amount) {
		balances.put(playerName.toLowerCase(), amount);
	}
}
