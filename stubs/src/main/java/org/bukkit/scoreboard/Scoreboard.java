package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bukkit's Scoreboard: its objectives. */
public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();

	/**
	 * A repeated name is accepted; Bukkit throws IllegalArgumentException.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(name);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives) {
			if (o.getDisplaySlot() == slot) {
				return o;
			}
		}
		return null;
	}
}
