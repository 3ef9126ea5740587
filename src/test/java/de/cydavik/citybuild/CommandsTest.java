/*
 * Checks a set of one-line admin commands on a single TestServer shared by all tests, which is why
 * each test gives its players their own name prefix. The helpers work on the printed text: has
 * looks for a line sent to one player, status asks for a player's state line, and count counts
 * lines that match exactly. Where a permission is needed, each test pairs an operator with a
 * non-operator.
 */
package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {

	static TestServer server;

	@BeforeAll
	static void start() throws Exception {
		server = new TestServer();
	}

	static String run(String... lines) {
		return server.run(lines);
	}

	static void has(String out, String name, String text) {
		assertTrue(out.lines().anyMatch(l -> l.startsWith("[to " + name + "] ") && l.contains(text)), out);
	}

	static void status(String name, String text) {
		String out = run("status " + name);
		assertTrue(out.contains(text), out);
	}

	static long count(String out, String line) {
		return out.lines().filter(line::equals).count();
	}

	@Test
	void healRestoresSelfAndOther() {
		// As the Heal3 check shows, "hurt" leaves a player at 5 health and 5 food.
		run("join Heal1", "op Heal1", "join Heal2", "join Heal3", "hurt Heal1", "hurt Heal2", "hurt Heal3");
		// This is the full state after healing: maximum health, food and saturation, no fire and
		// no effects.
		String healed = "health=20.0 food=20 saturation=20.0 fire=0 effects=[]";
		has(run("as Heal1 /heal"), "Heal1", "You have been healed.");
		status("Heal1", healed);
		has(run("as Heal1 /heal Heal2"), "Heal1", "You healed Heal2.");
		status("Heal2", healed);
		// Heal3 is not an operator, so the refusal leaves the hurt values in place.
		has(run("as Heal3 /heal"), "Heal3", "You do not have permission to do that.");
		status("Heal3", "health=5.0 food=5");
	}

	@Test
	void clearchatBlanksNonOperatorsOnly() {
		run("join Clr1", "join Clr2", "op Clr2");
		String out = run("as Clr2 /clearchat");
		// Each blank line is the "[to Clr1] " prefix followed by a single space, and a
		// non-operator gets 30 of them.
		assertEquals(30, count(out, "[to Clr1]  "), out);
		has(out, "Clr1", "The chat was cleared by Clr2.");
		// The operator gets none of the blank lines.
		assertEquals(0, count(out, "[to Clr2]  "), out);
		has(out, "Clr2", "The chat was cleared by Clr2, but you kept yours.");
		has(run("as Clr1 /clearchat"), "Clr1", "You do not have permission to do that.");
	}

	@Test
	void broadcastReachesEveryPlayer() {
		run("join Bc1", "op Bc1", "join Bc2");
		String out = run("as Bc1 /broadcast Hello world");
		assertFalse(out.contains("[to Bc1] /broadcast"), "no usage text after a success: " + out);
		int online = server.console.getOnlinePlayers().size();
		// Every online player, including those left from earlier tests, gets exactly one copy.
		assertEquals(online, out.lines().filter(l -> l.contains("[Broadcast] §fHello world")).count(), out);
		has(out, "Bc2", "[Broadcast] §fHello world");
		// Run from the console, the sender also gets a confirmation line.
		out = run("broadcast Hi there");
		assertTrue(out.contains("Broadcast sent: Hi there"), out);
		has(out, "Bc1", "[Broadcast] §fHi there");
		has(run("as Bc1 /broadcast"), "Bc1", "Usage: /broadcast <message>");
	}

	@Test
	void pingReportsThePlayersPing() {
		// The number after the name in a join line sets that player's ping.
		run("join Png1 42", "op Png1", "join Png2 7");
		has(run("as Png1 /ping"), "Png1", "Your ping is 42 ms.");
		has(run("as Png1 /ping Png2"), "Png1", "The ping of Png2 is 7 ms.");
		has(run("as Png1 /ping Nobody"), "Png1", "That player is not online.");
	}

	@Test
	void gmSetsTheGameMode() {
		run("join Gm1", "op Gm1");
		has(run("as Gm1 /gm 1"), "Gm1", "Your game mode is now CREATIVE.");
		status("Gm1", "gamemode=CREATIVE");
		// 7 is not a valid mode, so the mode stays CREATIVE.
		has(run("as Gm1 /gm 7"), "Gm1", "The game mode must be 0, 1, 2 or 3.");
		status("Gm1", "gamemode=CREATIVE");
		has(run("as Gm1 /gm 0 Gm1"), "Gm1", "The game mode of Gm1 is now SURVIVAL.");
		status("Gm1", "gamemode=SURVIVAL");
		// The trailing space asks for completions of an empty first argument.
		assertEquals("[tab Gm1] [0, 1, 2, 3]\n", run("tab Gm1 /gm "));
	}

	@Test
	void flyTogglesFlight() {
		run("join Fly1", "op Fly1", "join Fly2");
		has(run("as Fly1 /fly"), "Fly1", "Flying turned on.");
		status("Fly1", "allowFlight=true flying=true");
		has(run("as Fly1 /fly"), "Fly1", "Flying turned off.");
		status("Fly1", "allowFlight=false flying=false");
		has(run("as Fly1 /fly Fly2"), "Fly1", "Flying turned on for Fly2.");
		status("Fly2", "allowFlight=true flying=true");
		has(run("as Fly1 /fly Nobody"), "Fly1", "That player is not online.");
	}

	@Test
	void helpPrintsTheConfiguredLines() throws Exception {
		run("join Help1", "op Help1");
		String out = run("as Help1 /help");
		// server.file reads a YAML file from the data folder, and the player must get exactly one
		// line per configured entry.
		List<?> lines = server.file("message.yml").getList("commands.help.player.lines");
		assertEquals(lines.size(), out.lines().count(), out);
		for (Object line : lines) {
			// Each line gets the §7 gray color code in front.
			has(out, "Help1", "§7" + line);
		}
		List<?> console = server.file("message.yml").getList("commands.help.console.lines");
		// The console gets its own list, raw, with no prefix or color.
		assertEquals(String.join("\n", console.toArray(new String[0])) + "\n", run("help"));
	}

	@Test
	void tpMovesPlayers() {
		// Tp2 and Tp3 stand at different points, so each teleport can be seen in the status lines.
		run("join Tp1", "op Tp1", "join Tp2", "join Tp3", "move Tp2 10 70 -5", "move Tp3 -20 65 30");
		has(run("as Tp1 /tp Tp2"), "Tp1", "You teleported to Tp2.");
		status("Tp1", "location=world 10.0 70.0 -5.0 ");
		has(run("as Tp1 /tp Tp2 Tp3"), "Tp1", "You teleported Tp2 to Tp3.");
		status("Tp2", "location=world -20.0 65.0 30.0 ");
		run("move Tp1 1 2 3");
		// From the console the first name is moved to the second.
		assertEquals("Teleported Tp3 to Tp1.\n", run("tp Tp3 Tp1"));
		status("Tp3", "location=world 1.0 2.0 3.0 ");
		has(run("as Tp1 /tp Nobody"), "Tp1", "That player is not online.");
	}

	@Test
	void dayAndNightSetTheTime() {
		run("join Day1", "op Day1", "join Day2");
		// With -s, Day2 receives no message at all.
		String out = run("as Day1 /night -s");
		has(out, "Day1", "It is now night.");
		assertFalse(out.contains("[to Day2]"), out);
		// Night is time 18000 and day is time 0.
		status("Day2", "time=18000 ");
		out = run("as Day1 /day");
		has(out, "Day1", "It is now day.");
		has(out, "Day2", "Day1 set the time to day.");
		status("Day2", "time=0 ");
		has(run("as Day2 /day"), "Day2", "You do not have permission to do that.");
	}
}
