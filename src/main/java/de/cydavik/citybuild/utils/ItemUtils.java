/*
 * Builds ItemStacks for the menus: a player head, and an item with a display name, material,
 * amount and lore. Each method gets the item's meta, changes it and writes it back.
 */
package de.cydavik.citybuild.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemUtils {

	/**
	 * A single player head whose skin is taken from the player of that name.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack getHeadItem(String name) {
		ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
		// getItemMeta hands out a copy, so the changes count only once setItemMeta stores it
		// again.
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		// Naming the owner by string is the deprecated form, which is why the warning is
		// suppressed above.
		meta.setOwner(name);
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack createInventoryItem(String displayName, Material material, int amount, List<String> lore) {
		ItemStack item = new ItemStack(material, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

}
