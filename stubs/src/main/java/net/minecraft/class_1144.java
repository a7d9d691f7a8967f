// Stand-in for Minecraft's SoundManager (class_1144): finds sound sets in assets/<namespace>/sounds.json on
// the classpath and records each sound played, in place of an audio device.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1144 {
	public static final class_1111 field_5592 = new class_1111(class_2960.method_60655("minecraft", "missing_sound"));

	private final Map<String, JsonObject> soundsByNamespace = new HashMap<>();
	/** Host member: every sound played, oldest first. */
	public final List<class_1113> played = new ArrayList<>();

	public class_1146 method_4869(class_2960 id) {
		JsonElement event = this.soundsByNamespace.computeIfAbsent(id.method_12836(), class_1144::readSoundsJson).get(id.method_12832());
		if (event == null) {
			return null;
		}
		List<class_1111> sounds = new ArrayList<>();
		// Each entry becomes one file, with "weight" and "type" ignored; Minecraft weights entries
		// and resolves "event" entries to other sound events.
		for (JsonElement sound : event.getAsJsonObject().getAsJsonArray("sounds")) {
			String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
			class_2960 soundId = class_2960.method_12829(name.contains(":") ? name : id.method_12836() + ":" + name);
			sounds.add(new class_1111(soundId));
		}
		return new class_1146(sounds);
	}

	public void method_4873(class_1113 sound) {
		this.played.add(sound);
	}

	private static JsonObject readSoundsJson(String namespace) {
		try (InputStream in = class_1144.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/sounds.json")) {
			return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
