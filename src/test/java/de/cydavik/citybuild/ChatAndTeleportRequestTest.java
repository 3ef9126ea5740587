/*
 * Drives one TestServer through text lines such as "join", "op", "move", "status" and "as <player>
 * <input>", and checks what it prints. Each test uses fresh player names because the server is
 * shared by all of them. The tpa and vote-mute countdowns are set to 1 and the slow-chat cooldown
 * to 60, so a countdown runs out after the 20 ticks the tests step through.
 */
package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChatAndTeleportRequestTest {

	static TestServer server;

	@BeforeAll
	static void start() throws Exception {
		// The arguments come in pairs of a config key and its value.
		server = new TestServer("tpa.countdown", 1, "votemute.countdown", 1, "chat.slow_chat_cooldown", 60);
	}

	/**
	 * Passes when each part appears anywhere in the output, whoever it was sent to.
	 */
	private static void has(String printed, String... parts) {
		for (String part : parts) {
			assertTrue(printed.contains(part), part + " missing in:\n" + printed);
		}
	}

	/**
	 * A match needs a line that starts with "[to name] " and contains the text, so this checks who
	 * received a message, not only that it was printed.
	 */
	private static void to(String printed, String name, String text) {
		assertTrue(printed.lines().anyMatch(l -> l.startsWith("[to " + name + "] ") && l.contains(text)), name + ": " + text + " missing in:\n" + printed);
	}

	@Test
	// Accept moves the requester to the acceptor; self requests and timeouts are refused; an
	// accepted request's timer leaves a newer request from another player alone.
	void tpaAcceptSelfAndTimeout() {
		// Placing the two far apart makes the teleport visible in their status lines.
		server.run("join Ann", "join Bob", "op Ann", "op Bob", "move Ann 1 70 2", "move Bob 10 65 -20");
		String sent = server.run("as Ann /tpa Bob");
		to(sent, "Ann", "Teleport request sent to Bob.");
		to(sent, "Bob", "Ann wants to teleport to you. Use /tpaccept or /tpdeny.");
		String accepted = server.run("as Bob /tpaccept");
		to(accepted, "Bob", "You accepted the teleport request.");
		to(accepted, "Ann", "Your teleport request was accepted.");
		// Both players stand at Bob's spot (10, 65, -20), which shows that the requester moved to
		// the acceptor and not the other way round.
		has(server.run("status Ann", "status Bob"), "[status Ann] location=world 10.0 65.0 -20.0 ", "[status Bob] location=world 10.0 65.0 -20.0 ");
		to(server.run("as Ann /tpa Ann"), "Ann", "You cannot send a request to yourself.");
		server.run("as Ann /tpa Bob");
		// Twenty ticks cover the one-second countdown, so the unanswered request expires and Ann
		// is told.
		to(server.ticks(20), "Ann", "Your teleport request has expired.");
		to(server.run("as Bob /tpaccept"), "Bob", "You have no teleport request.");
		// Ann's request is accepted at tick 0, and Kim asks Bob 10 ticks later.
		server.run("join Kim", "op Kim", "as Ann /tpa Bob", "as Bob /tpaccept");
		server.ticks(10);
		server.run("as Kim /tpa Bob");
		// At tick 20 the timer of Ann's accepted request ends; it must neither expire Kim's
		// request nor message anyone.
		String firstEnds = server.ticks(10);
		assertFalse(firstEnds.contains("[to "), firstEnds);
		// Kim's own timer ends at tick 30, 20 ticks after it started.
		to(server.ticks(10), "Kim", "Your teleport request has expired.");
		to(server.run("as Bob /tpaccept"), "Bob", "You have no teleport request.");
	}

	@Test
	// Deny removes the request and tells both sides; without a request it says so.
	void tpdenyRemovesRequest() {
		server.run("join Cid", "join Dan", "op Cid", "op Dan", "as Cid /tpa Dan");
		String denied = server.run("as Dan /tpdeny");
		to(denied, "Dan", "You denied the teleport request.");
		to(denied, "Cid", "Dan denied your teleport request.");
		to(server.run("as Dan /tpaccept"), "Dan", "You have no teleport request.");
		// Cid only sent a request and has none addressed to him, so he gets the no-request reply.
		to(server.run("as Cid /tpdeny"), "Cid", "You have no teleport request.");
	}

	@Test
	// Slow chat blocks a quick second message of a non-operator until it is turned off.
	void slowChatCooldownAndToggle() {
		// Only Eve is an operator, so the cooldown applies to Fay alone.
		server.run("join Eve", "join Fay", "op Eve");
		String on = server.run("as Eve /slowchat");
		to(on, "Eve", "Slow chat was turned on by Eve.");
		to(on, "Fay", "Slow chat was turned on by Eve.");
		to(server.run("as Fay hello"), "Eve", "<Fay> hello");
		// This comes within the 60-second cooldown, so Fay is warned and the message reaches no
		// one.
		String blocked = server.run("as Fay again");
		to(blocked, "Fay", "Slow chat is on. Please wait 60 seconds between messages.");
		assertFalse(blocked.contains("<Fay>"), blocked);
		String op = server.run("as Eve one", "as Eve two");
		to(op, "Fay", "<Eve> one");
		to(op, "Fay", "<Eve> two");
		// A line without "as" runs as the console, which shows up under the name CONSOLE.
		String off = server.run("slowchat");
		has(off, "Slow chat turned off.");
		to(off, "Fay", "Slow chat was turned off by CONSOLE.");
		to(server.run("as Fay free"), "Eve", "<Fay> free");
	}

	@Test
	// A vote with more yes votes runs the mute command as the console; then the starter waits.
	void voteMuteYesWins() {
		server.run("join Gus", "join Hal", "join Ivy", "join Tom", "op Gus", "op Hal", "op Ivy");
		String started = server.run("as Gus /votemute Tom spam");
		for (String name : new String[] {"Gus", "Hal", "Ivy", "Tom"}) {
			to(started, name, "Gus started a vote to mute Tom.");
			to(started, name, "Reason: spam");
		}
		to(server.run("as Gus /votemute yes"), "Gus", "You voted yes.");
		to(server.run("as Hal /votemute yes"), "Hal", "You voted yes.");
		to(server.run("as Ivy /votemute no"), "Ivy", "You voted no.");
		// Hal's second vote is refused, so the count stays at 2 yes and 1 no.
		to(server.run("as Hal /votemute no"), "Hal", "You have already voted.");
		to(server.run("as Ivy /votemute Gus flood"), "Ivy", "A vote mute is already running.");
		String result = server.ticks(20);
		// The console dispatches "mute Tom", and the test server has no such command; that output
		// line is what proves the dispatch happened.
		assertTrue(result.lines().anyMatch("Unknown command: mute Tom"::equals), result);
		to(result, "Tom", "You have been muted by vote.");
		to(result, "Ivy", "The player was muted. Yes: 2, No: 1");
		// The starter's own cooldown blocks a new vote right after the result.
		to(server.run("as Gus /votemute Tom spam"), "Gus", "You have to wait before starting another vote mute.");
	}
}
