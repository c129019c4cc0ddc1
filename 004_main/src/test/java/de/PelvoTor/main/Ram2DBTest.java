/*
 * Checks the Ram2DB plugin, which samples JVM memory into the MySQL tables Ram2DB and RamSurvey on
 * two configurable timers. start wipes the plugins folder and drops RamSurvey. Each test then
 * calls enable with its own config.yml text, which is written before the StandIn server loads and
 * enables the plugin. Most checks then advance the server with wait steps and count rows through
 * count, which opens a new connection for each query. Memory values are compared in whole MB
 * against this JVM's own figures.
 */
package de.PelvoTor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandIn;

/** Needs the MariaDB that mariadb-setup.sh starts. */
class Ram2DBTest {
	private StandIn server;

	@BeforeEach
	void start() throws SQLException {
		StandIn.wipe(new File("plugins"));
		try (Connection c = connect()) {
			c.createStatement().executeUpdate("DROP TABLE IF EXISTS RamSurvey");
		}
	}

	private String enable(String config) throws IOException {
		new File("plugins/Ram2DB").mkdirs();
		// An empty string gives a config with no keys.
		Files.writeString(new File("plugins/Ram2DB/config.yml").toPath(), config);
		server = new StandIn(true);
		server.load(new File("../classes"));
		return server.enable();
	}

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/pelvotor", "pelvotor", "pelvotor");
	}

	private static int count(String table) throws SQLException {
		// The argument is pasted into the SQL, so it can carry a WHERE clause or a derived table,
		// as used further down.
		try (Connection c = connect(); ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + table)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	/** The heap allocated now, in MB: no sample of the used memory can exceed it. */
	private static long heap() {
		// Dividing bytes by 1048576 gives whole MB, so 268435456 bytes reads as 256.
		return Runtime.getRuntime().totalMemory() / 1048576;
	}

	@Test
	void samplesAreWrittenOnTheConfiguredTimers() throws IOException, SQLException {
		enable("Update:\n  Ram2DB:\n    UpdateTime: 2\n  ramsurvey:\n    UpdateTime: 5\n");
		assertEquals(0, count("Ram2DB"));
		// After one wait step, each timer has written its first row.
		server.run("wait 1");
		assertEquals(1, count("Ram2DB"));
		assertEquals(1, count("RamSurvey"));
		server.run("wait 100");
		assertEquals(1, count("Ram2DB"));
		// After 100 more, RamSurvey has its second row while Ram2DB still holds one.
		assertEquals(2, count("RamSurvey"));
		try (Connection c = connect(); ResultSet rs = c.createStatement().executeQuery("SELECT * FROM Ram2DB")) {
			rs.next();
			assertEquals(Runtime.getRuntime().maxMemory() / 1048576, rs.getInt("MaxRam"));
			assertEquals(rs.getInt("MaxRam") - rs.getInt("FreeRam"), rs.getInt("UsedRam"));
			// The percentage uses integer division: UsedRam 300 with MaxRam 1000 gives 30.
			assertEquals(rs.getInt("UsedRam") * 100 / rs.getInt("MaxRam"), rs.getInt("RamUsedpercent"));
			assertTrue(rs.getString("date").matches("\\d\\d:\\d\\d:\\d\\d"));
		}
		assertTrue(count("Ram2DB WHERE UsedRam > " + heap()) == 0 && count("RamSurvey WHERE UsedRam > " + heap()) == 0);
	}

	@Test
	void aTimerSwitchedOffWritesNothing() throws IOException, SQLException {
		String out = enable("Update:\n  Ram2DB:\n    enabled: false\n  ramsurvey:\n    enabled: false\n");
		// Splitting on the message and subtracting one counts its occurrences, one for each
		// switched-off timer.
		assertEquals(2, out.split("This was disabld in the config.yml").length - 1);
		server.run("wait 2000");
		assertEquals(0, count("Ram2DB"));
		assertEquals(0, count("RamSurvey"));
	}

	@Test
	void withoutTheDatabaseNoTimerStarts() throws IOException {
		assertTrue(enable("MySQL:\n  port: 1\n").contains("[Ram2DB] MySQL can not connet"));
		// With the connection failed, no timer runs, so waiting prints nothing.
		assertEquals("", server.run("wait 2000"));
	}

	@Test
	void ram2dbCommand() throws IOException {
		enable("");
		String out = server.run("join Steve", "Steve: /ram2db", "/ram2db", "perm Steve Ram2db.show", "Steve: /ram2db");
		assertTrue(out.contains("[to Steve] [Ram2DB] You don't have Permissions\n/ram2db\n"), out);
		assertTrue(out.matches("(?s).*\\[MaxRam] +\\d+MB\n.*\\[FreeRam] +\\d+MB\n.*\\[UsedRam] +\\d+MB\n.*\\[Percent Used] +\\d+%\n.*"), out);
		Matcher used = Pattern.compile("\\[UsedRam] +(\\d+)MB").matcher(out);
		// The used figure the command prints can never exceed the heap allocated at that point.
		assertTrue(used.find() && Long.parseLong(used.group(1)) <= heap(), out);
	}

	@Test
	void disableClosesTheConnection() throws IOException, SQLException {
		// Counts the database sessions of the test user. Stopping the server must leave exactly
		// one fewer.
		String sessions = "(SELECT * FROM information_schema.PROCESSLIST WHERE USER = 'pelvotor') AS s";
		enable("");
		int open = count(sessions);
		server.run("stop");
		assertEquals(open - 1, count(sessions));
	}
}
