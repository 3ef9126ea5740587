package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MenuTest {

	static TestServer server;
	static File latest;

	@BeforeAll
	static void start() throws Exception {
		latest = File.createTempFile("latest-version", ".txt");
		latest("9.9");
		server = new TestServer("update_check.url", latest.toURI().toString());
	}

	private static void latest(String version) throws Exception {
		Files.write(latest.toPath(), (version + "\n").getBytes());
	}

	@Test
	void headIsGivenOnceWithinTheCooldownUnlessBypassed() {
		server.run("join Alex", "perm Alex citybuild.head.use");
		String out = server.run("as Alex /head Steve");
		assertTrue(out.contains("You got the head of Steve."), out);
		String head = "PLAYER_HEAD x1 name=null lore=null owner=Steve";
		out = server.run("as Alex /head Steve");
		assertTrue(out.contains("[to Alex] ") && out.contains("You have to wait before getting another head."), out);
		assertFalse(out.contains("You got the head"), out);
		out = server.run("status Alex");
		assertTrue(out.contains("inventory=[0: " + head + "] "), out);
		out = server.run("op Alex", "as Alex /head Steve", "status Alex");
		assertTrue(out.contains("inventory=[0: " + head + "; 1: " + head + "] "), out);
	}

	@Test
	void menuOpensWithInformationAndLocksClicksButTrashDoesNot() {
		server.run("op Bob", "join Bob", "as Bob /citybuild");
		String out = server.run("status Bob");
		assertTrue(out.contains("open='§6CityBuild' [10: BREWING_STAND x1 name=§6Plugin information lore=[§7Current Version: 1.0, §7Update available: true, "), out);
		assertTrue(out.contains("; 16: FURNACE x1 name=§6Server information lore=[§7Processor Cores: "), out);
		out = server.run("click Bob 10");
		assertTrue(out.contains("[click Bob] slot 10 in '§6CityBuild' cancelled=true"), out);
		server.run("as Bob /trash");
		out = server.run("status Bob");
		assertTrue(out.contains("open='§8Trash' []"), out);
		out = server.run("click Bob 10");
		assertTrue(out.contains("[click Bob] slot 10 in '§8Trash' cancelled=false"), out);
	}

	@Test
	void updateNoticeOnlyForOperatorsWhenNewerVersion() throws Exception {
		String notice = "A new version of CityBuild is available.";
		String out = server.run("op Carl", "join Carl");
		assertTrue(out.contains("[to Carl] ") && out.contains(notice), out);
		out = server.run("join Dora");
		assertFalse(out.contains(notice), out);
		latest("1.0");
		try {
			out = server.run("op Eve", "join Eve");
			assertFalse(out.contains(notice), out);
		} finally {
			latest("9.9");
		}
	}
}
