// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes and the damage call.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
	private float health;
	/** Host member: whether the entity is on a ladder or vine. */
	public boolean climbing;

	public class_1309(class_1937 world, float health) {
		super(world);
		this.health = health;
	}

	public boolean method_5805() {
		return this.health > 0.0F;
	}

	public float method_6032() {
		return this.health;
	}

	public boolean method_6101() {
		return this.climbing;
	}

	public class_1324 method_5996(class_6880<class_1320> attribute) {
		return this.attributes.get(attribute);
	}

	/** Host member: gives the entity an instance of the attribute with this value. */
	public void setAttribute(class_6880<class_1320> attribute, double value) {
		this.attributes.put(attribute, new class_1324(value));
	}

	/**
	 * Lands the damage on the server: false on the client, for a dead entity or for no damage.
	 */
	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (this.method_37908().method_8608() || !this.method_5805() || amount <= 0.0F) {
			return false;
		}
		this.health = Math.max(0.0F, this.health - amount);
		return true;
	}
}
