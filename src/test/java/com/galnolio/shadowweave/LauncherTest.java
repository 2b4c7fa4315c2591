/*
 * Runs the whole game through Main.run from typed input. play joins the given lines with newlines
 * into one reader and returns all the printed text. The tests then search that transcript for
 * exact fragments, so any change to the printed wording makes them fail.
 */
package com.galnolio.shadowweave;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

/** The launcher played line by line, as a player does. */
class LauncherTest {
  static String play(String... lines) throws Exception {
    var out = new ByteArrayOutputStream();
    // Writing and reading both use UTF-8, so symbols such as ⚔ and ▼ compare intact. Autoflush
    // leaves nothing buffered when run returns.
    Main.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, "UTF-8"));
    return out.toString("UTF-8");
  }

  @Test void startsTheModAndWeavesASpellItemOnTheScreen() throws Exception {
    String out = play("tick", "give shadowweave:spell_focus", "use", "click Create spell item", "inv", "list");
    assertTrue(out.contains("ShadowweaveMod.onInitialize, com.galnolio.shadowweave.client.ShadowweaveClient.onInitializeClient"), out);
    assertTrue(out.contains("Ingredients tab: shadowweave:spell_focus, shadowweave:se_rune, shadowweave:shadow_boss_sigil"), out);
    assertTrue(out.contains("Key bindings: key.shadowweave.dodge (V)"), out);
    assertTrue(out.contains("[screen Shadowweave Spell Focus] SHADOWWEAVE • SPELL FOCUS"), out);
    assertTrue(out.contains("Selected: flame:lance | SE reserve: 1000 / 1000"), out);
    assertTrue(out.contains("[> Flame] | [Steel]") && out.contains("[lance  ⚔  14 SE]"), out);
    assertTrue(out.contains("slot 1: shadowweave:spell_focus x1 \"Spell: flame:lance\" | Holds: Spell: flame:lance"), out);
    // The last HUD line is 1000 − 14 = 986, where 14 is the lance cost shown on the screen.
    assertTrue(out.endsWith("[hud] SE: 986 / 1000\n"), out);
  }

  /** The first line printed after the typed line. */
  static String after(String out, String line) { return out.substring(out.indexOf("> " + line + "\n") + line.length() + 3).split("\n")[0]; }

  @Test void weaveScreenButtonsScrollScaleAndClose() throws Exception {
    // The final + and − are typed with a trailing space so they are distinct lines. after finds
    // the first occurrence of a line, so this lets it reach those particular presses.
    String out = play("give shadowweave:spell_focus", "use", "click Steel", "click ▼", "scroll -1", "scroll 1", "click +", "click +", "click + ", "click −", "click −", "click −", "click −", "click −", "click −", "click − ", "click Done");
    assertTrue(after(out, "click Steel").contains("Selected: steel:swordweave | SE reserve: 1000 / 1000 | Combine: main-hand focus + offhand focus | [Eco] | [Flame] | [> Steel]"), out);
    assertTrue(after(out, "click ▼").contains("| [Glass] | [blade  ╱  5 SE] |"), out);
    assertTrue(after(out, "scroll -1").contains("| [Glass] | [edge  △  4 SE] |"), out);
    assertTrue(after(out, "scroll 1").contains("| [Glass] | [blade  ╱  5 SE] |"), out);
    assertTrue(after(out, "click + ").contains("size 115%") && after(out, "click − ").contains("size 65%"), out);
    // Done closes the screen, so the HUD prints next, still full because nothing was cast.
    assertTrue(after(out, "click Done").equals("[hud] SE: 1000 / 1000"), out);
  }

  @Test void dodgeKeyAndDoubleClickDodgeTheWayHeld() throws Exception {
    // Each tick 50 outlasts the 2.5 s dodge cooldown, which is 50 ticks at 20 ticks a second. The
    // three list lines show dodges of 5 blocks along +Z, then along +X, then along +Z again from
    // the double attack press.
    String out = play("tick", "key v", "list", "tick 50", "key a v", "list", "tick 50", "key attack", "key attack", "list");
    assertTrue(out.contains("> list\nplayer at (0.50, 64.00, 5.50)"), out);
    assertTrue(out.contains("player at (5.50, 64.00, 5.50)"), out);
    assertTrue(out.contains("player at (5.50, 64.00, 10.50)"), out);
  }

  @Test void escapeKeysSendEscapeCommands() throws Exception {
    String out = play("/shadowweave inscribe shadow impale", "give shadowweave:shadow_boss_sigil", "select 1", "use", "tick 71", "key w", "key a", "key d");
    assertTrue(out.contains("> key w\n[action bar] Good! Next: A\n") && out.contains("> key a\n[action bar] Good! Next: S\n"), out);
    // D after W and A is wrong because S comes next, and it resets the sequence to W.
    assertTrue(out.contains("> key d\n[action bar] Wrong key. Restart with W.\n"), out);
  }

  @Test void sharpnessSwordHitsOnceMore() throws Exception {
    String out = play("/shadowweave inscribe steel blade", "/shadowweave inscribe steel sharpness", "select 1", "swap", "select 0", "use", "use", "select 1", "inv", "summon 0.5 64 2", "look 0 20", "attack", "list", "attack");
    assertTrue(out.contains("[action bar] Spells combined: Spell: steel:blade + steel:sharpness"), out);
    assertTrue(out.contains("slot 1 (main hand): minecraft:iron_sword x1 \"Blade Rune Sword + Sharpness Rune\""), out);
    // list runs between the two attacks, so 18.0/20.0 is the zombie after the first hit only.
    assertTrue(out.contains("zombie at (0.50, 64.00, 2.00) tags [] health 18.0/20.0"), out);
    // The second attack is checked only by the absence of a Could not read line.
    assertFalse(out.contains("Could not read"), out);
  }
}
