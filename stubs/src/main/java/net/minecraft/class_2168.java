/** Stand-in for the game's ServerCommandSource: the player a command runs as; feedback and errors reach that player. */
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
  private final class_3222 player;
  public class_2168(class_3222 player) { this.player = player; }
  public class_3222 method_9207() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
  public class_1297 method_9228() { return player; }
  public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { player.messages.add("[feedback] " + feedback.get().getString()); }
  public void method_9213(class_2561 error) { player.messages.add("[error] " + error.getString()); }
}
