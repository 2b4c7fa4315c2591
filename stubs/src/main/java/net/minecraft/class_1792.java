/** Stand-in for the game's Item: what a stack holds, with its use and tooltip. */
package net.minecraft;

import java.util.List;

public class class_1792 {
  final int maxCount;
  public class_1792(class_1793 settings) { maxCount = settings.maxCount; }
  public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.pass(user.method_5998(hand)); }
  public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

  public static class class_1793 {
    int maxCount = 64;
    public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
  }
  public interface class_9635 {}
}
