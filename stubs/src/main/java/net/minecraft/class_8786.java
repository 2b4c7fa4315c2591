/** Stand-in for the game's RecipeEntry: a recipe's id. */
package net.minecraft;

public record class_8786(class_2960 comp_1932) {}
