/*
 * Gives text fields a rounded gradient background and a rounded outline. installUI fixes the
 * outline colour from the background at install time, installs an inner border class that draws
 * that outline and pads the text, and turns off opacity. paintSafely fills the rounded body with a
 * gradient built from the current background, then hands text painting to the superclass.
 */
package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;

import lordafen.gui.Helper;

public class TextFieldUI extends MetalTextFieldUI {
  /**
   * Static, so every field shares insets of 2 px vertically and 5 px horizontally and 12 px corner
   * arcs.
   */
  private static int insetBorderY = 2;

  private static int insetBorderX = 5;

  private static int radius = 6;

  private Color lightColor;

  private Color darkColor;

  /**
   * Each field's own outline colour, taken from its background when the UI is installed.
   */
  private Color outlineColor;

  public static ComponentUI createUI(JComponent c) {
    return new TextFieldUI();
  }

  public void installUI(JComponent c) {
    super.installUI(c);
    // Computed once at install, so a later background change alters the fill but not the outline.
    outlineColor = c.getBackground().darker().darker();
    c.setBorder(new TextFieldBorder());
    c.setOpaque(false);
  }

  protected void paintSafely(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    JComponent c = getComponent();
    g2d.setColor(c.getBackground());

    darkColor = c.getBackground();
    lightColor = Helper.getLighter(c.getBackground(), 40);

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // A cyclic gradient, lighter at the top and equal to the background at half height, then
    // repeating below.
    g2d.setPaint(new GradientPaint(0, 0, lightColor, 0, c.getHeight() / 2, darkColor, true));
    // Uses width - 1 and height - 1, the same rectangle as the outline, so the fill stays inside
    // it.
    g2d.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, radius * 2, radius * 2);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

    g.setColor(Color.black);
    super.paintSafely(g);
  }

  /**
   * Reads outlineColor from the UI instance that created it, so each field keeps its own outline
   * colour.
   */
  private class TextFieldBorder extends AbstractBorder {

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      Graphics2D g2d = (Graphics2D) g;
      Color old = g.getColor();

      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setColor(outlineColor);
      g2d.drawRoundRect(x, y, width - 1, height - 1, radius * 2, radius * 2);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      g.setColor(old);
    }

    public Insets getBorderInsets(Component c) {
      return new Insets(insetBorderY, insetBorderX, insetBorderY, insetBorderX);
    }
  }

}
