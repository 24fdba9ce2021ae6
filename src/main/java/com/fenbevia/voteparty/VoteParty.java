/*
 * Acts as the plugin entry point. On enable it writes the default config if absent, binds the
 * votes command, registers the listeners, loads any players already online, reads settings into
 * Values and, when PlaceholderAPI is present, registers placeholders. On disable it writes every
 * online player's count to their userdata file and saves the settings and party progress back to
 * the config.
 */
package com.fenbevia.voteparty;

import com.fenbevia.voteparty.Commands.cmdVotes;
import com.fenbevia.voteparty.Events.PlayerEvents;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class VoteParty extends JavaPlugin implements Listener {

	private static Plugin plugin;

	private static VoteParty instance;

	public void onEnable() {
		// Set first, since onDisable builds the userdata paths from this static reference.
		plugin = this;
		this.saveDefaultConfig();

		this.getCommand("votes").setExecutor(new cmdVotes(this));

		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		registerEvents(this, new PlayerEvents());

		for (Player player : Bukkit.getOnlinePlayers()) {
			// Calls the join handler directly, so players online at enable time get their counts
			// loaded as if they had just joined.
			new PlayerEvents().onPlayerJoin(new PlayerJoinEvent(player, null));
		}

		this.loadData();

		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			new VotePartyAPI(this).register();
			System.out.println("§cHooking PlaceholderAPI");
		}

	}

	FileConfiguration userConfig = null;

	public void onDisable() {

		for (Player player : Bukkit.getOnlinePlayers()) {
			File userFile = new File(
					plugin.getDataFolder() + File.separator + "userdata" + File.separator + player.getUniqueId() + ".yml");

			// Unlike the quit handler, this leaves the player's entry in the map.
			this.savePlayerVotes(player, userFile);

		}

		// Persists currentvotes, so party progress carries over to the next start.
		new Values().saveValues();

	}

	private void savePlayerVotes(Player player, File userFile) {
		int votes = new Values().getVotes(player);

		userConfig = YamlConfiguration.loadConfiguration(userFile);
		userConfig.set("totalVotes", votes);
		try {
			userConfig.save(userFile);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	private void loadData() {
		new Values().setValues();
	}

	public static Plugin getPlugin() {
		return plugin;
	}

	public static VoteParty getInstance() {
		return instance;

	}

	public static void registerEvents(Plugin plugin, Listener... listeners) {
		for (Listener listener : listeners) {
			Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
		}
	}

}
