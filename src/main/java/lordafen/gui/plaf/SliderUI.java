/*
 * Renders a slider with a round gradient thumb and a track made of six one-pixel lines, with
 * ticks, labels and the focus rectangle turned off. installUI captures the background, fills in
 * whichever thumb colours are still null, derives the track shade, and pads the component so the
 * thumb fits at both ends. Colours passed to setLightColor or setDarkColor before installUI are
 * kept over the defaults. BasicSliderUI lays out thumbRect and trackRect, and the paint methods
 * here only draw into them.
 */
package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSliderUI;

import lordafen.gui.Helper;

public class SliderUI extends BasicSliderUI {
  /**
   * Gives a 13 px thumb size, a 12 px painted knob, and 12 px of horizontal border on each side.
   */
  private int thumbRadius = 6;

  private boolean compact = false;

  /**
   * brightColor and darkColor form the thumb gradient; any still null at installUI is derived from
   * the background.
   */
  private Color brightColor = null;

  private Color darkColor = null;

  private Color lightTrackColor = null;

  /**
   * Captured at installUI; the track's darker lines are derived from it on every paint.
   */
  private Color bgrColor = null;

  public SliderUI(JSlider s) {
    super(s);
  }

  public void setLightColor(Color c) {
    brightColor = c;
  }

  public void setDarkColor(Color c) {
    darkColor = c;
  }

  public static ComponentUI createUI(JComponent c) {
    return new SliderUI((JSlider) c);
  }

  public void installUI(JComponent c) {

    super.installUI(c);
    bgrColor = c.getBackground();
    if (darkColor == null) {
      darkColor = Helper.getDarker(c.getBackground(), 100);
    }
    if (brightColor == null) {
      brightColor = Helper.getLighter(c.getBackground(), 50);
    }
    lightTrackColor = Helper.getLighter(c.getBackground(), 35);
    // Side padding of twice the thumb radius lets the thumb reach either end of the track without
    // being clipped.
    c.setBorder(BorderFactory.createEmptyBorder(0, thumbRadius * 2, 0, thumbRadius * 2));
    c.setOpaque(false);

    ((JSlider) c).setPaintTicks(false);
    ((JSlider) c).setPaintLabels(false);

    // Only when compact is set does this fix the preferred width at 90 and keep the preferred
    // height.
    if (compact) {
      c.setPreferredSize(new Dimension(90, c.getPreferredSize().height));
    }
  }

  public Dimension getThumbSize() {
    // One pixel larger than the 12 px oval that paintThumb draws.
    return new Dimension(thumbRadius * 2 + 1, thumbRadius * 2 + 1);
  }

  public void paintThumb(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Rectangle knobBounds = thumbRect;

    // knob
    g2d.setPaint(new GradientPaint(0, knobBounds.y, brightColor, 0, knobBounds.y + thumbRadius * 2, darkColor, false));

    g2d.fillOval(knobBounds.x, knobBounds.y, thumbRadius * 2, thumbRadius * 2);

    if (slider.hasFocus()) {
      // With focus, a reversed gradient fills an 8 px disc inset 2 px inside the knob.
      g2d.setPaint(new GradientPaint(0, knobBounds.y, darkColor, 0, knobBounds.y + thumbRadius * 2, brightColor, false));
      g2d.fillOval(knobBounds.x + 2, knobBounds.y + 2, thumbRadius * 2 - 4, thumbRadius * 2 - 4);
    }

  }

  /**
   * Left empty so the base class draws no focus rectangle; focus shows on the thumb instead.
   */
  public void paintFocus(Graphics g) {
  }

  public void paintTrack(Graphics g) {
    // The black line sits at the track's vertical centre, with two lines above and three below.
    // For track y 10 and height 20, lines fall on y 18 to 23 and the black one is at 20.
    g.setColor(Color.black);
    g.drawLine(trackRect.x, trackRect.y + trackRect.height / 2, trackRect.x + trackRect.width, trackRect.y
        + trackRect.height / 2);
    g.setColor(Helper.getDarker(bgrColor, 65));
    g.drawLine(trackRect.x, trackRect.y + trackRect.height / 2 - 1, trackRect.x + trackRect.width, trackRect.y
        + trackRect.height / 2 - 1);
    g.setColor(Helper.getDarker(bgrColor, 35));
    g.drawLine(trackRect.x, trackRect.y + trackRect.height / 2 - 2, trackRect.x + trackRect.width, trackRect.y
        + trackRect.height / 2 - 2);
    g.setColor(lightTrackColor);
    g.drawLine(trackRect.x, trackRect.y + trackRect.height / 2 + 1, trackRect.x + trackRect.width, trackRect.y
        + trackRect.height / 2 + 1);
    g.setColor(Helper.getDarker(lightTrackColor, 20));
    g.drawLine(trackRect.x, trackRect.y + trackRect.height / 2 + 2, trackRect.x + trackRect.width, trackRect.y
        + trackRect.height / 2 + 2);
    g.setColor(Helper.getDarker(lightTrackColor, 35));
    g.drawLine(trackRect.x, trackRect.y + trackRect.height / 2 + 3, trackRect.x + trackRect.width, trackRect.y
        + trackRect.height / 2 + 3);
  }
}
