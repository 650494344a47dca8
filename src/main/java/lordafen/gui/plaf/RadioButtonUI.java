/*
 * Draws a radio button as a shaded ring holding a smaller disc, adds a dot when it is selected,
 * and places left-aligned text after it. createUI hands out one shared instance. installUI
 * computes the colours only for the first component it sees, and every later button reuses them.
 * paint centres every shape on half the component height.
 */
package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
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

public class RadioButtonUI extends MetalButtonUI {
  /**
   * Created on the first createUI call and then returned for every component.
   */
  protected static RadioButtonUI buttonUI;

  /**
   * Radius of the inner disc; the outer ring is 2 * radius + 2 = 14 px across.
   */
  private int radius = 6;

  /**
   * Stays null until the first installUI, so it also marks whether the shared colours have been
   * computed.
   */
  private Color bg = null;

  private Color darkBackground = null;

  private Color lightBackground = null;

  private Color darkForeground = null;

  private Color lightForeground = null;

  public static ComponentUI createUI(JComponent b) {
    if (buttonUI == null) {
      buttonUI = new RadioButtonUI();
    }
    return buttonUI;
  }

  public void installUI(JComponent c) {
    super.installUI(c);
    c.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
    // Runs once for the shared instance; buttons installed later with a different background still
    // get the first button's colours.
    if (bg == null) {
      bg = c.getBackground();
      darkBackground = Helper.getDarker(bg, 140);
      lightBackground = Helper.getLighter(bg, 50);
      darkForeground = Helper.getDarker(bg, 60);
      lightForeground = Helper.getLighter(bg, 50);
    }
  }

  public void uninstallUI(JComponent c) {
    super.uninstallUI(c);
  }

  public void paint(Graphics g, JComponent c) {
    AbstractButton b = (AbstractButton) c;
    ButtonModel model = b.getModel();
    Dimension size = c.getSize();

    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // Shapes are centred on cy / 2; at height 20 the ring starts at y 4 and spans 14 px, to y 18.
    int cy = size.height;

    // The gradient starts 1 px above the ring and ends 1 px below its lower radius.
    g2d.setPaint(new GradientPaint(0, cy / 2 - radius - 1, darkBackground, 0, cy / 2 + radius + 1, lightBackground,
        false));
    g2d.fillOval(1, cy / 2 - radius, radius * 2 + 2, radius * 2 + 2);

    // paint plain button
    Paint grad = null;
    // With focus, both ends of the face gradient are darkened by 20.
    if (c.hasFocus()) {
      grad = new GradientPaint(2, cy / 2 - radius + 1, Helper.getDarker(lightForeground, 20), 2, cy / 2 + radius - 1,
          Helper.getDarker(darkForeground, 20), false);
    } else {
      grad = new GradientPaint(2, cy / 2 - radius + 1, lightForeground, 2, cy / 2 + radius - 1, darkForeground, false);
    }
    g2d.setPaint(grad);
    // Sits 1 px inside the ring: at height 20 the disc is 12 px wide, from y 5 to y 17.
    g2d.fillOval(2, cy / 2 - radius + 1, radius * 2, radius * 2);

    // paint dot on pressed button
    if (model.isSelected()) {
      Paint doGrad = new GradientPaint(4, cy / 2 - radius + 3, darkForeground, 4, cy / 2 - radius + 3 + 6,
          lightForeground, false);
      g2d.setPaint(doGrad);
      // Inset 2 px further than the disc: 8 px across at x 4, spanning y 7 to 15 at height 20.
      g2d.fillOval(4, cy / 2 - radius + 3, radius * 2 - 4, radius * 2 - 4);
    }

    // paint text
    if (b.getText() != null && b.getText().length() != 0) {
      String text = b.getText();
      FontRenderContext contxt = g2d.getFontRenderContext();
      TextLayout lay = new TextLayout(text, c.getFont(), contxt);
      int y = (int) lay.getAscent();
      // Puts the baseline half an ascent below centre, minus 2; height 20 and ascent 12 give 14,
      // drawn at 15.
      y = cy / 2 + y / 2 - 2;

      g.setColor(Color.black);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      // Text starts at x 17, 2 px after the ring's right edge at x 15.
      g.drawString(text, 2 * radius + 5, y + 1);
    }
  }
}
