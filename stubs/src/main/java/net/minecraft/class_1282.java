/** Stand-in for the game's DamageSource: its kind and the attacker it names. */
package net.minecraft;

public record class_1282(String name, class_1297 attacker) {}
