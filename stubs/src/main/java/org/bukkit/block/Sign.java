package org.bukkit.block;

/** Stand-in for Bukkit's Sign state: the four lines that a sign shows. */
public class Sign extends BlockState {
	private final String[] lines;

	public Sign(String[] lines) {
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index] == null ? "" : lines[index];
	}
}
