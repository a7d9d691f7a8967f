/*
 * Runs one end-to-end check for each job of the mod, all through GameHost. The jobs are: the main
 * entrypoint writing its config and registering sounds and the payload type, a hit reaching client
 * state and sound, the HUD marker's placement and fade, Better Combat swing sync, and the config
 * screen's Save and Cancel. Every test begins with GameHost.reset, so config, played sounds and
 * running markers from an earlier test do not leak in. Tests that need other settings install a
 * modified defaults config with HitFeedbackMod.setConfig before acting.
 */
package com.garnovel.hitfeedback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnovel.hitfeedback.client.HitFeedbackClient;
import com.garnovel.hitfeedback.client.HitFeedbackClientState;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;
import com.garnovel.hitfeedback.host.GameHost;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1113;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job, with the mod started as the host starts it.
 */
class HitFeedbackJobsTest {
    /**
     * The tests read this file back to check what the mod wrote, so it has to be the path the mod
     * saves to inside the loader's config directory.
     */
    private final Path configPath = FabricLoader.getInstance().getConfigDir().resolve("hitfeedback.json");

    @BeforeEach
    void resetGame() {
        GameHost.reset();
    }

    /**
     * Returns the newest sound handed to the client's sound manager, or null when nothing has
     * played since reset cleared the list.
     */
    static class_1113 lastSound() {
        List<class_1113> played = GameHost.CLIENT.method_1483().played;
        return played.isEmpty() ? null : played.get(played.size() - 1);
    }

    /**
     * Parses with plain Gson rather than the mod's loader, so the check sees exactly what is on
     * disk.
     */
    static HitFeedbackConfig readConfigFile(Path path) throws Exception {
        return new Gson().fromJson(Files.readString(path), HitFeedbackConfig.class);
    }

    @Test
    void mainEntrypointWritesDefaultConfigAndRegistersSoundsAndPayload() throws Exception {
        // Deleting first forces the entrypoint to create the file from defaults instead of loading
        // an earlier one.
        Files.deleteIfExists(this.configPath);

        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        // Comparing Gson output checks every serialized field at once.
        assertEquals(new Gson().toJson(HitFeedbackConfig.defaults()), new Gson().toJson(readConfigFile(this.configPath)));
        for (String path : List.of("hit/normal", "hit/critical", "hit/kill")) {
            assertTrue(class_7923.field_41172.method_55841(class_2960.method_60655("hitfeedback", path)).isPresent(), path);
        }
        assertNotNull(PayloadTypeRegistry.playS2C().codec(HitFeedbackConstants.HIT_FEEDBACK_PACKET_ID));
    }

    @Test
    void playerHitReachesClientStateAndPlaysConfiguredSound() {
        HitFeedbackConfig config = HitFeedbackConfig.defaults();
        config.soundVolume = 0.5F;
        config.soundPitch = 1.25F;
        HitFeedbackMod.setConfig(config);
        // With 3 health, the 3-point hit below brings the mob to zero, so the expected type is a
        // kill, not a normal hit.
        class_1309 mob = new class_1309(GameHost.WORLD, 3.0F);

        // Calls damage directly rather than attack, so neither cooldown recording nor the Garnovel
        // probe runs.
        GameHost.damage(mob, new class_1282(GameHost.damageType("minecraft", "player"), GameHost.PLAYER, GameHost.PLAYER), 3.0F);

        HitFeedbackClientState state = HitFeedbackClient.getClientState();
        assertTrue(state.isActive());
        assertEquals(HitType.KILL_HIT, state.getCurrentHitType());
        class_1113 sound = lastSound();
        assertEquals(HitFeedbackConstants.KILL_HIT_SOUND, sound.method_4775());
        assertEquals(0.5F, sound.method_4781());
        assertEquals(1.25F, sound.method_4782());
    }

    @Test
    void hudDrawsMarkerAtCentrePlusOffsetThenFadesAndEnds() {
        HitFeedbackConfig config = HitFeedbackConfig.defaults();
        config.shakeEnabled = false;
        config.offsetX = 5;
        HitFeedbackMod.setConfig(config);
        // The 20-health mob survives a 2-point hit, so the marker is a normal hit. Shake is off so
        // that its position is exact.
        GameHost.attack(GameHost.PLAYER, new class_1309(GameHost.WORLD, 20.0F), 2.0F, 2.0F);

        class_332.DrawnTexture marker = GameHost.hudFrame().textures.get(0);
        // With no offset the marker sits at x 208, as the client test shows, so offsetX 5 moves it
        // to 213.
        assertEquals(new class_332.DrawnTexture(HitFeedbackConstants.NORMAL_HIT_TEXTURE, 213.0F, 113.0F, 11.0F, 11.0F, 1.0F), marker);
        for (int tick = 0; tick < 5; tick++) {
            GameHost.tick();
        }
        // After five ticks the marker is still drawn, but its alpha has faded to half.
        assertEquals(0.5F, GameHost.hudFrame().textures.get(0).alpha(), 1.0E-6F);
        for (int tick = 0; tick < 5; tick++) {
            GameHost.tick();
        }
        // Five more ticks end the effect, and the frame draws nothing.
        assertTrue(GameHost.hudFrame().textures.isEmpty());
    }

    @Test
    void betterCombatAttackStartPlaysSwingSoundAtScaledVolume() {
        HitFeedbackConfig config = HitFeedbackConfig.defaults();
        config.betterCombatSwingSyncVolume = 0.5F;
        HitFeedbackMod.setConfig(config);

        // Better Combat's own volume 0.8 is scaled by the sync volume 0.5, giving the 0.4 checked
        // below. The pitch passes through unchanged.
        GameHost.betterCombatAttackStart("bettercombat:sword_swing", 0.8F, 1.1F);

        class_1113 sound = lastSound();
        assertEquals("bettercombat:sword_swing", sound.method_4775().toString());
        assertEquals(0.4F, sound.method_4781(), 1.0E-6F);
        assertEquals(1.1F, sound.method_4782());
    }

    @Test
    void configScreenSavesToggledValueAndCancelKeepsBoth() throws Exception {
        class_437 screen = GameHost.openConfigScreen();
        GameHost.render(screen);
        GameHost.click(screen, 260, 65); // the Enabled toggle on the first row
        GameHost.click(screen, 120, 220); // Save

        assertNull(GameHost.CLIENT.field_1755);
        assertFalse(HitFeedbackMod.getConfig().enabled);
        // Save both replaces the config in memory and writes it to the file.
        assertFalse(readConfigFile(this.configPath).enabled);

        screen = GameHost.openConfigScreen();
        GameHost.render(screen);
        // This second toggle would turn Enabled back on, but Cancel must drop the draft, so both
        // memory and file still read off.
        GameHost.click(screen, 260, 65);
        GameHost.click(screen, 220, 220); // Cancel

        assertNull(GameHost.CLIENT.field_1755);
        assertFalse(HitFeedbackMod.getConfig().enabled);
        assertFalse(readConfigFile(this.configPath).enabled);
    }
}
