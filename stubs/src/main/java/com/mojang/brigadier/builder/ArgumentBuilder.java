/** Stand-in for Brigadier's ArgumentBuilder: a command tree node with its children and command. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
  private Command<S> command;

  /**
   * This only stores the builder here, while Brigadier builds a node and merges children of the
   * same name.
   */
  @SuppressWarnings("unchecked") public T then(ArgumentBuilder<S, ?> child) { children.add(child); return (T) this; }
  @SuppressWarnings("unchecked") public T executes(Command<S> command) { this.command = command; return (T) this; }
  public Command<S> getCommand() { return command; }
  public List<ArgumentBuilder<S, ?>> children() { return children; }
  public boolean matchesLiteral(String word) { return false; }
  public String argumentName() { return null; }
  public Object parse(String word) throws CommandSyntaxException { return word; }
}
