package org.bukkit.scoreboard;

/** Stand-in for Bukkit's Score: an entry's number on an objective. */
public class Score {
	private final String entry;
	private int score;

	Score(String entry) {
		this.entry = entry;
	}

	public String getEntry() {
		return entry;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
