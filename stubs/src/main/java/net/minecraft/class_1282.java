// Stand-in for Minecraft's DamageSource (class_1282): a damage type, the direct entity and the attacker.
package net.minecraft;

public class class_1282 {
	private final class_6880<class_8110> type;
	private final class_1297 source;
	private final class_1297 attacker;

	public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
		this.type = type;
		this.source = source;
		this.attacker = attacker;
	}

	public class_1297 method_5526() {
		return this.source;
	}

	public class_1297 method_5529() {
		return this.attacker;
	}

	public class_8110 method_48792() {
		return this.type.comp_349();
	}

	public class_6880<class_8110> method_48793() {
		return this.type;
	}
}
