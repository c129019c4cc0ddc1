package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colour codes that the parts put in their texts. */
public enum ChatColor {
	AQUA('b'), BLUE('9'), BOLD('l'), DARK_BLUE('1'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
