/** Stand-in for the game's DustParticleEffect: a marker, as particles are only shown. */
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 extends class_2394 {
  public class_2390(Vector3f color, float scale) {}
}
