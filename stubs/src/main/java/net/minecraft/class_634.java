/** Stand-in for the game's ClientPlayNetworkHandler: chat commands go straight to the server, run as its player. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
  final MinecraftServer server; final class_3222 player;
  public class_634(MinecraftServer server, class_3222 player) { this.server = server; this.player = player; }
  public void method_45730(String command) { server.runCommand(player, command); }
}
