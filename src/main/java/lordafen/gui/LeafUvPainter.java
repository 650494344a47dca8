/*
 * Shows one leaf mesh as black triangle outlines that the user turns by dragging. setElement tilts
 * the leaf and repaints; any paint not caused by a drag refits the leaf to the canvas through
 * getMinMax and center. A drag's paint instead rotates the mesh coordinates in place about the
 * canvas centre by the movement since the previous paint. The listeners and the painting code
 * share the mouse fields.
 */
package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import lordafen.interfaces.Leaf;
import lordafen.objects3D.Coordinate;
import lordafen.objects3D.LeafMesh;
import lordafen.objects3D.Triangle;

/**
 * A panel to display leaf UV shapes.
 * The user can rotate the shape by dragging.
 */
public class LeafUvPainter extends JPanel {
	int x, y, mouseX, mouseY;
	boolean dragged = false;
	private Leaf element = null;
	JPanel canvas;
	
	public LeafUvPainter() {
		setLayout(new BorderLayout());
		setBorder(new BevelBorder(BevelBorder.LOWERED,
				Helper.getLighter(getBackground(), 40), Helper.getLighter(
						getBackground(), 40),
				getBackground().darker().darker(), getBackground().darker()
						.darker()));
		setOpaque(false); // transparent
		
		canvas = new JPanel() {
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Rectangle bounds = canvas.getBounds();
				float rotx = ((mouseY - y) * 360) / bounds.width;
				float roty = ((x - mouseX) * 360) / bounds.height;
				float dx = x - mouseX;
				float dy = y - mouseY;

				// Because every paint without a drag refits, a resize or colour change keeps the
				// leaf fitted to the current canvas size.
				if (!dragged) {// not dragging: re-center the shape
					dx = dy = 0;
					roty = rotx = 0;
					center(canvas.getBounds());
				}
				drawWireframe(bounds, rotx, roty, dx, dy, g);
				// Moving the reference point makes the next paint rotate only by new movement.
				mouseX = x;
				mouseY = y;
				dragged = false;
			}
		};

		// set up canvas mouse listeners
		canvas.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent evt) {
				x = evt.getX();
				y = evt.getY();
				dragged = true;
				canvas.repaint();
			}
		});

		canvas.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				mouseX = evt.getX();
				mouseY = evt.getY();
			}
		});

		canvas.repaint();
		add(canvas, BorderLayout.CENTER);
	}

	/**
	 * The leaf must not be null, since it is rotated at once; the next paint fits the tilted
	 * result.
	 */
	public void setElement(Leaf i) {
		this.element = i;
		// tilt to an initial view
		element.rotateY(135f);
		element.rotateX(130f);
		canvas.repaint();
	}
	
	public void setCanvasColor(Color c) {
		canvas.setBackground(c);
		canvas.repaint();
	}

	public void drawWireframe(Rectangle bounds, float rotx, float roty,
			float dx, float dy, Graphics g) {
		if (element == null) {
			return;
		}

		if (dragged) {
			element.translate(-bounds.width / 2, -bounds.height / 2, 0);
			element.rotateX(rotx);
			element.rotateY(roty);
			element.translate(bounds.width / 2, bounds.height / 2, 0);
		}

		if (element != null) {
			drawLeaf(element, g);
		}
	}

	/**
	 * Only x and y are used, truncated to ints, so the outline shows the leaf seen along the z
	 * axis.
	 */
	public void drawLeaf(Leaf obj, Graphics g) {
		Leaf shape = obj;
		int[] x = new int[3];
		int[] y = new int[3];
		g.setColor(Color.black);

		ArrayList<Triangle> triangles = shape.getTriangles();
		for (int j = 0; j < triangles.size(); j++) {
			Triangle t = triangles.get(j);

			x[0] = (int) t.c1.x;
			x[1] = (int) t.c2.x;
			x[2] = (int) t.c3.x;
			y[0] = (int) t.c1.y;
			y[1] = (int) t.c2.y;
			y[2] = (int) t.c3.y;
			g.drawPolygon(new Polygon(x, y, 3));
		}
	}

	/**
	 * The leaf must be a LeafMesh for the cast; a null leaf gives two zero corners.
	 */
	public ArrayList getMinMax(Leaf obj) {
		ArrayList retValue = new ArrayList(2);
		Coordinate min = new Coordinate();
		Coordinate max = new Coordinate();

		float minx, miny, minz, maxx, maxy, maxz;
		minx = miny = minz = maxx = maxy = maxz = 0;

		if (obj != null) {
			LeafMesh mesh = (LeafMesh) obj;
			minx = mesh.getMinimumX();
			miny = mesh.getMinimumY();
			minz = mesh.getMinimumZ();
			maxx = mesh.getMaximumX();
			maxy = mesh.getMaximumY();
			maxz = mesh.getMaximumZ();
		}

		min.set(minx, miny, minz);
		max.set(maxx, maxy, maxz);
		retValue.add(min);
		retValue.add(max);

		return retValue;
	}

	/**
	 * Uses a 10-pixel margin per side: a 4x2 box on a 220x120 canvas gets 200/4 = 50, and 2*50 =
	 * 100 does not exceed 100, so 50 stays.
	 */
	public void center(Rectangle bounds) {
		if (element == null) {
			return;
		}
		ArrayList minmax = getMinMax(element);
		Coordinate min = (Coordinate) minmax.get(0);
		Coordinate max = (Coordinate) minmax.get(1);
		float size = 0.0f;
		float sizex = Math.abs(max.x - min.x);
		float sizey = Math.abs(max.y - min.y);
		float sizez = Math.abs(max.z - min.z);
		float bx = bounds.width - 20;
		float by = bounds.height - 20;

		if (sizex > sizey) { // depending on width and breadth of
			// bounding box...
			size = bx / sizex;
			float r = sizey * size;
			if (r > by) { // ...and size of panel
				size = by / sizey;
			}
		} else {
			size = by / sizey;
			float r = sizex * size;
			if (r > bx) {
				size = bx / sizex;
			}
		}

		// translate the minimum corner of the bounding box to the origin
		element.translate(-min.x, -min.y, -min.z);
		// ...and move to center for scaling...
		element.translate(-sizex / 2, -sizey / 2, -sizez / 2);
		element.scale(size);
		// ...and translate the scaled object to center
		element.translate(bounds.width / 2, bounds.height / 2, 0);
	}
}
