package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import lordafen.gui.Helper;

/**
 * Check box UI painting a gradient box with a check mark.
 */
public class CheckBoxUI extends MetalButtonUI {

  /**
   * Shared UI instance.
   */
  protected static CheckBoxUI buttonUI;

  /**
   * Radius for the box.
   */
  private int radius = 6;

  /**
   * color.
   */
  private Color bg = null;

  /**
   * Color.
   */
  private Color dark = null;

  /**
   * Color.
   */
  private Color light = null;

  //Create the UI delegate

  /**
   * Returns the shared UI instance.
   * @param c the component.
   * @return the UI.
   */
  public static ComponentUI createUI(JComponent c) {
    // One instance is shared by every check box, together with its cached colors.
    if (buttonUI == null) {
      buttonUI = new CheckBoxUI();
    }
    return buttonUI;
  }

  //Component installation/deinstallation-----------------
  /**
   * Installs the UI for the component.
   * @param c the component.
   */
  public void installUI(JComponent c) {

    super.installUI(c);

    //Initialize for desired state
    c.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
  }

  /**
   * Uninstalls the UI for the component.
   * @param c the component.
   */
  public void uninstallUI(JComponent c) {
    super.uninstallUI(c);
  }

  /**
   * Paint method.
   *
   * @param g the graphic.
   * @param c the component.
   */
  public void paint(Graphics g, JComponent c) {
    //Paint according to the state of the component
    AbstractButton b = (AbstractButton) c;
    ButtonModel bm = b.getModel();

    Dimension size = c.getSize();
    Graphics2D g2 = (Graphics2D) g;

    // enable anti-aliasing:
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    // colors are taken from the first component painted
    if (bg == null) {
      // Once bg is set, a later change to any check box background has no effect on these colors.
      bg = c.getBackground();
      dark = Helper.getDarker(bg, 30);
      light = Helper.getLighter(bg, 30);
    }

    g2.setPaint(Helper.getDarker(bg, 100));
    // With radius 6 this is a 10 by 10 dark square whose top is at half the height minus 3; a
    // height of 20 gives a top of 7.
    g2.fillRect(1, size.height / 2 - radius + 3, radius * 2 - 2, radius * 2 - 2);

    GradientPaint gp;
    if (c.hasFocus()) {
      gp = new GradientPaint(2, size.height / 2 - radius + 4, Helper.getDarker(light, 15), 2,
        size.height / 2 - radius + 4 + radius * 2 - 4, Helper.getDarker(dark, 15), false);
    } else {
      gp = new GradientPaint(2, size.height / 2 - radius + 4, light, 2,
        size.height / 2 - radius + 4 + radius * 2 - 4, dark, false);
    }

    g2.setPaint(gp);
    // The gradient square is 8 by 8, inset by 1 inside the dark square, so a one pixel dark frame
    // remains.
    g2.fillRect(2, size.height / 2 - radius + 4, radius * 2 - 4, radius * 2 - 4);

    if (bm.isSelected()) {
      g2.setColor(Color.black);
      int p0 = 5;
      int p1 = p0 + 1;
      int p2 = p1 + 4;
      int p3 = p2 + 2;
      int p4 = p1;
      int p5 = p0 - 2;
      // For a height of 20, l0 is 10 and the check mark points are (5,10), (6,13), (10,4), (12,4),
      // (6,15), (3,10). The upper arm rises above the box top at 7.
      int l0 = size.height / 2 - radius + 6;
      int l1 = l0 + 3;
      int l2 = l1 - 9;
      int[] pts = new int[] {p0, p1, p2, p3, p4, p5};
      int[] lines = new int[] {l0, l1, l2, l2, l1 + 2, l0};
      g2.fillPolygon(pts, lines, 6);
    }

    // text:
    if (b.getText() != null && b.getText().length() != 0) {
      String text = b.getText();

      FontRenderContext context = g2.getFontRenderContext();
      TextLayout layout = new TextLayout(text, c.getFont(), context);
      int textHeight = (int) layout.getAscent();
      int y = size.height / 2 + textHeight / 2;

      g.setColor(Color.black);

      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_OFF);
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
      // The text starts at radius * 2 + 5 = 17, to the right of the box.
      g.drawString(text, radius * 2 + 5, y);
    }
  }
}
