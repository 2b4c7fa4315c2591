/** Stand-in for the game's DrawContext: keeps the texts drawn, in order; shapes are only shown. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
  public final List<String> texts = new ArrayList<>();
  public void method_25294(int x1, int y1, int x2, int y2, int color) {}
  public void method_49601(int x, int y, int width, int height, int color) {}
  public int method_25303(class_327 renderer, String text, int x, int y, int color) { texts.add(text); return x + renderer.method_1727(text); }
  public void method_25300(class_327 renderer, String text, int centerX, int y, int color) { texts.add(text); }
}
