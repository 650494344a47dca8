package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * Label with a couple of differences over classical
 */

public class Label extends JLabel {

    public Label() {
        super();

        setOpaque(false);
    }

    public Label(String text, int alignment, Color foreground) {
        super(text, alignment);
        setForeground(foreground);
    }

    /**
     * Labe is also responsible for antyaliasing of it's label
     */
    public void paintComponent(Graphics g) {
        // The hint is set on the caller's Graphics and is still set when this method returns.
        Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        super.paintComponent(g2);
    }

}
