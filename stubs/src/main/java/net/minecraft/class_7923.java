// Stand-in for Minecraft's Registries (class_7923): the two registries the mod reads or writes.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_3414> field_41172 = new class_2378<>();
	public static final class_2378<class_1320> field_41190 = new class_2378<>();

	private class_7923() {
	}
}
