/*
 * Tests the mod without the launcher. Each test gets a fresh server, one player and the joined
 * client, then calls commands, item uses and ticks directly. It checks SE, health, tags, velocity,
 * blocks and the player's messages. The helpers below build zombies, spell foci and bosses and aim
 * players. said drains the message list, so each assertion sees only the messages since its
 * previous call.
 */
package com.galnolio.shadowweave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.galnolio.shadowweave.client.RuneWeaveScreen;
import com.galnolio.shadowweave.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1642;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8786;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod in the stand-in game that the launcher starts: a server, a player at (0.5, 64, 0.5) looking toward +Z, a client. */
class ShadowweaveModTest {
  MinecraftServer server; class_3222 player; class_3218 world;

  @BeforeEach void start() throws Exception {
    Main.loadMods(); server = new MinecraftServer(); player = server.addPlayer(0.5, 64, 0.5); world = player.method_51469();
    // The single tick runs the work done for a joining player, such as setting the starting SE
    // tag, before any test acts.
    class_310.method_1551().join(server, player); tick(1);
  }
  void tick(int n) { for (; n > 0; n--) { server.tick(); class_310.method_1551().tick(); } }
  String said() { var s = String.join("\n", player.messages); player.messages.clear(); return s; }
  void run(String command) { server.runCommand(player, command); }
  class_1642 zombie(double x, double y, double z) { var e = new class_1642(world); e.method_33574(new class_243(x, y, z)); world.method_8649(e); return e; }
  /**
   * Only yaw and pitch change. From the entity's rotation vector, yaw 0 looks along +Z and a
   * positive pitch looks down.
   */
  void look(class_3222 p, float yaw, float pitch) { p.method_5808(p.method_23317(), p.method_23318(), p.method_23321(), yaw, pitch); }
  class_1799 focus(String spell) { var f = new class_1799(ModItems.SPELL_FOCUS); ShadowweaveMod.encode(f, spell); return f; }
  /**
   * Slot 0 is filled first because the sigil test checks that this slot empties once the stack is
   * used up.
   */
  void use(class_1799 stack) { player.method_31548().field_7547.set(0, stack); stack.item.method_7836(world, player, class_1268.field_5808); }
  List<class_1297> fireballs() { return world.entities.stream().filter(e -> e instanceof class_1677).toList(); }
  /**
   * The second player stands 2.5 blocks along +Z. Yaw 180 turns it back toward −Z and pitch 16
   * makes it look down at the first player; the tick lets its join work run.
   */
  class_3222 facingPlayer() { var other = server.addPlayer(0.5, 64, 3); look(other, 180, 16); tick(1); return other; }
  /**
   * The boss takes its spell from the focus put in slot 1. It is found as the entity added last,
   * so the sigil's use must spawn nothing after it.
   */
  class_1642 boss(String spell) { player.method_31548().field_7547.set(1, focus(spell)); use(new class_1799(ModItems.SHADOW_BOSS_SIGIL)); return (class_1642) world.entities.get(world.entities.size() - 1); }

  @Test void runesListsTheSchools() {
    run("shadowweave runes");
    assertEquals("[feedback] Schools: eco, glass, flame, steel, soul, voice, shadow, prediction", said());
  }

  @Test void affinityConfirmsAKnownSchoolElseListsThem() {
    // "Flame" with a capital letter is accepted and reported in lower case. The unknown "mud" gets
    // the list of available schools instead.
    run("shadowweave affinity Flame"); run("shadowweave affinity mud");
    assertEquals("[feedback] Affinity active: flame\n[feedback] Available: [eco, glass, flame, steel, soul, voice, shadow, prediction]", said());
  }

  @Test void castPaysThenActsOnTheMobLookedAtAndRefusesUnknownOrUnpaid() {
    // The zombie stands 2.5 blocks ahead, and pitch 14 tilts the look down onto it.
    var mob = zombie(0.5, 64, 3); look(player, 0, 14);
    run("shadowweave rune voice stop");
    assertTrue(mob.method_5752().contains("shadowweave_rune_stop"));
    assertEquals("[action bar] Voice Stop rune applied to the targeted mob.\n[feedback] ⏹ stop woven (8 SE)", said());
    // Stop cost 8, so taking 985 leaves 1000 − 8 − 985 = 7, short of lance's 14. The unknown shout
    // spends nothing, which the 7 below confirms.
    run("shadowweave rune voice shout"); ShadowweaveMod.consumeSe(player, 985); run("shadowweave rune flame lance");
    assertEquals("[error] Unknown rune.\n[error] Not enough SE: 14", said());
    assertEquals(7, ShadowweaveMod.getSe(player)); assertEquals(20, mob.health());
  }

  @Test void untargetedRunesActBySchool() {
    for (var rune : List.of("flame burst", "flame ember", "steel blade", "glass wall", "glass glass", "prediction auto_dodge", "flame beam")) run("shadowweave rune " + rune);
    assertEquals(1, world.explosions.size()); assertEquals(class_2246.field_10036, world.blocks.get(new class_2338(0, 64, 0)));
    assertEquals(7, world.blocks.values().stream().filter(b -> b == class_2246.field_10033).count()); assertEquals(class_2246.field_10033, world.blocks.get(new class_2338(0, 64, 2)));
    assertEquals("Blade Rune Sword", player.method_31548().field_7547.get(0).method_7964().getString());
    assertTrue(player.method_6059(class_1294.field_5904)); assertEquals(1, fireballs().size());
    // Seven runes and seven costs are subtracted, which totals 53 and leaves 947.
    assertEquals(1000 - 7 - 2 - 5 - 6 - 5 - 20 - 8, ShadowweaveMod.getSe(player));
  }

  @Test void weaveShadowformStripsDarknessAndClimbsWalls() {
    run("shadowweave weave shadowform");
    assertEquals("[action bar] Shadow form active: only a shadow particle remains visible.\n[feedback] ⬟ shadowform woven (10 SE)", said());
    // Darkness is added after the weave and must be gone after one tick. With field_5976 set, that
    // same tick leaves an upward velocity of 0.16.
    player.method_6092(new class_1293(class_1294.field_38092, 100, 0)); player.field_5976 = true; tick(1);
    assertFalse(player.method_6059(class_1294.field_38092)); assertEquals(0.16, player.method_18798().field_1351);
    assertTrue(player.method_5752().contains("shadowweave_shadowform"));
  }

  @Test void dodgeMovesFiveBlocksUnlessCoolingDownShortOfSeOrBlocked() {
    run("shadowweave dodge d"); run("shadowweave dodge d");
    // A d dodge goes toward −X: 0.5 − 5 = −4.5. Its 50 SE cost leaves 950, and the second call is
    // refused by the cooldown without moving the player.
    assertEquals(-4.5, player.method_23317()); assertEquals(950, ShadowweaveMod.getSe(player));
    assertEquals("[action bar] Dodge cooling down: 2.5s", said());
    // tick(50) covers the 2.5 s cooldown. The block one above the feet at x −10 stands where a d
    // dodge from −4.5 would land, at −9.5.
    tick(50); world.method_8501(new class_2338(-10, 65, 0), class_2246.field_10033); run("shadowweave dodge d");
    // Leaving 49 SE puts the player one short of the 50 that a dodge needs.
    ShadowweaveMod.consumeSe(player, ShadowweaveMod.getSe(player) - 49); run("shadowweave dodge w");
    assertEquals("[action bar] Dodge blocked.\n[action bar] Dodge requires 50 SE.", said());
    assertEquals(-4.5, player.method_23317()); assertEquals(49, ShadowweaveMod.getSe(player));
  }

  @Test void escapeTakesWASDASAndRestartsOnAWrongKey() {
    server.runCommand(facingPlayer(), "shadowweave rune shadow impale");
    assertEquals(5, player.health()); assertTrue(player.method_6059(class_1294.field_5902));
    // The wrong d restarts the sequence, and only the full W A S D A S that follows breaks free.
    for (var key : "w a d w a s d a s".split(" ")) run("shadowweave escape " + key);
    assertEquals("[action bar] Good! Next: A\n[action bar] Good! Next: S\n[action bar] Wrong key. Restart with W.\n[action bar] Good! Next: A\n[action bar] Good! Next: S\n[action bar] Good! Next: D\n[action bar] Good! Next: A\n[action bar] Good! Next: S\n[chat] You broke free of the shadow impale!", said());
    assertFalse(player.method_6059(class_1294.field_5902) || player.method_6059(class_1294.field_5909));
  }

  @Test void bossInstructionStopsOrCompelsBossesNearby() {
    var boss = boss("shadow:impale"); said();
    run("shadowweave boss stop"); tick(69);
    assertTrue(boss.method_5752().contains("shadowweave_boss_stopped")); assertTrue(fireballs().isEmpty());
    run("shadowweave boss compel");
    assertTrue(boss.method_5752().contains("shadowweave_boss_compelled")); assertFalse(boss.method_5752().contains("shadowweave_boss_stopped"));
    tick(71); assertTrue(boss.method_23321() > 2.5);
    // Moving the player 20 blocks along +Z puts the boss out of range, so the last stop finds no
    // boss.
    player.method_33574(new class_243(0.5, 64, 20)); run("shadowweave boss stop");
    assertEquals("[action bar] Shadow boss commanded: stop.\n[action bar] Prediction compel active: the boss will keep moving straight.\n[action bar] No shadow boss is nearby.", said());
  }

  @Test void seReserveStartsFullRegeneratesAndGrowsWithCapacityRunes() {
    // A recipe added before the newcomer joins must be granted on its first tick, together with
    // the full 1000 SE tag.
    var id = class_2960.method_60655("shadowweave", "test_recipe"); server.method_3772().recipes.add(new class_8786(id));
    var newcomer = server.addPlayer(5, 64, 5); tick(1);
    assertTrue(newcomer.method_5752().contains("shadowweave_se_value_1000")); assertTrue(newcomer.recipes.contains(id));
    // Starting from 500, five ticks give back exactly one SE, for 501.
    ShadowweaveMod.consumeSe(player, 500); tick(5); assertEquals(501, ShadowweaveMod.getSe(player));
    // One shadowweave_se_rune_ tag raises the cap by 50, so adding 5000 stops at 1050.
    player.method_5780("shadowweave_se_rune_x"); ShadowweaveMod.addSe(player, 5000); assertEquals(1050, ShadowweaveMod.getSe(player));
    // With only an unparsable tag and a negative value tag left, the reserve reads as 0.
    player.method_5752().clear(); player.method_5780("shadowweave_se_value_junk"); player.method_5780("shadowweave_se_value_-3"); assertEquals(0, ShadowweaveMod.getSe(player));
  }

  @Test void seRuneAddsFiftyMaximumForGoodAndIsUsedUpUnlessCreative() {
    // Outside creative, a use raises the maximum by 50 and takes one of the two runes. In creative
    // the maximum rises again to 1100 but the count stays at one.
    var rune = new class_1799(ModItems.SE_RUNE); rune.count = 2; use(rune);
    assertEquals(1050, ShadowweaveMod.maxSe(player)); assertEquals(1, rune.count);
    player.creative = true; use(rune); assertEquals(1100, ShadowweaveMod.maxSe(player)); assertEquals(1, rune.count);
    var tooltip = new ArrayList<class_2561>(); rune.item.method_7851(rune, null, tooltip, null);
    assertEquals("Permanently adds 50 maximum SE", tooltip.get(0).getString());
  }

  @Test void spellFocusCastsItsSpellAndCombinesWithTheOtherHand() {
    use(focus("flame:beam")); assertEquals(992, ShadowweaveMod.getSe(player)); assertEquals(1, fireballs().size());
    var offhand = focus("steel:sharpness"); player.method_31548().offHand = offhand; var main = focus("steel:blade"); use(main);
    assertEquals("Spell: steel:blade + steel:sharpness", ShadowweaveMod.spellName(main)); assertTrue(offhand.method_7960());
    // Combining and then casting the combined focus together cost 10, so 992 − 10 = 982, and the
    // cast leaves the sword in slot 1.
    use(main); assertEquals("Blade Rune Sword + Sharpness Rune", player.method_31548().field_7547.get(1).method_7964().getString());
    assertEquals(982, ShadowweaveMod.getSe(player));
  }

  @Test void useSpellChargesTheWholeCostFirstAndPicksOneEffect() {
    // The two calls charge 14 and 22, leaving 964. Only one effect runs for each, so slot 0 gets
    // no sword and a single fireball appears.
    ShadowweaveMod.useSpell(player, "Spell: steel:blade + steel:wave + eco:nothing"); ShadowweaveMod.useSpell(player, "Spell: flame:beam + flame:lance");
    assertEquals(1000 - 14 - 22, ShadowweaveMod.getSe(player)); assertEquals(1, fireballs().size());
    assertTrue(player.method_31548().field_7547.get(0).method_7960());
    // 964 − 950 leaves 14, under the 22 that the beam and lance spell costs. The third call is
    // therefore refused with no charge and no new fireball.
    ShadowweaveMod.consumeSe(player, 950); ShadowweaveMod.useSpell(player, "Spell: flame:beam + flame:lance");
    assertEquals("[action bar] Rune slash wave: 5.0 damage, 6.0 block hitbox\n[action bar] Flame Spear + Beam combined: impact ignites the target.\n[action bar] Not enough SE: 22", said());
    assertEquals(14, ShadowweaveMod.getSe(player)); assertEquals(1, fireballs().size());
  }

  @Test void sigilRaisesAnArmouredBossForHundredSeOnly() {
    var boss = boss("flame:lance");
    // Summoning costs 100, so 1000 − 100 = 900, and the single sigil in slot 0 is used up.
    assertEquals("Shadow Boss • Spell: flame:lance", boss.customName.getString()); assertEquals(60, boss.health()); assertEquals(60, boss.maxHealth());
    assertEquals(4, boss.equipment.size()); assertEquals(900, ShadowweaveMod.getSe(player)); assertTrue(player.method_31548().field_7547.get(0).method_7960());
    // Taking 850 leaves 50, below the 100 a summon needs, so the sigil keeps its count.
    ShadowweaveMod.consumeSe(player, 850); var sigil = new class_1799(ModItems.SHADOW_BOSS_SIGIL); use(sigil);
    assertEquals(1, sigil.count); assertTrue(said().endsWith("[action bar] Not enough SE: 100 required to summon the shadow boss."));
  }

  @Test void bossCastsEverySeventyTicksAtPlayersWithinTen() {
    boss("shadow:impale"); tick(70);
    assertEquals(5, player.health()); assertTrue(player.method_6059(class_1294.field_5902));
    // A zombie becomes a boss from its tags alone: shadowweave_boss plus a shadowweave_boss_spell_
    // tag that names the spell.
    var shock = zombie(0.5, 64, 30); shock.method_5780("shadowweave_boss"); shock.method_5780("shadowweave_boss_spell_soul:shockwave");
    var near = server.addPlayer(0.5, 64, 33); var far = server.addPlayer(0.5, 64, 35); tick(69);
    // The near player is 3 blocks from the shockwave boss and takes 8 damage with a push upward
    // and along +Z. The far one, 5 blocks away, takes none.
    assertEquals(12, near.health()); assertEquals(0.4, near.method_18798().field_1351); assertTrue(near.method_18798().field_1350 > 0); assertEquals(20, far.health());
  }

  @Test void stopAndCompelRunesHoldOrPushTheMob() {
    var mob = zombie(0.5, 64, 3); look(player, 0, 14);
    run("shadowweave rune prediction compel"); tick(6);
    // After compel, six ticks carry the mob past z 3. The velocity set next gives stop a motion to
    // cancel.
    assertTrue(mob.method_23321() > 3); mob.method_18800(0.3, 0, 0);
    run("shadowweave rune voice stop"); tick(5);
    assertFalse(mob.method_5752().contains("shadowweave_rune_compel")); assertEquals(0, mob.method_18798().method_1027());
  }

  @Test void projectilesHitTheFirstLivingEntityWithinEightyOneTicks() {
    // Yaw −4.1 aims the second beam at the missed zombie: over 139.5 blocks along +Z, tan 4.1° ≈
    // 0.0717 gives about 10 blocks along +X. That zombie staying at 20 shows the beam's reach ends
    // short of it.
    var hit = zombie(0.5, 64, 120); var missed = zombie(10.5, 64, 140); look(player, 0, 0);
    run("shadowweave rune flame beam"); look(player, -4.1f, 0); run("shadowweave rune flame beam"); tick(120);
    assertEquals(8, hit.health()); assertTrue(hit.method_6059(class_1294.field_5912) && hit.fireTicks > 0); assertEquals(20, missed.health());
  }

  @Test void impaleHoldsTheVictimNearTheGroundForThreeHundredTicks() throws Exception {
    // The time field is not public, so reflection sets it.
    var time = class_1937.class.getDeclaredField("time"); time.setAccessible(true); time.setLong(world, 24000); // a world loaded from its save
    var mob = zombie(0.5, 64, 3); look(player, 0, 14); run("shadowweave rune shadow impale");
    // Lifting the mob to y 70 shows impale pulling it down to 67 within two ticks. After 300 ticks
    // the effect is gone, and the same lift stays at 70.
    mob.method_33574(new class_243(0.5, 70, 3)); tick(2);
    assertEquals(67, mob.method_23318()); assertTrue(mob.method_6059(class_1294.field_5902));
    tick(300); assertFalse(mob.method_6059(class_1294.field_5902));
    mob.method_33574(new class_243(0.5, 70, 3)); tick(2); assertEquals(70, mob.method_23318());
  }

  @Test void whiteFlameBurnsTheVictimAndDrainsAPlayersSe() {
    server.runCommand(facingPlayer(), "shadowweave rune flame lance"); tick(20);
    assertEquals(10, player.health()); assertTrue(player.fireTicks > 0);
    // The 10 SE lost belongs to the victim, since the first player cast nothing.
    assertEquals(1000 - 10, ShadowweaveMod.getSe(player));
  }

  @Test void weaveScreenButtonsDoNotOverlap() {
    var client = class_310.method_1551(); client.method_1507(new RuneWeaveScreen(focus("flame:lance"))); var buttons = client.field_1755.buttons;
    // Two buttons pass when one's span ends at or before the other's start on either axis. The a
    // == b check skips comparing a button with itself.
    for (var a : buttons) for (var b : buttons) assertTrue(a == b || a.method_46427() + a.method_25364() <= b.method_46427() || b.method_46427() + b.method_25364() <= a.method_46427() || a.method_46426() + a.method_25368() <= b.method_46426() || b.method_46426() + b.method_25368() <= a.method_46426(), a.label.getString() + " overlaps " + b.label.getString());
  }
}
