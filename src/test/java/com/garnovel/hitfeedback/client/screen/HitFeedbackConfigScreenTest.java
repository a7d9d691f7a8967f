/*
 * Drives the config screen by clicking at fixed coordinates, then reads back the texts and
 * positions each rendered frame drew and the config left after Save. Every click is followed by a
 * render, so the next click lands on the widgets placed by that frame. The coordinates hold only
 * while the layout matches the sizes given in the class comment.
 */
package com.garnovel.hitfeedback.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;
import com.garnovel.hitfeedback.host.GameHost;
import com.google.gson.Gson;

import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the screen at the default 427x240 window: page buttons on y 16, rows every 28 px from y 56,
 * Save at x 111 and Cancel at x 215 on y 214.
 */
class HitFeedbackConfigScreenTest {
    private class_437 screen;

    @BeforeEach
    void openScreen() {
        GameHost.reset();
        this.screen = GameHost.openConfigScreen();
        GameHost.render(this.screen);
    }

    private void click(double x, double y) {
        GameHost.click(this.screen, x, y);
    }

    private void openAssetsPageAndFocusNormalTexture() {
        // The page button at x 300 on the page row, then the text field in the first list row.
        click(300, 20);
        click(210, 65);
    }

    @Test
    void pageDescriptionSitsBetweenPageButtonsAndList() {
        class_332 frame = GameHost.render(this.screen);
        int description = frame.textYs.get(frame.texts.indexOf("Core toggles and compatibility"));
        int firstRowLabel = frame.textYs.get(frame.texts.indexOf("Enabled"));

        assertTrue(description >= 36, "below the page buttons");
        // Treats the description line as 9 px tall and requires it to end at least 13 px above the
        // first row's label.
        assertTrue(description + 9 <= firstRowLabel - 13, "above the list");
    }

    @Test
    void pageSwitchingKeepsEditsInTheDraft() {
        // Toggles Enabled, switches to another page and back; the toggle must survive the page
        // rebuilds and reach the saved config.
        click(260, 65);
        click(140, 20);
        click(60, 20);

        assertTrue(GameHost.render(this.screen).texts.contains("Enabled: OFF"));
        click(120, 220);
        assertFalse(HitFeedbackMod.getConfig().enabled);
    }

    @Test
    void resetToDefaultsRestoresTheDefaults() {
        click(260, 65);
        openAssetsPageAndFocusNormalTexture();
        // Typing '2' edits the focused texture id. The click at y 150 must then discard both this
        // edit and the earlier Enabled toggle.
        this.screen.method_25400('2', 0);
        click(210, 150);
        click(120, 220);

        assertEquals(new Gson().toJson(HitFeedbackConfig.defaults()), new Gson().toJson(HitFeedbackMod.getConfig()));
    }

    @Test
    void typedTextIdReachesTheDraft() {
        openAssetsPageAndFocusNormalTexture();
        // Key 259 is GLFW's Backspace, so the trailing 'g' of '.png' is removed before 'x' is
        // typed, giving '.pnx'.
        this.screen.method_25404(259, 0, 0);
        this.screen.method_25400('x', 0);
        click(120, 220);

        assertEquals("hitfeedback:textures/gui/hit/normal.pnx", HitFeedbackMod.getConfig().normalHitTexture);
    }
}
