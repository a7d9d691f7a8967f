/*
 * Holds every hit-feedback setting as public fields that Gson reads from and writes to a
 * pretty-printed JSON file in the loader's config directory. load writes the defaults when the
 * file is absent. Otherwise it lays the stored keys over a default tree with fixMissingFields,
 * deserializes the result, sanitizes it and writes it back, so the file picks up newly added keys
 * and loses out-of-range values. save sanitizes the instance before writing. The texture and sound
 * getters turn the stored identifier strings into class_2960 values, falling back to built-in
 * constants when a string does not parse.
 */
package com.garnovel.hitfeedback.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garnovel.hitfeedback.HitFeedbackConstants;
import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.HitType;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public final class HitFeedbackConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, so every load and getConfigPath call uses the same file.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("hitfeedback.json");

    public boolean enabled = true;
    public boolean markerEnabled = true;
    public boolean soundEnabled = true;
    public boolean shakeEnabled = true;

    public boolean enableNormalHit = true;
    public boolean enableCriticalHit = true;
    public boolean enableKillHit = true;

    public boolean criticalStrikeCompatEnabled = true;
    public boolean garnovelWeakpointCompatEnabled = true;
    public boolean betterCombatSwingSyncEnabled = true;
    public boolean betterCombatSwingSyncThirdPersonOnly = false;
    public boolean debugLogging = false;

    public int offsetX = 0;
    public int offsetY = -1;
    public boolean markerFollowCursor = false;
    public float scale = 1.0F;
    public float alpha = 1.0F;
    /**
     * Raised to at least HitFeedbackConstants.MIN_DURATION_TICKS by sanitize; lower values in the
     * file are rewritten on the next load or save.
     */
    public int durationTicks = 10;
    public boolean fadeOut = true;

    public float shakeStrength = 1.2F;
    public int shakeDurationTicks = 4;

    /**
     * Stored as strings so the JSON stays readable; they are parsed on demand by getTextureFor and
     * getSoundFor, and sanitize replaces any string that fails to parse.
     */
    public String normalHitTexture = HitFeedbackConstants.NORMAL_HIT_TEXTURE.toString();
    public String criticalHitTexture = HitFeedbackConstants.CRITICAL_HIT_TEXTURE.toString();
    public String killHitTexture = HitFeedbackConstants.KILL_HIT_TEXTURE.toString();

    public String normalHitSound = HitFeedbackConstants.NORMAL_HIT_SOUND.toString();
    public String criticalHitSound = HitFeedbackConstants.CRITICAL_HIT_SOUND.toString();
    public String killHitSound = HitFeedbackConstants.KILL_HIT_SOUND.toString();
    public float soundVolume = 0.7F;
    public float soundPitch = 1.0F;
    public float betterCombatSwingSyncVolume = 0.85F;

    /**
     * Every branch ends by writing a file, so the file on disk matches the returned instance when
     * the write succeeds. Any exception, including a Gson syntax error from a malformed file, goes
     * to the catch, which overwrites the file with defaults.
     */
    public static HitFeedbackConfig load() {
        HitFeedbackConfig defaults = defaults();
        try {
            // The config directory may not exist yet, and save would fail without it.
            Files.createDirectories(CONFIG_PATH.getParent());
            if (Files.notExists(CONFIG_PATH)) {
                defaults.save(CONFIG_PATH);
                return defaults;
            }

            try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
                JsonElement parsed = JsonParser.parseReader(reader);
                // Input such as [] or a bare number parses as JSON but is not an object, so it
                // cannot be merged with the defaults.
                if (!parsed.isJsonObject()) {
                    HitFeedbackMod.LOGGER.warn("Hit Feedback config is not a JSON object, rewriting defaults.");
                    defaults.save(CONFIG_PATH);
                    return defaults;
                }

                // Keys from the file win over the defaults. Keys Gson cannot map to a field are
                // ignored during fromJson, and the save below drops them from the file.
                JsonObject merged = defaults.fixMissingFields(parsed.getAsJsonObject());
                HitFeedbackConfig loaded = GSON.fromJson(merged, HitFeedbackConfig.class);
                loaded.sanitize();
                // Writing back adds any default keys the file lacked and stores the values as
                // sanitize left them.
                loaded.save(CONFIG_PATH);
                return loaded;
            }
        } catch (Exception exception) {
            HitFeedbackMod.LOGGER.error("Failed to load config {}, using defaults.", CONFIG_PATH, exception);
            try {
                defaults.save(CONFIG_PATH);
            } catch (IOException ioException) {
                HitFeedbackMod.LOGGER.error("Failed to save fallback config {}", CONFIG_PATH, ioException);
            }
            return defaults;
        }
    }

    public static HitFeedbackConfig defaults() {
        return new HitFeedbackConfig();
    }

    public static Path getConfigPath() {
        return CONFIG_PATH;
    }

    /**
     * Field-by-field copy; a new field must be added here too, or copies will carry its default
     * instead of the current value.
     */
    public HitFeedbackConfig copy() {
        HitFeedbackConfig copy = new HitFeedbackConfig();
        copy.enabled = this.enabled;
        copy.markerEnabled = this.markerEnabled;
        copy.soundEnabled = this.soundEnabled;
        copy.shakeEnabled = this.shakeEnabled;
        copy.enableNormalHit = this.enableNormalHit;
        copy.enableCriticalHit = this.enableCriticalHit;
        copy.enableKillHit = this.enableKillHit;
        copy.criticalStrikeCompatEnabled = this.criticalStrikeCompatEnabled;
        copy.garnovelWeakpointCompatEnabled = this.garnovelWeakpointCompatEnabled;
        copy.betterCombatSwingSyncEnabled = this.betterCombatSwingSyncEnabled;
        copy.betterCombatSwingSyncThirdPersonOnly = this.betterCombatSwingSyncThirdPersonOnly;
        copy.debugLogging = this.debugLogging;
        copy.offsetX = this.offsetX;
        copy.offsetY = this.offsetY;
        copy.markerFollowCursor = this.markerFollowCursor;
        copy.scale = this.scale;
        copy.alpha = this.alpha;
        copy.durationTicks = this.durationTicks;
        copy.fadeOut = this.fadeOut;
        copy.shakeStrength = this.shakeStrength;
        copy.shakeDurationTicks = this.shakeDurationTicks;
        copy.normalHitTexture = this.normalHitTexture;
        copy.criticalHitTexture = this.criticalHitTexture;
        copy.killHitTexture = this.killHitTexture;
        copy.normalHitSound = this.normalHitSound;
        copy.criticalHitSound = this.criticalHitSound;
        copy.killHitSound = this.killHitSound;
        copy.soundVolume = this.soundVolume;
        copy.soundPitch = this.soundPitch;
        copy.betterCombatSwingSyncVolume = this.betterCombatSwingSyncVolume;
        return copy;
    }

    /**
     * Uses a fresh default instance rather than this one, so the result does not depend on the
     * receiver. For example, {"scale": 2.0} becomes the full default tree with scale set to 2.0.
     */
    public JsonObject fixMissingFields(JsonObject existing) {
        JsonObject defaults = GSON.toJsonTree(defaults()).getAsJsonObject();
        JsonObject merged = defaults.deepCopy();
        for (String key : existing.keySet()) {
            merged.add(key, existing.get(key));
        }
        return merged;
    }

    /**
     * Mutates this instance through sanitize before writing, so a caller's object is clamped as a
     * side effect of saving.
     */
    public void save(Path path) throws IOException {
        sanitize();
        try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
            GSON.toJson(this, writer);
        }
    }

    /**
     * A switch expression over the enum with no default branch, so adding a HitType constant stops
     * compilation until each of these switches handles it.
     */
    public boolean isHitTypeEnabled(HitType hitType) {
        return switch (hitType) {
            case NORMAL_HIT -> this.enableNormalHit;
            case CRITICAL_HIT -> this.enableCriticalHit;
            case KILL_HIT -> this.enableKillHit;
        };
    }

    public class_2960 getTextureFor(HitType hitType) {
        return switch (hitType) {
            case NORMAL_HIT -> parseIdentifier(this.normalHitTexture, HitFeedbackConstants.NORMAL_HIT_TEXTURE);
            case CRITICAL_HIT -> parseIdentifier(this.criticalHitTexture, HitFeedbackConstants.CRITICAL_HIT_TEXTURE);
            case KILL_HIT -> parseIdentifier(this.killHitTexture, HitFeedbackConstants.KILL_HIT_TEXTURE);
        };
    }

    public class_2960 getSoundFor(HitType hitType) {
        return switch (hitType) {
            case NORMAL_HIT -> parseIdentifier(this.normalHitSound, HitFeedbackConstants.NORMAL_HIT_SOUND);
            case CRITICAL_HIT -> parseIdentifier(this.criticalHitSound, HitFeedbackConstants.CRITICAL_HIT_SOUND);
            case KILL_HIT -> parseIdentifier(this.killHitSound, HitFeedbackConstants.KILL_HIT_SOUND);
        };
    }

    /**
     * A null result from method_12829 counts as a parse failure and yields the fallback constant.
     */
    private static class_2960 parseIdentifier(String raw, class_2960 fallback) {
        class_2960 parsed = class_2960.method_12829(raw);
        return parsed != null ? parsed : fallback;
    }

    /**
     * Every numeric setting gets only a lower bound except alpha, which is clamped at both ends: a
     * value above MAX_ALPHA becomes MAX_ALPHA, and one below MIN_ALPHA becomes MIN_ALPHA.
     */
    private void sanitize() {
        this.durationTicks = Math.max(HitFeedbackConstants.MIN_DURATION_TICKS, this.durationTicks);
        this.shakeDurationTicks = Math.max(HitFeedbackConstants.MIN_SHAKE_DURATION_TICKS, this.shakeDurationTicks);
        this.scale = Math.max(HitFeedbackConstants.MIN_SCALE, this.scale);
        this.alpha = clamp(this.alpha, HitFeedbackConstants.MIN_ALPHA, HitFeedbackConstants.MAX_ALPHA);
        this.soundVolume = Math.max(HitFeedbackConstants.MIN_VOLUME, this.soundVolume);
        this.soundPitch = Math.max(HitFeedbackConstants.MIN_PITCH, this.soundPitch);
        this.betterCombatSwingSyncVolume = Math.max(HitFeedbackConstants.MIN_VOLUME, this.betterCombatSwingSyncVolume);
        this.shakeStrength = Math.max(HitFeedbackConstants.MIN_SHAKE_STRENGTH, this.shakeStrength);

        // Replace unparsable identifiers with their defaults
        this.normalHitTexture = getTextureFor(HitType.NORMAL_HIT).toString();
        this.criticalHitTexture = getTextureFor(HitType.CRITICAL_HIT).toString();
        this.killHitTexture = getTextureFor(HitType.KILL_HIT).toString();
        this.normalHitSound = getSoundFor(HitType.NORMAL_HIT).toString();
        this.criticalHitSound = getSoundFor(HitType.CRITICAL_HIT).toString();
        this.killHitSound = getSoundFor(HitType.KILL_HIT).toString();
    }

    /**
     * Applies the upper limit first and then the lower one, so if min exceeds max the result is
     * min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
