/*
 * Tests the head cooldown, the click locking of the main menu against the trash window, and the
 * update notice on join. A local HttpServer on a free port answers the update check with the
 * version in latest. Its reply can be held back with a latch, which shows that the check does not
 * delay the join.
 */
package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class MenuTest {

	static TestServer server;
	/** The update endpoint answers with this version, once held is released or after 3 s. */
	static volatile String latest = "9.9";
	/**
	 * A latch of zero lets every reply through at once; one test swaps in a count of 1 to hold the
	 * replies back.
	 */
	static volatile CountDownLatch held = new CountDownLatch(0);

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		HttpServer updates = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		updates.createContext("/", exchange -> {
			try {
				// The wait is limited to 3 s, so a latch that is never released cannot hang the
				// test.
				held.await(3, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// The updater reads one line and trims it, so the newline does not end up in the
			// version.
			byte[] body = (latest + "\n").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		updates.start();
		// The update_check.url key is the one SpigotUpdater reads the URL from.
		server = new TestServer("update_check.url", "http://localhost:" + updates.getAddress().getPort() + "/");
	}

	@Test
	void headIsGivenOnceWithinTheCooldownUnlessBypassed() {
		// Alex has only the head permission, not operator, so the cooldown applies.
		server.run("join Alex", "perm Alex citybuild.head.use");
		String out = server.run("as Alex /head Steve");
		assertTrue(out.contains("You got the head of Steve."), out);
		String head = "PLAYER_HEAD x1 name=null lore=null owner=Steve";
		out = server.run("as Alex /head Steve");
		assertTrue(out.contains("[to Alex] ") && out.contains("You have to wait before getting another head."), out);
		assertFalse(out.contains("You got the head"), out);
		out = server.run("status Alex");
		// The inventory holds a single head, which shows the second call gave nothing.
		assertTrue(out.contains("inventory=[0: " + head + "] "), out);
		// As an operator Alex skips the cooldown, and slot 1 gets a second head.
		out = server.run("op Alex", "as Alex /head Steve", "status Alex");
		assertTrue(out.contains("inventory=[0: " + head + "; 1: " + head + "] "), out);
	}

	@Test
	void menuOpensWithInformationAndLocksClicksButTrashDoesNot() {
		server.run("op Bob", "join Bob", "as Bob /citybuild");
		String out = server.run("status Bob");
		// The running version is 1.0 and the endpoint answers 9.9, so an update is shown as
		// available.
		assertTrue(out.contains("open='§6CityBuild' [10: BREWING_STAND x1 name=§6Plugin information lore=[§7Current Version: 1.0, §7Update available: true, "), out);
		assertTrue(out.contains("; 16: FURNACE x1 name=§6Server information lore=[§7Processor Cores: "), out);
		out = server.run("click Bob 10");
		assertTrue(out.contains("[click Bob] slot 10 in '§6CityBuild' cancelled=true"), out);
		server.run("as Bob /trash");
		out = server.run("status Bob");
		assertTrue(out.contains("open='§8Trash' []"), out);
		out = server.run("click Bob 10");
		// Unlike clicks in the menu, a click in the trash window is not cancelled.
		assertTrue(out.contains("[click Bob] slot 10 in '§8Trash' cancelled=false"), out);
	}

	@Test
	void updateNoticeOnlyForOperatorsWhenNewerVersionWithoutHoldingTheJoin() throws Exception {
		String notice = "A new version of CityBuild is available.";
		// The new latch holds the endpoint's reply until countDown is called.
		held = new CountDownLatch(1);
		long start = System.nanoTime();
		server.run("op Carl", "join Carl");
		// The join must finish in under one second while the reply is held for up to 3 s, so the
		// check cannot run on the join's path.
		assertTrue(System.nanoTime() - start < 1_000_000_000L, "the join waited for the update check");
		held.countDown();
		// This waits for the check to finish before the output is read.
		server.console.awaitAsyncTasks();
		String out = server.printed();
		assertTrue(out.contains("[to Carl] ") && out.contains(notice), out);
		// Dora is not an operator, so she gets no notice even though a newer version exists.
		server.run("join Dora");
		server.console.awaitAsyncTasks();
		assertFalse(server.printed().contains(notice), server.printed());
		// With the reply equal to the running 1.0 there is no update, so even an operator is not
		// told.
		latest = "1.0";
		try {
			server.run("op Eve", "join Eve");
			server.console.awaitAsyncTasks();
			assertFalse(server.printed().contains(notice), server.printed());
		} finally {
			// Restoring 9.9 keeps the other tests, which expect a newer version, unaffected by
			// this one.
			latest = "9.9";
		}
	}
}
