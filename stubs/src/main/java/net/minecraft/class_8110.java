// Stand-in for Minecraft's DamageType (class_8110), with its message id alone.
package net.minecraft;

public record class_8110(String comp_1242) {
}
