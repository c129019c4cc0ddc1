/*
 * Runs the event commands against a StandIn server, taking the command name from the event.command
 * system property so one test fits several plugins. Events are made, given a spawn, enabled,
 * joined and deleted. A stop and restart without wiping plugins checks that they are kept, and the
 * second test checks each refusal message.
 */
package de.PelvoTor.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandIn;

/** The event commands of 002, 005 and 009, typed as the system property event.command names them. */
class EventCommandTest {
	private static final String CMD = "/" + System.getProperty("event.command", "event") + " ";
	private StandIn server;

	@BeforeEach
	void start() throws IOException {
		StandIn.wipe(new File("plugins"));
		restart();
	}

	private void restart() throws IOException {
		server = new StandIn(true);
		server.load(new File("../classes"));
		server.enable();
		server.run("join Alex op", "join Steve", "perm Steve Event.join", "perm Steve Event.list");
	}

	@Test
	void eventsAreMadeJoinedAndDeletedAndKeptAcrossARestart() throws IOException {
		String out = server.run("Alex: " + CMD + "create Arena", "move Alex world_nether 10 70 -5 90 10",
				"Alex: " + CMD + "seteventspawn arena", "Alex: " + CMD + "setenabled Arena true");
		assertTrue(out.contains("Das Event Arena wurde erstellt") && out.contains("Der Spawn des Events arena wurde gesetzt")
				&& out.contains("Das Event Arena wurde aktiviert"), out);
		server.run("stop");
		// Plugins are not wiped here, so the event must come back from the saved config.
		restart();
		out = server.run("Steve: " + CMD + "list", "Steve: " + CMD + "join ARENA");
		// The name is listed in lower case though it was made as Arena, and ARENA still joins, so
		// names ignore case.
		assertTrue(out.contains("[to Steve] arena : aktiviert"), out);
		// The spawn saved as world_nether;10.0;70.0;-5.0;90.0;10.0 is read back and shown by the
		// teleport.
		assertTrue(out.contains("[teleport Steve] world_nether 10.0 70.0 -5.0 90.0 10.0\n[to Steve] [Event"), out);
		out = server.run("Alex: " + CMD + "setenabled arena false", "Steve: " + CMD + "list", "Steve: " + CMD + "join arena");
		assertTrue(out.contains("arena : deaktiviert") && out.contains("Das Event arena ist nicht aktiviert"), out);
		out = server.run("Alex: " + CMD + "deleate Arena", "Steve: " + CMD + "list");
		assertTrue(out.contains("Das Event Arena wurde gelöscht") && out.contains("Es gibt keine Events"), out);
	}

	@Test
	void refusesAsCoded() {
		String out = server.run("Steve: " + CMD + "create Arena", "Steve: " + CMD + "setenabled Arena true",
				"Steve: " + CMD + "deleate Arena", "Steve: " + CMD + "seteventspawn Arena");
		// Five parts after the split means exactly four refusals, one per command.
		assertTrue(out.split("Du hast keine Rechte").length == 5 && !out.contains("erstellt"), out);
		out = server.run("Alex: " + CMD + "create Arena", "Alex: " + CMD + "create arena", "Steve: " + CMD + "join Cup",
				"Alex: " + CMD + "setenabled Cup true", "Alex: " + CMD + "seteventspawn Cup", "Alex: " + CMD + "deleate Cup");
		assertTrue(out.contains("Das Event arena existiert bereits") && out.split("Das Event Cup existiert nicht").length == 5, out);
		out = server.run("Steve: " + CMD + "join Arena", "Alex: " + CMD + "setenabled Arena true", "Steve: " + CMD + "join Arena");
		// Arena was enabled but never given a spawn, so its empty spawn text yields a null place
		// and no teleport.
		assertTrue(out.contains("Das Event Arena ist nicht aktiviert") && out.contains("[to Steve] Error the Location is null")
				&& !out.contains("[teleport"), out);
	}
}
