/** Stand-in for the game's GameOptions: the movement, attack and use keys, and the hidden-HUD switch. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class class_315 {
  public final class_304 field_1894 = new class_304("key.forward", null, 'W', "movement"), field_1913 = new class_304("key.left", null, 'A', "movement"), field_1881 = new class_304("key.back", null, 'S', "movement"), field_1849 = new class_304("key.right", null, 'D', "movement"), field_1886 = new class_304("key.attack", null, 0, "gameplay"), field_1904 = new class_304("key.use", null, 1, "gameplay");
  public boolean field_1842;
  /** The game's keys, then those that mods registered. */
  public List<class_304> allKeys() { var keys = new ArrayList<>(List.of(field_1894, field_1913, field_1881, field_1849, field_1886, field_1904)); keys.addAll(KeyBindingHelper.REGISTERED); return keys; }
}
