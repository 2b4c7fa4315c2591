/** Stand-in for the game's Entity: world, position, look, velocity, size, uuid, tags, name and fire. */
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
  public final String type; final float width, height; private final UUID uuid = UUID.randomUUID(); private final Set<String> tags = new LinkedHashSet<>();
  class_1937 world; double x, y, z; float yaw, pitch; class_243 velocity = class_243.field_1353;
  public class_2561 customName; public int fireTicks, field_6008; /* timeUntilRegen: the stand-in has no invulnerability ticks, so nothing reads it */ boolean customNameVisible, noGravity, removed;
  public boolean field_5976;
  public class_1297(class_1937 world, String type, float width, float height) { this.world = world; this.type = type; this.width = width; this.height = height; }

  public Set<String> method_5752() { return tags; }
  /**
   * This stub adds any number of tags, while the game refuses a new tag once an entity holds 1024.
   */
  public boolean method_5780(String tag) { return tags.add(tag); }
  public double method_23317() { return x; }
  public double method_23318() { return y; }
  public double method_23321() { return z; }
  public class_243 method_19538() { return new class_243(x, y, z); }
  public class_243 method_33571() { return new class_243(x, y + eyeHeight(), z); }
  float eyeHeight() { return height * 0.85F; }
  public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
  public class_238 method_5829() { return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
  public float method_17681() { return width; }
  public float method_17682() { return height; }
  public float method_36454() { return yaw; }
  public float method_36455() { return pitch; }
  public class_243 method_5720() { return method_5828(1); }
  /**
   * tickDelta is ignored here, so the current yaw and pitch are used, while the game blends them
   * with the previous tick's rotation.
   */
  public class_243 method_5828(float tickDelta) { double y = Math.toRadians(yaw), p = Math.toRadians(pitch); return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)); }
  public class_243 method_18798() { return velocity; }
  public void method_18799(class_243 velocity) { this.velocity = velocity; }
  public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
  public void method_5808(double x, double y, double z, float yaw, float pitch) { this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch; }
  public void method_33574(class_243 pos) { x = pos.field_1352; y = pos.field_1351; z = pos.field_1350; }
  public double method_5858(class_1297 other) { return method_19538().method_1020(other.method_19538()).method_1027(); }
  public UUID method_5667() { return uuid; }
  public boolean method_5805() { return !removed; }
  public void method_31472() { removed = true; world.entities.remove(this); }
  public class_1937 method_37908() { return world; }
  public MinecraftServer method_5682() { return world instanceof class_3218 sw ? sw.server : null; }
  public class_5819 method_59922() { return world.random; }
  public class_8109 method_48923() { return world.method_48963(); }
  public boolean method_5643(class_1282 source, float amount) { return false; }
  public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, Math.round(seconds * 20)); }
  public void method_5665(class_2561 name) { customName = name; }
  public void method_5880(boolean visible) { customNameVisible = visible; }
  public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
  /** The game's part of a tick: move by the velocity, which all but projectiles lose half of, and burn down. */
  void tick() { x += velocity.field_1352; y += velocity.field_1351; z += velocity.field_1350; if (!(this instanceof class_1677)) velocity = velocity.method_1021(0.5); if (fireTicks > 0) fireTicks--; }
  @Override public String toString() { return type + (customName == null ? "" : " \"" + customName.getString() + "\"") + " at " + method_19538() + (fireTicks > 0 ? " burning " + fireTicks : "") + " tags " + tags; }
}
