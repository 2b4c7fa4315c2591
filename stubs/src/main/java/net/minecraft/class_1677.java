/** Stand-in for the game's SmallFireballEntity: a projectile that keeps its velocity. */
package net.minecraft;

public class class_1677 extends class_1297 {
  public class_1677(class_1937 world, class_1309 owner, class_243 velocity) { super(world, "small_fireball", 0.3125F, 0.3125F); method_33574(owner.method_19538()); method_18799(velocity); }
  public void method_7485(double x, double y, double z, float speed, float divergence) { method_18799(new class_243(x, y, z).method_1029().method_1021(speed)); }
}
