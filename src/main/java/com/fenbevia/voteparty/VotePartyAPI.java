/*
 * Serves vote figures to PlaceholderAPI under the voteparty identifier: currentvotes and
 * voteallnumber give the shared totals, votes gives the asking player's own count, and any other
 * name returns null, which PlaceholderAPI treats as an unhandled placeholder.
 */
package com.fenbevia.voteparty;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;

public class VotePartyAPI extends PlaceholderExpansion {
	VoteParty plugin;

	public VotePartyAPI(VoteParty plugin) {
		this.plugin = plugin;
	}

	public String getIdentifier() {
		return "voteparty";
	}

	public String getAuthor() {
		return "Fenbevia";
	}

	public String getVersion() {
		return "1.0";
	}

	public String onPlaceholderRequest(Player player, String identifier) {
		Values values = new Values();
		if (identifier.equals("currentvotes"))
			return String.valueOf(values.getCurrentVotes());
		if (identifier.equals("voteallnumber"))
			return String.valueOf(values.getVoteAllNumber());
		if (identifier.equals("votes"))
			return String.valueOf(values.getVotes(player));
		return null;
	}
}
