package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import lordafen.gui.Helper;

/**
 * Button UI painting rounded buttons with a gradient.
 */
public class ButtonUI extends MetalButtonUI {

  /**
   * Shared UI instance.
   */
  protected static ButtonUI buttonUI;

  /**
   * Width for button.
   */
  private int buttonWidth;

  /**
   * Height for button.
   */
  private int buttonHeight;

  /**
   * Width of the text.
   */
  private int textWidth;

  /**
   * Height of the text.
   */
  private int textHeight;


  private Color dark;
  private Color light;
  private Color bgr;

  /**
   * Radius for button.
   */
  private int radius = 4;

  /**
   * Shape for button.
   */
  private Shape shape;

  //Create the UI delegate

  /**
   * Returns the shared UI instance.
   * @param c the component.
   * @return the UI.
   */
  public static ComponentUI createUI(JComponent c) {

    // One instance serves every button, so the size and color fields hold the values of whichever
    // button was painted most recently.
    if (buttonUI == null) {
      buttonUI = new ButtonUI();
    }
    return buttonUI;
  }

  //Component installation/deinstallation-----------------

  /**
   * Installs the UI for the component.
   * @param c the component.
   */
  public void installUI(JComponent c) {

    // super.installUI runs first so that the border and opacity set below replace the ones it
    // installs; with radius 4 the empty border is 4 on top and bottom and 8 on each side.
    super.installUI(c);

    //Initialize for desired state
    c.setBorder(BorderFactory.createEmptyBorder(radius, radius * 2, radius, radius * 2));
    // The button is transparent so the parent shows through the corners outside the rounded shape.
    c.setOpaque(false);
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
   * @param g the graphic.
   * @param c the component.
   */
  public void paint(Graphics g, JComponent c) {

    //Paint according to the state of the component
    AbstractButton b = (AbstractButton) c;
    ButtonModel bm = b.getModel();

    // Order matters: the body is painted first, then the pressed overlay, then the text or icon on
    // top. paintFocus reads the background color that paintBody stores.
    if (c.hasFocus()) {
      paintBody(g, c, true);
    } else {
      paintBody(g, c, false);
    }

    if (bm.isPressed()) {
      paintFocus(g, b, null, null, null);
    }
    // A button with an icon shows only the icon; its text is not drawn.
    if (b.getIcon() == null) {
      paintText(g, c, c.getBounds(), ((AbstractButton) c).getText());
    } else {
      paintImage(g, b);
    }
  }

  /**
   * Paints the button body.
   * @param g the graphic.
   * @param c the component.
   * @param enabled true if the component has focus.
   */
  public void paintBody(Graphics g, JComponent c, boolean enabled) {
    Graphics2D g2 = (Graphics2D) g;
    Dimension size = c.getSize();

    // enable anti-aliased text:
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
      RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    // get width and height:
    buttonWidth = size.width;
    buttonHeight = size.height;

    // paint on graphics and draw shape:
    Object paintObject = g2.getPaint();

    //first grey shape:
    bgr = c.getBackground();

    dark = Helper.getDarker(bgr, 100);
    light = Helper.getLighter(bgr, 50);

    // The outer shape runs from dark at the top to light at the bottom. The corner arc is height
    // minus radius, so a 24 pixel high button gets an arc of 20.
    g2.setPaint(new GradientPaint(0, 0, dark, 0, buttonHeight, light, false));
    g2.fillRoundRect(0, 0, buttonWidth, buttonHeight, buttonHeight - (radius),
      buttonHeight - (radius));

    //second shape with gradient:
    if (enabled) {
      dark = Helper.getDarker(bgr, 70);
      light = Helper.getLighter(bgr, 35);

      g2.setPaint(new GradientPaint(0, 0, light, 0, buttonHeight, dark, false));

    } else {
      dark = Helper.getDarker(bgr, 40);
      light = Helper.getLighter(bgr, 45);

      g2.setPaint(new GradientPaint(0, 0, light, 0, buttonHeight, dark, false));
    }

    // The inner shape is inset by 2 and is 4 smaller, so a 2 pixel rim of the outer gradient stays
    // visible on every side. Its gradient runs the other way, light to dark.
    g2.fillRoundRect(2, 2, buttonWidth - (radius), buttonHeight - (radius),
      buttonHeight - (radius + 2), buttonHeight - (radius + 2));

    //put old paint back in:
    g2.setPaint((Paint) paintObject);
  }

  /**
   * Paints the button text centered.
   * @param g the graphic.
   * @param c the component.
   * @param textRect not used.
   * @param text the text to paint.
   */
  public void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
    // A null or empty text draws nothing.
    if (text == null || (text != null && text.length() == 0)) {
      return;
    }

    Graphics2D g2 = (Graphics2D) g;

    FontRenderContext context = g2.getFontRenderContext();
    TextLayout layout = new TextLayout(text, c.getFont(), context);
    textWidth = (int) layout.getBounds().getWidth();
    textHeight = (int) layout.getAscent();

    int x = (int) (c.getBounds().getWidth() - textWidth) / 2;
    // The baseline is half the height plus half the ascent, less 2. For example, a height of 24
    // and an ascent of 12 give 12 + 6 - 2 = 16. buttonHeight comes from the preceding paintBody
    // call.
    int y = buttonHeight / 2 + textHeight / 2 - 2;

    if (c.isEnabled()) {
      g.setColor(Color.black);
    } else {
      g.setColor(c.getBackground().darker());
    }

    // Antialiasing is switched off for the text, and these hints stay on the graphics after this
    // method returns.
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
      RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    g.drawString(text, x, y);

  }

  /**
   * Paints the pressed state.
   * @param g the graphic.
   * @param b the button.
   * @param viewRect not used.
   * @param iconRect not used.
   * @param textRect not used.
   */
  public void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle iconRect,
    Rectangle textRect) {
    Graphics2D g2 = (Graphics2D) g;
    Dimension size = b.getSize();

    // enable anti-aliased text:
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
      RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    // get width and height:
    buttonWidth = size.width;
    buttonHeight = size.height;

    // paint on graphics and draw shape:
    Object paintObject = g2.getPaint();

    // bgr is the background stored by the last paintBody call.
    dark = Helper.getDarker(bgr, 40);
    light = Helper.getLighter(bgr, 40);

    g2.setPaint(new GradientPaint(0, 0, dark, 0, buttonHeight - 4, light, false));
    // The overlay is inset by 4 from the top left, and with radius 4 it is 8 narrower and 8 lower
    // than the button.
    g2.fillRoundRect(4, 4, buttonWidth - (radius) - 4, buttonHeight - (radius) - 4,
      buttonHeight - (radius + 2), buttonHeight - (radius + 2));

    //put old paint back in:
    g2.setPaint((Paint) paintObject);

  }

  /**
   * Paints the button icon centered.
   * @param g the Graphics.
   * @param b the button.
   */
  public void paintImage(Graphics g, AbstractButton b) {
    Icon icon = b.getIcon();
    Dimension size = b.getSize();
    // The icon is centered; an icon larger than the button gets a negative offset and is clipped.
    icon.paintIcon(b, g, (size.width - icon.getIconWidth()) / 2,
      (size.height - icon.getIconHeight()) / 2);
  }

  /**
   * Checks whether a point lies inside the rounded button shape.
   * @param c the button.
   * @param x the x coordinate.
   * @param y the y coordinate.
   * @return true if inside, false otherwise.
   */
  public boolean contains(JComponent c, int x, int y) {
    // The shape is rebuilt from the size of the button asked about on every call.
    shape = new RoundRectangle2D.Float(0, 0, c.getWidth(), c.getHeight(), c.getHeight() - (radius),
      c.getHeight() - (radius));
    return shape.contains(x, y);
  }
}
