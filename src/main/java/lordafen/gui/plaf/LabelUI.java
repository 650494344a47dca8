/*
 * Paints JLabels in one of two ways: a rounded highlight that fades out toward the right with
 * black text over it, or the icon followed by the text when an icon is set. The text is underlined
 * while the pointer hovers. contains(), which Swing calls for hit tests, sets the hover flag,
 * paintText reads it, and setIsUnderlinable resets it. The colours are computed lazily into
 * fields, so one instance keeps the colours from the first label it paints.
 */
package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

import lordafen.gui.Helper;

/**
 * UI class for overlaying mouseover on the label
 */

public class LabelUI extends MetalLabelUI {


    /**
     * Shared instance returned by createUI, so every label using it shares one hover flag and one
     * pair of colours; LabelTip creates its own instance instead.
     */
    protected static LabelUI buttonUI = null;

    private boolean isMouseOver = false;
    private boolean isUnderlinable = true;

    private Color tr = null;
    private Color light = null;

    public static ComponentUI createUI(JComponent c) {
        if (buttonUI == null) {
            buttonUI = new LabelUI();
                    }
        return buttonUI;
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // Replaces any border already set on the label with fixed padding of 4 px above and below
        // and 10 px at the sides.
        c.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    }

    public void paint(Graphics g, JComponent c) {
        c.setOpaque(false);

        // The highlight body is painted only for labels without an icon; labels with an icon get
        // the icon and, if present, the text.
        if (((JLabel)c).getIcon() == null) {
            paintBody(g, c);
            paintText(g, c, c.getBounds(), ((JLabel)c).getText());
        } else {
            paintImage(g, c);
            if (((JLabel)c).getText() != null) {
                paintText(g, c, c.getBounds(), ((JLabel)c).getText());
            }
        }
    }

    public void paintBody(Graphics g, JComponent c) {

        Dimension d = c.getSize();

        Graphics2D g2 = (Graphics2D) g;

        // set tr and light background
        if (light == null) {
            // Computed once, from the background of the first component painted; later background
            // changes are not picked up. tr is the same colour with zero alpha, so the fill fades
            // from light to fully transparent.
            light = Helper.getLighter(c.getBackground(), 20);
            tr = new Color(light.getRed(), light.getGreen(), light.getBlue(), 0);
        }


        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setRenderingHint(RenderingHints.KEY_RENDERING,
                    RenderingHints.VALUE_RENDER_QUALITY);


        // The fade ends 10 px before the right edge; for a width of 100 it ends at x 90, and from
        // there on the fill is the transparent colour.
        GradientPaint gp = new GradientPaint(0, 0, light, d.width - 10, 0, tr, false);

        // Inset 3 px at top and bottom with 14 px corner arcs; for a height of 30 the shape spans
        // y 3 to 27.
        RoundRectangle2D.Float shape = new RoundRectangle2D.Float(0, 3, d.width, d.height - 6, 14, 14);
        g2.setPaint(gp);
        g2.fill(shape);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {

        // Taken together the test means non-null and non-empty; the inner null check is always
        // true once the first test passes.
        if (text != null && (text == null || text.length() != 0)) {

            // calculate text w
            FontRenderContext frc = ((Graphics2D)g).getFontRenderContext();
            TextLayout layout = new TextLayout(text, c.getFont(), frc);

            int h = (int) layout.getAscent();
            int w = (int)layout.getBounds().getWidth();

            int startx = 10;
            // Places the baseline near the vertical centre; for a 30 px label with ascent 12,
            // starty = 15 + 6 - 2 = 19.
            int starty = (int) (c.getBounds().getHeight()/2 + h / 2 - 2);
            if (((JLabel)c).getIcon() != null) {
                // With an icon, the text starts 4 px past the icon's width rather than at the
                // fixed 10 px.
                startx = ((JLabel)c).getIcon().getIconWidth() + 4;
            }

            g.setColor(Color.black);
            g.drawString(text, startx, starty);

            // if this is to be underlined
            if (isUnderlinable && isMouseOver) {
                // The underline sits 1 px below the baseline and spans the width of the text
                // layout's bounds.
                g.drawLine(startx, starty + 1, startx + w, starty + 1);
            }
        }
    }


    public void paintImage(Graphics g, JComponent c) {
       Icon icon = ((JLabel)c).getIcon();
       Dimension size = c.getSize();
       int xpos = 0;
       // Centres the icon vertically; it sits 2 px in from the left when there is text, and at 0
       // otherwise.
       int ypos = (size.height - icon.getIconHeight()) / 2;

       if (((JLabel)c).getText() != null) xpos = 2;
       icon.paintIcon(c, g, xpos, ypos);
    }


    public void setIsUnderlinable(boolean underlinable) {
        isUnderlinable = underlinable;
        // Clears hover so no underline is left drawn from before; LabelTip turns underlining off
        // while its dialog is open.
        isMouseOver = false;

    }

    /**
     * Also tracks hover: every hit test updates isMouseOver and repaints. The active zone is x in
     * [10, w) and y in [6, h-6); for example, 100x30 covers x 10..99 and y 6..23. While underlining
     * is off, the whole label counts, so clicks still reach it.
     */
    public boolean contains(JComponent c, int x, int y) {

        boolean isInside = false;

        Dimension d = c.getSize();
        Rectangle rr = new Rectangle((int)d.getWidth() - 10, (int) d.getHeight() - 12);
        if (isUnderlinable) {
            if (rr.contains(x - 10, y - 6)) {
                isMouseOver = true;
                c.repaint();
                isInside = true;
            } else {
                isMouseOver = false;
                c.repaint();
                isInside = false;
            }
        } else {
            isInside = super.contains(c, x, y);
        }

        return isInside;
    }
}
