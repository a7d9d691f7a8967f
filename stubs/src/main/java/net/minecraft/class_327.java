// Stand-in for Minecraft's TextRenderer (class_327), passed through to drawing calls.
package net.minecraft;

public class class_327 {
}
