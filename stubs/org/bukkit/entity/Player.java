// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name) {
		super(name);
	}

	public UUID getUniqueId() {
		// Always the offline-mode UUID built from the name, whereas an online-mode server uses the
		// account's own id.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes());
	}

	public String getDisplayName() {
		return getName();
	}
}
