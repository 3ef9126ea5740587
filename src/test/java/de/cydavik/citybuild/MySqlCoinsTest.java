package de.cydavik.citybuild;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;

/** Needs the MariaDB server that .ci/mariadb sets up. */
class MySqlCoinsTest extends CoinsTest {

	static Connection connection;

	@BeforeAll
	static void start() throws Exception {
		connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/citybuild", "citybuild", "citybuild");
		connection.createStatement().executeUpdate("DROP TABLE IF EXISTS Coin");
		server = new TestServer("coin_system.mysql.enabled", true);
		assertTrue(connection.getMetaData().getTables(null, null, "Coin", null).next(), "the start creates the Coin table");
	}

	long stored(String uuid) throws Exception {
		PreparedStatement select = connection.prepareStatement("SELECT COINS FROM Coin WHERE UUID = ?");
		select.setString(1, uuid);
		ResultSet row = select.executeQuery();
		return row.next() ? row.getLong("COINS") : -1;
	}
}
