/*
 * Shows a spell-weaving menu for a focus item: a grid of school buttons, a scrolling list of up to
 * seven runes for the chosen school, scroll and size controls, and buttons to inscribe or close.
 * Every control that changes the layout updates the `school`, `scroll` or `scale` fields and then
 * calls `method_25426` again, which clears and rebuilds all widgets. The `X`, `Y`, `W` and `H`
 * helpers apply `scale` to both the widgets and the panel drawn in `method_25394`. "Create spell
 * item" sends the chosen school and rune to the server as a chat command.
 */
package com.galnolio.shadowweave.client;

import com.galnolio.shadowweave.ShadowweaveMod;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class RuneWeaveScreen extends class_437 {
  private final class_1799 focus;
  private String school = "flame";
  private String selected = "lance";
  private int scroll = 0;
  private float scale = 1.0F;
  private static final String[] SCHOOLS = {"eco","flame","steel","soul","voice","shadow","prediction","glass"};

  public RuneWeaveScreen(class_1799 stack) { super(class_2561.method_43470("Shadowweave Spell Focus")); this.focus=stack; }
  // Scale layout coordinates around the horizontal screen centre and the top margin
  private int X(int x) { return Math.round(this.field_22789 / 2.0F + (x - this.field_22789 / 2.0F) * scale); }
  /**
   * Scales vertical distance from y = 8. For example, at scale 0.65 a row at y = 102 lands at 8 +
   * 94 × 0.65 ≈ 69.
   */
  private int Y(int y) { return Math.round(8.0F + (y - 8) * scale); }
  /**
   * Widths never drop below 38, even at scale 1.0. So the 34-wide arrow and size buttons are
   * always drawn 38 wide.
   */
  private int W(int width) { return Math.max(38, Math.round(width * scale)); }
  /**
   * Heights never drop below 14.
   */
  private int H(int height) { return Math.max(14, Math.round(height * scale)); }

  @Override protected void method_25426() {
    // Clears existing widgets first, so the button handlers can call this method again without
    // piling up duplicate buttons.
    this.method_37067();
    int left = this.field_22789 / 2 - 190;
    for (int i = 0; i < SCHOOLS.length; i++) {
      // Lays schools out in four columns 96 px apart and rows 24 px apart. For example, index 5
      // goes to left + 96, y = 64.
      int x = left + (i % 4) * 96; int y = 40 + (i / 4) * 24; String s=SCHOOLS[i];
      // The "> " prefix marks the current school. Choosing a school resets scroll to the top and
      // selects the first entry's id, or "" when the school has no runes, before rebuilding.
      this.method_37063(class_4185.method_46430(class_2561.method_43470((s.equals(school)?"> ":"") + cap(s)), b->{ school=s; scroll=0; List<String[]> schoolRunes=ShadowweaveMod.runeEntries(s); selected=schoolRunes.isEmpty()?"":schoolRunes.get(0)[0]; method_25426(); }).method_46434(X(x),Y(y),W(90),H(20)).method_46431());
    }
    // Allows scrolling only past the seventh entry: 10 runes give maxScroll 3. Scroll is clamped
    // here because a school change or a shorter list can leave it out of range.
    List<String[]> runes = ShadowweaveMod.runeEntries(school); int maxScroll = Math.max(0, runes.size()-7); scroll=Math.min(scroll,maxScroll);
    // Each row shows entry fields 0, 1 and 2, with " SE" after the third. Clicking a row only
    // changes `selected`; it does not rebuild, so the label drawn in `method_25394` updates on the
    // next frame.
    for (int i=0;i<Math.min(7,runes.size()-scroll);i++) { String[] r=runes.get(scroll+i); int y=102+i*24; this.method_37063(class_4185.method_46430(class_2561.method_43470(r[0]+"  "+r[1]+"  "+r[2]+" SE"), b->selected=r[0]).method_46434(X(left+8),Y(y),W(202),H(21)).method_46431()); }
    this.method_37063(class_4185.method_46430(class_2561.method_43470("▲"),b->{scroll=Math.max(0,scroll-1);method_25426();}).method_46434(X(left+218),Y(102),W(34),H(20)).method_46431());
    // `maxScroll` is captured from this build; each click rebuilds, which recomputes it.
    this.method_37063(class_4185.method_46430(class_2561.method_43470("▼"),b->{scroll=Math.min(maxScroll,scroll+1);method_25426();}).method_46434(X(left+218),Y(126),W(34),H(20)).method_46431());
    // Scale steps by 0.1 within 0.65..1.15. From 0.7 one more step gives about 0.6, which the
    // clamp raises to 0.65.
    this.method_37063(class_4185.method_46430(class_2561.method_43470("−"),b->{scale=Math.max(0.65F,scale-0.1F);method_25426();}).method_46434(X(left+270),Y(102),W(34),H(20)).method_46431());
    this.method_37063(class_4185.method_46430(class_2561.method_43470("+"),b->{scale=Math.min(1.15F,scale+0.1F);method_25426();}).method_46434(X(left+308),Y(102),W(34),H(20)).method_46431());
    // The command carries the current school and selection, which may be "" if the school has no
    // runes. The screen closes only when a player is present to send it.
    this.method_37063(class_4185.method_46430(class_2561.method_43470("Create spell item"),b->{ if(field_22787!=null&&field_22787.field_1724!=null){ field_22787.field_1724.field_3944.method_45730("shadowweave inscribe "+school+" "+selected); method_25419(); }}).method_46434(X(left+8),Y(306),W(150),H(20)).method_46431());
    this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"),b->method_25419()).method_46434(X(left+222),Y(306),W(120),H(20)).method_46431());
  }
  /**
   * A positive wheel amount scrolls one row up, a negative one scrolls one row down. The result
   * is clamped to 0..max, and the event is always reported as handled.
   */
  @Override public boolean method_25401(double mouseX,double mouseY,double horizontalAmount,double verticalAmount){ List<String[]> runes=ShadowweaveMod.runeEntries(school); int max=Math.max(0,runes.size()-7); scroll=Math.max(0,Math.min(max,scroll-(verticalAmount>0?1:verticalAmount<0?-1:0))); method_25426(); return true; }
  /**
   * Expects a non-empty string, since it reads character 0.
   */
  private static String cap(String s){ return Character.toUpperCase(s.charAt(0))+s.substring(1); }
  @Override public void method_25394(class_332 ctx,int mx,int my,float delta) {
    // The panel is 398 × 328 at scale 1, scaled directly, so its right edge tracks `X(left +
    // 390)`.
    this.method_25420(ctx, mx, my, delta); int left=this.field_22789/2-190; int panelWidth=Math.round(398*scale); int panelHeight=Math.round(328*scale);
    ctx.method_25294(X(left-8),Y(8),X(left-8)+panelWidth,Y(8)+panelHeight,0xDD14101F); ctx.method_49601(X(left-8),Y(8),panelWidth,panelHeight,0xFF9D72D6);
    ctx.method_25300(this.field_22793,"SHADOWWEAVE • SPELL FOCUS",this.field_22789/2,Y(16),0xFFE7C7FF);
    ctx.method_25303(this.field_22793,"School and rune list • mouse wheel scrolls • size "+Math.round(scale*100)+"%",X(left),Y(82),0xFFD7D0E4);
    // `super.method_25394` comes last so the buttons draw over the panel and labels.
    ctx.method_25303(this.field_22793,"Selected: "+school+":"+selected,X(left+210),Y(148),0xFFFFD47A); ctx.method_25303(this.field_22793,"SE reserve: "+ShadowweaveMod.getSe(field_22787.field_1724)+" / "+ShadowweaveMod.maxSe(field_22787.field_1724),X(left+210),Y(168),0xFFA8F0FF); ctx.method_25303(this.field_22793,"Combine: main-hand focus + offhand focus",X(left),Y(290),0xFFB9B0C8); super.method_25394(ctx,mx,my,delta);
  }
}
