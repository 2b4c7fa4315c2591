/** Stand-in for the game's SoundEvents, markers only; sounds are only heard. */
package net.minecraft;

public final class class_3417 {
  public static final String field_14706 = "field_14706", field_14879 = "field_14879";
  private class_3417() {}
}
