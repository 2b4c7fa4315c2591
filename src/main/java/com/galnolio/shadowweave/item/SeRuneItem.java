package com.galnolio.shadowweave.item;

import com.galnolio.shadowweave.ShadowweaveMod;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public final class SeRuneItem extends class_1792 {
  /**
   * Rune stacks hold at most 16.
   */
  public SeRuneItem(class_1792.class_1793 settings) { super(settings.method_7889(16)); }

  /**
   * Consumes one rune to add a capacity tag to the player.
   */
  @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
    class_1799 stack = user.method_5998(hand);
    // State changes and the message happen on the server only; the client just returns the result.
    if (!world.field_9236) {
      // The tag suffix is computed from the player's current rune count before the new tag is
      // added.
      user.method_5780(ShadowweaveMod.SE_TAG_PREFIX + ShadowweaveMod.capacityRunes(user));
      // Creative players keep the rune.
      if (!user.method_7337()) stack.method_7934(1);
      user.method_7353(class_2561.method_43470("SE Rune absorbed. Permanent capacity: " + ShadowweaveMod.maxSe(user) + " SE"), true);
    }
    return class_1271.method_29237(stack, world.field_9236);
  }

  @Override public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
    tooltip.add(class_2561.method_43470("Permanently adds 50 maximum SE"));
    tooltip.add(class_2561.method_43470("Use repeatedly to stack its power"));
  }
}
