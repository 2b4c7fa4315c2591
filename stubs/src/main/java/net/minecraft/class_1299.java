/** Stand-in for the game's EntityType: creates entities of one kind and filters them. */
package net.minecraft;

import java.util.function.Function;

public class class_1299<T extends class_1297> {
  public static final class_1299<class_1642> field_6051 = new class_1299<>(class_1642.class, class_1642::new);
  final Class<T> entityClass; private final Function<class_1937, T> factory;
  class_1299(Class<T> entityClass, Function<class_1937, T> factory) { this.entityClass = entityClass; this.factory = factory; }
  public T method_5883(class_1937 world) { return factory.apply(world); }
}
