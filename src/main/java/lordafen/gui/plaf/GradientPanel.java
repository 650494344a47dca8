package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import lordafen.gui.Helper;

/**
 * Gradient panel
 */

public class GradientPanel extends JPanel {

    /**
     * Corner radius in pixels. paintComponent clamps a copy of it to the height of each paint.
     */
    private float radius = 10.0f;

    public static final int RIGHT_LEFT = 0;
    public static final int LEFT_RIGHT = 1;
    public static final int TOP_BOTTOM = 2;
    public static final int BOTTOM_TOP = 3;

    private int gradientDirection = RIGHT_LEFT;

    public static final int ROUND_TOP = 0;
    public static final int ROUND_BOTTOM = 1;
    public static final int ROUND_ALL = 2;

    private int round = ROUND_ALL;

    private int darkDegree;
    private int lightDegree;

    private boolean cyclicGradient = false;

    private Color dark = null;
    private Color light = null;


    /**
     * Gradient colours come from the background darkened by these degrees. The side insets use the
     * radius at construction time (10), and setRadius does not update them.
     */
    public GradientPanel(int darkDegree, int lightDegree) {
        super();

        super.setOpaque(false);
        this.darkDegree = darkDegree;
        this.lightDegree = lightDegree;

        setBorder(BorderFactory.createEmptyBorder(0, (int) radius, 0, (int) radius));
    }

    /**
     * Leaves darkDegree and lightDegree at 0 and sets no insets, so colours should be given
     * through setDarkColor and setLightColor.
     */
    public GradientPanel(int round) {
         super();

        super.setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.round = round;
     }

    /**
     * Sets the round
     * @param round new round
     */
    public void setRound(int round) {
        this.round = round;
    }

    /**
     * Sets radius of rounding in pixels
     *
     * @param radius radius of rounding in pixels
     */
    public void setRadius(float radius) {

        this.radius = radius;
    }

    /**
     * Sets gradient direction
     * @param gradientDirection gradient direction
     */
    public void setGradientDirection(int gradientDirection) {

        this.gradientDirection = gradientDirection;
    }


    /**
     * @return false we are transparent
     */
    public boolean isOpaque() {
        // Always false, whatever setOpaque was given, so the parent is painted behind the rounded
        // corners.
        return false;
    }

    /**
     * Enable or disable cyclic filling in gradient
     * @param cyclicGradient enable or disable cyclic filling in gradient - true enabled
     */
    public void setCyclicGradient(boolean cyclicGradient) {
        this.cyclicGradient = cyclicGradient;
    }

    /**
     * Sets the dark color for gradient. It should be used if background color was not provided during
     * object instantiation
     *
     * @param dark new color
     */
    public void setDarkColor(Color dark) {
        this.dark = dark;
    }

    /**
     * Sets the light color for gradient. It should be used if background color was not provided during
     * object instantiation
     *
     * @param light new color
     */
    public void setLightColor(Color light) {
        this.light = light;
    }

    /**
     * Perform actual drawing of Panel
     * @param g Graphics
     */
    public void paintComponent(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;

        // tekst rysuj antyaliasingowa
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int w = this.getWidth();
        int h = this.getHeight();
        float radius = this.radius;

        Area area = null;
        int diameter = 0;
        boolean radiusFits = true;

        // first we must validate radius
        if (radius >= h) {
           radius = h;
           radiusFits = false;
        } else {
            radiusFits = true;
        }

        // radius now holds the real value to use later
        // square mask must be cut to fill actual space in panel
        if (round == ROUND_TOP) {
            // round must be one of the three ROUND_ constants; any other value leaves area null
            // when it is filled.
            if (radiusFits) {
                RoundRectangle2D.Float shape = new RoundRectangle2D.Float(0, 0, w, h, radius*2, radius*2);
                area = new Area(shape);
                // Fills the lower half so only the top corners stay rounded. Example: h=40 fills
                // from y=20 downward.
                Rectangle2D.Float rect = new Rectangle2D.Float(0, h/2.0f, w, h);
                area.add(new Area(rect));
             } else {
                 // A rectangle twice the height puts only its top corners inside the panel;
                 // everything below h is then removed.
                 RoundRectangle2D.Float shape = new RoundRectangle2D.Float(0, 0, w, h*2, radius*2, radius*2);
                 area = new Area(shape);
                 Rectangle2D.Float rect = new Rectangle2D.Float(0, h, w, h+ radius *2);
                 area.subtract(new Area(rect));
            }
        } else if (round == ROUND_BOTTOM) {
            if (radiusFits) {
                // A rounded strip 2*radius high at the bottom plus a plain rectangle above it.
                // Example: h=40, radius=10 gives a strip at y 20..40 and a rectangle at 0..30.
                RoundRectangle2D.Float shape = new RoundRectangle2D.Float(0, h - radius*2, w, radius*2, radius*2, radius*2);
                area = new Area(shape);
                Rectangle2D.Float rect = new Rectangle2D.Float(0, 0, w, h - radius);
                area.add(new Area(rect));
            } else {
                // Centred on y=0, so only the lower half with the rounded bottom corners lies
                // inside the panel.
                RoundRectangle2D.Float shape = new RoundRectangle2D.Float(0, -radius, w, radius*2, radius*2, radius*2);
                area = new Area(shape);
                Rectangle2D.Float rect = new Rectangle2D.Float(0, -radius *3, w, 0);
                area.subtract(new Area(rect));
            }

        } else if (round == ROUND_ALL) {
            if (radiusFits) {
                RoundRectangle2D.Float shape = new RoundRectangle2D.Float(0, 0, w, h, radius*2, radius*2);
                area = new Area(shape);
            } else {
                RoundRectangle2D.Float shape = new RoundRectangle2D.Float(0, 0, w, h, radius*2, radius*2);
                area = new Area(shape);
            }
        }

        // build gradient for this panel
        GradientPaint gp = null; // it is to be setted by start and end points for gradient
        // Derived once from the background at first paint and cached; later background changes are
        // not picked up.
        if (dark == null) {
            dark = Helper.getDarker(this.getBackground(), darkDegree);
        }
        if (light == null) {
            light = Helper.getDarker(this.getBackground(), lightDegree);
        }


        if (gradientDirection == RIGHT_LEFT) {
            // Halving the length makes the cyclic gradient return to its start colour at the far
            // edge. Example: w=200 puts the far colour at x=100 and the start colour again at
            // x=200.
            if (cyclicGradient) w /= 2;
            gp = new GradientPaint(0, 0, dark, w, 0, light, cyclicGradient);
        } else if (gradientDirection == LEFT_RIGHT) {
            if (cyclicGradient) w /= 2;
            gp = new GradientPaint(0, 0, light, w, 0, dark, cyclicGradient);
        } else if (gradientDirection == TOP_BOTTOM) {
            if (cyclicGradient) h /= 2;
            gp = new GradientPaint(0, 0, light, 0, h, dark, cyclicGradient);
        } else if (gradientDirection == BOTTOM_TOP) {
            if (cyclicGradient) h /= 2;
            gp = new GradientPaint(0, 0, dark, 0, h, light, cyclicGradient);
        }
        
        g2.setPaint(gp);
        g2.fill(area);

        // turn off antyaliasing
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }
}
