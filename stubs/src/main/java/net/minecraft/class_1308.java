/** Stand-in for the game's MobEntity: AI switch, persistence and drop chances. */
package net.minecraft;

public class class_1308 extends class_1309 {
  boolean aiDisabled, persistent;
  public class_1308(class_1937 world, String type, float width, float height) { super(world, type, width, height); }
  public void method_5977(boolean disabled) { aiDisabled = disabled; }
  public void method_5971() { persistent = true; }
  public void method_5946(class_1304 slot, float chance) {}
  @Override public String toString() { return super.toString() + (aiDisabled ? " ai off" : ""); }
}
