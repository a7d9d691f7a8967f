// Stand-in for Minecraft's Entity (class_1297). The public fields without intermediary names are the
// host's, set to put an entity in a given state.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	private final class_1937 world;
	private final int id = NEXT_ID.incrementAndGet();
	public float field_6017;
	public boolean onGround = true;
	public boolean touchingWater;
	public class_1297 vehicle;

	public class_1297(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_37908() {
		return this.world;
	}

	public int method_5628() {
		return this.id;
	}

	public boolean method_24828() {
		return this.onGround;
	}

	public boolean method_5799() {
		return this.touchingWater;
	}

	public boolean method_5765() {
		return this.vehicle != null;
	}

	/**
	 * Non-living entities take no damage.
	 */
	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}
}
