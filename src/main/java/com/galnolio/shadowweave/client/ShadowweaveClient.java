/*
 * Registers a dodge key and a per-tick handler that turns input into server chat commands, plus a
 * HUD bar for the player's SE. Each tick, every freshly pressed movement key sends an "escape"
 * command. A dodge fires on the dodge key or on two attack/use clicks within 8 ticks, with the
 * direction taken from the held movement keys. The static fields carry click timing and the last
 * dodge tick between ticks.
 */
package com.galnolio.shadowweave.client;

import com.galnolio.shadowweave.ShadowweaveMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public final class ShadowweaveClient implements ClientModInitializer {
  private static class_304 dodgeButton;
  /**
   * Starts at -1 so the first world tick can never look like a repeated dodge.
   */
  private static long lastDodgeTick = -1L;
  /**
   * Starts far in the past so no early click counts as the second half of a double-click.
   */
  private static long lastClickTick = -100L;
  private static boolean clickPending = false;

  @Override public void onInitializeClient() {
    dodgeButton = bind("key.shadowweave.dodge", GLFW.GLFW_KEY_V);

    ClientTickEvents.END_CLIENT_TICK.register(client -> {
      // Does nothing without a player and world, or while any screen is open.
      if (client.field_1724 == null || client.field_1687 == null || client.field_1755 != null) return;
      long tick = client.field_1687.method_8510();

      // Runs before the once-per-tick dodge guard, so escape commands are still sent on a tick
      // that already dodged.
      sendEscapePresses(client);
      if (tick == lastDodgeTick) return;

      // Two attack/use clicks within 8 ticks count as a dodge
      boolean click = client.field_1690.field_1886.method_1436() || client.field_1690.field_1904.method_1436();
      boolean doubleClick = false;
      if (click) {
        // For example, clicks at ticks 100 and 106 (gap 6) make a double-click. Because
        // `clickPending` stays set, a third click at 108 counts again.
        if (clickPending && tick - lastClickTick <= 8) doubleClick = true;
        clickPending = true;
        lastClickTick = tick;
      } else if (clickPending && tick - lastClickTick > 8) {
        clickPending = false;
      }

      boolean dodgePressed = dodgeButton.method_1436() || doubleClick;
      if (!dodgePressed) return;
      // Direction uses held state, with priority w, a, s, d, and defaults to "w" when none is
      // held.
      String dir = client.field_1690.field_1894.method_1434()?"w":client.field_1690.field_1913.method_1434()?"a":client.field_1690.field_1881.method_1434()?"s":client.field_1690.field_1849.method_1434()?"d":"w";
      lastDodgeTick = tick;
      client.field_1724.field_3944.method_45730("shadowweave dodge " + dir);
    });

    HudRenderCallback.EVENT.register(ShadowweaveClient::renderSeHud);
  }

  /**
   * Registers a keyboard binding under the mod's own controls category.
   */
  private static class_304 bind(String id,int key){ return KeyBindingHelper.registerKeyBinding(new class_304(id, class_3675.class_307.field_1668, key, "category.shadowweave")); }
  private static void sendEscapePresses(class_310 client) {
    class_304[] keys = {client.field_1690.field_1894,client.field_1690.field_1913,client.field_1690.field_1881,client.field_1690.field_1849};
    String[] dirs = {"w","a","s","d"};
    // Uses the press-count check, so each key press sends one command.
    for (int i=0;i<keys.length;i++) if (keys[i].method_1436()) client.field_1724.field_3944.method_45730("shadowweave escape " + dirs[i]);
  }

  private static void renderSeHud(class_332 ctx, class_9779 tick) {
    // Skipped when there is no player or the HUD is hidden.
    class_310 client = class_310.method_1551(); if(client.field_1724==null||client.field_1690.field_1842) return;
    int max=ShadowweaveMod.maxSe(client.field_1724), se=ShadowweaveMod.getSe(client.field_1724);
    // Box width is the label width plus 16 px, right-aligned 6 px from the scaled window edge.
    String label="SE: "+se+" / "+max; int width=client.field_1772.method_1727(label)+16; int x=client.method_22683().method_4486()-width-6, y=5;
    ctx.method_25294(x,y,x+width,y+22,0xB0101824); ctx.method_25294(x+2,y+18,x+width-2,y+20,0xFF283847);
    // Scales the bar to the SE fraction and clamps it to the inner width. For example, inner width
    // 76 with 25 of 100 SE fills 19 px. Using `Math.max(1, max)` avoids dividing by zero when max
    // is 0.
    int fill=Math.max(0,Math.min(width-4,Math.round((width-4)*se/(float)Math.max(1,max)))); ctx.method_25294(x+2,y+18,x+2+fill,y+20,0xFF72D7F2); ctx.method_25303(client.field_1772,label,x+8,y+7,0xFFA8F0FF);
  }
}
