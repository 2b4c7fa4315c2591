/** Stand-in for the game's Items: the iron sword and the netherite armour. */
package net.minecraft;

public final class class_1802 {
  public static final class_1792 field_8371 = register("iron_sword"), field_22027 = register("netherite_helmet"), field_22028 = register("netherite_chestplate"), field_22029 = register("netherite_leggings"), field_22030 = register("netherite_boots");
  private class_1802() {}
  private static class_1792 register(String path) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), new class_1792(new class_1792.class_1793())); }
}
