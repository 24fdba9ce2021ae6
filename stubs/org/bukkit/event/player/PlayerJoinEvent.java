// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {
	private final Player player;

	/**
	 * The join message is dropped, while Bukkit keeps it for getJoinMessage.
	 */
	public PlayerJoinEvent(Player player, String joinMessage) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
