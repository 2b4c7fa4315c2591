/** Stand-in for the game's ItemGroups: the key of the Ingredients tab. */
package net.minecraft;

public final class class_7706 {
  public static final class_2960 field_41062 = class_2960.method_60655("minecraft", "ingredients");
  private class_7706() {}
}
