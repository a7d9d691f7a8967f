/*
 * Runs one scenario per command-line word through GameHost, or all five words when none are given,
 * against a single mob kept across words. After a hit word it prints the mob's health, then the
 * markers of three HUD frames with a tick after each. After every word it prints the sounds played
 * and clears the list, so each word's output shows only its own sounds.
 */
package com.garnovel.hitfeedback.host;

import java.util.List;

import net.minecraft.class_1113;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Starts the mod in the stand-in game and plays what each word names: melee, fall and arrow hits on
 * one mob, a Better Combat swing, and the config screen opened from Mod Menu.
 */
public final class HitFeedbackExample {
    private HitFeedbackExample() {
    }

    public static void main(String[] args) {
        GameHost.start();
        // One 15-health mob serves every word. If each hit lowers health by its amount, melee 4
        // then fall 6 leave 5, and the arrow's 5 brings it to zero.
        class_1309 mob = new class_1309(GameHost.WORLD, 15.0F);
        for (String word : args.length > 0 ? List.of(args) : List.of("melee", "fall", "arrow", "swing", "config")) {
            System.out.println("== " + word);
            switch (word) {
                case "melee" -> GameHost.attack(GameHost.PLAYER, mob, 4.0F, 4.0F);
                case "fall" -> {
                    // Falling, not on the ground and a full charge are the vanilla critical
                    // conditions. Final damage 6 over base 4 is the 1.5 critical multiplier.
                    GameHost.PLAYER.field_6017 = 1.5F;
                    GameHost.PLAYER.onGround = false;
                    GameHost.PLAYER.attackCooldownProgress = 1.0F; // waited for a full charge
                    GameHost.attack(GameHost.PLAYER, mob, 4.0F, 6.0F);
                    // Restored so that any later melee word attacks from the ground again.
                    GameHost.PLAYER.field_6017 = 0.0F;
                    GameHost.PLAYER.onGround = true;
                }
                case "arrow" -> GameHost.damage(mob, new class_1282(GameHost.damageType("minecraft", "arrow"),
                        new class_1676(GameHost.WORLD, GameHost.PLAYER), GameHost.PLAYER), 5.0F);
                case "swing" -> GameHost.betterCombatAttackStart("bettercombat:sword_swing", 0.8F, 1.1F);
                case "config" -> {
                    class_437 screen = GameHost.openConfigScreen();
                    System.out.println("texts drawn: " + GameHost.render(screen).texts);
                }
                default -> System.out.println("unknown word; use melee, fall, arrow, swing or config");
            }
            if (List.of("melee", "fall", "arrow").contains(word)) {
                System.out.println("mob health " + mob.method_6032());
                for (int frame = 0; frame < 3; frame++) {
                    for (class_332.DrawnTexture marker : GameHost.hudFrame().textures) {
                        System.out.printf("frame %d: %s at %.1f,%.1f size %.1fx%.1f alpha %.2f%n", frame, marker.texture(),
                                marker.x(), marker.y(), marker.width(), marker.height(), marker.alpha());
                    }
                    GameHost.tick();
                }
            }
            for (class_1113 sound : GameHost.CLIENT.method_1483().played) {
                System.out.printf("sound %s volume %.2f pitch %.2f%n", sound.method_4775(), sound.method_4781(), sound.method_4782());
            }
            GameHost.CLIENT.method_1483().played.clear();
        }
    }
}
