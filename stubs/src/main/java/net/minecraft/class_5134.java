/** Stand-in for the game's EntityAttributes. */
package net.minecraft;

public final class class_5134 {
  public static final String field_23716 = "generic.max_health", field_23721 = "generic.attack_damage";
  private class_5134() {}
}
