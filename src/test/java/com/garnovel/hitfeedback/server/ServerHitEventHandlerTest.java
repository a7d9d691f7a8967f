/*
 * Exercises server-side hit classification through GameHost's attack and damage calls and reads
 * each verdict from the payloads recorded on a player. Each test gets a new player and a
 * 100-health mob, so sent lists and mob health do not carry over. The nested source and entity
 * classes only declare plain methods named rng_isCritical, getCaster and getOwner and implement no
 * interface of the mod. The tests therefore check how the handler reads critical flags and owners
 * from such classes.
 */
package com.garnovel.hitfeedback.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnovel.hitfeedback.HitFeedbackMod;
import com.garnovel.hitfeedback.HitType;
import com.garnovel.hitfeedback.config.HitFeedbackConfig;
import com.garnovel.hitfeedback.host.GameHost;
import com.garnovel.hitfeedback.network.HitFeedbackS2CPayload;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1676;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Classification, ownership and spell rules, read from what the server sends to the player.
 */
class ServerHitEventHandlerTest {
    private class_3222 player;
    private class_1309 mob;

    @BeforeEach
    void newPlayerAndMob() {
        GameHost.reset();
        this.player = new class_3222(GameHost.WORLD);
        // 100 health keeps the mob alive through every hit except the deliberate 300-point one.
        this.mob = new class_1309(GameHost.WORLD, 100.0F);
    }

    private class_1282 source(String type, class_1297 direct, class_1297 attacker) {
        return new class_1282(GameHost.damageType("minecraft", type), direct, attacker);
    }

    private List<HitType> sentTypes(class_3222 receiver) {
        // Casts each sent payload, so any other payload type sent to these players fails the test.
        return receiver.sent.stream().map(payload -> ((HitFeedbackS2CPayload) payload).hitType()).toList();
    }

    private void configure(Consumer<HitFeedbackConfig> change) {
        HitFeedbackConfig config = HitFeedbackConfig.defaults();
        change.accept(config);
        HitFeedbackMod.setConfig(config);
    }

    /**
     * Sets a fall distance and lifts the player off the ground for the vanilla critical check.
     */
    private void fall() {
        this.player.field_6017 = 2.0F;
        this.player.onGround = false;
    }

    public static class CriticalStrikeSource extends class_1282 {
        public CriticalStrikeSource(class_1282 source) {
            // Copies the wrapped source's type, direct entity and attacker, so only the critical
            // flag differs.
            super(source.method_48793(), source.method_5526(), source.method_5529());
        }

        /**
         * Always reports a critical, so only the compat setting decides the outcome.
         */
        public boolean rng_isCritical() {
            return true;
        }
    }

    public static class CastSpell extends class_1297 {
        private final class_1297 caster;

        public CastSpell(class_1297 caster) {
            super(GameHost.WORLD);
            this.caster = caster;
        }

        public class_1297 getCaster() {
            return this.caster;
        }
    }

    public static class Summon extends class_1297 {
        private final class_1297 owner;

        public Summon(class_1297 owner) {
            super(GameHost.WORLD);
            this.owner = owner;
        }

        public class_1297 getOwner() {
            return this.owner;
        }
    }

    @Test
    void killWinsOverCriticalAndVanillaCriticalNeedsDirectMelee() {
        fall();
        // The first falling attack, 6 raised to 9, is critical.
        GameHost.attack(this.player, this.mob, 6.0F, 9.0F);
        // This second attack follows a cooldown reset by the first and keeps its damage at 6, and
        // it is normal.
        GameHost.attack(this.player, this.mob, 6.0F, 6.0F);
        // The arrow is normal because the vanilla critical needs direct melee.
        GameHost.damage(this.mob, source("arrow", new class_1676(GameHost.WORLD, this.player), this.player), 5.0F);
        // At this point the mob is at 80 after 9, 6 and 5, and the 300-point hit kills it.
        GameHost.attack(this.player, this.mob, 200.0F, 300.0F);

        assertEquals(List.of(HitType.CRITICAL_HIT, HitType.NORMAL_HIT, HitType.NORMAL_HIT, HitType.KILL_HIT), sentTypes(this.player));
    }

    @Test
    void criticalStrikeCriticalCountsOnlyWithItsCompat() {
        class_1282 melee = new CriticalStrikeSource(source("player", this.player, this.player));
        // With the compat on by default, the always-critical source gives a critical; once
        // criticalStrikeCompatEnabled is false, the same source gives a normal hit.
        GameHost.damage(this.mob, melee, 2.0F);
        configure(config -> config.criticalStrikeCompatEnabled = false);
        GameHost.damage(this.mob, melee, 2.0F);

        assertEquals(List.of(HitType.CRITICAL_HIT, HitType.NORMAL_HIT), sentTypes(this.player));
    }

    @Test
    void garnovelWeakpointNeedsDamageWithinItsRatioWindowAndIsConsumedOnce() {
        for (String attribute : new String[] {"crit_chance", "crit_damage"}) {
            class_2960 id = class_2960.method_60655("garnovel_affixes", attribute);
            // The registry outlives a single test, so each attribute is registered only when it is
            // still absent.
            if (class_7923.field_41190.method_55841(id).isEmpty()) {
                class_2378.method_10230(class_7923.field_41190, id, new class_1320(attribute));
            }
        }
        this.player.setAttribute(class_7923.field_41190.method_55841(class_2960.method_60655("garnovel_affixes", "crit_chance")).get(), 0.2D);
        this.player.setAttribute(class_7923.field_41190.method_55841(class_2960.method_60655("garnovel_affixes", "crit_damage")).get(), 0.5D);

        // Against base 10, final 15 (ratio 1.5) counts as a weakpoint critical, while 11 (1.1) and
        // 20 (2.0) fall outside the window and are normal.
        GameHost.attack(this.player, this.mob, 10.0F, 15.0F);
        GameHost.attack(this.player, this.mob, 10.0F, 11.0F);
        GameHost.attack(this.player, this.mob, 10.0F, 20.0F);
        // Runs the probe by hand without recording the cooldown, then damages twice. The first hit
        // uses the probe result and is critical; the second finds it consumed and is normal.
        HitFeedbackCompat.beginGarnovelProbe(this.player, this.mob, 10.0F);
        HitFeedbackCompat.finishGarnovelProbe(this.player, this.mob, 15.0F);
        GameHost.damage(this.mob, source("player", this.player, this.player), 15.0F);
        GameHost.damage(this.mob, source("player", this.player, this.player), 15.0F);

        assertEquals(List.of(HitType.CRITICAL_HIT, HitType.NORMAL_HIT, HitType.NORMAL_HIT, HitType.CRITICAL_HIT, HitType.NORMAL_HIT),
                sentTypes(this.player));
    }

    @Test
    void disabledHitTypeOrDisabledModSendsNothing() {
        configure(config -> config.enableNormalHit = false);
        // With normal hits disabled, this normal 2-point hit sends nothing.
        GameHost.attack(this.player, this.mob, 2.0F, 2.0F);
        configure(config -> config.enabled = false);
        // With the whole mod disabled, this hit sends nothing either.
        GameHost.attack(this.player, this.mob, 2.0F, 2.0F);

        assertTrue(this.player.sent.isEmpty());
    }

    @Test
    void ownedArrowCountsButAnotherPlayersArrowDoesNot() {
        class_3222 other = new class_3222(GameHost.WORLD);
        GameHost.damage(this.mob, source("arrow", new class_1676(GameHost.WORLD, this.player), this.player), 2.0F);
        // The source names this player as attacker, but the arrow belongs to the other player. No
        // feedback goes to this player, and none to the other player either.
        GameHost.damage(this.mob, source("arrow", new class_1676(GameHost.WORLD, other), this.player), 2.0F);

        assertEquals(List.of(HitType.NORMAL_HIT), sentTypes(this.player));
        assertTrue(other.sent.isEmpty());
    }

    @Test
    void moddedEntityOwnerChainLeadsToThePlayer() {
        // No attacker is given, yet feedback reaches the player through Summon's getOwner and then
        // CastSpell's getCaster.
        GameHost.damage(this.mob, source("summon", new Summon(new CastSpell(this.player)), null), 2.0F);

        assertEquals(List.of(HitType.NORMAL_HIT), sentTypes(this.player));
    }

    @Test
    void ownerlessDirectEntityCountsOnlyForSpellDamageByTypeIdOrNamespace() {
        // The orb has no owner. The magic type and the rpg_spells namespace count as spell damage
        // and send feedback, while cactus does not, which gives two payloads.
        class_1297 orb = new class_1297(GameHost.WORLD);
        GameHost.damage(this.mob, source("magic", orb, this.player), 1.0F);
        GameHost.damage(this.mob, new class_1282(GameHost.damageType("rpg_spells", "eldritch"), orb, this.player), 1.0F);
        GameHost.damage(this.mob, source("cactus", orb, this.player), 1.0F);

        assertEquals(2, this.player.sent.size());
    }
}
