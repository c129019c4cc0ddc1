/*
 * Checks /cook, which swaps a held raw item for its cooked one on a StandIn server where Steve has
 * joined.
 */
package de.PelvoTor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandIn;

class CookTest {
	private StandIn server;

	@BeforeEach
	void start() throws IOException {
		StandIn.wipe(new File("plugins"));
		server = new StandIn(true);
		server.load(new File("../classes"));
		server.enable();
		server.run("join Steve");
	}

	@Test
	void cooksEachRawFoodKeepingTheAmount() {
		server.run("perm Steve cook.auto");
		// Pairs of raw and cooked item ids, where each cooked id is the raw id plus one. The held
		// amount of 7 must carry over.
		int[][] rawToCooked = { { 319, 320 }, { 349, 350 }, { 363, 364 }, { 365, 366 }, { 392, 393 } };
		for (int[] food : rawToCooked) {
			String out = server.run("hold Steve " + food[0] + " 7", "Steve: /cook");
			assertTrue(out.contains("[hand Steve] " + food[1] + " x 7\n[to Steve] "), out);
		}
	}

	@Test
	void answersNoPermissionEmptyHandAndConsole() {
		assertTrue(server.run("hold Steve 319 1", "Steve: /cook").contains("[to Steve] Du hast leider keine Rechte"));
		server.run("perm Steve cook.auto");
		String out = server.run("hold Steve 1 3", "Steve: /cook");
		// Item 1 has no pair in the table, so it must not be cooked or turned into id 2.
		assertTrue(out.contains("[FEHLER]Du musst das Item") && !out.contains("[hand Steve] 2"), out);
		assertEquals("Du bist kein Spieler\n", server.run("/cook"));
	}
}
