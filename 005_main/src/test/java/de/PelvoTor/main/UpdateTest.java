/*
 * Drives the EventHelper update feature through a StandIn server, with an UpdateSite HTTP server
 * on port 8765. The first two tests cover the check made on enable and the link sent on join. The
 * third runs /EventHelperUpdate from download through reload, then to a failure once the site is
 * gone. Each test starts from a wiped plugins folder and a fresh server.
 */
package de.PelvoTor.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.StandIn;
import standin.UpdateSite;

class UpdateTest {
	private static final String LINK = "http://localhost:8765/files/EventHelper-1.1.jar";
	private StandIn server;
	private HttpServer site;

	@BeforeEach
	void start() throws IOException {
		StandIn.wipe(new File("plugins"));
		server = new StandIn(true);
		server.load(new File("../classes"));
	}

	@AfterEach
	void stopSite() {
		if (site != null) {
			site.stop(0);
		}
	}

	@Test
	void announcesANewerFileOnEnableAndToPermittedPlayersOnJoin() throws IOException {
		site = UpdateSite.serve(new File("../../../stubs/updatesite"), 8765);
		assertTrue(server.enable().contains("A Update available. Get it from: \n" + LINK + "\n"));
		// Only Steve is given EventHelper.Update, so Bob's join must bring him no message.
		String out = server.run("perm Steve EventHelper.Update", "join Steve", "join Bob");
		assertTrue(out.contains("[to Steve] " + LINK + "\n[to Steve] New Version is EventHelper v1.1 release"), out);
		assertFalse(out.contains("[to Bob]"), out);
	}

	@Test
	void saysNothingWhenTheNewestFileIsItsOwnVersion() throws IOException {
		File folder = new File("site");
		new File(folder, "projects").mkdirs();
		// The version written here, 1.0, is expected to match the plugin's own, so no update may
		// be announced on enable or on an op's join.
		Files.writeString(new File(folder, "projects/67724.properties").toPath(), "name=EventHelper v1.0\nversion=1.0\nlink=x.jar\n");
		site = UpdateSite.serve(folder, 8765);
		assertFalse(server.enable().contains("Update"));
		assertTrue(server.run("join Alex op").endsWith("Alex joined the game\n"));
	}

	@Test
	void updateDownloadsAndReloadsThePlugin() throws IOException {
		site = UpdateSite.serve(new File("../../../stubs/updatesite"), 8765);
		server.enable();
		// Bob is not op, and the assertions expect him to get no reply at all. Cup is created
		// first to show that events survive the reload.
		String out = server.run("join Alex op", "join Bob", "Alex: /eh create Cup", "Bob: /EventHelperUpdate", "Alex: /EventHelperUpdate");
		assertTrue(out.contains("[to Alex] [EventHelper] Start downloading ....\n"), out);
		assertTrue(out.contains("[to Alex] [EventHelper] Finished Update !\n[to Alex] The Plugin reloading now\n[to Alex] Disable: EventHelper\n"), out);
		assertTrue(out.endsWith("[to Alex] Enabled: EventHelper\n") && !out.contains("[to Bob]"), out);
		assertTrue(new File("plugins/update/classes").isFile());
		assertTrue(server.run("Alex: /eventhelper list").contains("cup : deaktiviert"));
		site.stop(0);
		site = null;
		assertTrue(server.run("Alex: /EventHelperUpdate").endsWith("[to Alex] [EventHelper] A Error while downloading this Plugin.\n"));
	}
}
