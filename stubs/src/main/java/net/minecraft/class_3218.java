/** Stand-in for the game's ServerWorld: the server's world, found by uuid or entity type. */
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
  final MinecraftServer server;
  public class_3218(MinecraftServer server) { super(false); this.server = server; }
  public class_1297 method_14190(UUID uuid) { return select(class_1297.class, e -> e.method_5667().equals(uuid)).stream().findFirst().orElse(null); }
  public <T extends class_1297> List<T> method_18198(class_1299<T> type, Predicate<? super T> predicate) { return select(type.entityClass, predicate); }
  /**
   * Sends nothing and returns 0; the game counts the players reached.
   */
  public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
}
