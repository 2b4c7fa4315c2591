/*
 * Registers the three items in the item registry under the mod's namespace while this class is
 * being initialised. The empty `register()` exists so that calling it forces that class
 * initialisation.
 */
package com.galnolio.shadowweave.item;

import com.galnolio.shadowweave.ShadowweaveMod;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
  public static final class_1792 SE_RUNE = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(ShadowweaveMod.MOD_ID, "se_rune"), new SeRuneItem(new class_1792.class_1793()));
  public static final class_1792 SPELL_FOCUS = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(ShadowweaveMod.MOD_ID, "spell_focus"), new SpellFocusItem(new class_1792.class_1793()));
  public static final class_1792 SHADOW_BOSS_SIGIL = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(ShadowweaveMod.MOD_ID, "shadow_boss_sigil"), new ShadowBossSigilItem(new class_1792.class_1793()));
  private ModItems() {}
  public static void register() {}
}
