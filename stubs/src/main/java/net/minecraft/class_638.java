/** Stand-in for the game's ClientWorld: the client's world, whose time follows the server's. */
package net.minecraft;

public class class_638 extends class_1937 {
  public class_638() { super(true); }
}
