// Stand-in for Minecraft's Sound (class_1111): one sound file of a sound set.
package net.minecraft;

public record class_1111(class_2960 id) {
}
