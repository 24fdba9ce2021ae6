// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (FileInputStream in = new FileInputStream(file)) {
			// A parse failure leaves an empty configuration with nothing logged, while Bukkit logs
			// it.
			config.values.putAll(new Yaml().load(in));
		} catch (Exception ex) {
		}
		return config;
	}
}
