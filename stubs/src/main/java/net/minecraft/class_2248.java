/** Stand-in for the game's Block; a block is its own default state. */
package net.minecraft;

public class class_2248 {
  final String name; final boolean solid;
  class_2248(String name, boolean solid) { this.name = name; this.solid = solid; }
  public class_2248 method_9564() { return this; }
  public boolean method_26215() { return name.equals("air"); }
  @Override public String toString() { return name; }
}
