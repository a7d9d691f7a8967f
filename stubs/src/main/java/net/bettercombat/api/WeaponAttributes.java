// Stand-in for Better Combat's WeaponAttributes, with an attack's swing sound alone.
package net.bettercombat.api;

public final class WeaponAttributes {
	private WeaponAttributes() {
	}

	public record Attack(Sound swingSound) {
	}

	public record Sound(String id, float volume, float pitch) {
	}
}
