/*
 * Starts the plug-in with the MySQL coin store enabled and keeps a JDBC connection of the test's
 * own beside it. The test drops the Coin table before the start and checks that the start creates
 * it again. It then breaks the table under the running plug-in and reads the stored balance
 * straight from the database.
 */
package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Needs the MariaDB server that .ci/mariadb sets up. */
class MySqlCoinsTest extends CoinsTest {

	static Connection connection;

	@BeforeAll
	static void start() throws Exception {
		connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/citybuild", "citybuild", "citybuild");
		// Dropping the table first makes the check below prove that this start created the table,
		// not an earlier run.
		connection.createStatement().executeUpdate("DROP TABLE IF EXISTS Coin");
		// The settings are path and value pairs that are written into config.yml before the
		// plug-in starts.
		server = new TestServer("coin_system.mysql.enabled", true);
		assertTrue(connection.getMetaData().getTables(null, null, "Coin", null).next(), "the start creates the Coin table");
	}

	@Test
	void aFailedQueryFailsTheChangeOnce() throws Exception {
		server.run("join Gus", "coins set Gus 9");
		String gus = server.console.getPlayer("Gus").getUniqueId().toString();
		// With the table renamed, the plug-in's next query on Coin fails while the server keeps
		// running.
		connection.createStatement().executeUpdate("RENAME TABLE Coin TO CoinAside");
		String out;
		try {
			out = failing("coins add Gus 5");
		} finally {
			// The name goes back in a finally block, so stored() and later tests find the table
			// even when failing() throws.
			connection.createStatement().executeUpdate("RENAME TABLE CoinAside TO Coin");
		}
		// The change must show up as the plug-in's internal error, and no StackOverflowError may
		// appear in the output.
		assertTrue(out.contains("An internal error occurred") && !out.contains("StackOverflowError"), out);
		// The balance was set to 9, so 9 means the 5 was not added, which would have given 14.
		assertEquals(9, stored(gus));
	}

	long stored(String uuid) throws Exception {
		PreparedStatement select = connection.prepareStatement("SELECT COINS FROM Coin WHERE UUID = ?");
		select.setString(1, uuid);
		ResultSet row = select.executeQuery();
		// A missing row gives -1, so it can never pass as a stored balance.
		return row.next() ? row.getLong("COINS") : -1;
	}
}
