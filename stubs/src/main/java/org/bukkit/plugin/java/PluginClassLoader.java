package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's plug-in class loader: loads a plug-in from its jar (or, in tests, from folders of
 * classes), its own classes first, then those of the other plug-ins of its server, then the server's.
 */
public class PluginClassLoader extends URLClassLoader {
	private static final List<PluginClassLoader> loaders = new CopyOnWriteArrayList<>();
	final PluginDescriptionFile description;
	final File file;
	private final Server server = Bukkit.getServer();

	public PluginClassLoader(File... paths) throws IOException {
		super(urls(paths), PluginClassLoader.class.getClassLoader());
		file = paths[0];
		URL yml = findResource("plugin.yml");
		if (yml == null) {
			throw new IOException("no plugin.yml in " + file);
		}
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		loaders.add(this);
	}

	private static URL[] urls(File... paths) throws MalformedURLException {
		URL[] urls = new URL[paths.length];
		for (int i = 0; i < paths.length; i++) {
			urls[i] = paths[i].toURI().toURL();
		}
		return urls;
	}

	/** Makes the plug-in: an instance of the main class that plugin.yml names. */
	public JavaPlugin createPlugin() throws ReflectiveOperationException {
		return (JavaPlugin) loadClass(description.getMain()).getDeclaredConstructor().newInstance();
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> found = own(name);
			for (PluginClassLoader other : loaders) {
				found = found != null || other == this || other.server != server ? found : other.own(name);
			}
			return found != null ? found : super.loadClass(name, resolve);
		}
	}

	private Class<?> own(String name) {
		Class<?> loaded = findLoadedClass(name);
		try {
			return loaded != null ? loaded : findClass(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	@Override
	public void close() throws IOException {
		loaders.remove(this);
		super.close();
	}
}
