package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's ServicesManager: the providers of services, such as an economy, by their type. */
public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		providers.put(service, new RegisteredServiceProvider<>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) providers.get(service);
	}
}
