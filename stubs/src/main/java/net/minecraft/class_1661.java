/** Stand-in for the game's PlayerInventory: 36 main slots, the selected hotbar slot and the offhand. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
  public final List<class_1799> field_7547 = new ArrayList<>(); public int selected; public class_1799 offHand = new class_1799(null);
  class_1661() { for (int i = 0; i < 36; i++) field_7547.add(new class_1799(null)); }
}
