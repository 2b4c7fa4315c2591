/** Stand-in for the game's BlockPos: whole-number block coordinates, equal by value. */
package net.minecraft;

public record class_2338(int x, int y, int z) {
  public int method_10263() { return x; }
  public int method_10264() { return y; }
  public int method_10260() { return z; }
  /**
   * Unlike the game's BlockPos, which returns itself for a zero offset, this always makes a new
   * position; equality is unaffected.
   */
  public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
  public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public static class_2338 method_49638(class_243 v) { return method_49637(v.field_1352, v.field_1351, v.field_1350); }
}
