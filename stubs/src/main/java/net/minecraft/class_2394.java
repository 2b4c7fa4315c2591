/** Stand-in for the game's ParticleEffect: a marker, as particles are only shown. */
package net.minecraft;

public class class_2394 {}
