/*
 * Holds the plugin's settings and vote counters in static fields, so every new Values() reads and
 * writes one shared state. setValues copies the config keys into those fields, and saveValues
 * writes them back and saves the config file, so the current party progress survives a restart.
 * The UUID map holds vote counts only for players who are loaded, and the join and quit handlers
 * add and remove them.
 */
package com.fenbevia.voteparty;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Values {
	VoteParty plugin = VoteParty.getPlugin(VoteParty.class);

	/**
	 * Keyed by player UUID; a missing key means the player was never loaded or has been removed.
	 */
	private static HashMap<UUID, Integer> players = new HashMap<>();

	private static int voteAllNumber;
	private static int currentVotes;
	private static String voteRewardCommand;
	private static String voteAllRewardCommand;
	private static String prefix;
	private static String voteAllRewardMessage;
	private static String votesUntilPartyMessage;
	private static String voteMessage;

	/**
	 * Until this runs, the numbers are 0 and the strings are null, so it must come before any
	 * getter is used.
	 */
	public void setValues() {
		voteAllNumber = plugin.getConfig().getInt("voteallnumber");
		// Party progress is restored from the config on each load, not reset.
		currentVotes = plugin.getConfig().getInt("currentvotes");
		voteRewardCommand = plugin.getConfig().getString("votereward");
		voteAllRewardCommand = plugin.getConfig().getString("voteallreward");
		prefix = plugin.getConfig().getString("prefix");
		voteAllRewardMessage = plugin.getConfig().getString("voteallrewardmessage");
		votesUntilPartyMessage = plugin.getConfig().getString("votesuntilparty");
		voteMessage = plugin.getConfig().getString("votemessage");
	}
	
	public  void saveValues() {
		plugin.getConfig().set("voteallnumber", voteAllNumber);
		plugin.getConfig().set("currentvotes", currentVotes);
		plugin.getConfig().set("votereward", voteRewardCommand);
		plugin.getConfig().set("voteallreward", voteAllRewardCommand);
		plugin.getConfig().set("prefix", prefix);
		plugin.getConfig().set("voteallrewardmessage", voteAllRewardMessage);
		plugin.getConfig().set("votesuntilparty", votesUntilPartyMessage);
		plugin.getConfig().set("votemessage", voteMessage);
		plugin.saveConfig();
	}

	public void addToCurrentVotes() {
		currentVotes++;
	}

	public void resetCurrentVotes() {
		currentVotes = 0;
	}

	public String getVoteMessage() {
		return voteMessage;
	}

	public String getVotesUntilPartyMessage() {
		return votesUntilPartyMessage;
	}

	public String getVoteAllRewardMessage() {
		return voteAllRewardMessage;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getVoteAllRewardCommand() {
		return voteAllRewardCommand;
	}

	public String getVoteRewardCommand() {
		return voteRewardCommand;
	}

	public int getCurrentVotes() {
		return currentVotes;
	}

	public int getVoteAllNumber() {
		return voteAllNumber;
	}

	public void addPlayer(UUID player, Integer votes) {
		// A duplicate add is ignored, keeping the count already held.
		if (!players.containsKey(player))
			players.put(player, votes);
	}

	public void removePlayer(UUID player) {
		players.remove(player);
	}

	public int getVotes(Player player) {
		return players.get(player.getUniqueId());
	}

	public void addVote(Player player) {
		// Reads, increments and stores the count back; for example, a stored 4 becomes 5.
		int votes = players.get(player.getUniqueId());
		votes += 1;
		players.put(player.getUniqueId(), votes);
	}

}
