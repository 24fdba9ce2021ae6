// Stand-in for a Bukkit server with Votifier and PlaceholderAPI, and its console.
package org.bukkit;

import com.vexsoftware.votifier.model.*;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	private static final CommandSender console = new CommandSender("CONSOLE");
	private static Map<String, Player> players;
	private static List<Listener> listeners;
	private static JavaPlugin plugin;

	public static Bukkit getServer() {
		return new Bukkit();
	}

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Prints to standard output instead of sending the message to every online player and the
	 * console.
	 */
	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// A command the plugin does not declare is only printed as "name ran line" and is never
		// run.
		if (plugin.getCommand(words[0]) == null)
			System.out.println(sender.getName() + " ran " + commandLine);
		else
			plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * The plugin argument is ignored.
	 */
	public static void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public static void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	public static Object getPlugin(String name) {
		// Returns the name string itself for PlaceholderAPI and null for any other name, not a
		// Plugin object.
		return name.equals("PlaceholderAPI") ? name : null;
	}

	public static void main(String[] args) throws Exception {
		players = new LinkedHashMap<>();
		listeners = new ArrayList<>();
		plugin = JavaPlugin.load(new File(args.length > 0 ? args[0] : "plugins"));
		for (int i = 1; i < args.length; i++)
			players.put(args[i], new Player(args[i]));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", 3);
			switch (words[0]) {
			case "join":
				players.put(words[1], new Player(words[1]));
				callEvent(new PlayerJoinEvent(players.get(words[1]), null));
				break;
			case "quit":
				callEvent(new PlayerQuitEvent(players.get(words[1])));
				players.remove(words[1]);
				break;
			case "vote":
				callEvent(new VotifierEvent(new Vote(words[1])));
				break;
			case "papi":
				String[] placeholder = words[2].split("_", 2);
				System.out.println(PlaceholderExpansion.expansions.get(placeholder[0])
						.onPlaceholderRequest(players.get(words[1]), placeholder[1]));
				break;
			default:
				dispatchCommand(line.startsWith("/") ? console : players.get(words[0]), line.substring(line.indexOf('/') + 1));
			}
		}
		plugin.onDisable();
	}
}
