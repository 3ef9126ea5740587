/* Part of the host stand-in (see stubs/pom.xml): what the server does for the plug-in, and no more. Not a server. */
package org.bukkit.standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** An online player; every message it receives is printed as [to NAME] text. */
public class StandInPlayer implements Player {
	private final Console server;
	private final String name;
	private final Handle handle = new Handle();
	Location location;
	double health = 20;
	float saturation = 5;
	int food = 20;
	int fireTicks;
	final List<PotionEffect> effects = new ArrayList<>();
	boolean allowFlight;
	boolean flying;
	GameMode gameMode = GameMode.SURVIVAL;
	final StandInInventory inventory = new StandInInventory("Crafting", 36);
	StandInInventory open = inventory;
	final Set<String> permissions = new HashSet<>();

	StandInPlayer(Console server, String name, int ping, Location location) {
		this.server = server;
		this.name = name;
		this.handle.ping = ping;
		this.location = location;
	}

	/** What CraftBukkit's player hands out; CommandUtils.getPing reads its ping field. */
	public Handle getHandle() {return handle;}

	public static class Handle {
		public int ping;
	}

	public void sendMessage(String message) {System.out.println("[to " + name + "] " + message);}
	public String getName() {return name;}
	public boolean isOp() {return server.isOp(name);}

	/**
	 * Operators pass every check and others pass only the names added by the perm verb; permission
	 * defaults from plugin.yml are not consulted, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) {
		if (permission == null) throw new IllegalArgumentException("Permission name cannot be null");
		return isOp() || permissions.contains(permission);
	}

	public UUID getUniqueId() {return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));}
	public Location getLocation() {return location;}
	public World getWorld() {return location.getWorld();}

	/**
	 * No teleport event is fired and the move always succeeds, unlike Bukkit, where a handler can
	 * cancel it.
	 */
	public boolean teleport(Location destination) {
		location = destination;
		return true;
	}

	public boolean teleport(Entity destination) {return teleport(destination.getLocation());}
	public void setHealth(double health) {this.health = health;}
	public void setSaturation(float saturation) {this.saturation = saturation;}
	public void setFoodLevel(int level) {food = level;}
	public void setFireTicks(int ticks) {fireTicks = ticks;}
	public Collection<PotionEffect> getActivePotionEffects() {return new ArrayList<>(effects);}
	public void removePotionEffect(PotionEffectType type) {effects.removeIf(effect -> effect.getType() == type);}
	public boolean getAllowFlight() {return allowFlight;}
	public void setAllowFlight(boolean flight) {allowFlight = flight;}
	public void setFlying(boolean value) {flying = value;}
	public void setGameMode(GameMode mode) {gameMode = mode;}
	public PlayerInventory getInventory() {return inventory;}

	public InventoryView openInventory(Inventory opened) {
		open = (StandInInventory) opened;
		return open.view();
	}

	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(BaseComponent... components) {
				StandInPlayer.this.sendMessage(BaseComponent.toLegacyText(components));
			}
		};
	}
}
