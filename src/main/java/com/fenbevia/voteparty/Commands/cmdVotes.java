/*
 * Answers the votes command. A console sender only gets a refusal. A player gets two lines, each
 * led by the configured prefix: their own vote count, then the configured progress message with
 * {van}, {totalvotes} and {user} filled in.
 */
package com.fenbevia.voteparty.Commands;

import com.fenbevia.voteparty.Values;
import com.fenbevia.voteparty.VoteParty;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdVotes implements CommandExecutor {
	VoteParty plugin;

	public cmdVotes(VoteParty plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command.");
			// Returning true even on refusal keeps Bukkit from printing the command's usage text.
			return true;
		}
		Player player = (Player) sender;
		Values values = new Values();
		String prefix = ChatColor.translateAlternateColorCodes('&', values.getPrefix() + " ");
		player.sendMessage(prefix + "You have " + values.getVotes(player) + " votes.");
		// The placeholders are replaced before the & codes are translated, so & codes inside a
		// display name are turned into colors too; in the test, 3 current votes out of 50 give
		// "§6[VoteParty] §e3/50".
		player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', values.getVotesUntilPartyMessage().replace("{van}",
				String.valueOf(values.getCurrentVotes())).replace("{totalvotes}", String.valueOf(values.getVoteAllNumber()))
				.replace("{user}", player.getDisplayName())));
		return true;
	}
}
