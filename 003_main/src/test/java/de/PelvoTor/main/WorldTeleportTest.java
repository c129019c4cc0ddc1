/*
 * Exercises the WorldTeleport plugin through a StandIn server: recording targets with /wtset,
 * teleporting with the option commands, refusals, signs, help pages and the join notice for
 * operators. start wipes the plugins folder and calls restart. restart builds a fresh server,
 * loads ../classes, enables it, and joins Alex as an operator and Steve without permissions. Tests
 * compare the printed output and sometimes the written config.yml. A test can call restart again,
 * so the plugin reads the saved config on a new server.
 */
package de.PelvoTor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandIn;

class WorldTeleportTest {
	/**
	 * OPTIONS and TAGS run in parallel, index by index. The order matters because place derives
	 * each target's coordinates from the index.
	 */
	private static final String[] OPTIONS = { "end", "nether", "creative", "abbau", "pvp", "freebuild", "farmwelt" };
	private static final String[] TAGS = { "[END]", "[NETHER]", "[CREATIVE]", "[ABBAU]", "[PVP]", "[FREEBUILD]", "[FARMWELT]" };
	private StandIn server;

	@BeforeEach
	void start() throws IOException {
		StandIn.wipe(new File("plugins"));
		restart();
	}

	private String restart() throws IOException {
		server = new StandIn(true);
		server.load(new File("../classes"));
		server.enable();
		// Alex joins as an operator and so passes every permission check. Steve has none until a
		// perm step grants them.
		return server.run("join Alex op", "join Steve");
	}

	private String place(int i) {
		// World, X, Y, Z, yaw and pitch as the teleport output prints them. For example, i = 4
		// (pvp) gives "world_the_end 40.0 64.0 -5.0 80.0 4.0", and the move step uses the same
		// text with ".0" removed.
		return "world_the_end " + (10 * i) + ".0 " + (60 + i) + ".0 -5.0 " + (20 * i) + ".0 " + i + ".0";
	}

	@Test
	void wtsetRecordsThePlaceAndEachCommandTeleportsThere() throws IOException {
		for (int i = 0; i < OPTIONS.length; i++) {
			String out = server.run("move Alex " + place(i).replace(".0", ""), "Alex: /wtset " + OPTIONS[i]);
			assertTrue(out.contains("Der Spawn für de Command /"), out);
		}
		String config = Files.readString(new File("plugins/WorldTeleport/config.yml").toPath());
		// For farmwelt, i = 6 gives X 60, Y 66, yaw 120 and pitch 6, stored under the key FarmWelt
		// in this key order.
		assertTrue(config.contains("FarmWelt:\n  enable: true\n  World: world_the_end\n  X: 60.0\n  Y: 66.0\n  Z: -5.0\n  Yaw: 120.0\n  Pitch: 6.0"), config);
		for (int i = 0; i < OPTIONS.length; i++) {
			server.run("perm Steve wt.world." + OPTIONS[i] + ".use");
			String out = server.run("Steve: /" + OPTIONS[i]);
			// assertEquals demands that the teleport and its confirmation are the only output.
			assertEquals("[teleport Steve] " + place(i) + "\n[to Steve] [WT] Du wurdest Erfolgreich Teleportiert\n", out);
		}
		// /wwset is handled too. After pvp is switched off, /pvp only answers that it is not
		// activated.
		assertTrue(server.run("Alex: /wwset pvp false", "Steve: /pvp").endsWith("[to Steve] [WT] Der Befehl ist nicht Aktiviert\n"));
		// Upper-case PVP TRUE enables it again, and the coordinates recorded earlier are still
		// used.
		assertTrue(server.run("Alex: /wtset PVP TRUE", "Steve: /pvp").contains("[teleport Steve] " + place(4)));
	}

	@Test
	void commandsRefuseAsCoded() throws IOException {
		assertTrue(server.run("Steve: /wtset end").contains("[to Steve] [WT] Du hast leider nicht genügend Rechte"));
		assertTrue(server.run("Steve: /wtset end true").contains("[to Steve] [WT] Du hast leider nicht genügend Rechte"));
		assertEquals("[to Alex] [WT] [Fehler]Verwndung /wtset <optionen> [true/false] (/ww help)\n[to Alex] /wtset <option> [true/false]\n",
				server.run("Alex: /wtset"));
		assertTrue(server.run("/wtset end").equals("[WT] Du musst ein Spieler sein\n"));
		assertTrue(server.run("/end").equals("[WT] Du musst ein Spieler sein\n"));
		// Nether was never recorded, so even the operator gets the not-activated reply.
		assertTrue(server.run("Alex: /nether").endsWith("[to Alex] [WT] Der Befehl ist nicht Aktiviert\n"));
		server.run("Alex: /wtset nether");
		assertTrue(server.run("Steve: /nether").endsWith("[to Steve] [WT] Du hast leider nicht genügend Rechte\n"));
		// Replacing the file with a section for a missing world makes the next /nether report that
		// the world was not found, without any restart.
		Files.writeString(new File("plugins/WorldTeleport/config.yml").toPath(), "Nether:\n  enable: true\n  World: gone\n");
		assertTrue(server.run("Alex: /nether").endsWith("[to Alex] [WT] [Fehler]Die Welt konnte nicht geunden werden \n"));
	}

	@Test
	void signsAreMadeAndTeleportOnRightClick() throws IOException {
		String made = server.run("move Alex world 5 64 5 180 0", "Alex: /wtset farmwelt", "sign Alex [FARMWELT]|||");
		// A sign whose first line is a tag is rewritten with the option's lines and confirmed to
		// its creator.
		assertTrue(made.endsWith("[to Alex] Erfolgreich\n[sign Alex] [FARMWELT]|In die Farm|   Welt|**Klick hier**\n"), made);
		for (String option : OPTIONS) {
			server.run("move Alex world 1 64 1 33 0", "Alex: /wtset " + option);
		}
		server.run("Alex: /wtset abbau false");
		// Every option now points at world 1 64 1 with yaw 33, and abbau is switched off. The
		// restart makes a new server read this saved state.
		restart();
		for (int i = 0; i < TAGS.length; i++) {
			String out = server.run("move Alex world 0 64 0", "sign Alex " + TAGS[i] + "|a|b|c", "click Alex");
			if (TAGS[i].equals("[ABBAU]")) {
				// The disabled abbau sign keeps the lines Alex typed, and a click gives only the
				// not-activated reply.
				assertTrue(out.contains("Das Schild bzw. der Command ist nicht Aktiviert\n[sign Alex] [ABBAU]|a|b|c\n"), out);
			} else {
				assertTrue(out.contains("[to Alex] Erfolgreich\n[sign Alex] " + TAGS[i] + "|") && !out.contains("|a|b|c"), out);
				assertTrue(out.endsWith("[teleport Alex] world 1.0 64.0 1.0 33.0 0.0\n[to Alex] [WT] Du wurdest Erfolgreich Teleportiert\n"), out);
			}
		}
		// Without the create permission, Steve's sign ends up with all four lines empty.
		assertEquals("[to Steve] [WT] Du hast leider nicht genügend Rechte\n[sign Steve] |||\n", server.run("sign Steve [END]|||"));
		for (String option : new String[] { "nether", "freebuild" }) {
			// Each sign option needs its own create and use permission.
			server.run("perm Steve wt.sign." + option + ".create", "perm Steve wt.sign." + option + ".use");
			String out = server.run("sign Steve [" + option.toUpperCase() + "]|||", "click Steve");
			assertTrue(out.endsWith("[to Steve] [WT] Du wurdest Erfolgreich Teleportiert\n"), out);
		}
	}

	@Test
	void helpPagesAlsoAsWw() {
		assertTrue(server.run("Alex: /wt help").contains("[to Alex] Hilfe zu schildern /ww help sign"));
		assertTrue(server.run("Alex: /ww help sign").contains("[to Alex] Beispiel\n[to Alex] 1 Zeile: [END]"));
		assertTrue(server.run("Alex: /ww help command").contains("/end, /nether, /creative ,/abbau ,/pvp, /freebuild, /farmwelt"));
		// The /WW alias is matched regardless of case.
		assertTrue(server.run("Alex: /WW help create").contains("[to Alex] Mit /wwset <option> [true/false]"));
		// The console can read the help pages too.
		assertTrue(server.run("/wt help").contains("Hilfe zu schildern /ww help sign"));
	}

	@Test
	void operatorsGetTheNoticeOnJoin() {
		String out = server.run("join Op op", "join Player");
		assertTrue(out.contains("[to Op] Das Plugin WorldTeleport wurde von PluginAutor erstellt"), out);
		// Only the operator sees the author notice.
		assertFalse(out.contains("[to Player]"), out);
	}
}
