/** Stand-in for the game's ServerPlayerEntity. */
package net.minecraft;

public class class_3222 extends class_1657 {
  public class_3222(class_3218 world) { super(world); }
  public class_3218 method_51469() { return (class_3218) world; }
  /**
   * Not moved between world entity lists.
   */
  public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) { this.world = world; method_5808(x, y, z, yaw, pitch); }
}
