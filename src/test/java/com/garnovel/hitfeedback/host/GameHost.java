package com.garnovel.hitfeedback.host;

import com.garnovel.cursorfx.client.integration.CursorFxCursorBridge;
import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;
import com.garnovel.hitfeedback.server.HitFeedbackCompat;
import com.garnovel.hitfeedback.server.ServerHitEventHandler;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.api.client.BetterCombatClientEvents;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_5498;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_8110;
import net.minecraft.class_9779;

/**
 * Plays the host of the mod, shared by the example and the tests: Fabric Loader starting the
 * entrypoints named in fabric.mod.json, the game with the mod's two mixins applied, the client's
 * ticks and HUD frames, Better Combat's attack start and Mod Menu opening the config screen.
 */
public final class GameHost {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final class_3218 WORLD = new class_3218();
    public static final class_3222 PLAYER = new class_3222(WORLD);
    private static boolean started;

    private GameHost() {
    }

    /**
     * Starts the mod once, as the loader does, with a local player in the client's world.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        CLIENT.field_1724 = new class_746();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /**
     * Back to a fresh game after start: default config, no running marker, nothing played, first
     * person, HUD shown, no CursorFX cursor.
     */
    public static void reset() {
        start();
        HitFeedbackMod.setConfig(HitFeedbackConfig.defaults());
        for (int tick = 0; tick < 100; tick++) {
            tick();
        }
        CLIENT.method_1483().played.clear();
        CLIENT.field_1690.field_1842 = false;
        CLIENT.field_1690.method_31043(class_5498.field_26664);
        CursorFxCursorBridge.setCursor(null, null);
    }

    /**
     * The player's attack with PlayerEntityAttackMixin applied: the cooldown is recorded and the probe
     * begins with the damage as first stored, and the probe finishes with the damage handed to the
     * target's damage call. As in the game, the attack resets the player's cooldown between the two.
     */
    public static boolean attack(class_1657 player, class_1297 target, float baseDamage, float finalDamage) {
        ServerHitEventHandler.recordAttackCooldownProgress(player);
        HitFeedbackCompat.beginGarnovelProbe(player, target, baseDamage);
        player.method_7350();
        HitFeedbackCompat.finishGarnovelProbe(player, target, finalDamage);
        return damage(target, new class_1282(damageType("minecraft", "player"), player, player), finalDamage);
    }

    /**
     * The target's damage call with LivingEntityDamageMixin applied.
     */
    public static boolean damage(class_1297 target, class_1282 source, float amount) {
        boolean landed = target.method_5643(source, amount);
        if (landed && target instanceof class_1309 living) {
            ServerHitEventHandler.handleConfirmedDamage(living, source, amount);
        }
        return landed;
    }

    public static class_6880<class_8110> damageType(String namespace, String path) {
        return new class_6880.class_6883<>(new class_5321<>(class_2960.method_60655(namespace, path)), new class_8110(path));
    }

    public static void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    /**
     * One HUD frame; the context returned holds what it drew.
     */
    public static class_332 hudFrame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
        });
        return context;
    }

    public static void betterCombatAttackStart(String soundId, float volume, float pitch) {
        WeaponAttributes.Attack attack = new WeaponAttributes.Attack(new WeaponAttributes.Sound(soundId, volume, pitch));
        BetterCombatClientEvents.ATTACK_START.invoker().onPlayerAttackStart(CLIENT.field_1724, new AttackHand(attack));
    }

    /**
     * Mod Menu's part: the factory from the modmenu entrypoint makes the screen, which the client opens.
     */
    public static class_437 openConfigScreen() {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        CLIENT.method_1507(api.getModConfigScreenFactory().create(null));
        return CLIENT.field_1755;
    }

    /**
     * A left click at x, y, then a frame, which places the rebuilt widgets.
     */
    public static void click(class_437 screen, double x, double y) {
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
        render(screen);
    }

    public static class_332 render(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0.0F);
        return context;
    }
}
