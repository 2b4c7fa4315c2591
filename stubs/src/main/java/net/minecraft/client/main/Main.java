/** Stand-in for the game's launcher: loads the mod through fabric.mod.json, starts a server and a client, and takes typed lines as a player plays. */
package net.minecraft.client.main;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game's launcher, which opens a window, this runs a text session: lines from standard
 * input are played as one player, and each is followed by a printed frame.
 */
public final class Main {
  private static final List<String> CALLED = new ArrayList<>();
  private static final String VERBS = "Lines: /<command>, give <item id>, select <0-8>, swap, use, attack, look <yaw> <pitch>, summon <x> <y> <z>, key <k>..., click <text>, scroll <amount>, tick [n], inv, list";

  public static void main(String[] args) throws Exception { run(new BufferedReader(new InputStreamReader(System.in, UTF_8)), new PrintStream(System.out, true, UTF_8)); }

  /** As Fabric does, once per process: each "main" entrypoint of fabric.mod.json, then each "client" one. */
  public static synchronized void loadMods() throws ReflectiveOperationException, IOException {
    if (!CALLED.isEmpty()) return;
    // Reads only the first fabric.mod.json the class loader finds, while Fabric reads the file of
    // every mod.
    try (var in = Main.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
      var entrypoints = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
      // Each entry is taken as a plain class name, while Fabric also accepts object entries that
      // name an adapter, which getAsString rejects here.
      for (var e : entrypoints.getAsJsonArray("main")) { ((ModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitialize(); CALLED.add(e.getAsString() + ".onInitialize"); }
      for (var e : entrypoints.getAsJsonArray("client")) { ((ClientModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient(); CALLED.add(e.getAsString() + ".onInitializeClient"); }
    }
  }

  public static void run(BufferedReader in, PrintStream out) throws ReflectiveOperationException, IOException {
    loadMods();
    out.println("Entrypoints called: " + String.join(", ", CALLED));
    var tab = new FabricItemGroupEntries(); ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).listeners.forEach(l -> l.modifyEntries(tab));
    out.println("Ingredients tab: " + String.join(", ", tab.items.stream().map(class_7923.field_41178::idOf).toList()));
    out.println("Key bindings: " + String.join(", ", KeyBindingHelper.REGISTERED.stream().map(k -> k.id + " (" + (char) k.code + ")").toList()));
    var server = new MinecraftServer(); var player = server.addPlayer(0.5, 64, 0.5); var client = class_310.method_1551(); client.join(server, player);
    report(client, player, out);
    for (String line; (line = in.readLine()) != null; ) {
      out.println("> " + line);
      try { play(line.trim(), server, player, client, out); } catch (NumberFormatException | IndexOutOfBoundsException e) { out.println("Could not read \"" + line + "\". " + VERBS); }
      report(client, player, out);
    }
  }

  private static void play(String line, MinecraftServer server, class_3222 player, class_310 client, PrintStream out) {
    String[] w = line.split(" +"); var world = player.method_51469(); var inventory = player.method_31548();
    if (line.startsWith("/")) { client.field_1724.field_3944.method_45730(line.substring(1)); return; }
    switch (w[0]) {
      case "give" -> { var item = class_7923.field_41178.entries.get(w[1]); if (item == null) out.println("No item " + w[1]); else player.method_7270(new class_1799(item)); }
      case "select" -> { int slot = Integer.parseInt(w[1]); if (slot < 0 || slot > 8) throw new NumberFormatException(); inventory.selected = slot; }
      case "swap" -> { var main = inventory.field_7547.get(inventory.selected); inventory.field_7547.set(inventory.selected, inventory.offHand); inventory.offHand = main; }
      case "use" -> {
        var clientStack = client.field_1724.method_5998(class_1268.field_5808); if (!clientStack.method_7960()) clientStack.item.method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        var stack = player.method_5998(class_1268.field_5808); if (!stack.method_7960()) stack.item.method_7836(world, player, class_1268.field_5808);
      }
      case "attack" -> {
        class_1309 target = null;
        // Samples zero-size boxes every 0.25 blocks out to 3 along the look vector, rather than
        // the game's raycast against entity boxes.
        for (double d = 0.25; d <= 3 && target == null; d += 0.25) { var p = player.method_33571().method_1019(player.method_5720().method_1021(d)); var at = new class_238(p.field_1352, p.field_1351, p.field_1350, p.field_1352, p.field_1351, p.field_1350);
          for (var e : world.method_8333(player, at, e -> e instanceof class_1309 && e.method_5805())) target = (class_1309) e; }
        if (target == null) { out.println("Nothing to attack within 3 blocks."); return; }
        // Deals a fixed 1 damage, not the attack-damage attribute the game uses, and only when
        // every listener returns PASS.
        class_1297 hit = target; if (AttackEntityCallback.EVENT.listeners.stream().allMatch(l -> l.interact(player, world, class_1268.field_5808, hit, null) == class_1269.field_5811)) target.method_5643(player.method_48923().method_48802(player), 1);
      }
      case "look" -> player.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), Float.parseFloat(w[1]), Float.parseFloat(w[2]));
      case "summon" -> { var zombie = new class_1642(world); zombie.method_33574(new class_243(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]))); world.method_8649(zombie); }
      case "key" -> {
        for (int i = 1; i < w.length; i++) { String k = w[i]; var key = client.field_1690.allKeys().stream().filter(b -> b.id.equals("key." + k) || k.length() == 1 && b.code == Character.toUpperCase(k.charAt(0))).findFirst(); if (key.isPresent()) key.get().press(); else out.println("No key " + k); }
        server.tick(); client.tick();
      }
      case "click" -> { var screen = client.field_1755; String text = line.substring(6); var button = screen == null ? null : screen.buttons.stream().filter(b -> b.label.getString().contains(text)).findFirst().orElse(null); if (button == null) out.println("No button \"" + text + "\" on screen."); else button.press(); }
      case "scroll" -> { if (client.field_1755 == null) out.println("No screen is open."); else client.field_1755.method_25401(0, 0, 0, Double.parseDouble(w[1])); }
      case "tick" -> { for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) { server.tick(); client.tick(); } }
      case "inv" -> {
        for (int i = 0; i <= inventory.field_7547.size(); i++) { var stack = i < inventory.field_7547.size() ? inventory.field_7547.get(i) : inventory.offHand; if (stack.method_7960()) continue;
          var tooltip = new ArrayList<class_2561>(); stack.item.method_7851(stack, null, tooltip, null);
          out.println((i < inventory.field_7547.size() ? "slot " + i + (i == inventory.selected ? " (main hand)" : "") : "off hand") + ": " + class_7923.field_41178.idOf(stack.item) + " x" + stack.count + " \"" + stack.method_7964().getString() + "\"" + String.join("", tooltip.stream().map(t -> " | " + t.getString()).toList())); }
      }
      case "list" -> { world.entities.forEach(out::println); world.blocks.forEach((pos, block) -> out.println("block " + block + " at " + pos.x() + " " + pos.y() + " " + pos.z())); world.explosions.forEach(e -> out.println("explosion " + e)); }
      default -> out.println(VERBS);
    }
  }

  /** What the player received since the last line, then one frame: the open screen, else the HUD. */
  private static void report(class_310 client, class_3222 player, PrintStream out) {
    for (class_1657 p : List.of(client.field_1724, player)) { p.messages.forEach(out::println); p.messages.clear(); }
    var screen = client.field_1755; var frame = client.frame();
    out.println((screen == null ? "[hud] " : "[screen " + screen.title.getString() + "] ") + String.join(" | ", frame.texts));
  }
}
