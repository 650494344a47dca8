/*
 * Paints a progress bar as stacked rounded gradient shapes on a transparent component. installUI
 * pads the bar with an empty border and turns off opacity. Each paint call rebuilds its shades
 * from the component's current background. It draws an outer frame, then an inset face, then a
 * darker gradient over the part of the face left of the completed fraction. If string painting is
 * on, it centres the bar's string on top, and finally restores the paint it found.
 */
package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalProgressBarUI;

import lordafen.gui.Helper;

public class ProgressBarUI extends MetalProgressBarUI {
  /**
   * Sets the border insets (4 top and bottom, 8 at the sides), how far the inner face is shrunk,
   * and the corner arcs.
   */
  private int radius = 4;

  /**
   * dark, light and bgr are overwritten on every paint call and hold only the shades in use at
   * that moment.
   */
  private Color dark;

  private Color light;

  private Color bgr;

  public static ComponentUI createUI(JComponent c) {
    return new ProgressBarUI();
  }

  public void installUI(JComponent c) {
    super.installUI(c);
    c.setBorder(BorderFactory.createEmptyBorder(radius, radius * 2, radius, radius * 2));
    // Non-opaque, so the area outside the rounded corners shows the parent instead of a filled
    // rectangle.
    c.setOpaque(false);
  }

  public void uninstallUI(JComponent c) {
    super.uninstallUI(c);
  }

  public void paint(Graphics g, JComponent c) {
    int width = c.getWidth();
    int height = c.getHeight();
    // The pixel x where the filled part ends is width scaled by the completed fraction of the
    // range. For example, width 200, range 0 to 100 and value 25 give 50.
    int sval = (int) (width * ((JProgressBar) c).getPercentComplete());
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Paint p = g2d.getPaint();
    bgr = c.getBackground();
    dark = Helper.getDarker(bgr, 100);
    light = Helper.getLighter(bgr, 50);
    g2d.setPaint(new GradientPaint(0, 0, dark, 0, height, light, false));
    // The arc is height minus radius, so a 20 px bar gets arcs of 16 and nearly round ends.
    g2d.fillRoundRect(0, 0, width, height, height - radius, height - radius);
    dark = Helper.getDarker(bgr, 40);
    light = Helper.getLighter(bgr, 45);
    g2d.setPaint(new GradientPaint(0, 0, light, 0, height, dark, false));
    // Offsets the face 2 px from the top-left; with radius 4 the width and height shrink by 4,
    // leaving 2 px of frame on each side.
    g2d.fillRoundRect(2, 2, width - radius, height - radius, height - (radius + 2), height - (radius + 2));
    // The same shape as the face, built as a Shape so it can be cut by area subtraction.
    RoundRectangle2D.Float rect = new RoundRectangle2D.Float(2, 2, width - radius, height - radius,
        height - (radius + 2), height - (radius + 2));
    Area shadow = new Area(rect);
    // Runs from the fill end to past the right edge; subtracting it leaves only the face left of
    // sval. For example, sval 50 keeps x 2 to 50.
    Rectangle2D.Float rectPB = new Rectangle2D.Float(sval, -1, width + 1, height + 1);
    shadow.subtract(new Area(rectPB));
    // A cyclic gradient repeating every half height, from a darker inner shade to the background.
    g2d.setPaint(new GradientPaint(0, 0, dark.darker(), 0, height / 2, c.getBackground(), true));
    g2d.fill(shadow);
    String string = ((JProgressBar) c).getString();
    if (string != null && ((JProgressBar) c).isStringPainted()) {
      FontMetrics fm = g.getFontMetrics();
      g2d.setColor(Color.black);
      // Centres the string: width 200 and string width 40 give x 80.
      int x = width / 2 - (int) (fm.getStringBounds(string, g2d).getWidth()) / 2;
      // The bounds height is cast before halving; height 20 and bounds height 16 give a baseline
      // of 20 - 8 - 1 = 11.
      int y = height - (int) (fm.getStringBounds(string, g2d).getHeight()) / 2 - 1;
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
      g2d.drawString(string, x, y);
    }
    // Puts back the paint saved at the start; the rendering hints set above are left as they are.
    g2d.setPaint(p);
  }
}
