/*
 * Shows a set of leaf meshes as shaded triangles and lets mouse drags rotate, scale or move them.
 * setElement stores the leaves and a colour and flags the next paint to fit them to the canvas
 * through getMinMax and center. Each drag stores the pointer position and repaints, and the
 * canvas's paintComponent turns the movement since the last paint into angles or offsets for
 * drawWireframe, which changes the mesh coordinates themselves before drawLeaves fills them.
 * Transformations therefore add up across paints, and the listeners and the painting code share
 * the mouse fields.
 */
package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;

import lordafen.gui.plaf.ButtonUI;
import lordafen.gui.plaf.ToggleButtonUI;
import lordafen.objects3D.Coordinate;
import lordafen.objects3D.LeafArray;
import lordafen.objects3D.LeafMesh;
import lordafen.objects3D.Triangle;

/**
 * A panel to display leaf shapes. Compute minimum and maximum coordinates of
 * shape, scale it, and the user can rotate, scale and translate it.
 */
public class LeafPainter extends JPanel {
	/**
	 * x and y hold the latest drag position; mouseX and mouseY hold the position the previous
	 * paint already applied, starting at the press point, so each paint applies only the movement
	 * since the one before.
	 */
	int x, y, mouseX, mouseY;
	/**
	 * Set by each drag event and cleared at the end of each paint, so repaints from other causes,
	 * such as resizing or a colour change, draw without transforming again.
	 */
	boolean dragged = false;
	private LeafArray element = null;
	private JPanel topPanel = new JPanel();
	private JButton centerB = null;
	byte transformationType;
	JPanel canvas;
	/**
	 * Set by setElement so that the first paint not caused by a drag fits the new leaves to the
	 * canvas.
	 */
	boolean initial = false;

	private Color currentColor;

	JToggleButton rotate, scale, translate;

	public LeafPainter(ResourceBundle rb) {
		setLayout(new BorderLayout());
		setBorder(new BevelBorder(BevelBorder.LOWERED, Helper.getLighter(
				getBackground(), 40), Helper.getLighter(getBackground(), 40),
				getBackground().darker().darker(), getBackground().darker()
						.darker()));
		setOpaque(false); // transparent
		Dimension prefSize = new Dimension(28, 24);

		// The group lets only one mode button be selected at a time; rotate starts selected.
		ButtonGroup bg = new ButtonGroup();
		rotate = new JToggleButton(new ImageIcon(getClass().getResource(
				"images/rotate1.png")));
		rotate.setRolloverIcon(new ImageIcon(getClass().getResource(
				"images/rotate2.png")));
		rotate.setSelectedIcon(new ImageIcon(getClass().getResource(
				"images/rotate2.png")));
		rotate.setPreferredSize(prefSize);
		rotate.setToolTipText(rb.getString("rotate"));
		rotate.setSelected(true);
		rotate.setUI(new ToggleButtonUI());
		bg.add(rotate);

		scale = new JToggleButton(new ImageIcon(getClass().getResource(
				"images/scale1.png")));
		scale.setRolloverIcon(new ImageIcon(getClass().getResource(
				"images/scale2.png")));
		scale.setSelectedIcon(new ImageIcon(getClass().getResource(
				"images/scale2.png")));
		scale.setPreferredSize(prefSize);
		scale.setToolTipText(rb.getString("scale"));
		scale.setUI(new ToggleButtonUI());
		bg.add(scale);

		translate = new JToggleButton(new ImageIcon(getClass().getResource(
				"images/translate1.png")));
		translate.setRolloverIcon(new ImageIcon(getClass().getResource(
				"images/translate2.png")));
		translate.setSelectedIcon(new ImageIcon(getClass().getResource(
				"images/translate2.png")));
		translate.setPreferredSize(prefSize);
		translate.setToolTipText(rb.getString("translate"));
		translate.setUI(new ToggleButtonUI());
		bg.add(translate);

		prefSize = new Dimension(30, 26);
		centerB = new JButton(new ImageIcon(getClass().getResource(
				"images/center.png")));
		centerB.setToolTipText(rb.getString("center"));
		centerB.setPreferredSize(prefSize);

		canvas = new JPanel() {
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Rectangle bounds = canvas.getBounds();
				// The arithmetic is integer until the assignment: a 5-pixel downward drag on a
				// 300-pixel-wide canvas gives (-5*360)/300 = -6, and a 1-pixel drag gives -1
				// rather than -1.2.
				float rotx = ((mouseY - y) * 360) / bounds.width;
				float roty = ((x - mouseX) * 360) / bounds.height;
				float dx = x - mouseX;
				float dy = y - mouseY;

				// Angles and offsets are zeroed so this draw only centres the leaves; center runs
				// before drawWireframe so the fitted coordinates are what gets drawn.
				if (!dragged && initial) {// initial draw after setElement
					dx = dy = 0;
					roty = rotx = 0;
					center(canvas.getBounds());
					initial = false;
				}
				if (rotate.isSelected()) {
					transformationType = 0;
				} else if (scale.isSelected()) {
					transformationType = 1;
				} else if (translate.isSelected()) {
					transformationType = 2;
				}
				drawWireframe(bounds, rotx, roty, dx, dy, g,
						transformationType);
				// Without moving the reference point here, each paint would reapply the whole
				// movement since the press.
				mouseX = x;
				mouseY = y;
				dragged = false;
			}
		};

		topPanel.add(rotate);
		topPanel.add(scale);
		topPanel.add(translate);

		centerB.setUI(new ButtonUI());
		// Refits the leaves to the canvas, undoing accumulated scaling and translation; rotations
		// already applied stay.
		centerB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (element != null) {
					center(canvas.getBounds());
					canvas.repaint();
				}
			}
		});

		JPanel fillPanel = new JPanel();
		fillPanel.setPreferredSize(new Dimension(10, 2));
		topPanel.add(fillPanel);
		topPanel.add(centerB);

		topPanel.setBorder(new BevelBorder(BevelBorder.RAISED, Helper
				.getLighter(topPanel.getBackground(), 40), Helper.getLighter(
				topPanel.getBackground(), 40), topPanel.getBackground()
				.darker().darker(), topPanel.getBackground().darker().darker()));
		add(topPanel, BorderLayout.NORTH);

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
	 * drawLeaves reads this colour's components, so leafColor must not be null.
	 */
	public void setElement(LeafArray i, Color leafColor) {
		this.element = i;
		initial = true;
		canvas.repaint();
		currentColor = leafColor;
	}

	public void setCanvasColor(Color c) {
		canvas.setBackground(c);
		canvas.repaint();
	}

	public void drawWireframe(Rectangle bounds, float rotx, float roty,
			float dx, float dy, Graphics g, byte type) {
		if (element == null) {
			return;
		}
		// Rotation and scaling happen about the canvas centre: move the centre to the origin,
		// transform, move back.
		if (type == 0 && dragged) {
			element.translate(-bounds.width / 2, -bounds.height / 2, 0);
			element.rotateX(rotx);
			element.rotateY(roty);
			element.translate(bounds.width / 2, bounds.height / 2, 0);
		} else if (type == 1 && dragged) {// scale
			float factor = 0.0f;
			// Only the horizontal direction counts: a rightward drag enlarges by 10%, and a
			// leftward or purely vertical one (dx is 0) shrinks by 10%, whatever the drag length.
			if (dx > 0) {
				factor = 1.1f;
			} else {
				factor = 0.9f;
			}
			element.translate(-bounds.width / 2, -bounds.height / 2, 0);
			element.scale(factor);
			element.translate(bounds.width / 2, bounds.height / 2, 0);
		} else if (type == 2 && dragged) {// translation
			element.translate(dx, dy, 0);
		}

		if (element != null) {
			drawLeaves(element, g);
		}
	}

	/**
	 * Fills triangles by x and y truncated to ints, ignoring z, so leaves drawn later cover
	 * earlier ones.
	 */
	public void drawLeaves(LeafArray obj, Graphics g) {
		int size = obj.size();
		int[] x = new int[3];
		int[] y = new int[3];

		float r = currentColor.getRed() / 255f;
		float gr = currentColor.getGreen() / 255f;
		float b = currentColor.getBlue() / 255f;

		// Leaf i gets i of size equal steps: with red 255 and four leaves, red runs 0, 0.25, 0.5
		// and 0.75 of full, so the first leaf is black.
		r /= size;
		gr /= size;
		b /= size;

		// sort the leaves before drawing; later leaves get brighter shades
		Collections.sort((obj.get()));

		for (int i = 0; i < size; i++) {
			ArrayList<Triangle> triangles = obj.get(i).getTriangles();
			for (int j = 0; j < triangles.size(); j++) {
				Triangle t = triangles.get(j);
				g.setColor(new Color(r * i, gr * i, b * i));
				x[0] = (int) t.c1.x;
				x[1] = (int) t.c2.x;
				x[2] = (int) t.c3.x;
				y[0] = (int) t.c1.y;
				y[1] = (int) t.c2.y;
				y[2] = (int) t.c3.y;
				g.fillPolygon(new Polygon(x, y, 3));
			}
		}
	}

	/**
	 * Returns the minimum corner, then the maximum corner, of the box around all meshes. A null
	 * array gives two zero corners; a non-null one must hold at least one mesh, since the first
	 * mesh seeds the bounds.
	 */
	public ArrayList getMinMax(LeafArray obj) {
		ArrayList<Coordinate> retValue = new ArrayList<Coordinate>(2);
		Coordinate min = new Coordinate();
		Coordinate max = new Coordinate();

		float minx, miny, minz, maxx, maxy, maxz;
		minx = miny = minz = maxx = maxy = maxz = 0;

		if (obj != null) {
			ArrayList<LeafMesh> objs = obj.get();
			LeafMesh mesh = objs.get(0);
			minx = mesh.getMinimumX();
			miny = mesh.getMinimumY();
			minz = mesh.getMinimumZ();
			maxx = mesh.getMaximumX();
			maxy = mesh.getMaximumY();
			maxz = mesh.getMaximumZ();

			for (int i = 1; i < objs.size(); i++) {
				mesh = objs.get(i);

				float minx2 = mesh.getMinimumX();
				float miny2 = mesh.getMinimumY();
				float minz2 = mesh.getMinimumZ();

				float maxx2 = mesh.getMaximumX();
				float maxy2 = mesh.getMaximumY();
				float maxz2 = mesh.getMaximumZ();

				if (minx2 < minx) {
					minx = minx2;
				}
				if (maxx2 > maxx) {
					maxx = maxx2;
				}
				if (miny2 < miny) {
					miny = miny2;
				}
				if (maxy2 > maxy) {
					maxy = maxy2;
				}
				if (minz2 < minz) {
					minz = minz2;
				}
				if (maxz2 > maxz) {
					maxz = maxz2;
				}
			}
		}

		min.set(minx, miny, minz);
		max.set(maxx, maxy, maxz);
		retValue.add(min);
		retValue.add(max);

		return retValue;
	}

	/**
	 * Fits the bounding box into the canvas with a 30-pixel margin per side, centred on the
	 * canvas.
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
		float bx = bounds.width - 60;
		float by = bounds.height - 60;

		// A 10x8 box on a 360x260 canvas first gets 300/10 = 30, but 8*30 = 240 exceeds 200, so
		// the scale becomes 200/8 = 25; the z extent does not affect it.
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
		// The box centre now sits at the origin, so scaling keeps it there before the move to the
		// canvas centre.
		element.scale(size);
		// ...and translate the scaled object to center
		element.translate(bounds.width / 2, bounds.height / 2, 0);
	}
}
