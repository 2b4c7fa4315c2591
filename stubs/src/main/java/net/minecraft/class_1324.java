/** Stand-in for the game's EntityAttributeInstance: an attribute's base value. */
package net.minecraft;

public class class_1324 {
  double base;
  class_1324(double base) { this.base = base; }
  public void method_6192(double base) { this.base = base; }
}
