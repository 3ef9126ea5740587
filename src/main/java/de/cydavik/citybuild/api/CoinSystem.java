/*
 * Stores each player's coin balance keyed by a UUID string, either in a MySQL table Coin with UUID
 * and COINS columns or under players.<uuid>.coins in CoinSystemConfig, and each call picks the
 * backend from useMYSQL. The write methods call playerExist first. When the record is missing they
 * call createPlayer and then call themselves again, so the update runs on the new record. Balances
 * are kept as int, with long arguments narrowed by Math.toIntExact, and an SQLException from the
 * queries in getCoins and playerExist is rethrown as IllegalStateException.
 */
package de.cydavik.citybuild.api;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.data.PluginData;
import de.cydavik.citybuild.manager.configs.CoinSystemConfig;
import de.cydavik.citybuild.utils.MYSQL;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CoinSystem {
	
	public static CoinSystem coins;
	public static MYSQL mysql;
	/**
	 * Copied from PluginData.useMYSQL once, when this class is first initialized, so later changes
	 * to PluginData are not seen here.
	 */
	public static boolean useMYSQL = PluginData.useMYSQL;
	
	public static void initMYSQL() {
		// Reads host, port, database, user and password from the coin_system.mysql section of the
		// plugin config, so Main's instance must already be set.
		mysql = new MYSQL(Main.getInstance().getConfig().getString("coin_system.mysql.host"), Main.getInstance().getConfig().getString("coin_system.mysql.port"), Main.getInstance().getConfig().getString("coin_system.mysql.database"), Main.getInstance().getConfig().getString("coin_system.mysql.user"), Main.getInstance().getConfig().getString("coin_system.mysql.password"));
	}
	
	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value) {
		if(value == null) {
			return null;
		}
		// Example: O'Neil becomes O''Neil, and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Returns 0 when there is no row or config entry; a failed query throws.
	 */
	public static int getCoins(String uuid) {
		// The MySQL branch reads COINS from the first matching row; the config branch reads the
		// coins entry only after playerExist finds players.<uuid>.
		if(useMYSQL) {
			//MYSQL METHODE
			try {
				// try-with-resources closes the result set once the first row has been read or the
				// query has failed.
				try (ResultSet rs = MYSQL.query("SELECT * FROM Coin WHERE UUID= '" + escape(uuid) + "'")) {
					if(rs.next()) {
						return rs.getInt("COINS");
					}
				}
				
			} catch (SQLException ex) {throw new IllegalStateException(ex);}
		}else {
			//CONFIG METHODE
			if(playerExist(uuid)) {
				return CoinSystemConfig.getConfig().getInt("players." + uuid + ".coins");
			}
			
		}
		return 0;
	}
	
	public static boolean playerExist(String uuid) {
		if(useMYSQL) {
			//MYSQL METHODE
			try (ResultSet rs = MYSQL.query("SELECT * FROM Coin WHERE UUID= '" + escape(uuid) + "'")) {
				if(rs.next()) {
					// A row whose UUID column is null counts as absent.
					if(rs.getString("UUID") != null) {
						return true;
					}
					return false;
				} 
			} catch(SQLException e) {throw new IllegalStateException(e);}
		}else {
			//CONFIG METHODE
			if(CoinSystemConfig.getConfig().getString("players." + uuid) != null) {
				return true;
			}
			return false;
		}
		// Reached only when the MySQL query returns no row.
		return false;
	}
	
	/**
	 * The MySQL branch inserts a zero balance only when no row exists; the config branch has no
	 * existence check, writes 0 over any stored balance and then saves the file.
	 */
	public static void createPlayer(String uuid) {
		if(useMYSQL) {
			//MYSQL METHODE
			if(!playerExist(uuid)) {
				MYSQL.update("INSERT INTO Coin(UUID,COINS) VALUES ('" + escape(uuid) + "','0')");
			}
		}else {
			//CONFIG METHODE
			CoinSystemConfig.getConfig().createSection("players." + uuid);
			CoinSystemConfig.getConfig().set("players." + uuid + ".coins", 0);
			CoinSystemConfig.save();
		}
	}
	
	public static void addCoins(String uuid, long amount) {
		if(useMYSQL) {
			//MYSQL METHODE
			if(playerExist(uuid)) {
				// coins + amount is computed as a long, so the int range check sees the true sum
				// rather than a wrapped one.
				int coins = getCoins(uuid);
				// A sum outside the int range throws before anything is written.
				coins = Math.toIntExact(coins + amount);
				MYSQL.update("UPDATE Coin SET COINS= '" + coins + "' WHERE UUID= '" + escape(uuid) + "'");
			}else {
				createPlayer(uuid);
				// The recursive call finds the record just created and takes the update branch.
				addCoins(uuid, amount);
			}
		}else {
			//CONFIG METHODE
			if(playerExist(uuid)) {
				int coins = getCoins(uuid);
				// Example: 2147483600 + 100 = 2147483700, which is above Integer.MAX_VALUE
				// 2147483647, so toIntExact throws ArithmeticException and nothing is saved.
				coins = Math.toIntExact(coins + amount);
				CoinSystemConfig.getConfig().set("players." + uuid + ".coins", coins);
				CoinSystemConfig.save();
			}else {
				createPlayer(uuid);
				addCoins(uuid, amount);
			}
		}
	}
	
	public static void removeCoins(String uuid, long amount) {
		if(useMYSQL) {
			//MYSQL METHODE
			if(playerExist(uuid)) {
				int coins = getCoins(uuid);
				// There is no lower bound: a balance of 5 minus 10 is stored as -5, and only the
				// int range is checked.
				coins = Math.toIntExact(coins - amount);
				MYSQL.update("UPDATE Coin SET COINS= '" + coins + "' WHERE UUID= '" + escape(uuid) + "'");
			}else {
				createPlayer(uuid);
				removeCoins(uuid, amount);
			}
		}else {
			//CONFIG METHODE
			if(playerExist(uuid)) {
				int coins = getCoins(uuid);
				coins = Math.toIntExact(coins - amount);
				CoinSystemConfig.getConfig().set("players." + uuid + ".coins", coins);
				CoinSystemConfig.save();
			}else {
				createPlayer(uuid);
				removeCoins(uuid, amount);
			}
		}
	}
	
	public static void setCoins(String uuid, long amount) {
		if(useMYSQL) {
			//MYSQL METHODE
			if(playerExist(uuid)) {
				// An amount outside the int range throws before the update is sent.
				MYSQL.update("UPDATE Coin SET COINS= '" + Math.toIntExact(amount) + "' WHERE UUID= '" + escape(uuid) + "'");
			}else {
				createPlayer(uuid);
				setCoins(uuid, amount);
			}
		}else {
			//CONFIG METHODE
			if(playerExist(uuid)) {
				CoinSystemConfig.getConfig().set("players." + uuid + ".coins", Math.toIntExact(amount));
				CoinSystemConfig.save();
			}else {
				createPlayer(uuid);
				setCoins(uuid, amount);
			}
		}
	}
}
