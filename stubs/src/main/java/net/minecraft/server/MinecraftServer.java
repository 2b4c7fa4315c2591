/** Stand-in for the game's MinecraftServer: one flat overworld, its players, commands and ticks. */
package net.minecraft.server;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1863;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
  private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
  private final class_3218 overworld = new class_3218(this); private final class_3324 playerManager = new class_3324(); private final class_1863 recipeManager = new class_1863();
  private int ticks;
  public MinecraftServer() { CommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, null, null)); }
  public int method_3780() { return ticks; }
  public class_3324 method_3760() { return playerManager; }
  /**
   * Holds only the overworld, while the game's server also loads the Nether and the End.
   */
  public Iterable<class_3218> method_3738() { return List.of(overworld); }
  public class_3218 method_30002() { return overworld; }
  public class_1863 method_3772() { return recipeManager; }
  /** A survival player joins the overworld at x, y, z, looking toward +Z. */
  public class_3222 addPlayer(double x, double y, double z) { var player = new class_3222(overworld); player.method_5808(x, y, z, 0, 0); overworld.method_8649(player); playerManager.method_14571().add(player); return player; }
  /** Runs a command as the player; an error reaches the player. */
  public void runCommand(class_3222 player, String command) { var source = new class_2168(player); try { dispatcher.execute(command, source); } catch (CommandSyntaxException e) { source.method_9213(class_2561.method_43470(e.getMessage())); } }
  /**
   * Fires only END_SERVER_TICK, while Fabric also fires START_SERVER_TICK before the tick.
   */
  public void tick() { ticks++; overworld.tick(); ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.onEndTick(this)); }
}
