/** Stand-in for the game's KeyBinding: counts presses and knows whether it is held. */
package net.minecraft;

public class class_304 {
  public final String id; public final int code; private boolean pressed; private int timesPressed;
  public class_304(String id, class_3675.class_307 type, int code, String category) { this.id = id; this.code = code; }
  public boolean method_1436() { if (timesPressed == 0) return false; timesPressed--; return true; }
  public boolean method_1434() { return pressed; }
  public void press() { pressed = true; timesPressed++; }
  public void release() { pressed = false; timesPressed = 0; }
}
