/** Stand-in for the game's World: a flat world (stone below y=64, air above) with its entities, set blocks and explosions. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
  public final boolean field_9236; long time; final class_5819 random = new class_5819(); private final class_8109 damageSources = new class_8109();
  public final List<class_1297> entities = new ArrayList<>(); public final Map<class_2338, class_2248> blocks = new LinkedHashMap<>(); public final List<String> explosions = new ArrayList<>();
  public class_1937(boolean isClient) { field_9236 = isClient; }
  public long method_8510() { return time; }
  public int method_31607() { return -64; }
  public class_2248 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, pos.y() < 64 ? class_2246.STONE : class_2246.AIR); }
  public boolean method_8501(class_2338 pos, class_2248 state) { blocks.put(pos, state); return true; }
  public boolean method_8649(class_1297 entity) { entity.world = this; return entities.add(entity); }
  <T> List<T> select(Class<T> type, Predicate<? super T> predicate) { var found = new ArrayList<T>(); for (var e : entities) if (type.isInstance(e) && predicate.test(type.cast(e))) found.add(type.cast(e)); return found; }
  public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { return select(type, e -> e.method_5829().method_994(box) && predicate.test(e)); }
  public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { return method_8390(class_1297.class, box, e -> e != except && predicate.test(e)); }
  /**
   * Tests only solid blocks in the cells the box overlaps; the game also counts entity collisions
   * and the world border.
   */
  public boolean method_8587(class_1297 entity, class_238 box) {
    for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
      if (method_8320(new class_2338(x, y, z)).solid) return false;
    return true;
  }
  /**
   * Only records the power and place as text; unlike the game, no blocks break and no entity is
   * hurt.
   */
  public void method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 type) { explosions.add("power " + power + " at " + new class_243(x, y, z)); }
  public void method_43128(class_1657 except, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {}
  public class_8109 method_48963() { return damageSources; }
  /** The game's part of a tick: time passes, each entity still here moves and counts down. */
  public void tick() { time++; for (var e : new ArrayList<>(entities)) if (!e.removed) e.tick(); }
  public enum class_7867 { field_40888 }
}
