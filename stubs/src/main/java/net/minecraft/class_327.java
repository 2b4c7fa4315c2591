/** Stand-in for the game's TextRenderer: 6 pixels a character. */
package net.minecraft;

public class class_327 {
  public int method_1727(String text) { return 6 * text.length(); }
}
