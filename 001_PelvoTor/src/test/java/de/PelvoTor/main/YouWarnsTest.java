/*
 * Drives the YouWarns plugin end to end against a MySQL-protocol database and checks three things:
 * the text each scripted step prints, the YouWarns table rows, and the files under
 * plugins/YouWarns. start must run first. It wipes the plugins folder and drops the table, so each
 * test begins with no config, no log and no rows. enable then builds a new StandIn server, loads
 * the plugin and the test listener plugin, and enables them. After that, server.run plays commands
 * such as join, perm and player or console commands, and returns what was printed. db reads rows
 * back for comparison.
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

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandIn;

/** Needs the MariaDB that mariadb-setup.sh starts. */
class YouWarnsTest {
	/**
	 * Prefix expected in front of every YouWarns message in the captured output.
	 */
	private static final String PRE = "[YouWarns] ";
	/**
	 * Set anew by each enable call, so it stays null in a test until enable runs.
	 */
	private StandIn server;

	@BeforeEach
	void start() throws IOException, SQLException {
		StandIn.wipe(new File("plugins"));
		// Dropping the table forces enable to create it again, so warn counts never carry over
		// between tests.
		db("DROP TABLE IF EXISTS YouWarns");
	}

	private String enable() throws IOException {
		server = new StandIn(true);
		server.load(new File("../classes"));
		// The test classes add ApiUserPlugin, whose listeners cancel warns with reason "stop" and
		// bans with reason "spare", and whose /api command the last test drives.
		server.load(new File("../test-classes"));
		// The enable output is returned so a test can look for start-up messages such as the
		// connection failure.
		return server.enable();
	}

	/**
	 * Anything not starting with SELECT runs as an update and gives null. A SELECT gives only the
	 * first row's first two columns joined by "|", or null when no row matches.
	 */
	private static String db(String sql) throws SQLException {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/pelvotor", "pelvotor", "pelvotor")) {
			if (!sql.startsWith("SELECT")) {
				c.createStatement().executeUpdate(sql);
				return null;
			}
			ResultSet rs = c.createStatement().executeQuery(sql);
			// getString yields null for SQL NULL, which string concatenation turns into "null".
			// That is why a fresh row reads "0|null" while a reset row reads "0|", an empty
			// reason.
			return rs.next() ? rs.getString(1) + "|" + rs.getString(2) : null;
		}
	}

	@Test
	void enableWritesTheConfigAndMakesTheTable() throws IOException, SQLException {
		enable();
		String config = Files.readString(new File("plugins/YouWarns/config.yml").toPath());
		assertTrue(config.startsWith("# YouWarns-MySQL by ExampleDev Version: 1.0\n") && config.contains("Warns2Ban: 5"), config);
		// The table exists after enable but holds no rows, so db returns null.
		assertEquals(null, db("SELECT warns, reason FROM YouWarns"));
	}

	@Test
	void withoutTheDatabaseItDisablesItself() throws IOException {
		new File("plugins/YouWarns").mkdirs();
		// Port 1 makes the connection fail, and the later "Unknown command" shows the warn command
		// is then not available.
		Files.writeString(new File("plugins/YouWarns/config.yml").toPath(), "MySQL:\n  port: 1\n");
		assertTrue(enable().contains("[YouWarns] MySQL can not Connect"));
		assertTrue(server.run("/warn Steve").contains("Unknown command"));
	}

	@Test
	void joinStoresThePlayerThenGivesTheCount() throws IOException, SQLException {
		enable();
		assertTrue(server.run("join Steve").contains("[to Steve] " + PRE + "Du hast keine Warns"));
		// Joining alone creates the row, with zero warns and a NULL reason.
		assertEquals("0|null", db("SELECT warns, reason FROM YouWarns WHERE name='Steve'"));
		server.run("/warn Steve");
		assertTrue(server.run("join Steve").contains("[to Steve] " + PRE + "Du hast 1 Warns"));
	}

	@Test
	void warnFromAPermittedPlayerAndTheConsole() throws IOException, SQLException {
		enable();
		server.run("join Steve", "join Mod", "perm Mod YouWarns.Warn");
		// The lower-case "steve" here and the prefix "Ste" below both resolve to Steve.
		String out = server.run("Mod: /warn steve spam again");
		assertTrue(out.contains("[broadcast] " + PRE + "Steve wurde von Mod verwarnt [spam again]"), out);
		assertTrue(out.contains("[to Steve] " + PRE + "Du wurdest von Mod verwarnt [spam again] und hast jetzt 1 Warns"), out);
		assertTrue(out.contains("[to Mod] " + PRE + "Der Spieler wurde verwarnt"), out);
		// The stored reason keeps a leading space, " spam again", while the messages show it in
		// brackets without it.
		assertEquals("1| spam again", db("SELECT warns, reason FROM YouWarns WHERE name='Steve'"));
		out = server.run("/warn Steve");
		// A warn without a reason leaves an empty reason, hence the two spaces before "und".
		assertTrue(out.contains("[to Steve] " + PRE + "Du wurdest von Console verwarnt  und hast jetzt 2 Warns"), out);
		assertTrue(server.run("Mod: /warn Ste x").contains("[to Steve] " + PRE + "Du wurdest von Mod verwarnt [x] und hast jetzt 3 Warns"));
		assertEquals("3| x", db("SELECT warns, reason FROM YouWarns WHERE name='Steve'"));
		assertTrue(Files.readString(new File("plugins/YouWarns/Log.log").toPath())
				.contains("The Player Steve was warned by Mod with reason spam again"));
	}

	@Test
	void warnRefusesUnknownPlayersAndMissingPermission() throws IOException, SQLException {
		enable();
		server.run("join Steve", "join Mod");
		assertTrue(server.run("Mod: /warn Steve").contains("[to Mod] " + PRE + "Du hast keine Rechte"));
		server.run("perm Mod YouWarns.Warn");
		assertTrue(server.run("Mod: /warn Nobody").contains("[to Mod] " + PRE + "Der Spieler wurde nicht gefunden"));
		assertTrue(server.run("/warn Nobody").contains("Der Spieler wurde nicht gefunden"));
		// Neither refused warn touched Steve's row.
		assertEquals("0|null", db("SELECT warns, reason FROM YouWarns WHERE name='Steve'"));
	}

	@Test
	void kickAtWarns2KickAndBanFromWarns2BanOn() throws IOException, SQLException {
		enable();
		// Trace: warns 1 and 2, then the third reaches 3 and kicks. After rejoining, warn 4
		// passes, and warn 5 fires the ban event with count 5 before the ban kick.
		server.run("join Steve", "/warn Steve", "/warn Steve");
		assertTrue(server.run("/warn Steve x").contains("[kick Steve] " + PRE + "Du wurdest gekickt: 3 Warns [x]. Ab 5 Warns wirst du gebannt"));
		String out = server.run("join Steve", "/warn Steve", "/warn Steve y");
		assertTrue(out.contains("ban event: Steve 5 y\n[kick Steve] " + PRE + "Du bist gebannt: zu viele Warns [y]"), out);
		// On a later join the stored reason " y" shows with its leading space.
		assertTrue(server.run("join Steve").contains("[refused Steve] " + PRE + "Du bist gebannt: zu viele Warns [ y]"));
	}

	@Test
	void cancelledEventsStopTheWarnOrTakeItBack() throws IOException, SQLException {
		enable();
		// These steps bring Steve to 3 warns, and the kick at 3 is why he joins again.
		server.run("join Steve", "/warn Steve", "/warn Steve", "join Steve", "/warn Steve");
		String out = server.run("join Steve", "/warn Steve stop");
		assertTrue(out.contains("warn event: Steve 4 stop") && !out.contains("verwarnt"), out);
		// The cancelled warn leaves the count at 3 and the empty reason from the third warn.
		assertEquals("3|", db("SELECT warns, reason FROM YouWarns WHERE name='Steve'"));
		out = server.run("/warn Steve", "/warn Steve spare");
		assertTrue(out.contains("ban event: Steve 5 spare") && !out.contains("[kick"), out);
		// Cancelling the ban takes the count back to 4, but the reason " spare" stays stored.
		assertEquals("4| spare", db("SELECT warns, reason FROM YouWarns WHERE name='Steve'"));
	}

	@Test
	void warnsShowsAndResets() throws IOException, SQLException {
		enable();
		server.run("join Steve", "join Mod", "/warn Steve spam");
		// Without a show permission, /warns prints nothing at all.
		assertEquals("", server.run("Steve: /warns"));
		server.run("perm Steve Youwarns.user.show", "perm Mod YouWarns.Other.show");
		assertTrue(server.run("Steve: /warns").contains("[to Steve] " + PRE + "Du hast 1 Warns (Kick bei 3, Bann ab 5) Grund:  spam"));
		// The reply echoes the name as typed, "steve".
		assertTrue(server.run("Mod: /warns steve").contains("[to Mod] " + PRE + "steve hat 1 Warns Grund:  spam"));
		assertTrue(server.run("/warns Steve").contains("Steve hat 1 Warns Grund:  spam"));
		assertEquals("", server.run("Mod: /warns reset Steve"));
		server.run("perm Mod YouWarns.admin.reset");
		assertTrue(server.run("Mod: /warns reset Steve").contains("[to Mod] " + PRE + "Der User hatte 1 nun hat er 0 Warns"));
		// A reset writes an empty reason, not NULL.
		assertEquals("0|", db("SELECT warns, reason FROM YouWarns WHERE name='Steve'"));
		server.run("/warn Steve");
		assertTrue(server.run("/warns reset Steve").contains("Der User hatte 1 nun hat er 0 Warns"));
	}

	@Test
	void apiForOtherPlugins() throws IOException, SQLException {
		enable();
		server.run("join Steve", "/warn Steve spam");
		assertTrue(server.run("/api Steve").contains("api: true 1  spam"));
		assertTrue(server.run("/api Steve 4").contains("api: true 4  spam"));
		String out = server.run("/warn Steve kick", "/api Steve");
		// The listener sets the count of a "kick" warn to 3, so the kick at 3 follows even though
		// the plain count was higher.
		assertTrue(out.contains("[kick Steve] " + PRE + "Du wurdest gekickt: 3 Warns [kick]") && out.contains("api: true 3  kick"), out);
		assertTrue(server.run("/api Nobody").contains("api: false 0 null"));
		// setWarns on an unknown name creates the row, with a NULL reason.
		assertTrue(server.run("/api Nobody 2").contains("api: true 2 null"));
		assertEquals("2|null", db("SELECT warns, reason FROM YouWarns WHERE name='Nobody'"));
	}
}
