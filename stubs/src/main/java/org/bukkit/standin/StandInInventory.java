/* Part of the host stand-in (see stubs/pom.xml): what the server does for the plug-in, and no more. Not a server. */
package org.bukkit.standin;

import java.util.HashMap;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A chest of slots with a title; also serves as a player's own inventory. */
public class StandInInventory implements PlayerInventory {
	final String title;
	private final ItemStack[] items;

	public StandInInventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public void setItem(int index, ItemStack item) {items[index] = item;}

	/**
	 * Each item takes the first empty slot and never stacks, unlike Bukkit, which fills matching
	 * stacks first.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < added.length; i++) {
			int slot = 0;
			while (slot < items.length && items[slot] != null) slot++;
			if (slot < items.length) items[slot] = added[i];
			else left.put(i, added[i]);
		}
		return left;
	}

	InventoryView view() {
		return new InventoryView() {
			public String getTitle() {return title;}
		};
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("[");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) out.append(out.length() > 1 ? "; " : "").append(i).append(": ").append(items[i]);
		}
		return out.append("]").toString();
	}
}
