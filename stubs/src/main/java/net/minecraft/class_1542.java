/** Stand-in for the game's ItemEntity: a dropped stack. */
package net.minecraft;

public class class_1542 extends class_1297 {
  final class_1799 stack; int pickupDelay;
  /**
   * Unlike the game, no random starting velocity is given.
   */
  public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) { super(world, "item", 0.25F, 0.25F); this.stack = stack; method_33574(new class_243(x, y, z)); }
  public void method_6982(int delay) { pickupDelay = delay; }
  @Override public String toString() { return super.toString() + " holding " + stack.method_7964().getString(); }
}
