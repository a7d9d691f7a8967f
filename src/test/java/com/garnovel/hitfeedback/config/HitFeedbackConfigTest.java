/*
 * Checks HitFeedbackConfig.load against hand-written files at the real config path. Missing keys
 * take defaults, out-of-range numbers are clamped and identifiers that fail to parse are replaced,
 * and each repair is also written back to the file. A file that is not a JSON object, or does not
 * parse at all, loads as defaults, and the file afterwards holds defaults too.
 */
package com.garnovel.hitfeedback.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class HitFeedbackConfigTest {
    private final Path path = HitFeedbackConfig.getConfigPath();

    /**
     * Creates the config directory if needed, writes the text, then loads, so each test sees
     * load's repair of exactly that text.
     */
    private HitFeedbackConfig loadFrom(String json) throws Exception {
        Files.createDirectories(this.path.getParent());
        Files.writeString(this.path, json);
        return HitFeedbackConfig.load();
    }

    private JsonObject fileContents() throws Exception {
        return JsonParser.parseString(Files.readString(this.path)).getAsJsonObject();
    }

    @Test
    void missingKeysTakeDefaultsAndAreWrittenBack() throws Exception {
        HitFeedbackConfig loaded = loadFrom("{\"durationTicks\": 25, \"enableKillHit\": false}");

        assertEquals(25, loaded.durationTicks);
        assertEquals(false, loaded.enableKillHit);
        assertEquals(0.7F, loaded.soundVolume);
        assertEquals("hitfeedback:hit/kill", loaded.killHitSound);
        // The rewritten file must hold the full key set that a default config produces, so the two
        // missing keys' neighbours were all added.
        assertEquals(HitFeedbackConfig.defaults().fixMissingFields(new JsonObject()).keySet(), fileContents().keySet());
    }

    @Test
    void outOfRangeValuesAndUnparsableIdsAreSanitizedAndWrittenBack() throws Exception {
        HitFeedbackConfig loaded = loadFrom("{\"durationTicks\": 0, \"shakeDurationTicks\": -3, \"scale\": -2, \"alpha\": 1.5,"
                + " \"soundVolume\": -1, \"soundPitch\": 0, \"normalHitSound\": \"Not An Id\", \"killHitTexture\": \"bad:Path\"}");

        // Each value is clamped to its range. durationTicks goes from 0 to 1, shakeDurationTicks
        // from -3 to 0, scale from -2 to 0.1, alpha from 1.5 to 1, volume from -1 to 0 and pitch
        // from 0 to 0.01.
        assertEquals(1, loaded.durationTicks);
        assertEquals(0, loaded.shakeDurationTicks);
        assertEquals(0.1F, loaded.scale);
        assertEquals(1.0F, loaded.alpha);
        assertEquals(0.0F, loaded.soundVolume);
        assertEquals(0.01F, loaded.soundPitch);
        // Ids that fail to parse fall back to that field's default.
        assertEquals("hitfeedback:hit/normal", loaded.normalHitSound);
        assertEquals("hitfeedback:textures/gui/hit/kill.png", loaded.killHitTexture);
        // The clamped values must also be on disk, not just in memory.
        JsonObject written = fileContents();
        assertEquals(1, written.get("durationTicks").getAsInt());
        assertEquals(1.0F, written.get("alpha").getAsFloat());
        assertEquals("hitfeedback:hit/normal", written.get("normalHitSound").getAsString());
    }

    @Test
    void fileThatIsNotAnObjectOrDoesNotParseGivesDefaults() throws Exception {
        String defaults = new Gson().toJson(HitFeedbackConfig.defaults());
        for (String json : new String[] {"[1, 2, 3]", "{\"alpha\": "}) {
            assertEquals(defaults, new Gson().toJson(loadFrom(json)), json);
            // Reading the file with plain Gson shows the broken content was overwritten with
            // defaults.
            assertEquals(defaults, new Gson().toJson(new Gson().fromJson(Files.readString(this.path), HitFeedbackConfig.class)), json);
        }
    }
}
