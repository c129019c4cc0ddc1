/*
 * Reads and writes per-player warning rows in the YouWarns table through the static MySQL Query
 * and Update helpers, matching rows by name. Each query is built as a string with the player name
 * passed through escape. setWarns uses contains to choose between updating an existing row and
 * inserting a new one. The constructor stores itself in a static field that getAPI returns, so
 * getAPI yields null until an instance has been built.
 */
package de.PelvoTor.api;

import de.PelvoTor.main.MySQL;

import java.sql.ResultSet;

public class YouWarnsAPI {

	private static YouWarnsAPI instance;

	public YouWarnsAPI() {
		instance = this;
	}

	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		// Example: O'Neil becomes O''Neil inside the quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Returns true when the player has a row. Returns false if the query fails.
	 */
	public boolean contains(String playername) {
		boolean value = false;
		try {
			ResultSet rs = MySQL.Query("SELECT * FROM YouWarns WHERE name='"
					+ escape(playername) + "'");
			if (rs != null) {
				value = rs.next();
				rs.close();
			} else {
				value = false;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return value;
	}

	public int getWarns(String playername) {
		int warns = 0;
		try {
			ResultSet rs = MySQL.Query("SELECT warns FROM YouWarns WHERE name='"
					+ escape(playername) + "'");
			// If several rows share the name, the last row's count wins. With no row, or if the
			// query throws, 0 is returned.
			while (rs.next()) {
				warns = rs.getInt(1);
			}
			rs.close();
			return warns;
		} catch (Exception ex) {
			System.err.println(ex);
		}
		return warns;
	}

	public void setWarns(String playername, int amount, String reason) {
		// An existing row only has its warns changed; the reason is written only when a new row is
		// inserted.
		if (contains(playername)) {
			MySQL.Update("UPDATE YouWarns SET warns='" + amount
					+ "' WHERE name='" + escape(playername) + "'");
		} else {
			MySQL.Update("INSERT INTO YouWarns (name, warns, reason) VALUES ('"
					+ escape(playername) + "','" + amount + "'," + (reason == null ? "NULL" : "'" + escape(reason) + "'") + ")");
		}
	}

	public String getReason(String playername) {
		String reason = null;
		try {
			ResultSet rs = MySQL
					.Query("SELECT reason FROM YouWarns WHERE name='"
							+ escape(playername) + "'");
			while (rs.next()) {
				reason = rs.getString(1);
			}
			rs.close();
			return reason;
		} catch (Exception ex) {
			System.err.println(ex);
		}
		return reason;
	}

	public static YouWarnsAPI getAPI() {
		return instance;
	}

}
