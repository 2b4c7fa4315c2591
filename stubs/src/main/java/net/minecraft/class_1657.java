/** Stand-in for the game's PlayerEntity: inventory, hands, game mode, messages and recipes. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_1657 extends class_1309 {
  final class_1661 inventory = new class_1661(); public boolean creative; public final List<String> messages = new ArrayList<>(); public final Set<class_2960> recipes = new HashSet<>();
  public class_1657(class_1937 world) { super(world, "player", 0.6F, 1.8F); }
  @Override float eyeHeight() { return 1.62F; }
  public class_1661 method_31548() { return inventory; }
  public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? inventory.field_7547.get(inventory.selected) : inventory.offHand; }
  public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
  /**
   * Only fills the first empty main slot, unlike the game, which also merges into matching stacks.
   */
  public boolean method_7270(class_1799 stack) { var main = inventory.field_7547; for (int i = 0; i < main.size(); i++) if (main.get(i).method_7960()) { main.set(i, stack); return true; } return false; }
  public boolean method_7337() { return creative; }
  public void method_7353(class_2561 message, boolean actionBar) { messages.add((actionBar ? "[action bar] " : "[chat] ") + message.getString()); }
  public void method_7335(List<class_2960> ids) { recipes.addAll(ids); }
}
