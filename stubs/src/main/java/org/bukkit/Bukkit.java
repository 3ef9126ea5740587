/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	/**
	 * This stub replaces any earlier server, unlike Bukkit, whose setServer throws
	 * UnsupportedOperationException once a server is set.
	 */
	public static void setServer(Server newServer) {server = newServer;}
	public static Server getServer() {return server;}
	public static String getVersion() {return server.getVersion();}
	public static PluginManager getPluginManager() {return server.getPluginManager();}
	public static Collection<? extends Player> getOnlinePlayers() {return server.getOnlinePlayers();}
	public static Player getPlayer(String name) {return server.getPlayer(name);}
	public static World getWorld(String name) {return server.getWorld(name);}
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {return server.createInventory(owner, size, title);}
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {return server.dispatchCommand(sender, commandLine);}
	public static ConsoleCommandSender getConsoleSender() {return server.getConsoleSender();}
}
