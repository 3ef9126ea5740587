/*
 * Throttles chat while slow chat is on. Each allowed message stamps the player's last_chat_use
 * time. A player without the bypass permission who writes again within the configured cooldown
 * gets a wait notice, and the message is cancelled.
 */
package de.cydavik.citybuild.listener;

import de.cydavik.citybuild.Main;
import de.cydavik.citybuild.data.PluginData;
import de.cydavik.citybuild.utils.Messages;
import de.cydavik.citybuild.utils.Permissions;
import de.cydavik.citybuild.utils.PlayerDataUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class SlowModeListener implements Listener {

	@EventHandler
	public void onAsyncChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();

		if(PluginData.slowChatEnabled) {
			if(player.hasPermission(Permissions.CITYBUILD_SLOWCHAT_BYPASS)) {
				PlayerDataUtils.setLastUse(player, "last_chat_use");
				return;
			}else{

				long lastChatUse = PlayerDataUtils.getLastUse(player, "last_chat_use");
				// The cooldown is in seconds: with 3 the limit is 3000 ms, so a message 1200 ms
				// after the last one is blocked and leaves the timestamp unchanged.
				if(System.currentTimeMillis() - lastChatUse < Main.getInstance().getConfig().getDouble("chat.slow_chat_cooldown") * 1000) {

					String msg = Messages.getMessageWithPrefix("chat.slowdown");
					msg = msg.replaceAll("%seconds%", String.valueOf(Main.getInstance().getConfig().getInt("chat.slow_chat_cooldown")));
					player.sendMessage(msg);
					event.setCancelled(true);
					return;
				}
			}
		}
		
		PlayerDataUtils.setLastUse(player, "last_chat_use");

	}
}
