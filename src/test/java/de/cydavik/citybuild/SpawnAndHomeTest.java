/*
 * Drives one shared plug-in through console lines to check spawn and home teleports, where players
 * land on join and respawn, the saved files, and the join and quit messages. Every test works on
 * the one static server, so each test uses its own player names and puts back any setting it
 * changes. Positions are read from the status line through assertAt, never from the player
 * objects.
 */
package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpawnAndHomeTest {

	static TestServer server;

	@BeforeAll
	static void start() throws Exception {
		server = new TestServer();
	}

	/**
	 * The expected text is "world x y z" and must be followed by a space, so an expected z of 20.0
	 * cannot match a longer number such as 20.05.
	 */
	private static void assertAt(String name, String location) {
		String status = server.run("status " + name);
		assertTrue(status.contains("location=" + location + " "), status);
	}

	@Test
	void spawnUnsetThenSetTeleportsJoinRespawnAndIsSavedWithCoins() throws Exception {
		String out = server.run("op Alex", "join Alex");
		assertTrue(out.contains("[to Alex] The spawn isnt set."), out);
		// The player's form of the command sends the error to the player, while the console form
		// below must print exactly that one line and nothing more.
		out = server.run("as Alex /spawn");
		assertTrue(out.contains("[to Alex] ") && out.contains("The spawn is not set."), out);
		assertEquals("The spawn is not set.\n", server.run("spawn Alex"));
		// /setspawn takes the player's current position, so Alex is moved to 10 70 20 first.
		out = server.run("move Alex 10 70 20", "as Alex /setspawn");
		assertTrue(out.contains("The spawn has been set."), out);
		// Moving away first makes the teleport show up as a change in position.
		server.run("move Alex 100 64 -100");
		out = server.run("as Alex /spawn");
		assertTrue(out.contains("You have been teleported to the spawn."), out);
		assertAt("Alex", "world 10.0 70.0 20.0");
		server.run("move Alex 100 64 -100");
		assertEquals("Teleported Alex to the spawn.\n", server.run("spawn Alex"));
		assertAt("Alex", "world 10.0 70.0 20.0");
		// A player who joins after the spawn is set lands on it.
		server.run("join Bea");
		assertAt("Bea", "world 10.0 70.0 20.0");
		// Bea respawns from the nether, and the check proves that the respawn point is the
		// overworld spawn, whatever world she died in.
		server.run("move Bea -5 80 5 world_nether", "respawn Bea");
		assertAt("Bea", "world 10.0 70.0 20.0");

		assertEquals("Added 5 coins to Alex.\n", server.run("coins add Alex 5"));
		// Both files are read from disk, so the spawn and the 5 coins must already be written out,
		// not only held in memory.
		YamlConfiguration locations = server.file("location.yml");
		assertEquals("world", locations.getString("locations.spawn.world"));
		assertEquals(10.0, locations.getDouble("locations.spawn.x"));
		assertEquals(20.0, locations.getDouble("locations.spawn.z"));
		String uuid = server.console.getPlayer("Alex").getUniqueId().toString();
		// Coin balances are keyed by the player's UUID string under players.
		assertEquals(5, server.file("coinsystem.yml").getInt("players." + uuid + ".coins"));
	}

	@Test
	void homeNotSetThenSetAndTeleports() {
		server.run("op Cid", "join Cid");
		String out = server.run("as Cid /home");
		assertTrue(out.contains("You have not set a home yet."), out);
		out = server.run("move Cid 5 65 -7", "as Cid /sethome");
		assertTrue(out.contains("Your home has been set."), out);
		// Cid leaves for the end first, so /home has to change both the world and the coordinates.
		server.run("move Cid 300 90 300 world_the_end");
		out = server.run("as Cid /home");
		assertTrue(out.contains("You have been teleported to your home."), out);
		assertAt("Cid", "world 5.0 65.0 -7.0");
	}

	@Test
	void joinAndQuitMessagesFollowTheSetting() {
		String out = server.run("join Dan");
		assertTrue(out.contains("Dan joined the server."), out);
		out = server.run("quit Dan");
		assertTrue(out.contains("Dan left the server."), out);
		// The setting is changed only in the loaded configuration, and the finally block restores
		// it for the other tests on the shared server.
		server.console.plugin.getConfig().set("join_and_leave_messages", false);
		try {
			out = server.run("join Eve", "quit Eve");
			// Neither a join message nor a quit message may mention Eve.
			assertFalse(out.contains("Eve"), out);
		} finally {
			server.console.plugin.getConfig().set("join_and_leave_messages", true);
		}
	}
}
