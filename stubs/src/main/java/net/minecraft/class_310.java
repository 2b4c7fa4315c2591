/** Stand-in for the game's MinecraftClient: the client's player, world, screen, options and frames. */
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
  private static final class_310 INSTANCE = new class_310();
  public class_746 field_1724; public class_638 field_1687; public class_437 field_1755; public final class_315 field_1690 = new class_315(); public final class_327 field_1772 = new class_327();
  private final class_1041 window = new class_1041(); private class_3222 serverPlayer;
  public static class_310 method_1551() { return INSTANCE; }
  public class_1041 method_22683() { return window; }
  public void method_1507(class_437 screen) { field_1755 = screen; if (screen != null) { screen.field_22787 = this; screen.field_22789 = window.method_4486(); screen.field_22793 = field_1772; screen.method_25426(); } }
  /** The game's part: the client joins the server as its player. */
  public void join(MinecraftServer server, class_3222 player) { serverPlayer = player; field_1687 = new class_638(); field_1724 = new class_746(field_1687, new class_634(server, player)); field_1755 = null; sync(); }
  /** What the server tells the client: the time, and its player's tags and stacks. */
  private void sync() {
    field_1687.time = serverPlayer.world.time;
    field_1724.method_5752().clear(); field_1724.method_5752().addAll(serverPlayer.method_5752());
    var from = serverPlayer.inventory; var to = field_1724.inventory; for (int i = 0; i < 36; i++) to.field_7547.set(i, from.field_7547.get(i).copy()); to.selected = from.selected; to.offHand = from.offHand.copy();
  }
  public void tick() { sync(); ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(this)); field_1690.allKeys().forEach(class_304::release); }
  /** One frame: the open screen, else the HUD. */
  public class_332 frame() { sync(); var context = new class_332(); if (field_1755 != null) field_1755.method_25394(context, 0, 0, 0); else HudRenderCallback.EVENT.listeners.forEach(l -> l.onHudRender(context, null)); return context; }
}
