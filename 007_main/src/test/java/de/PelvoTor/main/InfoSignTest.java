/*
 * Checks that signs whose first line holds a placeholder are rewritten with a label and a value
 * from the server. Players without the matching permission keep the text they wrote.
 */
package de.PelvoTor.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandIn;

class InfoSignTest {
	private StandIn server;

	@BeforeEach
	void start() throws IOException {
		StandIn.wipe(new File("plugins"));
		// Written before the server is made, so the signs below show 42 players, localhost, port
		// 25570 and FLAT.
		Files.writeString(new File("server.properties").toPath(), "max-players=42\nserver-port=25570\nserver-ip=localhost\nlevel-type=FLAT\n");
		server = new StandIn(true);
		server.load(new File("../classes"));
		server.enable();
		server.run("join Alex op", "join Steve");
	}

	@Test
	void fillsEachPlaceholderFromTheServer() {
		// Max heap in MB, at 1048576 bytes each.
		long ram = Runtime.getRuntime().maxMemory() / 1048576;
		assertEquals("[sign Alex] |Max Ram: |" + ram + "MB|\n", server.run("sign Alex %Ram%|a|b|c"));
		assertEquals("[sign Alex] |Max Player: |42|\n", server.run("sign Alex %MaxPlayer%|||"));
		// The x before the placeholder shows it is found anywhere in the first line.
		assertEquals("[sign Alex] |Bukkit Version: |1.7.10-R0.1-SNAPSHOT|\n", server.run("sign Alex x%Version%|||"));
		assertEquals("[sign Alex] |Ip: |localhost:|25570\n", server.run("sign Alex %Ip%|||"));
		assertEquals("[sign Alex] |WorldType: |FLAT|\n", server.run("sign Alex %WorldType%|||"));
	}

	@Test
	void keepsTheTextWithoutPermission() {
		assertEquals("[to Steve] [SIS] Du hast leider nicht genügend Rechte\n[sign Steve] %Ip%|a||\n", server.run("sign Steve %Ip%|a||"));
		server.run("perm Steve SIS.ip.create");
		assertEquals("[sign Steve] |Ip: |localhost:|25570\n", server.run("sign Steve %Ip%|a||"));
	}
}
