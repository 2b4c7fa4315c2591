/** Stand-in for the game's ButtonWidget: a labelled button with its place and size, that runs its action when pressed. */
package net.minecraft;

public class class_4185 {
  public final class_2561 label; private final class_4241 action; int x, y, width, height;
  private class_4185(class_2561 label, class_4241 action) { this.label = label; this.action = action; }
  public static class_7840 method_46430(class_2561 label, class_4241 action) { return new class_7840(new class_4185(label, action)); }
  public void press() { action.onPress(this); }
  public int method_46426() { return x; } public int method_46427() { return y; } public int method_25368() { return width; } public int method_25364() { return height; }
  @FunctionalInterface public interface class_4241 { void onPress(class_4185 button); }
  public static class class_7840 {
    private final class_4185 button;
    class_7840(class_4185 button) { this.button = button; }
    /**
     * Unless set here, place and size stay 0; the game's builder defaults to 150 by 20.
     */
    public class_7840 method_46434(int x, int y, int width, int height) { button.x = x; button.y = y; button.width = width; button.height = height; return this; }
    public class_4185 method_46431() { return button; }
  }
}
