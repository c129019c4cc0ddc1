package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bukkit's Command: a name, its aliases and its usage text. */
public class Command {
	private final String usage;
	private List<String> aliases = new ArrayList<>();

	protected Command(String name, String usage) {
		this.usage = usage == null ? "/" + name : usage;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Command setAliases(List<String> aliases) {
		this.aliases = aliases;
		return this;
	}
}
