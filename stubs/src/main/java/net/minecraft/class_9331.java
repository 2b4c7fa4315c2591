/** Stand-in for the game's ComponentType: the key of a stack component. */
package net.minecraft;

public final class class_9331<T> {}
