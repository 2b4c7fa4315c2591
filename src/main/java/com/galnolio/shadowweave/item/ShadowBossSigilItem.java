/*
 * Summons a named, persistent zombie boss in front of the player for 100 SE. The boss is armoured,
 * has no drop chances, and has 60 health and 8 attack. It gets one command tag per loaded spell
 * found in the player's main inventory and offhand, and those spells are listed in its name and
 * the chat message. The sigil is used up only when the boss is spawned.
 */
package com.galnolio.shadowweave.item;

import com.galnolio.shadowweave.ShadowweaveMod;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1324;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public final class ShadowBossSigilItem extends class_1792 {
  /**
   * One sigil per stack.
   */
  public ShadowBossSigilItem(class_1792.class_1793 settings) { super(settings.method_7889(1)); }

  @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
    class_1799 stack = user.method_5998(hand);
    if (!world.field_9236) {
      // SE is checked and spent on the server before the boss is created; on failure the stack is
      // returned unchanged.
      if (!ShadowweaveMod.consumeSe((class_3222) user, 100)) {
        user.method_7353(class_2561.method_43470("Not enough SE: 100 required to summon the shadow boss."), true);
        return class_1271.method_22431(stack);
      }
      class_1642 boss = class_1299.field_6051.method_5883(world);
      if (boss != null) {
        // Places the boss 2 blocks ahead along the horizontal look direction, at the player's
        // height and yaw, with pitch 0.
        boss.method_5808(user.method_23317() + user.method_5720().field_1352 * 2, user.method_23318(), user.method_23321() + user.method_5720().field_1350 * 2, user.method_36454(), 0);
        boss.method_5665(class_2561.method_43470("Shadowweave Rune Boss"));
        boss.method_5880(true);
        // Persistent, so the boss is not removed by normal despawning.
        boss.method_5971();
        boss.method_5780("shadowweave_boss");
        boss.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027));
        boss.method_5673(class_1304.field_6174, new class_1799(class_1802.field_22028));
        boss.method_5673(class_1304.field_6172, new class_1799(class_1802.field_22029));
        boss.method_5673(class_1304.field_6166, new class_1799(class_1802.field_22030));
        // A drop chance of 0 in all four armour slots means the boss never drops its gear.
        boss.method_5946(class_1304.field_6169, 0);
        boss.method_5946(class_1304.field_6174, 0);
        boss.method_5946(class_1304.field_6172, 0);
        boss.method_5946(class_1304.field_6166, 0);
        StringBuilder loadedSpells = new StringBuilder();
        // Scans the main inventory list; the offhand is not in it and is handled below.
        for (class_1799 focus : user.method_31548().field_7547) {
          String spell = ShadowweaveMod.spellName(focus);
          if (spell != null) {
            // Spaces become underscores in the tag. For example, "eco:merge + flame:lance" gives
            // "shadowweave_boss_spell_eco:merge_+_flame:lance".
            boss.method_5780("shadowweave_boss_spell_" + spell.replace(' ', '_'));
            if (loadedSpells.length() > 0) loadedSpells.append(", ");
            loadedSpells.append(spell);
          }
        }
        String offhandSpell = ShadowweaveMod.spellName(user.method_6079());
        if (offhandSpell != null && !user.method_6079().method_7960()) {
          boss.method_5780("shadowweave_boss_spell_" + offhandSpell.replace(' ', '_'));
          if (loadedSpells.length() > 0) loadedSpells.append(", ");
          loadedSpells.append(offhandSpell);
        }
        String combo = loadedSpells.length() == 0 ? null : loadedSpells.toString();
        if (combo != null) {
          // Replaces the plain boss name set earlier whenever at least one spell was found.
          boss.method_5665(class_2561.method_43470("Shadow Boss • " + combo));
        }
        class_1324 health = boss.method_5996(class_5134.field_23716);
        if (health != null) health.method_6192(60.0D);
        class_1324 attack = boss.method_5996(class_5134.field_23721);
        if (attack != null) attack.method_6192(8.0D);
        // Health is set after the max is raised, so the boss spawns at the full 60.
        boss.method_6033(60.0F);
        world.method_8649(boss);
        // Creative players keep the sigil.
        if (!user.method_7337()) stack.method_7934(1);
        user.method_7353(class_2561.method_43470(combo == null ? "A shadow zombie boss rises!" : "A shadow boss loaded with " + combo + " rises!"), true);
      }
    }
    return class_1271.method_29237(stack, world.field_9236);
  }

  @Override public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
    tooltip.add(class_2561.method_43470("Summons a shadow zombie boss (100 SE)"));
    tooltip.add(class_2561.method_43470("Carry one or more loaded Spell Focus items"));
  }
}
