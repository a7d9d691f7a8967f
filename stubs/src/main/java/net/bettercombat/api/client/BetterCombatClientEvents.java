// Stand-in for Better Combat's client events: ATTACK_START fires when a Better Combat attack starts.
package net.bettercombat.api.client;

import net.bettercombat.api.AttackHand;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_746;

public final class BetterCombatClientEvents {
	public static final Event<PlayerAttackStart> ATTACK_START = new Event<>(listeners -> (player, hand) -> listeners.forEach(listener -> listener.onPlayerAttackStart(player, hand)));

	private BetterCombatClientEvents() {
	}

	@FunctionalInterface
	public interface PlayerAttackStart {
		void onPlayerAttackStart(class_746 player, AttackHand hand);
	}
}
