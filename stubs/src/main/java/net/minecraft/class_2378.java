/** Stand-in for the game's Registry: entries by id, in registration order. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
  public final Map<String, T> entries = new LinkedHashMap<>();
  public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { registry.entries.put(id.toString(), entry); return entry; }
  public String idOf(T entry) { for (var e : entries.entrySet()) if (e.getValue() == entry) return e.getKey(); return null; }
}
