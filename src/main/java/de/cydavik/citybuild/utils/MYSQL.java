package de.cydavik.citybuild.utils;

import de.cydavik.citybuild.utils.logger.LogType;
import de.cydavik.citybuild.utils.logger.Logger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds one static connection, opened by the constructor and shared by the static query methods.
 */
public class MYSQL {

	/**
	 * The connection is static, so a second constructor call replaces it for every caller of query
	 * and update.
	 */
	private static Connection connection;

	/**
	 * On a failed connect the trace is printed and the connection stays null.
	 */
	public MYSQL(String host, String port, String database, String user, String password) {
		try {
			connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
			// This runs on every connect and has no effect if the table exists. COINS is INT, so a
			// balance cannot go above 2147483647.
			update("CREATE TABLE IF NOT EXISTS Coin (UUID VARCHAR(100), COINS INT)");
			Logger.log(LogType.INFO, "Successfully connected to the MySQL database.");
		} catch (SQLException e) {
			Logger.log(LogType.ERROR, "Could not connect to the MySQL database.");
			e.printStackTrace();
		}
	}

	/**
	 * The statement stays open, because closing it would also close the returned ResultSet; it
	 * closes once the caller closes that ResultSet.
	 */
	public static ResultSet query(String sql) throws SQLException {
		// If the connect failed, connection is null and this throws NullPointerException.
		Statement statement = connection.createStatement();
		statement.closeOnCompletion();
		return statement.executeQuery(sql);
	}

	/**
	 * SQL errors are printed, not thrown, so a caller cannot tell that an update failed.
	 */
	public static void update(String sql) {
		try {
			Statement statement = connection.createStatement();
			statement.executeUpdate(sql);
			statement.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
