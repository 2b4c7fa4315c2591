/** Stand-in for the game's ItemStack: an item, a count and components such as the custom name. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
  public final class_1792 item; public int count = 1;
  private final Map<class_9331<?>, Object> components = new HashMap<>();
  public class_1799(class_1792 item) { this.item = item; }
  public void method_7934(int amount) { count -= amount; }
  public boolean method_7960() { return item == null || count <= 0; }
  public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }
  /**
   * Without a custom name this gives the registry id, where the game gives the item's translated
   * name.
   */
  public class_2561 method_7964() { var name = method_57824(class_9334.field_49631); return name != null ? name : class_2561.method_43470(class_7923.field_41178.idOf(item)); }
  @SuppressWarnings("unchecked") public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }
  public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }
  public class_1799 copy() { var copy = new class_1799(item); copy.count = count; copy.components.putAll(components); return copy; }
}
