/*
 * Reads the cursor position from an optional cursor-effects bridge class through reflection, and
 * returns null whenever that class, its methods or a cursor are unavailable. ensureMethods
 * resolves the three static methods once and caches them in static fields. resolveCursor calls
 * ensureMethods first, then checks hasCursor before reading either coordinate.
 */
package com.garnovel.hitfeedback.client.integration;

import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class CursorFxBridge {
    private static Method hasCursorMethod;
    private static Method getCursorXMethod;
    private static Method getCursorYMethod;
    /**
     * Set before the lookup runs, so a failed or partial lookup is never retried.
     */
    private static boolean lookupAttempted;

    private CursorFxBridge() {
    }

    public static int[] resolveCursor(class_310 client) {
        if (!ensureMethods()) {
            return null;
        }

        try {
            boolean available = (boolean) hasCursorMethod.invoke(null);
            if (!available) {
                return null;
            }

            // The getter's result is unboxed to double and rounded to the nearest int, so 12.5
            // gives 13.
            int x = (int) Math.round((double) getCursorXMethod.invoke(null));
            int y = (int) Math.round((double) getCursorYMethod.invoke(null));
            return new int[]{x, y};
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    // CursorFX is optional, so its bridge is looked up reflectively once and cached.
    private static boolean ensureMethods() {
        if (lookupAttempted) {
            return hasCursorMethod != null && getCursorXMethod != null && getCursorYMethod != null;
        }

        lookupAttempted = true;

        try {
            Class<?> bridge = Class.forName("com.garnovel.cursorfx.client.integration.CursorFxCursorBridge");
            hasCursorMethod = bridge.getMethod("hasCursor");
            getCursorXMethod = bridge.getMethod("getCursorX");
            getCursorYMethod = bridge.getMethod("getCursorY");
            return true;
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
