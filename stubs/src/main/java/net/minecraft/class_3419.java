// Stand-in for Minecraft's SoundCategory (class_3419), with the master category alone.
package net.minecraft;

public enum class_3419 {
	field_15248
}
