/*
 * Server-side heuristics that decide which player caused a hit and whether signals from other mods
 * mark it as critical. Weakpoint detection brackets one damage calculation: beginGarnovelProbe
 * stores the unmodified damage in a thread-local probe. finishGarnovelProbe compares that with the
 * final damage and, when the ratio fits the attacker's crit-damage attribute, queues a flag, which
 * consumeGarnovelWeakpointFlag later removes for the matching attacker and target. Other
 * compatibility checks use reflection (an rng_isCritical method on the damage source, owner
 * accessors on entities) and substring matching on damage-type names to recognise spells.
 * Reflection failures are swallowed and count as no signal.
 */
package com.garnovel.hitfeedback.server;

import com.garnovel.hitfeedback.HitFeedbackMod;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8110;

public final class HitFeedbackCompat {
    /**
     * Looked up in the attribute registry by readAttribute; if either id is not registered its
     * value reads as 0, which turns weakpoint detection off.
     */
    private static final class_2960 GARNOVEL_CRIT_CHANCE_ID = class_2960.method_60655("garnovel_affixes", "crit_chance");
    private static final class_2960 GARNOVEL_CRIT_DAMAGE_ID = class_2960.method_60655("garnovel_affixes", "crit_damage");
    /**
     * Probes are per thread. beginGarnovelProbe and finishGarnovelProbe must bracket one damage
     * calculation on the same thread.
     */
    private static final ThreadLocal<GarnovelProbe> GARNOVEL_PROBE = new ThreadLocal<>();
    /**
     * A per-thread FIFO queue. Flags are added by finishGarnovelProbe and removed only by
     * consumeGarnovelWeakpointFlag.
     */
    private static final ThreadLocal<Deque<PendingHitFlag>> PENDING_FLAGS = ThreadLocal.withInitial(ArrayDeque::new);

    private HitFeedbackCompat() {
    }

    /**
     * Skips cases the check cannot handle: compat disabled, method_8608 true on the attacker's
     * world, a target that is not a class_1309, or non-positive damage. The last check also keeps
     * the later division finalDamage / originalDamage well defined.
     */
    public static void beginGarnovelProbe(class_1657 attacker, class_1297 target, float originalDamage) {
        if (!HitFeedbackMod.getConfig().garnovelWeakpointCompatEnabled) {
            return;
        }
        if (attacker.method_37908().method_8608() || !(target instanceof class_1309) || originalDamage <= 0.0F) {
            return;
        }
        // Entity ids rather than references are stored; a new probe replaces any earlier one on
        // this thread.
        GARNOVEL_PROBE.set(new GarnovelProbe(attacker.method_5628(), target.method_5628(), originalDamage));
    }

    public static void finishGarnovelProbe(class_1657 attacker, class_1297 target, float finalDamage) {
        GarnovelProbe probe = GARNOVEL_PROBE.get();
        // The probe is cleared before any check so that a discarded probe can never leak into the
        // next damage calculation on this thread.
        GARNOVEL_PROBE.remove();
        // An id mismatch means the finish call belongs to a different hit than the probe, so
        // nothing is recorded.
        if (probe == null || probe.attackerId() != attacker.method_5628() || probe.targetId() != target.method_5628()) {
            return;
        }
        if (!HitFeedbackMod.getConfig().garnovelWeakpointCompatEnabled) {
            return;
        }
        if (isGarnovelWeakpointDamage(attacker, probe.originalDamage(), finalDamage)) {
            // The flag value is always true here; absence of a flag is what signals a
            // non-weakpoint hit.
            PENDING_FLAGS.get().addLast(new PendingHitFlag(attacker.method_5628(), target.method_5628(), true));
        }
    }

    /**
     * Scans from the oldest entry and removes only the first match, so two queued flags for the
     * same pair need two calls. Returns false when no flag matches.
     */
    public static boolean consumeGarnovelWeakpointFlag(class_3222 attacker, class_1309 target) {
        Iterator<PendingHitFlag> iterator = PENDING_FLAGS.get().iterator();
        while (iterator.hasNext()) {
            PendingHitFlag flag = iterator.next();
            if (flag.attackerId() == attacker.method_5628() && flag.targetId() == target.method_5628()) {
                iterator.remove();
                return flag.garnovelWeakpoint();
            }
        }
        return false;
    }

    /**
     * getMethod finds only public methods; a missing method, an invocation error or a non-Boolean
     * result all yield false.
     */
    public static boolean isCriticalStrikeCritical(class_1282 source) {
        if (!HitFeedbackMod.getConfig().criticalStrikeCompatEnabled) {
            return false;
        }
        try {
            Method method = source.getClass().getMethod("rng_isCritical");
            Object result = method.invoke(source);
            return result instanceof Boolean critical && critical;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Checks in order: the causing entity (method_5529), then the direct entity (method_5526),
     * then the owner chain of the direct entity through resolvePlayerOwner.
     */
    public static class_3222 resolvePlayerAttacker(class_1282 source) {
        if (source == null) {
            return null;
        }
        if (source.method_5529() instanceof class_3222 attacker) {
            return attacker;
        }
        if (source.method_5526() instanceof class_3222 directPlayer) {
            return directPlayer;
        }
        return resolvePlayerOwner(source.method_5526(), 0);
    }

    public static boolean isPlayerOwnedHitSource(class_3222 attacker, class_1282 source) {
        if (attacker == null || source == null) {
            return false;
        }

        class_1297 direct = source.method_5526();
        if (direct == null) {
            // With no direct entity, damage is accepted when the causing entity is the attacker,
            // or when isSpellDamage matches regardless of who caused it.
            return source.method_5529() == attacker || isSpellDamage(source);
        }

        if (direct == attacker) {
            return true;
        }

        // A direct entity with a resolvable player owner counts only if that owner is this
        // attacker, so a projectile owned by another player is rejected.
        class_3222 owner = resolvePlayerOwner(direct, 0);
        if (owner != null) {
            return owner == attacker;
        }

        // The direct entity has no player owner, so the hit counts only when the attacker caused
        // it and the damage type looks like a spell.
        return source.method_5529() == attacker && isSpellDamage(source);
    }

    /**
     * Runs two stages. First the comp_1242 string from method_48792 is matched exactly against the
     * magic names and then by hint substrings; an exception there falls through. Then the registry
     * key's namespace and path are matched.
     */
    public static boolean isSpellDamage(class_1282 source) {
        if (source == null) {
            return false;
        }

        try {
            String typeId = source.method_48792().comp_1242();
            if (typeId != null) {
                String lower = typeId.toLowerCase(Locale.ROOT);
                if ("magic".equals(lower) || "indirectmagic".equals(lower) || "indirect_magic".equals(lower)) {
                    return true;
                }
                if (containsSpellHint(lower)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        try {
            Optional<class_5321<class_8110>> typeKey = source.method_48793().method_40230();
            if (typeKey.isEmpty()) {
                return false;
            }
            String namespace = typeKey.get().method_29177().method_12836().toLowerCase(Locale.ROOT);
            String path = typeKey.get().method_29177().method_12832().toLowerCase(Locale.ROOT);
            // For example, namespace "minecraft" with path "fireball" matches the hint "fire" and
            // returns true.
            return containsSpellNamespace(namespace) || containsSpellHint(path);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * The depth > 3 cutoff limits a chain to four entities (depth 0 through 3), which stops
     * recursion on owner references that loop back.
     */
    private static class_3222 resolvePlayerOwner(class_1297 entity, int depth) {
        if (entity == null || depth > 3) {
            return null;
        }
        if (entity instanceof class_3222 attacker) {
            return attacker;
        }
        if (entity instanceof class_1676 projectile) {
            // When the projectile's owner does not resolve to a player, the reflective accessors
            // below are still tried on the projectile itself.
            class_3222 owner = resolvePlayerOwner(projectile.method_24921(), depth + 1);
            if (owner != null) {
                return owner;
            }
        }

        // Probe owner accessors that modded entities may expose
        for (String methodName : new String[] { "getOwner", "getCaster", "getSpellCaster" }) {
            // Accessors are tried in array order, and the first one that leads to a player wins.
            // Any lookup or invocation failure moves on to the next name.
            try {
                Method method = entity.getClass().getMethod(methodName);
                Object result = method.invoke(entity);
                if (result instanceof class_3222 resultPlayer) {
                    return resultPlayer;
                }
                if (result instanceof class_1297 ownerEntity) {
                    class_3222 owner = resolvePlayerOwner(ownerEntity, depth + 1);
                    if (owner != null) {
                        return owner;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    /**
     * Callers pass lowercased text. Matching is by substring, so a hint also matches inside longer
     * words.
     */
    private static boolean containsSpellHint(String value) {
        return value.contains("spell")
                || value.contains("magic")
                || value.contains("arcane")
                || value.contains("skill")
                || value.contains("ability")
                || value.contains("bolt")
                || value.contains("blast")
                || value.contains("beam")
                || value.contains("cast")
                || value.contains("nova")
                || value.contains("orb")
                || value.contains("projectile")
                || value.contains("strike")
                || value.contains("surge")
                || value.contains("burst")
                || value.contains("frost")
                || value.contains("fire")
                || value.contains("lightning")
                || value.contains("soul")
                || value.contains("nature")
                || value.contains("earth")
                || value.contains("wind")
                || value.contains("air")
                || value.contains("water")
                || value.contains("heal")
                || value.contains("drain")
                || value.contains("curse")
                || value.contains("hex")
                || value.contains("void");
    }

    private static boolean containsSpellNamespace(String value) {
        return value.contains("spell")
                || value.contains("rpg")
                || value.contains("magic")
                || value.contains("morerpg")
                || value.contains("more_rpg")
                || value.contains("mythicmobs")
                || value.contains("epic");
    }

    /**
     * Worked example: critDamage 0.5 gives expected 1.5, lower bound max(1.05, 1.17) = 1.17 and
     * upper bound 1.83. Original damage 10 and final damage 16 give a ratio of 1.6, which lies in
     * range, so the method returns true. With critDamage 0.1 the 1.05 floor takes over from 0.858.
     */
    private static boolean isGarnovelWeakpointDamage(class_1657 attacker, float originalDamage, float finalDamage) {
        if (finalDamage <= originalDamage) {
            return false;
        }

        double critChance = readAttribute(attacker, GARNOVEL_CRIT_CHANCE_ID);
        double critDamage = readAttribute(attacker, GARNOVEL_CRIT_DAMAGE_ID);
        // Crit chance is only required to be positive; its size plays no part in the ratio test.
        if (critChance <= 0.0D || critDamage <= 0.0D) {
            return false;
        }

        // The damage increase must roughly match the attacker's crit damage multiplier
        double expectedMultiplier = 1.0D + critDamage;
        double actualMultiplier = finalDamage / originalDamage;
        double lowerBound = Math.max(1.05D, expectedMultiplier * 0.78D);
        double upperBound = expectedMultiplier * 1.22D;
        return actualMultiplier >= lowerBound && actualMultiplier <= upperBound;
    }

    /**
     * Takes a class_1309, so the class_1657 attacker passes straight in. A missing registry entry,
     * a null attribute instance or any exception all read as 0.
     */
    private static double readAttribute(class_1309 entity, class_2960 id) {
        try {
            class_6880.class_6883<class_1320> entry = class_7923.field_41190.method_55841(id).orElse(null);
            if (entry == null) {
                return 0.0D;
            }
            class_1324 instance = entity.method_5996(entry);
            return instance != null ? instance.method_6194() : 0.0D;
        } catch (Exception exception) {
            return 0.0D;
        }
    }

    /**
     * Ids rather than entity references, so a probe left in a thread-local holds no entity.
     */
    private record GarnovelProbe(int attackerId, int targetId, float originalDamage) {
    }

    private record PendingHitFlag(int attackerId, int targetId, boolean garnovelWeakpoint) {
    }
}
