/*
 * Holds the coin checks that each storage backend's subclass runs on its own TestServer. The
 * subclass sets that server in its @BeforeAll, and stored reads the raw balance from the backend,
 * so each change is checked both in the printed reply and in storage.
 */
package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The coin jobs, run once on each storage backend by the subclasses. */
abstract class CoinsTest {

	static TestServer server;

	/** The balance that the backend holds for that UUID. */
	abstract long stored(String uuid) throws Exception;

	@Test
	void coinsAreShownAndChangedByPlayersAndConsole() throws Exception {
		server.run("join Carl", "op Carl", "join Dana");
		String dana = server.console.getPlayer("Dana").getUniqueId().toString();
		assertTrue(server.run("as Carl /coins").contains("You have 0 coins."));
		// A reply to the console has no "[to ...]" prefix, so the whole output equals the single
		// line.
		assertEquals("Added 25 coins to Dana.\n", server.run("coins add Dana 25"));
		assertEquals(25, stored(dana));
		assertTrue(server.run("as Carl /coins remove Dana 5").contains("Removed 5 coins from Dana."));
		assertEquals(20, stored(dana));
		assertTrue(server.run("as Carl /coins set Dana 7").contains("The coins of Dana were set to 7."));
		assertEquals(7, stored(dana));
		assertTrue(server.run("as Carl /coins Dana").contains("Dana has 7 coins."));
		assertEquals("Dana has 7 coins.\n", server.run("coins Dana"));

		assertTrue(server.run("as Carl /coins add Dana x").contains("The amount must be a whole number."));
		assertEquals("That player is not online.\n", server.run("coins set Nobody 3"));
		// Dana is not an operator, and the failed calls above and here leave her balance at 7.
		assertTrue(server.run("as Dana /coins").contains("You do not have permission to do that."));
		assertEquals(7, stored(dana));
	}

	@Test
	void aChangeOutOfRangeFailsAndLeavesTheBalance() throws Exception {
		// 2147483647 is the largest Java int, so adding 1 would overflow.
		server.run("join Finn", "coins set Finn 2147483647");
		String finn = server.console.getPlayer("Finn").getUniqueId().toString();
		String out = failing("coins add Finn 1");
		assertTrue(out.contains("An internal error occurred"), out);
		// A 20-digit amount fits in no long; it must fail as an internal error, not be reported as
		// an unknown player.
		out = failing("coins add Finn 99999999999999999999");
		assertTrue(out.contains("An internal error occurred") && !out.contains("not online"), out);
		assertEquals(2147483647, stored(finn));
	}

	/** Runs a console line that is to fail, so that what it prints may name an exception. */
	static String failing(String line) {
		server.run();
		// The line goes straight to console.handle, and the output is then read through printed().
		server.console.handle(line);
		return server.printed();
	}
}
