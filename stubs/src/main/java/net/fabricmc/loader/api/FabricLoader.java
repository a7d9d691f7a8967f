// Stand-in for Fabric Loader: reads every fabric.mod.json on the classpath, answers which mod ids are
// loaded (a mod's "provides" count too) and creates entrypoints by name. The game directory is the
// system property fabric.gameDir, or the working directory.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FabricLoader {
	private static FabricLoader instance;

	private final List<JsonObject> mods = new ArrayList<>();
	private final Set<String> modIds = new HashSet<>();
	private final Path gameDir = Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();

	private FabricLoader() {
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
					this.mods.add(mod);
					this.modIds.add(mod.get("id").getAsString());
					if (mod.has("provides")) {
						mod.getAsJsonArray("provides").forEach(id -> this.modIds.add(id.getAsString()));
					}
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static synchronized FabricLoader getInstance() {
		if (instance == null) {
			instance = new FabricLoader();
		}
		return instance;
	}

	public Path getGameDir() {
		return this.gameDir;
	}

	public Path getConfigDir() {
		return this.gameDir.resolve("config");
	}

	public boolean isModLoaded(String id) {
		return this.modIds.contains(id);
	}

	/**
	 * Creates one instance of each class that a mod names under this entrypoint key.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : this.mods) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			if (all == null || !all.has(key)) {
				continue;
			}
			for (JsonElement name : all.getAsJsonArray(key)) {
				try {
					entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Cannot create entrypoint " + name.getAsString(), exception);
				}
			}
		}
		return entrypoints;
	}
}
