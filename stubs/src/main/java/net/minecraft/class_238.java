/** Stand-in for the game's Box: an axis-aligned box. */
package net.minecraft;

public class class_238 {
  /**
   * These bounds are package-private in this stub, while the game's Box exposes them as public
   * final fields.
   */
  final double minX, minY, minZ, maxX, maxY, maxZ;
  public class_238(double x1, double y1, double z1, double x2, double y2, double z2) { minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2); }
  public class_238(class_2338 p) { this(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1); }
  public class_238 method_1014(double d) { return new class_238(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
  public class_238 method_18804(class_243 v) { return new class_238(minX + Math.min(0, v.field_1352), minY + Math.min(0, v.field_1351), minZ + Math.min(0, v.field_1350), maxX + Math.max(0, v.field_1352), maxY + Math.max(0, v.field_1351), maxZ + Math.max(0, v.field_1350)); }
  public class_238 method_997(class_243 v) { return new class_238(minX + v.field_1352, minY + v.field_1351, minZ + v.field_1350, maxX + v.field_1352, maxY + v.field_1351, maxZ + v.field_1350); }
  public class_243 method_1005() { return new class_243((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
  public boolean method_994(class_238 o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
}
