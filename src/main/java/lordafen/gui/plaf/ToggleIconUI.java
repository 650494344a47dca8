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
import javax.swing.JToggleButton;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import lordafen.gui.Helper;

/**
 * A component UI class which paints toggle buttons<br>
 * The paint mechanism uses anti-aliased rounded rectangles, gradient fills and a drop-shadow
 *
 * @see javax.swing.plaf.metal.MetalButtonUI
 */
public class ToggleIconUI extends MetalButtonUI {

    /**
     * The UI is created once and kept in this static field, so every toggle button reuses one
     * shared instance.
     */
    protected static ToggleIconUI buttonUI;
    /**
     * These are overwritten on every paint call. paintText reads buttonHeight, so it relies on
     * paintBody or paintFocus having run first on the same pass.
     */
    private int buttonWidth, buttonHeight, textWidth, textHeight;
    //radius is used to calculate the size of the arc diameter and border thickness
    private int radius = 4;
    /**
     * bgr is only assigned in paintBody. paintFocus reads it, so paintFocus must come after
     * paintBody.
     */
    private Color dark, light, bgr;


    public ToggleIconUI() {
    }

    /**
     * Instantiates this UI button if needed
     */
    public static ComponentUI createUI(JComponent c) {
        // the default paint mechanism for this button is bypassed
        ((JToggleButton) c).setBorderPainted(false);

        // The instance is created lazily on the first call, and every later call returns that same
        // object.
        if (buttonUI == null) {
            buttonUI = new ToggleIconUI();
        }
        return buttonUI;
    }

    /**
     * Installs this UI button when a new button is created
     *
     * @see javax.swing.plaf.ComponentUI#installUI
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        // sets the button border width to have enough space to paint the rounded rectangles
        c.setBorder(BorderFactory.createEmptyBorder(radius, radius * 2, radius, radius * 2));
        // A non-opaque component does not get its rectangle filled by Swing. This lets the parent
        // show through at the rounded corners.
        c.setOpaque(false);
    }

    /**
     * Uninstalls this UI button after removal of an old button
     *
     * @see javax.swing.plaf.ComponentUI#uninstallUI
     */
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    }

    /**
     * Paints this UI button
     *
     * @see javax.swing.plaf.ComponentUI#paint
     */
    public void paint(Graphics g, JComponent c) {
        // Throws ClassCastException if c is not an AbstractButton.
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();

        // A focused button gets a stronger gradient, 45/45, than an unfocused one, 10 darker and
        // 20 lighter.
        if (c.hasFocus()) {
            paintBody(g, c, true);
        }
        else {
            paintBody(g, c, false);
        }

        // The highlight is drawn over the body. Text or icon is drawn last so it stays on top.
        if (model.isRollover() || model.isSelected()) {
            paintFocus(g, b, null, null, null);
        }

        // paints the text or the image
        if (b.getIcon() == null) {
            // The label is only drawn when there is no icon. An icon always wins over text.
            paintText(g, c, c.getBounds(), ((AbstractButton) c).getText());
        }
        else {
            paintImage(g, b);
        }
    }

    /**
     * Paints the dark drop-shadow and the gradient body of this button's awt.Graphics
     *
     * @param g       the awt.Graphics object which is passed to paint
     * @param c       the JComponent that extends the AbstractButton
     * @param focused flag for focus paintable
     */
    public void paintBody(Graphics g, JComponent c, boolean focused) {
        Graphics2D g2 = (Graphics2D) g;
        Dimension size = c.getSize();
        GradientPaint gp = null;

        // sets rendering hints for antialiasing
        RenderingHints rh = null;
        // These hints stay set on g for the rest of this paint pass. paintText switches them off
        // again for the label.
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);

        buttonWidth = size.width;
        buttonHeight = size.height;

        // saves the default awt.Graphics2D paint object
        Paint oldPaint = g2.getPaint();
        // paints the dark drop-shadow of this button
        bgr = c.getBackground();
        // The shades come from the current background on every paint, so a background change shows
        // on the next repaint.
        dark = Helper.getDarker(bgr, 100);
        g2.setPaint(dark);
        // The full-size dark fill acts as the drop-shadow. The body painted next is inset by one
        // pixel, which leaves a one-pixel dark rim.
        g2.fillRoundRect(0, 0, buttonWidth, buttonHeight, radius * 2, radius * 2);
        if (focused) {
            // paints the gradient background of the focused button
            // uses shades of the background color as gradient fill colors
            dark = Helper.getDarker(bgr, 45);
            light = Helper.getLighter(bgr, 45);

            // A vertical gradient runs from light at the top to dark at the bottom edge. Its
            // direction is the reverse of the one in paintFocus.
            gp = new GradientPaint(0f, 0f, light, 0f, buttonHeight, dark, false);
        }
        else {
            // paints the gradient background of the non-focused button
            // uses shades of the background color as gradient fill colors
            dark = Helper.getDarker(bgr, 10);
            light = Helper.getLighter(bgr, 20);
            gp = new GradientPaint(0f, 0f, light, 0f, buttonHeight, dark, false);
        }
        g2.setPaint(gp);
        // The arc diameter shrinks by 2 to follow the outer curve. With radius 4 and size 60x24,
        // the shadow uses arc 8 at 60x24 and the body uses arc 6 at 58x22, placed at (1,1).
        g2.fillRoundRect(1, 1, buttonWidth - 2, buttonHeight - 2, (radius - 1) * 2, (radius - 1) * 2);

        // sets the default awt.Graphics2D paint object
        g2.setPaint(oldPaint);
    }

    /**
     * Paints the text label
     *
     * @param g      the awt.Graphics instance which is passed to paint
     * @param c      the JComponent that extends the AbstractButton
     * @param r      the bounding rectangle of this UI button
     * @param string the label of the button UI
     */
    public void paintText(Graphics g, JComponent c, Rectangle r, String string) {
        // Null or empty text draws nothing.
        if (string == null || (string != null && string.length() == 0)) {
            return;
        }
        // calculates the center position of the text label
        Graphics2D g2 = (Graphics2D) g;
        FontRenderContext frc = g2.getFontRenderContext();
        TextLayout tl = null;
        tl = new TextLayout(string, c.getFont(), frc);
        textWidth = (int) tl.getBounds().getWidth();
        // Only the ascent is used for height, so descenders do not affect vertical centring.
        textHeight = (int) tl.getAscent();
        int w = (int) c.getBounds().getWidth();
        // For a button 80 wide and text 40 wide, x is 20.
        int xPosition = (w - textWidth) / 2;
        // This is the baseline, not the top. With buttonHeight 24 and ascent 12, y is 12 + 6 - 2 =
        // 16.
        int yPosition = buttonHeight / 2 + textHeight / 2 - 2;

        if (c.isEnabled()) {
            g.setColor(Color.black);
        }
        else {
            // Disabled text takes a darker shade of the background instead of black.
            g.setColor(c.getBackground().darker());
        }
        // Anti-aliasing is turned off before drawing the label and stays off on this Graphics.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.drawString(string, xPosition, yPosition);
    }

    /**
     * Paints the foreground of this button's awt.Graphics
     * with a gradient fill, highlighting the button
     *
     * @param g the awt.Graphics object which is passed to paint
     * @param b the AbstractButton to paint
     */
    public void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
        Graphics2D g2 = (Graphics2D) g;
        Dimension size = b.getSize();
        GradientPaint gp = null;

        // sets rendering hints for antialiasing
        RenderingHints rh = null;
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);

        buttonWidth = size.width;
        buttonHeight = size.height;

        // saves the default awt.Graphics2D paint object
        Paint oldPaint = g2.getPaint();
        // paint the gradient highlighted area
        dark = Helper.getDarker(bgr, 45);
        light = Helper.getLighter(bgr, 45);
        // Dark at the top and light at the bottom, the reverse of the body gradient. The gradient
        // ends at buttonHeight - 4 to match the inset fill.
        gp = new GradientPaint(0f, 0f, dark, 0f, buttonHeight - 4, light, false);
        g2.setPaint(gp);
        // A two-pixel inset keeps the shadow rim and one pixel of the body visible around the
        // highlight. At 60x24 the fill is 56x20 at (2,2).
        g2.fillRoundRect(2, 2, buttonWidth - 4, buttonHeight - 4, (radius - 1) * 2, (radius - 1) * 2);

        // sets the default awt.Graphics2D paint object
        g2.setPaint(oldPaint);
    }

    /**
     * Paints the image icon
     *
     * @param g the awt.Graphics instance which is passed to paint
     * @param b the AbstractButton to paint
     */
    public void paintImage(Graphics g, AbstractButton b) {
        ButtonModel model = b.getModel();
        Icon buttonIcon = null;

        // Pressed, rollover and selected states use the rollover icon. When none is set, they fall
        // back to the regular icon.
        if (model.isPressed() || model.isRollover() || model.isSelected()) {
            buttonIcon = b.getRolloverIcon();
            if (buttonIcon == null) {
                buttonIcon = b.getIcon();
            }
        }
        else {
            buttonIcon = b.getIcon();
        }
        Dimension size = b.getSize();

        // calculates the position of the icon (gets the center)
        buttonIcon.paintIcon(b, g, (size.width - buttonIcon.getIconWidth()) / 2, (size.height - buttonIcon.getIconHeight()) / 2);
    }
}
