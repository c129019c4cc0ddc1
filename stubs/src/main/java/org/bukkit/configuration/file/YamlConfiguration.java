package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.NoSuchFileException;

import org.bukkit.configuration.InvalidConfigurationException;

/** Stand-in for Bukkit's YamlConfiguration: a configuration read from a YAML file. */
public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration when the file is missing; one that can't be read is reported and left empty. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (NoSuchFileException e) {
			// a missing file is an empty configuration
		} catch (IOException | InvalidConfigurationException e) {
			System.err.println("Cannot load " + file + ": " + e.getMessage());
		}
		return config;
	}
}
