/*
 * Gives Mod Menu a factory for the mod's configuration screen.
 */
package com.garnovel.hitfeedback.client.integration;

import com.garnovel.hitfeedback.client.screen.HitFeedbackConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class HitFeedbackModMenuCompat implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes the parent screen, which the HitFeedbackConfigScreen constructor
        // receives.
        return HitFeedbackConfigScreen::new;
    }
}
