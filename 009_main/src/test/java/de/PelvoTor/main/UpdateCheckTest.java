/*
 * Checks the version check that runs on enable. A newer feed item gives its version and download
 * link, and a feed whose title is the plugin's own version gives up to date.
 */
package de.PelvoTor.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.StandIn;
import standin.UpdateSite;

class UpdateCheckTest {

	private String enable() throws IOException {
		StandIn server = new StandIn(true);
		server.load(new File("../classes"));
		return server.enable();
	}

	@Test
	void printsTheNewerVersionFromTheUpdateSite() throws IOException {
		StandIn.wipe(new File("plugins"));
		HttpServer site = UpdateSite.serve(new File("../../../stubs/updatesite"), 8765);
		try {
			String out = enable();
			assertTrue(out.contains("Check for updates ...\nNew Update available: 1.1\n"
					+ "You can download it here: http://localhost:8765/files/YourEventReloadet-1.1.jar"), out);
		} finally {
			site.stop(0);
		}
	}

	@Test
	void saysUpToDateWhenTheFeedHasItsOwnVersion() throws IOException {
		StandIn.wipe(new File("plugins"));
		File feed = new File("plugins/feed.rss");
		feed.getParentFile().mkdirs();
		Files.writeString(feed.toPath(), "<rss><channel><item><title>1.0</title><link>x</link></item></channel></rss>");
		new File("plugins/YourEventReloadet").mkdirs();
		// The feed is a local file, and the XML parser takes its file URI as it would an HTTP one.
		Files.writeString(new File("plugins/YourEventReloadet/config.yml").toPath(), "UpdateFeed: " + feed.toURI());
		assertTrue(enable().contains("Check for updates ...\nPlugin is up to date"));
	}
}
