package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

/** Stand-in for Bukkit's Objective: a titled list of scores, one for each entry. */
public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot slot;

	Objective(String name) {
		displayName = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	/**
	 * Other objectives keep this slot, unlike Bukkit, which clears it from them.
	 */
	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(OfflinePlayer entry) {
		return scores.computeIfAbsent(entry.getName(), Score::new);
	}

	public Collection<Score> getScores() {
		return scores.values();
	}
}
