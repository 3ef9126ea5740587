/* Stand-in of the Bukkit API for building and testing the plug-in: only the members it calls. Not a server. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class AsyncPlayerChatEvent extends Event implements Cancellable {
	private final Player player;
	private boolean cancel;

	public AsyncPlayerChatEvent(Player player) {this.player = player;}

	public Player getPlayer() {return player;}
	public boolean isCancelled() {return cancel;}
	public void setCancelled(boolean cancel) {this.cancel = cancel;}
}
