/*
 * Paints toggle buttons with a dark rounded frame, a gradient face, an inner highlight when the
 * button is rolled over or selected, then either centred text or a centred icon. One shared
 * instance serves every toggle button, so its fields are scratch state written during each paint.
 * paint must call paintBody first, because it sets bgr, buttonWidth and buttonHeight. paintFocus
 * and paintText then read those values for the same button.
 */
package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import lordafen.gui.Helper;

/**
 * ToggleButtonUI
 */
public class ToggleButtonUI extends MetalButtonUI {
  /**
   * createUI creates one ToggleButtonUI instance on its first call and returns it for every toggle
   * button.
   */
  protected static ToggleButtonUI buttonUI;

  /**
   * buttonWidth and buttonHeight are set by paintBody and paintFocus; with a shared instance they
   * hold the last painted button's size.
   */
  private int buttonWidth;

  private int buttonHeight;

  private int textWidth;

  private int textHeight;

  private Color dark;

  private Color light;

  private Color bgr;

  /**
   * Border insets of 4 and 8, an outer arc of 8, and inner arcs of 6.
   */
  private int radius = 4;

  public static ComponentUI createUI(JComponent b) {
    if (buttonUI == null) {
      buttonUI = new ToggleButtonUI();
    }
    return buttonUI;
  }

  public void installUI(JComponent c) {
    super.installUI(c);
    c.setBorder(BorderFactory.createEmptyBorder(radius, radius * 2, radius, radius * 2));
    c.setOpaque(false);
  }

  public void uninstallUI(JComponent c) {
    super.uninstallUI(c);
  }

  public void paint(Graphics g, JComponent c) {
    AbstractButton b = (AbstractButton) c;

    ButtonModel model = b.getModel();
    // fill body w/ background
    if (c.hasFocus()) {
      paintBody(g, c, true);
    } else {
      paintBody(g, c, false);
    }

    // paint rollover if needed
    if (model.isRollover() || model.isSelected()) {
      paintFocus(g, b, null, null, null);
    }

    // paint text or image
    if (b.getIcon() == null) {
      paintText(g, c, c.getBounds(), ((AbstractButton) c).getText());
    } else {
      paintImage(g, b);
    }

  }

  /**
   * Paint the body and frame
   */
  public void paintBody(Graphics g, JComponent c, boolean hasFocus) {
    Graphics2D g2d = (Graphics2D) g;
    Dimension size = c.getSize();
    Paint grad = null;

    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    buttonWidth = size.width;
    buttonHeight = size.height;

    // paint plain button
    Paint p = g2d.getPaint();
    bgr = c.getBackground();
    dark = Helper.getDarker(bgr, 100);
    g2d.setPaint(dark);
    // The dark outer fill becomes a 1 px frame once the face is drawn 1 px inside it.
    g2d.fillRoundRect(0, 0, buttonWidth, buttonHeight, radius * 2, radius * 2);

    // Focus uses a wider shade spread (45 either way) than the unfocused face (darker 10, lighter
    // 20).
    if (hasFocus) {
      dark = Helper.getDarker(bgr, 45);
      light = Helper.getLighter(bgr, 45);
      grad = new GradientPaint(0, 0, light, 0, buttonHeight, dark, false);
    } else {
      dark = Helper.getDarker(bgr, 10);
      light = Helper.getLighter(bgr, 20);
      grad = new GradientPaint(0, 0, light, 0, buttonHeight, dark, false);
    }

    g2d.setPaint(grad);
    g2d.fillRoundRect(+1, 1, buttonWidth - 2, buttonHeight - 2, (radius - 1) * 2, (radius - 1) * 2);
    g2d.setPaint(p);
  }

  public void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
    // Null or empty text returns before anything is drawn.
    if ((text == null) || ((text != null) && (text.length() == 0))) {
      return;
    }

    Graphics2D g2d = (Graphics2D) g;

    FontRenderContext contxt = g2d.getFontRenderContext();
    TextLayout lay = new TextLayout(text, c.getFont(), contxt);
    textWidth = (int) lay.getBounds().getWidth();
    textHeight = (int) lay.getAscent();
    // Centres horizontally: width 100 and text width 40 give x 30.
    int x = (int) (c.getBounds().getWidth() - textWidth) / 2;
    // Uses buttonHeight from paintBody; height 24 and ascent 12 give a baseline of 12 + 6 - 2 =
    // 16.
    int y = buttonHeight / 2 + textHeight / 2 - 2;

    if (c.isEnabled()) {
      g.setColor(Color.black);
    } else {
      // Disabled buttons draw text one step darker than their background instead of black.
      g.setColor(c.getBackground().darker());
    }

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    g.drawString(text, x, y);
  }

  public void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
    Graphics2D g2d = (Graphics2D) g;

    Dimension size = b.getSize();
    Paint grad = null;

    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    buttonWidth = size.width;
    buttonHeight = size.height;

    // paint highlighted inner area
    Paint p = g2d.getPaint();

    // Relies on bgr from paintBody in the same paint. The gradient runs dark at the top to light
    // at the bottom, the reverse of the face.
    dark = Helper.getDarker(bgr, 45);
    light = Helper.getLighter(bgr, 45);
    grad = new GradientPaint(0, 0, dark, 0, buttonHeight - 4, light, false);

    g2d.setPaint(grad);

    // Inset 2 px on every side, leaving the frame and 1 px of face visible around it.
    g2d.fillRoundRect(+2, 2, buttonWidth - 4, buttonHeight - 4, (radius - 1) * 2, (radius - 1) * 2);
    g2d.setPaint(p);
  }

  public void paintImage(Graphics g, AbstractButton c) {
    Icon icon;
    ButtonModel model = c.getModel();
    // Pressed, rolled-over or selected buttons prefer the rollover icon and fall back to the plain
    // icon.
    if (model.isPressed() || model.isRollover() || model.isSelected()) {
      icon = c.getRolloverIcon();
      if (icon == null) {
        icon = c.getIcon();
      }
    } else {
      icon = c.getIcon();
    }
    Dimension size = c.getSize();
    // Centres the icon: a 16 px icon in a 24 px high button is drawn at y 4.
    icon.paintIcon(c, g, (size.width - icon.getIconWidth()) / 2, (size.height - icon.getIconHeight()) / 2);
  }

}
