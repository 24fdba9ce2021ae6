// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private static JavaPlugin loaded;
	private final Map<String, Command> commands = new HashMap<>();
	private File dataFolder;
	private File configFile;
	private FileConfiguration config;

	public static JavaPlugin load(File folder) throws Exception {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		loaded = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		loaded.dataFolder = new File(folder, (String) description.get("name"));
		loaded.configFile = new File(loaded.dataFolder, "config.yml");
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			loaded.commands.put((String) name, new Command());
		}
		return loaded;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(loaded);
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void saveDefaultConfig() {
		try {
			if (!configFile.exists()) {
				dataFolder.mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Reads only the file on disk; unlike Bukkit, the jar's config.yml is not attached as
			// defaults for missing keys.
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
