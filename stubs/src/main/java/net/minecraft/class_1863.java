/** Stand-in for the game's RecipeManager: the recipes the server knows. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_1863 {
  public final List<class_8786> recipes = new ArrayList<>();
  public Collection<class_8786> method_8126() { return recipes; }
}
