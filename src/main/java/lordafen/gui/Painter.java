package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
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
import lordafen.interfaces.Transformable;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.Coordinate;
import lordafen.objects3D.DoubleBlobArray;

public class Painter extends JPanel {
	int x;
	int y;
	int mouseX;
	int mouseY;
	
	boolean dragged = false;
	/**
	 * Chosen from the lines, blobs and mesh buttons on every draw call.
	 */
	private byte drawType = 0; //0 = Lines, 1 = BlobSpheres, 2 = Mesh
	private Object element = null;
	private float fraction; //for color transition, mainly

	private float maximumZ; //for color transition, mainly

	private JPanel topPanel = new JPanel();
	private JPanel bottomPanel = new JPanel();
	private JButton centerB = null;
	byte transformationType;


	JPanel canvas;

	//for drawing the mesh
	private int radial;
	private int vertical;
	
	boolean initial = false;
	private boolean isRami = false;
	
	private JToggleButton lines;
	private JToggleButton blobs;
	private JToggleButton mesh;
	JToggleButton rotate;
	JToggleButton scale;
	JToggleButton translate;

	
	public Painter(ResourceBundle uiStrings)  {
		setLayout(new BorderLayout());
		
		setBorder(new BevelBorder(
				BevelBorder.LOWERED, 
				Helper.getLighter(getBackground(), 40),
				Helper.getLighter(getBackground(), 40),
				getBackground().darker().darker(),
				getBackground().darker().darker()));

		setOpaque(false);

		Dimension small = new Dimension(28, 24);
		ButtonGroup translationTypesGroup = new ButtonGroup();

		rotate = new JToggleButton(new ImageIcon(getClass().getResource("images/rotate1.png")));
		rotate.setRolloverIcon(new ImageIcon(getClass().getResource("images/rotate2.png")));
		rotate.setSelectedIcon(new ImageIcon(getClass().getResource("images/rotate2.png")));
		rotate.setPreferredSize(small);
		rotate.setToolTipText(uiStrings.getString("rotate"));
		rotate.setSelected(true);
		rotate.setUI(new ToggleButtonUI());
		translationTypesGroup.add(rotate);
		
		scale = new JToggleButton(new ImageIcon(getClass().getResource("images/scale1.png")));
		scale.setRolloverIcon(new ImageIcon(getClass().getResource("images/scale2.png")));
		scale.setSelectedIcon(new ImageIcon(getClass().getResource("images/scale2.png")));
		scale.setPreferredSize(small);
		scale.setToolTipText(uiStrings.getString("scale"));
		scale.setUI(new ToggleButtonUI());
		translationTypesGroup.add(scale);

		translate = new JToggleButton(new ImageIcon(getClass().getResource("images/translate1.png")));
		translate.setRolloverIcon(new ImageIcon(getClass().getResource("images/translate2.png")));
		translate.setSelectedIcon(new ImageIcon(getClass().getResource("images/translate2.png")));
		translate.setPreferredSize(small);
		translate.setToolTipText(uiStrings.getString("translate"));
		translate.setUI(new ToggleButtonUI());
		translationTypesGroup.add(translate);

		Dimension tiny = new Dimension(30, 26);
		centerB = new JButton(new ImageIcon(getClass().getResource("images/center.png")));
		centerB.setToolTipText(uiStrings.getString("center"));
		centerB.setPreferredSize(tiny);
		
		ButtonGroup drawTypesGroup = new ButtonGroup();

		small = new Dimension(27, 22);
		lines = new JToggleButton(new ImageIcon(getClass().getResource("images/lines1.png")));
		lines.setRolloverIcon(new ImageIcon(getClass().getResource("images/lines2.png")));
		lines.setSelectedIcon(new ImageIcon(getClass().getResource("images/lines2.png")));
		lines.setPreferredSize(small);
		lines.setToolTipText(uiStrings.getString("lines"));
		lines.setSelected(true);
		lines.setUI(new ToggleButtonUI());
		lines.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Marking a drag keeps a pending first-paint centering from running, and the
				// repaint shows the chosen draw mode.
				dragged = true;
				canvas.repaint();
			}
		});
		drawTypesGroup.add(lines);
		
		blobs = new JToggleButton(new ImageIcon(getClass().getResource("images/blobs1.png")));
		blobs.setRolloverIcon(new ImageIcon(getClass().getResource("images/blobs2.png")));
		blobs.setSelectedIcon(new ImageIcon(getClass().getResource("images/blobs2.png")));
		blobs.setPreferredSize(small);
		blobs.setToolTipText(uiStrings.getString("spheres"));
		blobs.setSelected(true);
		blobs.setUI(new ToggleButtonUI());
		blobs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dragged = true;
				canvas.repaint();
			}
		});
		// ButtonGroup.add deselects a selected button when the group already has a selection, so
		// lines stays the initial draw mode.
		drawTypesGroup.add(blobs);

		mesh = new JToggleButton(new ImageIcon(getClass().getResource("images/meshIcon1.png")));
		mesh.setRolloverIcon(new ImageIcon(getClass().getResource("images/meshIcon2.png")));
		mesh.setSelectedIcon(new ImageIcon(getClass().getResource("images/meshIcon2.png")));
		mesh.setPreferredSize(small);
		mesh.setToolTipText(uiStrings.getString("mesh"));
		mesh.setSelected(true);
		mesh.setUI(new ToggleButtonUI());
		mesh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dragged = true;
				canvas.repaint();
			}
		});
		drawTypesGroup.add(mesh);
		
		/*****************************************/

		//the canvas is the JPanel on which we paint
		canvas = new JPanel() {
			public void paintComponent(Graphics paintGraphics) {
				super.paintComponent(paintGraphics);
				Rectangle r = canvas.getBounds();
				// Integer division, so the angle drops its fraction. A vertical drag of 100 px on
				// a 400 px wide canvas gives 90 degrees about X.
				float angleX = (mouseY - y) * 360 / r.width;
				float angleY = (x - mouseX) * 360 / r.height;

				float displaceX = x - mouseX;
				float displaceY = y - mouseY;
				
				// when first clicking the file item, go here
				// its dragged is false
				if (dragged == false && initial == true) {
					displaceX = displaceY = angleY = angleX = 0;
					center(canvas.getBounds());
					initial = false;
				}
				

				// sets what the user wants to do
				if (rotate.isSelected())
					transformationType = 0; // rotate
				else if (scale.isSelected())
					transformationType = 1; // scale
				else if (translate.isSelected())
					transformationType = 2; // translate
				
				
				draw(r, angleX, angleY, displaceX, displaceY, paintGraphics, transformationType);	
				
				// sets the mouse coords to the old ones
				// next event will come after drags happened, so
				// old will be the current mouse values
				mouseX = x;
				mouseY = y;
				dragged = false;
			}
		};

		topPanel.add(rotate);
		topPanel.add(scale);
		topPanel.add(translate);
		centerB.setUI(new ButtonUI());
		
		centerB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (element != null) {
					center(canvas.getBounds());
					canvas.repaint();
				}
			}
		});
	
		JPanel jp = new JPanel();
		jp.setPreferredSize(new Dimension(10, 2));
		
		topPanel.add(jp);
		topPanel.add(centerB);
		topPanel.setBorder(new BevelBorder(
				BevelBorder.RAISED,
				Helper.getLighter(topPanel.getBackground(), 40),
				Helper.getLighter(topPanel.getBackground(), 40),
				topPanel.getBackground().darker().darker(),
				topPanel.getBackground().darker().darker()));
		add(topPanel, BorderLayout.NORTH);
	
		bottomPanel = new JPanel();
		bottomPanel.add(lines);
		bottomPanel.add(blobs);
		bottomPanel.add(mesh);
		bottomPanel.setOpaque(true);
		
		bottomPanel.setBorder(new BevelBorder(
				BevelBorder.RAISED,
				Helper.getLighter(bottomPanel.getBackground(), 40),
				Helper.getLighter(bottomPanel.getBackground(), 40),
				bottomPanel.getBackground().darker().darker(),
				bottomPanel.getBackground().darker().darker()));
		add(bottomPanel, BorderLayout.SOUTH);

		/*****************************************/

		canvas.addMouseMotionListener(
				new MouseMotionAdapter() {
					public void mouseDragged(MouseEvent me) {
						x = me.getX();
						y = me.getY();
						dragged = true;
						canvas.repaint();
					}
				});

		canvas.addMouseListener(new MouseAdapter() {
			// Sets the reference point so the first drag is measured from where the button went
			// down.
			public void mousePressed(MouseEvent me) {
				mouseX = me.getX();
				mouseY = me.getY();
			}
		});

		canvas.setBackground(Helper.getLighter(canvas.getBackground(), 20));
		canvas.repaint();
		add(canvas, BorderLayout.CENTER);
	}

	/**
	 * This method sets the element which will be painted
	 * presets some parameters
	 * @param element The element to paint
	 * @param radial Radial precision
	 * @param vertical Vertical precision
	 */
	public void setElement(Object element, int radial, int vertical) {
		this.radial = radial;
		this.vertical = vertical;
		initial = true;
		
		this.element = element;

		// A non-null element must be a BlobArray or a DoubleBlobArray with at least one blob in
		// its first sequence, or the casts and get(0) below throw.
		if (this.element != null) {
			// movement of data to the center, depending on the type
			if (element instanceof BlobArray) {
				// finds the tilt and turns it to 90 degrees
				int size = ((BlobArray)this.element).size();
				float startZ = ((BlobArray)this.element).get(0).center.z;
				float endZ = ((BlobArray)this.element).get(size - 1).center.z;
				float startX = ((BlobArray)this.element).get(0).center.x;
				float startY = ((BlobArray)this.element).get(0).center.y;
				
				// Angle, in degrees, of the first-to-last blob line, from the absolute X and Z
				// spans. A line with no X span gives 0, so the element turns 90 degrees about Y.
				float angle = (float)Math.toDegrees(Math.atan2(Math.abs(startX - 
						((BlobArray)this.element).get(size - 1).center.x), Math.abs(startZ - endZ)));
				((Transformable)this.element).translate(-startX, -startY, -startZ);
				((Transformable)this.element).rotateY(90 - angle);
				isRami = false;
			}
			else { //I have a DoubleBlobArray
				BlobArray temp = ((DoubleBlobArray)this.element).get(0);
				int size = temp.size();
				float startZ = temp.get(0).center.z;
				float endZ = temp.get(size - 1).center.z;
				float startX = temp.get(0).center.x;
				float startY = temp.get(0).center.y;
				
				float angle = (float)Math.toDegrees(Math.atan2(Math.abs(startX - 
						temp.get(size - 1).center.x), Math.abs(startZ - endZ)));
				((Transformable)this.element).translate(-startX, -startY, -startZ);
				((Transformable)this.element).rotateY(90 - angle);
				// isRami decides every later cast between BlobArray and DoubleBlobArray.
				isRami = true;
			}
		}
			canvas.repaint();
	}

	/**
	 * This method draws the object
	 * @param canvasSize The current size of the canvas 
	 * @param angleX The rotation angle, X axis
	 * @param angleY The rotation angle, Y axis
	 * @param displaceX The translation quantity, X axis
	 * @param displaceY The translation quantity, Y axis
	 * @param paintGraphics The graphics to paint on
	 * @param transformationType For example, rotation, scaling
	 */
	public void draw(Rectangle canvasSize,
			float angleX, float angleY,
			float displaceX, float displaceY,
			Graphics paintGraphics,
			byte transformationType) {
		
		if (lines.isSelected())
			drawType = 0; // lines
		else if (blobs.isSelected())
			drawType = 1; // spheres
		else if (mesh.isSelected())
			drawType = 2; // mesh
		
		if (element == null) {
			paintGraphics.setColor(canvas.getBackground());
			paintGraphics.fillRect(0, 0, canvasSize.width, canvasSize.height);
			return;
		}

		// Rotation and scaling are done about the canvas center by moving it to the origin first
		// and back afterwards. Without that, the element would swing around the window's top-left
		// corner.
		if (transformationType == 0 && dragged == true) { // rotate
			((Transformable)element).translate(- canvasSize.width / 2, - canvasSize.height / 2, 0);
			((Transformable)element).rotateX(angleX);
			((Transformable)element).rotateY(angleY);
			((Transformable)element).translate(canvasSize.width / 2, canvasSize.height / 2, 0);
		}
		else if (transformationType == 1 && dragged == true && (displaceX != 0 || displaceY != 0)) { // scale
			float scale = 0;
			
			// Each repaint during a drag scales by 10 percent. A rightward move enlarges, and a
			// leftward or purely vertical move shrinks. A draw-mode button marks a drag without a
			// move, which scales nothing.
			if (displaceX > 0)
				scale = 1.1f;
			else
				scale = 0.9f;

			((Transformable)element).translate(- canvasSize.width / 2, - canvasSize.height / 2, 0);
			((Transformable)element).scale(scale);
			((Transformable)element).translate(canvasSize.width / 2, canvasSize.height / 2, 0);
		}
		else if (transformationType == 2 && dragged == true) { // translate
			((Transformable)element).translate(displaceX, displaceY, 0);
		}

		// set the values that are for changing color depending on selected point's depth
		ArrayList<Coordinate> minMax = null;
		if (isRami == false)
			minMax = getMinMax((BlobArray)element);
		else
			minMax = getMinMax(makeBlobArrayFromDoubleArray(element));
		
		Coordinate minimumC = minMax.get(0);
		Coordinate maximumC = minMax.get(1);
		// For example, z from -90 to 90 gives fraction 1. getColor then maps the deepest point,
		// 180 below the maximum, to gray level 180, and the point at maximumZ to black.
		fraction = (Math.abs(minimumC.z) + Math.abs(maximumC.z)) / 180;
		maximumZ = maximumC.z;
		
		// check which drawType to use and paint
		if (element != null) {
			if (drawType == 0)
				drawLines(element, paintGraphics);
			else if (drawType == 1)
				drawBlobs(paintGraphics);
			else if (drawType == 2) {
				if (isRami == false)
					drawMesh(paintGraphics, (BlobArray)element);
				else {
					int size = ((DoubleBlobArray)element).size();
					for (int i = 0; i < size; i++)
						drawMesh(paintGraphics, ((DoubleBlobArray)element).get(i));
				}
			}
		}
	}


	public void drawLines(Object element, Graphics paintGraphics) {
		Coordinate previousBlobCenter = null;
		Blob temp = null;
		if (isRami == false) {
			int size = ((BlobArray)element).get().size();
			// Needs at least two blobs. Each segment takes the depth color of its starting blob.
			for (int i = 0; i < size - 1; i++) {
				temp = (Blob)((BlobArray)element).get().get(i);
				previousBlobCenter = temp.center;
				Coordinate nextBlobCenter = ((Blob)((BlobArray)element).get().get(i + 1)).center;
	
				paintGraphics.setColor(getColor(temp.center, fraction, maximumZ));
				paintGraphics.drawLine((int)previousBlobCenter.x, (int)previousBlobCenter.y,
						(int)nextBlobCenter.x, (int)nextBlobCenter.y);
			}
		}
		else {
			int size = ((DoubleBlobArray)element).size();
			for (int i = 0; i < size; i++) {
				BlobArray temp2 = ((DoubleBlobArray)element).get(i);
				
				for (int j = 0; j < temp2.size() - 1; j++) {
					temp = (Blob)temp2.get().get(j);
					previousBlobCenter = temp.center;
					Coordinate nextBlobCenter = ((Blob)temp2.get().get(j + 1)).center;

					paintGraphics.setColor(getColor(temp.center, fraction, maximumZ));					
					paintGraphics.drawLine((int)previousBlobCenter.x, (int)previousBlobCenter.y,
							(int)nextBlobCenter.x, (int)nextBlobCenter.y);
				}
			}
		}
	}


	/**
	 * For the double sequences, join them into a simple sequence
	 * @param tree The double sequence to join
	 * @return The joined sequence
	 */
	public BlobArray makeBlobArrayFromDoubleArray(Object tree) {
		BlobArray toReturn = new BlobArray();
		DoubleBlobArray temp = (DoubleBlobArray)((DoubleBlobArray)tree).clone();
		
		int size = temp.size();
		for (int i = 0; i < size; i++) {
			BlobArray temp2 = temp.get(i);
			// Every blob of each inner sequence is taken. For example, inner sequences of 3 and 4
			// blobs give 3 + 4 = 7 blobs.
			for (int j = 0; j < temp2.size(); j++)
				toReturn.add(temp2.get(j));
		}
		return toReturn;
	}


	public void drawBlobs(Graphics paintGraphics) {
		Blob temp = null;
		BlobArray temp2 = null;
		
		if (isRami == false)
			temp2 = (BlobArray)((BlobArray)element).clone();
		else
			temp2 = makeBlobArrayFromDoubleArray(element);
		
		
		// Blobs are filled in the order of Blob's natural ordering, so later ones paint over
		// earlier ones. Sorting a copy leaves the element's own order untouched.
		Collections.sort(temp2.get());
		
		for (int i = 0; i < temp2.size(); i++) {
			temp = temp2.get(i);

			Coordinate currentBlobCenter = temp.center;

			paintGraphics.setColor(getColor(temp.center, fraction, maximumZ));

			// Blobs whose radius truncates to 0 are skipped.
			if ((int)temp.radius > 0) {
				paintGraphics.fillOval((int)currentBlobCenter.x - (int)temp.radius,
						(int)currentBlobCenter.y - (int)temp.radius,
						2 * (int)temp.radius, 2 * (int)temp.radius);
			}
		}
	}


	public void drawMesh(Graphics paintGraphics, BlobArray element) {
		BlobArray usedBlobs = new BlobArray();
		int size = element.size();
		
		// Samples every vertical-th blob and swaps the last sample for the final blob. For
		// example, size 10 and vertical 3 give 0, 3, 6, 9, while size 8 and vertical 3 give 0, 3,
		// 7. A vertical larger than size keeps only the first and last blob.
		if (vertical <= size) {
			for (int i = 0; i < size; i = i + vertical) {
				if (i + vertical < size) {
					usedBlobs.add(element.get(i));
				}
				else
					usedBlobs.add(element.get(size - 1));
			}
		}
		else {
			usedBlobs.add(element.get(0));
			usedBlobs.add(element.get(size - 1));
		}
		
		size = usedBlobs.size();
		// Rings are built around samples 0 to size-2, and the last sample only sets the direction.
		// With exactly two samples the loop below never runs, so nothing is drawn.
		if (size != 0 && size != 1) { // at least 2 item list
			ArrayList<Coordinate> previousRing = makeStartingRing(usedBlobs.get(0), usedBlobs.get(1));
			boolean closesUpFlag = false;
			
			for (int i = 1; i < size - 1; i++) { // starts from the 2nd and stops at the second to last
				ArrayList<Coordinate> elementNext = makeNextRing(
						(Blob)usedBlobs.get(i - 1).clone(),
						(Blob)usedBlobs.get(i).clone(), (Blob)usedBlobs.get(i+1).clone());
				
				if (i == size - 2) { // is this the last ring?
					// yes. also draw the outline of the new ring
					closesUpFlag = true;
				}
				
				drawRing(paintGraphics, previousRing, elementNext, closesUpFlag);
				previousRing = (ArrayList<Coordinate>)elementNext.clone();
			}
		}
	}


	/**
	 * Makes the first ring to start drawing
	 * @param prev The blob in front of the second blob
	 * @param current The second position, for calculating angle between the two
	 * @return The ring
	 */
	public ArrayList<Coordinate> makeStartingRing(Blob prev, Blob current) {
		Blob temp = (Blob)current.clone();

		temp.translate(-prev.center.x, -prev.center.y, -prev.center.z);
		temp.mirrorX();
		temp.mirrorY();
		temp.mirrorZ();
		temp.translate(prev.center.x, prev.center.y, prev.center.z);
		
		return makeNextRing(temp, prev, current);
	}


	/**
	 * Makes a ring of the mesh
	 * @param prev The blob before the center
	 * @param center The center of the ring
	 * @param elementNext The next Coordinate to get direction from
	 * @return The ring
	 */
	public ArrayList<Coordinate> makeNextRing(Blob prev, Blob center, Blob elementNext) {
		// The result holds radial points, and drawRing expects both rings it joins to have that
		// same count.
		ArrayList<Coordinate> toReturn = new ArrayList<Coordinate>(radial);
		Blob current = (Blob)center.clone();
		Blob next = (Blob)elementNext.clone();
		
		// For example, radial 8 gives 45 degrees between neighbouring ring points.
		float angleStep = (float)(360.0 / radial);

		// we must translate each of the points so that center is at the origin
		// because the point is rotated about the origin
		current.translate(-prev.center.x, -prev.center.y, -prev.center.z);
		next.translate(-center.center.x, -center.center.y, -center.center.z);

		float xAngle = (float)Math.toDegrees(Math.atan2(next.center.y, next.center.z));
		float zAngle = (float)Math.toDegrees(Math.atan2(next.center.y, next.center.x));
		
		// build the ring points around the center
		for (int i = 0; i < radial; i++) {
			Coordinate tempCoordinate = new Coordinate();
			
			// Each point starts at the blob's radius on the X axis and is swung around Y by its
			// step. It is then tilted toward the next blob by the X and Z angles, and only then
			// moved onto the center. Doing the rotations about the origin before the last
			// translate keeps the ring centered on the blob.
			tempCoordinate.translate(center.radius, 0, 0);
			tempCoordinate.rotateY(angleStep*i);
			tempCoordinate.rotateX(xAngle + 90);
			tempCoordinate.rotateZ(zAngle + 90);
			tempCoordinate.translate(center.center.x, center.center.y, center.center.z);
			
			toReturn.add(tempCoordinate);
		}
		return toReturn;
	}


	public void drawRing(Graphics paintGraphics, ArrayList<Coordinate> previousRing, ArrayList<Coordinate> elementNext, boolean lastRing) {
		Coordinate previousRingPoint1, previousRingPoint2, elementNextPoint1, elementNextPoint2;
		paintGraphics.setColor(Color.black);
		
		for (int i = 0; i < radial; i++) {
			// The last point wraps to index 0 so the ring closes.
			if (i == radial - 1) {
				previousRingPoint1 = previousRing.get(i);
				elementNextPoint1 = elementNext.get(i);
				elementNextPoint2 = elementNext.get(0);
				previousRingPoint2 = previousRing.get(0);
			}
			else {
				previousRingPoint1 = previousRing.get(i);
				elementNextPoint1 = elementNext.get(i);
				elementNextPoint2 = elementNext.get(i + 1);
				previousRingPoint2 = previousRing.get(i + 1);
			}
			
			// draw the previous ring's segment and a line to the next ring
			paintGraphics.drawLine((int)previousRingPoint2.x, (int)previousRingPoint2.y,
					(int)previousRingPoint1.x, (int)previousRingPoint1.y); //draw old past
			paintGraphics.drawLine((int)previousRingPoint2.x, (int)previousRingPoint2.y,
					(int)elementNextPoint2.x, (int)elementNextPoint2.y); //draw old future
			
			// on the last ring, also draw the next ring's segment
			if (lastRing == true) {
				paintGraphics.drawLine((int)elementNextPoint2.x, (int)elementNextPoint2.y,
						(int)elementNextPoint1.x, (int)elementNextPoint1.y); //draw new past
			}
		}
	}


	public Color getColor(Coordinate pointToUse, float fraction, float maximumZ) {
		// The gray level is the distance below maximumZ divided by fraction.
		int temp = (int)Math.abs((maximumZ - pointToUse.z)/fraction);
		return new Color(temp, temp, temp);
	}


	/**
	 * Gets the pairs 'mins' and 'maxs' needed for
	 * the color transition of useDrawType
	 * @param canvasPoints The points which will be considered
	 * @return The mins and maxes
	 */
	public ArrayList<Coordinate> getMinMax(BlobArray canvasPoints) {
		ArrayList<Coordinate> toReturn = new ArrayList<Coordinate>(2);
		Coordinate min = new Coordinate();
		Coordinate max = new Coordinate();

		Object tmp = null; // the element we get using get
		float minimumX = 0, minimumY = 0, minimumZ = 0;
		float maximumX = 0, maximumY = 0, maximumZ = 0;

		// first point
		if (canvasPoints != null && canvasPoints.size() != 0) {
			tmp = canvasPoints.get(0);
			minimumX = maximumX = ((Blob)tmp).center.x;
			minimumY = maximumY = ((Blob)tmp).center.y;
			minimumZ = maximumZ = ((Blob)tmp).center.z;

			for (int i = 0; i < canvasPoints.size(); i++) {
				Coordinate currentCoordinatePoint = canvasPoints.get(i).center;
				if (currentCoordinatePoint.x < minimumX)
					minimumX = currentCoordinatePoint.x;
				if (currentCoordinatePoint.x > maximumX)
					maximumX = currentCoordinatePoint.x;

				if (currentCoordinatePoint.y < minimumY)
					minimumY = currentCoordinatePoint.y;
				if (currentCoordinatePoint.y > maximumY)
					maximumY = currentCoordinatePoint.y;

				if (currentCoordinatePoint.z < minimumZ)
					minimumZ = currentCoordinatePoint.z;
				if (currentCoordinatePoint.z > maximumZ)
					maximumZ = currentCoordinatePoint.z;
			}
		}
		min.set(minimumX, minimumY, minimumZ);
		max.set(maximumX, maximumY, maximumZ);

		toReturn.add(min);
		toReturn.add(max);
		
		return toReturn;
	}
	

	  /**
	   * Puts the element in the dead center of the window
	   */
	  public void center(Rectangle canvasSize) {
		  if (element == null)
			  return;

		  ArrayList<Coordinate> minMax = null;
		  Coordinate minimumC, maximumC;
		  if (isRami == false) {
			  minMax = getMinMax((BlobArray)element);
			  minimumC = minMax.get(0);
			  maximumC = minMax.get(1);
		  }
		  else {
			  minMax = getMinMax(makeBlobArrayFromDoubleArray(element));
			  minimumC = minMax.get(0);
			  maximumC = minMax.get(1);
		  }

	    float scale = 0;
	    float width = Math.abs(maximumC.x - minimumC.x);
	    float height = Math.abs(maximumC.y - minimumC.y);
	    // Leaves a 30 px margin on each side. For example, a 460x360 canvas and a 200x100 box give
	    // scale 400/200 = 2, and the scaled height of 200 fits within 300.
	    float edge = 60.0f;
		float w = canvasSize.width - edge;
		float h = canvasSize.height - edge;

	    if (width > height) {
	      scale = w/width;
	      if ((height*scale) > h)
	        scale = h/height;
	    }
	    else {
	      scale = h/height;
	      if ((width*scale) > w)
	        scale = w/width;
	    }
	    ((Transformable)element).translate(-minimumC.x, -minimumC.y, 0);
	    ((Transformable)element).translate(-width/2, -height/2, 0);
	    ((Transformable)element).scale(scale);
	    ((Transformable)element).translate(canvasSize.width/2, canvasSize.height/2, 0);
	  }

}
