// Stand-in for Minecraft's Registry (class_2378): entries stored by id and found again.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Never frozen; Minecraft's registries refuse new entries once frozen.
 */
public class class_2378<T> {
	private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		if (registry.entries.containsKey(id)) {
			throw new IllegalStateException("Duplicate registration for " + id);
		}
		registry.entries.put(id, new class_6880.class_6883<>(new class_5321<>(id), entry));
		return entry;
	}

	public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
		return Optional.ofNullable(this.entries.get(id));
	}
}
