/** Stand-in for the game's StatusEffects, named by their ids. */
package net.minecraft;

public final class class_1294 {
  public static final String field_5901 = "mining_fatigue", field_5902 = "levitation", field_5904 = "speed", field_5905 = "invisibility", field_5907 = "resistance", field_5909 = "slowness", field_5912 = "glowing", field_5916 = "nausea", field_5919 = "blindness", field_38092 = "darkness";
  private class_1294() {}
}
