/** Stand-in for the game's Screen: a title, its buttons, and the client it is open on. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
  public final class_2561 title; public final List<class_4185> buttons = new ArrayList<>();
  public class_310 field_22787; public int field_22789; public class_327 field_22793;
  protected class_437(class_2561 title) { this.title = title; }
  protected void method_25426() {}
  protected <T extends class_4185> T method_37063(T button) { buttons.add(button); return button; }
  protected void method_37067() { buttons.clear(); }
  public void method_25419() { field_22787.method_1507(null); }
  public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}
  /**
   * Only records each button's label as text; the game draws the widgets.
   */
  public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { for (var b : buttons) context.texts.add("[" + b.label.getString() + "]"); }
  public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
}
