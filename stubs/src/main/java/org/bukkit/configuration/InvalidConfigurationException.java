package org.bukkit.configuration;

/** Stand-in for Bukkit's InvalidConfigurationException: a configuration file that is no valid YAML. */
public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(String message) {
		super(message);
	}
}
