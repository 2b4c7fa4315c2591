/** Stand-in for the game's TypedActionResult: an action's result with the stack it leaves. */
package net.minecraft;

public record class_1271<T>(String result, T value) {
  public static <T> class_1271<T> method_29237(T value, boolean swingHand) { return new class_1271<>("success", value); }
  public static <T> class_1271<T> method_22431(T value) { return new class_1271<>("fail", value); }
  public static <T> class_1271<T> pass(T value) { return new class_1271<>("pass", value); }
}
