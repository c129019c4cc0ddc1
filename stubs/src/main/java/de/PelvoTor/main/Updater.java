package de.PelvoTor.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the updater library that 005_main calls. It asks the update site stand-in on this machine
 * (port 8765) for the project's newest file, projects/ID.properties (name, version, type, gameVersion,
 * link), and downloads that file into the server's update folder.
 */
public class Updater {
	public enum UpdateType {
		/** Only asks whether the newest file's version is another than the plug-in's. */
		NO_DOWNLOAD,
		/** Downloads the newest file whatever its version. */
		NO_VERSION_CHECK
	}

	public enum UpdateResult {
		SUCCESS, NO_UPDATE, UPDATE_AVAILABLE, FAIL_SITE, FAIL_DOWNLOAD
	}

	private final Properties latest = new Properties();
	private UpdateResult result;

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		try {
			URL site = new URL("http://localhost:8765/");
			try (InputStream in = new URL(site, "projects/" + id + ".properties").openStream()) {
				latest.load(in);
			}
			latest.setProperty("link", new URL(site, latest.getProperty("link")).toString());
		} catch (IOException e) {
			result = UpdateResult.FAIL_SITE;
			System.err.println("[Updater] The update site can't be reached: " + e);
			return;
		}
		if (type == UpdateType.NO_DOWNLOAD) {
			boolean same = latest.getProperty("version").equals(plugin.getDescription().getVersion());
			result = same ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
			return;
		}
		File target = new File(Bukkit.getServer().getUpdateFolderFile(), file.getName());
		target.getParentFile().mkdirs();
		try (InputStream in = new URL(getLatestFileLink()).openStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			result = UpdateResult.SUCCESS;
			if (announce) {
				System.out.println("[Updater] Downloaded " + getLatestName() + " to " + target);
			}
		} catch (IOException e) {
			result = UpdateResult.FAIL_DOWNLOAD;
			System.err.println("[Updater] The download failed: " + e);
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestName() {
		return latest.getProperty("name");
	}

	public String getLatestType() {
		return latest.getProperty("type");
	}

	public String getLatestGameVersion() {
		return latest.getProperty("gameVersion");
	}

	public String getLatestFileLink() {
		return latest.getProperty("link");
	}
}
