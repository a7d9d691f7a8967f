/*
 * Feeds HitFeedbackClientState with payloads built in receive, then reads the outcome from the
 * state, from the sounds played and from HUD frames rendered by GameHost. Each test installs a
 * fresh defaults config and keeps it in this.config. Tests then change that object in place and
 * expect both payload handling and the HUD to see the change.
 */
package com.garnovel.hitfeedback.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnovel.cursorfx.client.integration.CursorFxCursorBridge;
import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.HitType;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;
import com.garnovel.hitfeedback.host.GameHost;
import com.garnovel.hitfeedback.network.HitFeedbackS2CPayload;

import net.minecraft.class_332;
import net.minecraft.class_5498;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Client state, HUD marker and swing sync rules.
 */
class HitFeedbackClientTest {
    /**
     * The client hands out one state object, and the HUD draws from that same state.
     * GameHost.reset ticks it back to idle between tests.
     */
    private final HitFeedbackClientState state = HitFeedbackClient.getClientState();
    private HitFeedbackConfig config;

    @BeforeEach
    void resetGame() {
        GameHost.reset();
        this.config = HitFeedbackConfig.defaults();
        HitFeedbackMod.setConfig(this.config);
    }

    private void receive(HitType hitType) {
        // Only the hit type varies between calls; the other payload arguments are fixed.
        this.state.applyPayload(new HitFeedbackS2CPayload(hitType, 1.0F, 7, 0L), this.config);
    }

    @Test
    void disabledHitTypeLeavesRunningEffectAloneAndTicksStopAtZero() {
        receive(HitType.NORMAL_HIT);
        GameHost.tick();
        this.config.enableCriticalHit = false;
        receive(HitType.CRITICAL_HIT);

        assertEquals(HitType.NORMAL_HIT, this.state.getCurrentHitType());
        // Nine ticks left after one tick shows that the disabled critical neither replaced the
        // running normal effect nor restarted its count.
        assertEquals(9, this.state.getRemainingTicks());
        // Only the first hit's sound played.
        assertEquals(1, GameHost.CLIENT.method_1483().played.size());
        for (int tick = 0; tick < 12; tick++) {
            GameHost.tick();
        }
        // Twelve ticks outlast the nine remaining, and the count must stop at zero rather than go
        // negative, which leaves progress at zero as well.
        assertEquals(0, this.state.getRemainingTicks());
        assertEquals(0.0F, this.state.getProgress());
    }

    @Test
    void shakeOffsetsOnlyWhileShakeLasts() {
        this.config.shakeStrength = 4.0F;
        this.config.shakeDurationTicks = 2;
        receive(HitType.NORMAL_HIT);

        // Strength 4 gives a non-zero offset at once. After the two shake ticks the offset is
        // zero, while the marker itself is still active.
        assertNotEquals(0.0F, this.state.nextShakeOffset());
        GameHost.tick();
        GameHost.tick();
        assertEquals(0.0F, this.state.nextShakeOffset());
        assertTrue(this.state.isActive());
    }

    @Test
    void fadeOutOffDrawsFullAlpha() {
        this.config.fadeOut = false;
        this.config.alpha = 0.6F;
        receive(HitType.KILL_HIT);
        for (int tick = 0; tick < 5; tick++) {
            GameHost.tick();
        }

        // With fadeOut off, the configured 0.6 is drawn unchanged even five ticks in.
        assertEquals(0.6F, GameHost.hudFrame().textures.get(0).alpha());
    }

    @Test
    void followCursorPlacesMarkerOnCursorFxCursor() {
        this.config.shakeEnabled = false;
        this.config.markerFollowCursor = true;
        CursorFxCursorBridge.setCursor(100.4D, 50.6D);
        receive(HitType.CRITICAL_HIT);

        class_332.DrawnTexture marker = GameHost.hudFrame().textures.get(0);
        // The marker is placed relative to the CursorFX cursor at 100.4, 50.6 instead of the
        // screen centre.
        assertEquals(95.0F, marker.x());
        assertEquals(45.0F, marker.y());

        CursorFxCursorBridge.setCursor(null, null);
        // Once the cursor is cleared, the marker falls back to the centre position, x 208 with no
        // offset.
        assertEquals(208.0F, GameHost.hudFrame().textures.get(0).x());
    }

    @Test
    void nothingDrawnWithHudHidden() {
        receive(HitType.NORMAL_HIT);
        // With this option set, the frame draws no marker even though an effect is still running.
        GameHost.CLIENT.field_1690.field_1842 = true;

        assertTrue(GameHost.hudFrame().textures.isEmpty());
    }

    @Test
    void swingSyncSkipsFirstPersonWhenThirdPersonOnlyAndZeroVolume() {
        this.config.betterCombatSwingSyncThirdPersonOnly = true;
        // In the default first-person view a third-person-only setting plays nothing.
        GameHost.betterCombatAttackStart("bettercombat:axe_swing", 1.0F, 1.0F);
        assertTrue(GameHost.CLIENT.method_1483().played.isEmpty());

        GameHost.CLIENT.field_1690.method_31043(class_5498.field_26665);
        // After switching perspective, the same swing plays one sound.
        GameHost.betterCombatAttackStart("bettercombat:axe_swing", 1.0F, 1.0F);
        assertEquals(1, GameHost.CLIENT.method_1483().played.size());

        // A swing whose own volume is 0 adds no sound, even in third person.
        GameHost.betterCombatAttackStart("bettercombat:axe_swing", 0.0F, 1.0F);
        assertEquals(1, GameHost.CLIENT.method_1483().played.size());
    }
}
