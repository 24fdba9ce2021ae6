/*
 * Keeps each player's vote count in a per-player YAML file under userdata, named by UUID, and
 * mirrors it into the shared in-memory map in Values while the player is online. Joining loads the
 * stored totalVotes, or first creates a file holding 0, and quitting writes the count back and
 * drops the map entry. Each Votifier vote runs the reward command and bumps the server-wide
 * counter. When that counter reaches the configured target, the party command and broadcast also
 * run, and then progress is announced. Values keeps its state in static fields, so the fresh
 * instances created here all act on the same data.
 */
package com.fenbevia.voteparty.Events;

import com.fenbevia.voteparty.Values;
import com.fenbevia.voteparty.VoteParty;
import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerEvents implements Listener {
	/**
	 * Used here only for its data folder, which roots the userdata directory.
	 */
	VoteParty plugin = VoteParty.getPlugin(VoteParty.class);
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		File userFile = new File(plugin.getDataFolder() +
				File.separator + "userdata" +
				File.separator + player.getUniqueId() + ".yml");		
		// A returning player's stored count is loaded; otherwise a file holding 0 is written
		// first.
		if (userFile.exists()) {
			setPlayerVotes(player, userFile);

		} else {
			try {
				// A failure to create the file is only printed, and the player is still registered
				// with 0 votes below.
				createUserFile(userFile);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			// New players start with no votes
			new Values().addPlayer(player.getUniqueId(), 0);
		}
		
			
	}
	
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		File userFile = new File(plugin.getDataFolder() +
				File.separator + "userdata" +
				File.separator + player.getUniqueId() + ".yml");
		// Writes the in-memory count to disk, then removes the player from the map.
		savePlayerVotes(player, userFile);	

	}

	@EventHandler
	public void onPlayerVote(VotifierEvent e) { 
		Vote vote = e.getVote();
		// The vote may name a player who is not online; then the raw username fills {user}, and no
		// personal count or private message is given.
		Player player = Bukkit.getServer().getPlayer(vote.getUsername());
		String name = player == null ? vote.getUsername() : player.getDisplayName();
		Values values = new Values();

		Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(),
				values.getVoteRewardCommand().replace("{user}", name));
		if (player != null)
			values.addVote(player);
		// The server-wide counter rises for every vote, whether or not the voter is online.
		values.addToCurrentVotes();

		String prefix = ChatColor.translateAlternateColorCodes('&', values.getPrefix() + " ");

		// Example: with a target of 50 and 49 votes before, this vote makes 50, so the party
		// command runs, the broadcast shows 50 of 50, and the counter goes back to 0.
		if (values.getCurrentVotes() >= values.getVoteAllNumber()) {
			Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(),
					values.getVoteAllRewardCommand().replace("{user}", name));
			String voteAllRewardMessage = ChatColor.translateAlternateColorCodes('&', values.getVoteAllRewardMessage()
					.replace("{van}", String.valueOf(values.getCurrentVotes())).replace("{totalvotes}", String.valueOf(values.getVoteAllNumber()))
							.replace("{user}", name));

			Bukkit.broadcastMessage(prefix + voteAllRewardMessage);
			values.resetCurrentVotes();

		}

		// Read after a possible reset, so right after a party the progress message shows 0.
		int currentVotes = values.getCurrentVotes();
		int voteAllNumber = values.getVoteAllNumber();
		String votesUntilPartyMessage = ChatColor.translateAlternateColorCodes('&', values.getVotesUntilPartyMessage().replace("{van}",
				String.valueOf(currentVotes)).replace("{totalvotes}", String.valueOf(voteAllNumber)).replace("{user}", name));
		Bukkit.broadcastMessage(prefix + votesUntilPartyMessage);
		String voteMessage = ChatColor.translateAlternateColorCodes('&', values.getVoteMessage().replace("{van}",
				String.valueOf(currentVotes)).replace("{totalvotes}", String.valueOf(voteAllNumber)).replace("{user}", name));

		if (player != null)
			player.sendMessage(prefix + voteMessage);

	}

	/**
	 * Scratch holder shared by the three file helpers; each one reloads it from the file before
	 * use.
	 */
	FileConfiguration userConfig = null;
	private void savePlayerVotes(Player player, File userFile) {
		// Read before the removal below, because the map entry is gone once this method ends.
		int votes = new Values().getVotes(player);

		userConfig = YamlConfiguration.loadConfiguration(userFile);
		userConfig.set("totalVotes", votes);
		try {
			userConfig.save(userFile);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		new Values().removePlayer(player.getUniqueId());	
	}

	private void setPlayerVotes(Player player, File userFile) {

		userConfig = YamlConfiguration.loadConfiguration(userFile);
		int votes = userConfig.getInt("totalVotes");

		// addPlayer keeps an existing entry, so a second join without a quit does not overwrite
		// the count.
		new Values().addPlayer(player.getUniqueId(), votes);
		
	}

	private void createUserFile(File userFile) throws IOException {
		// Creates the userdata folder on first use.
		userFile.getParentFile().mkdirs();
		userFile.createNewFile();

		userConfig = YamlConfiguration.loadConfiguration(userFile);
		userConfig.set("totalVotes", 0);
		userConfig.save(userFile);
	}
}
