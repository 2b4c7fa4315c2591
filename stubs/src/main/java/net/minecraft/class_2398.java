/** Stand-in for the game's ParticleTypes: markers only. */
package net.minecraft;

public final class class_2398 {
  /**
   * Bare markers, unlike the game's registered particle types.
   */
  public static final class_2394 field_11204 = new class_2394(), field_11205 = new class_2394(), field_11207 = new class_2394(), field_11209 = new class_2394(), field_11215 = new class_2394(), field_11227 = new class_2394(), field_11240 = new class_2394(), field_11251 = new class_2394(), field_22246 = new class_2394(), field_22247 = new class_2394(), field_23114 = new class_2394(), field_29644 = new class_2394();
  private class_2398() {}
}
