// Stand-in for Minecraft's RenderTickCounter (class_9779), passed through to HUD callbacks.
package net.minecraft;

public interface class_9779 {
}
