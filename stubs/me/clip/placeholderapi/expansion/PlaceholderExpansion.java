// Stand-in for PlaceholderAPI's PlaceholderExpansion.
package me.clip.placeholderapi.expansion;

import java.util.*;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
	public static final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

	public abstract String getIdentifier();

	public abstract String onPlaceholderRequest(Player player, String params);

	/**
	 * Always returns true and replaces any expansion under the same identifier, while
	 * PlaceholderAPI's register can return false.
	 */
	public boolean register() {
		expansions.put(getIdentifier(), this);
		return true;
	}
}
