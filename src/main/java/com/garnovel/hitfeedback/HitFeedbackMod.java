/*
 * Common-side setup and the one config instance that the rest of the code shares through static
 * access. onInitialize loads the config, then registers sounds and networking, then logs the
 * config path. getConfig loads the file itself if it is called before initialization has set the
 * field. reloadConfig and setConfig replace the shared reference in place.
 */
package com.garnovel.hitfeedback;

import com.garnovel.hitfeedback.config.HitFeedbackConfig;
import com.garnovel.hitfeedback.network.HitFeedbackNetworking;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HitFeedbackMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger(HitFeedbackConstants.MOD_NAME);

    private static HitFeedbackConfig config;

    @Override
    public void onInitialize() {
        config = HitFeedbackConfig.load();
        // Calling this forces HitFeedbackSounds to initialize, and its static fields do the actual
        // registration.
        HitFeedbackSounds.registerAll();
        HitFeedbackNetworking.registerCommon();
        LOGGER.info("{} initialized with config file {}", HitFeedbackConstants.MOD_NAME, HitFeedbackConfig.getConfigPath());
    }

    public static HitFeedbackConfig getConfig() {
        if (config == null) {
            config = HitFeedbackConfig.load();
        }
        return config;
    }

    public static void reloadConfig() {
        config = HitFeedbackConfig.load();
    }

    public static void setConfig(HitFeedbackConfig newConfig) {
        config = newConfig;
    }
}
