/*
 * Drives a spell focus through three uses, tried in order. If the other hand holds a loaded focus,
 * both spells are merged into this stack and the other focus is consumed. If this stack already
 * holds a spell, it is cast on the server. If it is empty, the weaving screen opens on the client.
 */
package com.galnolio.shadowweave.item;

import com.galnolio.shadowweave.ShadowweaveMod;
import com.galnolio.shadowweave.client.RuneWeaveScreen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class SpellFocusItem extends class_1792 {
  public static final int MAX_SE = ShadowweaveMod.MAX_SE;
  public SpellFocusItem(class_1792.class_1793 settings) { super(settings.method_7889(1)); }

  @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
    class_1799 stack = user.method_5998(hand);
    // Picks whichever hand is not the one being used.
    class_1268 other = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
    class_1799 otherStack = user.method_5998(other);
    // The merge has no side check, so it runs on both client and server.
    if (otherStack.method_31574(ModItems.SPELL_FOCUS) && ShadowweaveMod.spellName(otherStack) != null) {
      String spell = ShadowweaveMod.spellName(stack);
      String otherSpell = ShadowweaveMod.spellName(otherStack);
      // An empty focus used this way starts from "eco:merge".
      if (spell == null) spell = "eco:merge";
      // Strips a leading "Spell: " from each name and joins them. For example, "eco:merge" and
      // "flame:lance" become "eco:merge + flame:lance".
      ShadowweaveMod.encode(stack, spell.replaceFirst("^Spell: ", "") + " + " + otherSpell.replaceFirst("^Spell: ", ""));
      if (!user.method_7337()) otherStack.method_7934(1);
      user.method_7353(class_2561.method_43470("Spells combined: " + ShadowweaveMod.spellName(stack)), true);
      return class_1271.method_29237(stack, world.field_9236);
    }
    if (ShadowweaveMod.spellName(stack) != null) {
      // Casting runs only on the server, with the user cast to a server player.
      if (!world.field_9236) ShadowweaveMod.useSpell((class_3222) user, ShadowweaveMod.spellName(stack));
      return class_1271.method_29237(stack, world.field_9236);
    }
    // The screen opens only on the client, where its class exists.
    if (world.field_9236) openScreen(stack);
    return class_1271.method_29237(stack, world.field_9236);
  }

  /**
   * Client-only, so the server never loads the screen class.
   */
  @Environment(EnvType.CLIENT)
  private static void openScreen(class_1799 stack) { class_310.method_1551().method_1507(new RuneWeaveScreen(stack)); }

  @Override public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
    String spell=ShadowweaveMod.spellName(stack);
    // The tooltip switches between empty and loaded text depending on whether a spell name is
    // stored.
    tooltip.add(class_2561.method_43470(spell==null?"Empty spell vessel":"Holds: "+spell));
    tooltip.add(class_2561.method_43470(spell==null?"Open to weave • combine with another focus":"Right-click to cast • offhand another focus to combine"));
  }
}
