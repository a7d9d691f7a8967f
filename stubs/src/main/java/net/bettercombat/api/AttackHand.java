// Stand-in for Better Combat's AttackHand: the attack a hand performs.
package net.bettercombat.api;

public record AttackHand(WeaponAttributes.Attack attack) {
}
