package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin: a plug-in made by its class loader, with its plugin.yml, its commands
 * and its config.yml in plugins/NAME/, whose defaults come from the config.yml in its jar.
 */
public abstract class JavaPlugin {
	private final PluginClassLoader loader;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private FileConfiguration config;
	private boolean enabled;

	@SuppressWarnings("unchecked")
	protected JavaPlugin() {
		loader = (PluginClassLoader) getClass().getClassLoader();
		getDescription().getCommands().forEach((name, settings) -> {
			PluginCommand command = new PluginCommand(name, (String) settings.get("usage"));
			Object aliases = settings.getOrDefault("aliases", List.of());
			command.setAliases(aliases instanceof List ? new ArrayList<>((List<String>) aliases) : List.of(aliases.toString()));
			commands.put(name.toLowerCase(), command);
		});
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final boolean isEnabled() {
		return enabled;
	}

	/** Runs onEnable or onDisable when the state changes. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public PluginDescriptionFile getDescription() {
		return loader.description;
	}

	public String getName() {
		return getDescription().getName();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	protected File getFile() {
		return loader.file;
	}

	public File getDataFolder() {
		return new File("plugins", getName());
	}

	private File configFile() {
		return new File(getDataFolder(), "config.yml");
	}

	public PluginCommand getCommand(String name) {
		// Finds a command only by the name declared in plugin.yml, not by one of its aliases,
		// which Bukkit's lookup through the server's command map also accepts.
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile());
			URL defaults = loader.findResource("config.yml");
			if (defaults != null) {
				try (InputStream in = defaults.openStream()) {
					FileConfiguration fromJar = new YamlConfiguration();
					fromJar.load(new InputStreamReader(in, StandardCharsets.UTF_8));
					config.setDefaults(fromJar);
				} catch (IOException | InvalidConfigurationException e) {
					System.err.println("Cannot load the default config.yml of " + getName() + ": " + e.getMessage());
				}
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			System.err.println("Could not save the config of " + getName() + ": " + e.getMessage());
		}
	}

	/** Writes the config.yml from the jar to plugins/NAME/ unless one is there. */
	public void saveDefaultConfig() {
		File file = configFile();
		URL defaults = loader.findResource("config.yml");
		if (!file.exists() && defaults != null) {
			try (InputStream in = defaults.openStream()) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				System.err.println("Could not save the default config of " + getName() + ": " + e.getMessage());
			}
		}
	}
}
