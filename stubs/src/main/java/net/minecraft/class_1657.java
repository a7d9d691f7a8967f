// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

public class class_1657 extends class_1309 {
	/** Host member: the attack cooldown progress, 1 when fully charged. */
	public float attackCooldownProgress = 1.0F;

	public class_1657(class_1937 world) {
		super(world, 20.0F);
	}

	public float method_7261(float baseTime) {
		return this.attackCooldownProgress;
	}

	/** Resets the attack cooldown, as an attack does before its damage call. */
	public void method_7350() {
		this.attackCooldownProgress = 0.0F;
	}
}
