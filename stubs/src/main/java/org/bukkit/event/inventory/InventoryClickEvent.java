/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view) {this.view = view;}

	public InventoryView getView() {return view;}
	public boolean isCancelled() {return cancel;}
	public void setCancelled(boolean cancel) {this.cancel = cancel;}
}
