/** Stand-in for the game's LivingEntity: health, status effects, attributes and armour. */
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
  float health; final Map<String, class_1293> effects = new LinkedHashMap<>(); final Map<String, class_1324> attributes = new HashMap<>(); public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
  public class_1309(class_1937 world, String type, float width, float height) { super(world, type, width, height); attributes.put(class_5134.field_23716, new class_1324(20)); health = maxHealth(); }
  public float maxHealth() { return (float) attributes.get(class_5134.field_23716).base; }
  public float health() { return health; }
  @Override public boolean method_5805() { return super.method_5805() && health > 0; }
  /**
   * Unlike the game, which reduces damage by armour and effects, this stub subtracts the full
   * amount from health.
   */
  @Override public boolean method_5643(class_1282 source, float amount) { if (!method_5805()) return false; method_6033(health - amount); return true; }
  public void method_6033(float health) { this.health = Math.max(0, Math.min(maxHealth(), health)); }
  /**
   * Always accepts the effect and replaces any of the same kind, without the game's immunity
   * checks.
   */
  public boolean method_6092(class_1293 effect) { effects.put(effect.effect, effect); return true; }
  public boolean method_6059(String effect) { return effects.containsKey(effect); }
  public boolean method_6016(String effect) { return effects.remove(effect) != null; }
  public void method_6005(double strength, double x, double z) { var push = new class_243(x, 0, z).method_1029().method_1021(strength); method_18800(velocity.field_1352 / 2 - push.field_1352, Math.min(0.4, velocity.field_1351 / 2 + strength), velocity.field_1350 / 2 - push.field_1350); }
  public boolean method_6082(double x, double y, double z, boolean particles) { method_33574(new class_243(x, y, z)); return true; }
  public class_1324 method_5996(String attribute) { return attributes.computeIfAbsent(attribute, a -> new class_1324(0)); }
  public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
  public void method_23667(class_1268 hand, boolean fromServer) {}
  @Override void tick() { super.tick(); effects.values().removeIf(e -> --e.duration <= 0); }
  @Override public String toString() { return super.toString() + " health " + health + "/" + maxHealth() + " effects " + effects.values() + (equipment.isEmpty() ? "" : " wearing " + equipment.values().stream().map(s -> s.method_7964().getString()).toList()); }
}
