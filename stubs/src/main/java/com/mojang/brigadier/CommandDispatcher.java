/** Stand-in for Brigadier's CommandDispatcher: walks the registered tree word by word and runs the command. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
  private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

  public void register(LiteralArgumentBuilder<S> root) { roots.add(root); }

  /** Each word takes the literal child of that name, else the argument child; the last node must have a command. */
  public int execute(String input, S source) throws CommandSyntaxException {
    List<ArgumentBuilder<S, ?>> children = roots; ArgumentBuilder<S, ?> node = null; Map<String, Object> arguments = new HashMap<>();
    for (String word : input.trim().split(" +")) {
      var next = children.stream().filter(c -> c.matchesLiteral(word)).findFirst().orElse(children.stream().filter(c -> c.argumentName() != null).findFirst().orElse(null));
      if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
      if (next.argumentName() != null) arguments.put(next.argumentName(), next.parse(word));
      node = next; children = next.children();
    }
    if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    return node.getCommand().run(new CommandContext<>(source, arguments));
  }
}
