/*
 * Checks the sidebar board, whose lines depend on whether a player is op, has IB.show.user or has
 * neither, and whose values refresh on a timer. Without an economy the plugin turns itself off but
 * still writes its config.
 */
package de.PelvoTor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandIn;

class InformationBoardTest {

	@BeforeEach
	void clean() throws IOException {
		StandIn.wipe(new File("plugins"));
		Files.writeString(new File("server.properties").toPath(), "max-players=2\n");
	}

	private StandIn server;

	private String start(boolean economy) throws IOException {
		server = new StandIn(economy);
		server.load(new File("../classes"));
		return server.enable();
	}

	@Test
	void sidebarForAdminAndUserPermissions() throws IOException {
		start(true);
		// Admin's 12.75 must show as 12, so the money is cut, not rounded.
		server.run("join Admin op", "join User", "perm User IB.show.user", "join Guest", "money Admin 12.75", "money User 99", "health User 7");
		String processors = "Prozessoren: " + Runtime.getRuntime().availableProcessors();
		server.run("wait 1");
		String admin = server.run("board Admin");
		assertTrue(admin.matches("\\[board Admin] Infos\n(  .*\n){6}") && admin.matches("(?s).*  RAM %: \\d+\n.*"), admin);
		long heapPercent = Runtime.getRuntime().totalMemory() * 100 / Runtime.getRuntime().maxMemory();
		// The board's RAM % must not exceed the heap percent read after it. With 256 MB in use of
		// a 1024 MB max, that bound is 25.
		assertTrue(Long.parseLong(admin.replaceAll("(?s).*  RAM %: (\\d+)\n.*", "$1")) <= heapPercent, admin);
		assertTrue(admin.contains("  Geld: 12\n") && admin.contains("  Spieler: 2\n") && admin.contains("  Max Spieler: 2\n")
				&& admin.contains("  Leben: 20\n") && admin.contains(processors), admin);
		assertEquals("[board User] Infos\n  Geld: 99\n  Leben: 7\n  Spieler: 2\n  Max Spieler: 2\n", server.run("board User"));
		assertEquals("[board Guest] none\n", server.run("board Guest"));
		// After the first board at wait 1, the health change stays hidden through 59 more waits
		// and shows at the 60th, so the refresh period is 60.
		server.run("health User 3", "wait 59");
		assertTrue(server.run("board User").contains("  Leben: 7\n"));
		server.run("wait 1");
		assertTrue(server.run("board User").contains("  Leben: 3\n"));
	}

	@Test
	void withoutAnEconomyItDisablesItself() throws IOException {
		assertTrue(start(false).contains("kein Vault oder kein Eonomy Plugin gefunden"));
		String out = server.run("join Admin op", "wait 100", "board Admin");
		assertTrue(out.endsWith("[board Admin] none\n"), out);
		assertTrue(Files.readString(new File("plugins/InformationBoard/config.yml").toPath()).contains("Message: Geld"));
	}
}
