/* Part of the host stand-in (see stubs/pom.xml): what the server does for the plug-in, and no more. Not a server. */
package org.bukkit.standin;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;

	public static ItemMeta of(Material type) {
		return type == Material.PLAYER_HEAD ? new Skull() : new StandInItemMeta();
	}

	public void setDisplayName(String name) {displayName = name;}
	public void setLore(List<String> lore) {this.lore = lore;}

	/**
	 * The clone shares the lore list with the original, whereas Bukkit's item meta copies it.
	 */
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {return "name=" + displayName + " lore=" + lore;}

	static class Skull extends StandInItemMeta implements SkullMeta {
		private String owner;

		public boolean setOwner(String owner) {
			this.owner = owner;
			return true;
		}

		@Override
		public String toString() {return super.toString() + " owner=" + owner;}
	}
}
