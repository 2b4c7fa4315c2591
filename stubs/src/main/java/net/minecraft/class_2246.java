/** Stand-in for the game's Blocks: glass and fire, and air and stone for the flat world. */
package net.minecraft;

public final class class_2246 {
  public static final class_2248 field_10033 = new class_2248("glass", true), field_10036 = new class_2248("fire", false), AIR = new class_2248("air", false), STONE = new class_2248("stone", true);
  private class_2246() {}
}
