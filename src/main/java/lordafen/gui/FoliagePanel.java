/*
 * Provides one tab page of the tree editor where a single leaf design (foliage) is edited. The
 * page has four tabs: leaf type, UV mapping, size and color. setFoliage copies a Foliage into the
 * widgets, and getFoliage reads them back into a new Foliage. paintElement rebuilds the size-tab
 * thumbnail from the tree held by lordaFen, cut down to one bunch of leaves. Type buttons, the
 * add/remove buttons and setFoliage all call paintElement. The UV tab shares currentUvLeaf and the
 * fromTable flag between the map-table selection listener and the UV shape buttons, so those
 * listeners depend on running in that order within one click.
 */
package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lordafen.gui.plaf.ButtonUI;
import lordafen.gui.plaf.ColorChooser;
import lordafen.gui.plaf.GradientPanel;
import lordafen.gui.plaf.LabelTip;
import lordafen.gui.plaf.LabelUI;
import lordafen.interfaces.Constants;
import lordafen.interfaces.Paintable;
import lordafen.interfaces.Ranges;
import lordafen.objects.Foliage;
import lordafen.objects3D.LeafArray;
import lordafen.objects3D.LeafMesh;
import lordafen.objects3D.LeafUv1;
import lordafen.objects3D.LeafUv10;
import lordafen.objects3D.LeafUv11;
import lordafen.objects3D.LeafUv12;
import lordafen.objects3D.LeafUv2;
import lordafen.objects3D.LeafUv3;
import lordafen.objects3D.LeafUv4;
import lordafen.objects3D.LeafUv5;
import lordafen.objects3D.LeafUv6;
import lordafen.objects3D.LeafUv7;
import lordafen.objects3D.LeafUv8;
import lordafen.objects3D.LeafUv9;
import lordafen.objects3D.QuadroLeafArray;
import lordafen.objects3D.TableLeaf;
import lordafen.lordaFenGenerator.FoliageGenerator;
import lordafen.lordaFenGenerator.Parameters;

/**
*  The <b>FoliagePanel</b> is a panel, which is a part of tabs panel. In addition, it creates thumbnail - image of foliage.
*  When created, it does not initialize the parameters values (only zero), just building visual elements.
*/

public class FoliagePanel extends JPanel implements Constants, Paintable, Ranges {
    /**
     * Each slider pairs with the same-named text field on the next field line. The field's
     * EnterListener is bound to the slider, and the slider's change listener writes back into the
     * field, so the pair stays in step whichever side the user edits.
     */
    private JSlider numberSlider, lengthSlider, breadthSlider, heightSlider, tiltSlider, turnSlider, inclinationSlider,
    inclinationScopeSlider, turbulenceSlider, transitionSlider, transTurbSlider, glossSlider, filterSlider, transparencySlider;
    /**
     * Holds the four tabs in the order they are added (type, UV mapping, size, color). It is the
     * only component added to this panel itself.
     */
    private JTabbedPane tabbedPane;
    private JTextField number, length, breadth, height, maxTilt, maxTurn, inclination, inclinationScope, turbulence,
    transition, transitionTurbulence, gloss, filter, transparency;
    /**
     * Index i here matches typeTB[i], the icon images/<name>.png and the string written to
     * Foliage.type, so reordering it changes all three. The type-tab layout reads exactly 18
     * entries as a 6 by 3 grid.
     */
    private String[] leaves;
    private JToggleButton[] typeTB;
    /**
     * Shares the ButtonGroup with typeTB, so selecting it clears every leaf-type button;
     * getFoliage then takes no type from leaves.
     */
    private JToggleButton invisibleTB;
    /**
     * Button i is labelled i+1 and stands for Constants.leavesUv[i]. Table rows store that 1-based
     * number, not the array index.
     */
    private JToggleButton[] typeUvTB;
    /**
     * Reassigned during construction. The field first groups typeTB with invisibleTB and
     * afterwards refers to a second group holding only typeUvTB. The first group stays in effect
     * through its buttons.
     */
    private ButtonGroup bg;
    /**
     * useCustomMesh and useUv are kept mutually exclusive by their action listeners: checking one
     * unchecks the other.
     */
    private JCheckBox useCustomMesh;
    /**
     * Free text for a custom mesh, copied to foliage.customMesh only when useCustomMesh is
     * checked.
     */
    private JTextArea editor;
    /**
     * Arrow buttons that copy a whole RGB value from one ColorChooser to another, for example
     * topRight copies top1 into top2.
     */
    private JButton up1, down1, topRight, topLeft, up2, down2, bottomRight, bottomLeft;
    private JCheckBox useUv;
    /**
     * Input for the next map-table row. These fields are read only by the add button and filled by
     * load or by hand.
     */
    private JTextField imageName, bumpName, bumpSize;
    private JTable mapTable;
    /**
     * Table model behind mapTable; each row is a TableLeaf whose column 0 holds the 1-based UV
     * shape number.
     */
    private MapTableModel mtm;
    private JButton add, remove;
    private JButton loadImage, loadBump;
    /**
     * Localized messages looked up once in the constructor. wrongNumber comes from the same key as
     * invalidNumber.
     */
    private String selectUv, enterImageName, notSupportedFileType,
		   wrongNumber, invalidFileExtension;
    private Resources resources;
    private ResourceBundle rb, mb;
    private String invalidNumber;
    private String errorLabel;
    private ColorChooser top1Chooser, top2Chooser, bottom1Chooser, bottom2Chooser;
    /**
     * Draws the thumbnail on the size tab from the leaf array and color handed over by
     * paintElement; a null element clears it.
     */
    private LeafPainter painter;
    private Parameters parameters;
    /**
     * Owner of the current tree. paintElement reads the tree from here, not from this panel's
     * widgets.
     */
    private LordaFen lordaFen;
    /**
     * Replaced on every paintElement call; no generator state survives between thumbnails.
     */
    private FoliageGenerator fg;
    private JSlider leafLongitudinalSlider, leafLatitudinalSlider;
    private JTextField leafLongitudinal, leafLatitudinal;
    /**
     * Preview of currentUvLeaf on the UV tab. It is refreshed by the UV buttons and the accuracy
     * sliders.
     */
    private LeafUvPainter painterUv;
	/**
	 * The UV leaf shape being edited. Each UV button click replaces it with a fresh instance. The
	 * longitudinal and latitudinal sliders change it in place, and the add button copies its
	 * current values into a new table row.
	 */
	private LeafMesh currentUvLeaf;
	/**
	 * Set by the table selection listener just before it clicks a UV button. It tells that
	 * button's listener to take accuracy values from the selected row. The listener clears it
	 * again, so it is only true for the duration of that click.
	 */
	private boolean fromTable;

  /**
  *  The class constructor initialize only visual components, but not values of elements!
  *  It builds few panels using the java GridBagLayout.
  */
    public FoliagePanel(LordaFen lordaFen, String currentPath, String tipsPath) {
	//initialization of lordaFen
	this.lordaFen = lordaFen;

	//initialization of components
	fromTable = false;
	tabbedPane = new JTabbedPane();
	// Every slider starts at 0 with bounds taken from the Ranges constants. Real values arrive
	// later through setFoliage.
	numberSlider = new JSlider(foliageNumberMin, foliageNumberMax, 0);
	lengthSlider = new JSlider(foliageLengthMin, foliageLengthMax, 0);
	breadthSlider = new JSlider(foliageBreadthMin, foliageBreadthMax, 0);
	heightSlider = new JSlider(foliageHeightMin, foliageHeightMax, 0);
	tiltSlider = new JSlider(foliageTiltMin, foliageTiltMax, 0);
	turnSlider = new JSlider(foliageTurnMin, foliageTurnMax, 0);
	inclinationSlider = new JSlider(foliageInclinationMin, foliageInclinationMax, 0);
	inclinationScopeSlider = new JSlider(foliageInclinationScopeMin, foliageInclinationScopeMax, 0);
	turbulenceSlider = new JSlider(foliageTurbulenceMin, foliageTurbulenceMax, 0);
	transitionSlider = new JSlider(foliageTransitionMin, foliageTransitionMax, 0);
	transTurbSlider =  new JSlider(foliageTransTurbMin, foliageTransTurbMax, 0);
	glossSlider = new JSlider(foliageGlossMin, foliageGlossMax, 0);
	filterSlider = new JSlider(foliageFilterMin, foliageFilterMax, 0);
	transparencySlider = new JSlider(foliageTransparencyMin, foliageTransparencyMax, 0);
	number = new JTextField(7);
	length = new JTextField(7);
	breadth = new JTextField(7);
	height = new JTextField(7);
	maxTilt = new JTextField(7);
	maxTurn = new JTextField(7);
	inclination = new JTextField(7);
	inclinationScope = new JTextField(7);
	turbulence = new JTextField(7);
	transition = new JTextField(7);
	transitionTurbulence = new JTextField(7);
	gloss = new JTextField(7);
	filter = new JTextField(7);
	transparency = new JTextField(7);
	// Order matters: the type grid places leaves[i*3+j] at row i, column j, so "HF_LEAF" (index 2)
	// sits at row 0, column 2.
	leaves = new String[] {
	    "LEAF", "CSG_LEAF",
	    "HF_LEAF", "HF_LEAF_tex",
	    "HF_PALMLEAF", "HF_PALMLEAF_tex",
	    "HF_PALMLEAF1", "HF_PALMLEAF1_tex",
	    "Mesh1", "Mesh3", "Mesh4",
	    "Mesh4a", "Mesh6a", "Mesh6b",
	    "Mesh10", "Mesh12a", "Mesh12b",
	    "Mesh24"};

	// One toggle button per leaf name, created in the loop further down, so this length must stay
	// equal to leaves.length.
	typeTB = new JToggleButton[leaves.length];
	invisibleTB = null;
	// Fixed at 12. The creation loop reads Constants.leavesUv[i] for each slot, and the UV tab
	// lays the buttons out as a 4 by 3 grid.
	typeUvTB = new JToggleButton[12];
	bg = new ButtonGroup();
	useCustomMesh = null;
	editor = new JTextArea();
	// getClass().getResource resolves these image paths relative to this class's package, so the
	// images folder must sit beside this class.
	topRight = new JButton(new ImageIcon(getClass().getResource("images/right.png")));
	topLeft = new JButton(new ImageIcon(getClass().getResource("images/left.png")));
	bottomRight = new JButton(new ImageIcon(getClass().getResource("images/right.png")));
	bottomLeft = new JButton(new ImageIcon(getClass().getResource("images/left.png")));
	up1 = new JButton(new ImageIcon(getClass().getResource("images/up.png")));
	down1 = new JButton(new ImageIcon(getClass().getResource("images/down.png")));
	up2 = new JButton(new ImageIcon(getClass().getResource("images/up.png")));
	down2 = new JButton(new ImageIcon(getClass().getResource("images/down.png")));
	useUv = null;
	imageName = new JTextField(15);
	bumpName = new JTextField(15);
	bumpSize = new JTextField(3);
	mapTable = new JTable();
	mtm = null;
	add = null;
	remove = null;
	// Starting folder for the file chooser. load replaces it with the parent folder of each
	// approved file.
	this.currentPath = currentPath;
	loadImage = new JButton("...");
	loadBump = new JButton("...");

	// Labels (rb) and messages (mb) come from the Resources bundles; every visible string below is
	// a key lookup into one of them.
	resources = Resources.getInstance();
	rb = Resources.getLabelsBundle();
	mb = Resources.getMessagesBundle();

	selectUv = mb.getString("selectUv");
	enterImageName = mb.getString("enterImageName");
	notSupportedFileType = mb.getString("notSupportedFileType");
	// Local only; it is passed to each ColorChooser as its message for a bad color entry.
	String wrongColorValue = mb.getString("wrongColorValue");
	wrongNumber = mb.getString("invalidNumber");
	invalidFileExtension = mb.getString("invalidFileExtension");
	parameters = null;
	// The four column headers. Column 0 shows the UV shape number that the selection listener
	// reads back.
	mtm = new MapTableModel(rb.getString("type"), rb.getString("imageName"), rb.getString("bumpName"), rb.getString("bumpSize"));
	invisibleTB = new JToggleButton(rb.getString("deselect"));
	useCustomMesh = new JCheckBox(rb.getString("useCustomMesh"), false);
	useUv = new JCheckBox(rb.getString("useUvMapping"), false);
	add = new JButton(rb.getString("add"));
	remove = new JButton(rb.getString("remove"));
	painter = new LeafPainter(rb);

	invalidNumber = mb.getString("invalidNumber");
	errorLabel = rb.getString("error");
	painterUv = new LeafUvPainter();
	leafLongitudinal = new JTextField(4);
	leafLatitudinal = new JTextField(4);
	// Both accuracy sliders start at their minimum. The matching text fields are filled from
	// currentUvLeaf once the listeners are attached.
	leafLongitudinalSlider = new JSlider(leafLongitudinalMin, leafLongitudinalMax, leafLongitudinalMin);
	leafLatitudinalSlider = new JSlider(leafLatitudinalMin, leafLatitudinalMax, leafLatitudinalMin);
	// Default UV shape, chosen to match typeUvTB[0], which is preselected further down.
	currentUvLeaf = new LeafUv1();
	mapTable.setModel(mtm);
	// Picking a table row re-selects that row's UV shape so the preview and accuracy sliders show
	// the row's settings. For example, a row whose column 0 holds 3 triggers
	// typeUvTB[2].doClick(). doClick runs the button's listeners before returning, so the
	// fromTable flag set here is consumed inside this call.
	mapTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	public void valueChanged(ListSelectionEvent e) {
	    DefaultListSelectionModel model = (DefaultListSelectionModel)e.getSource();
	    int index = model.getMinSelectionIndex();
	    // Skips intermediate events while the selection is still changing. It also skips index -1,
	    // which occurs when the selection is cleared, for instance after fireTableDataChanged or a
	    // row removal.
	    if (!e.getValueIsAdjusting() && index != -1) {
		fromTable = true;
		(typeUvTB[((Integer)mtm.getValueAt(index,0)).intValue()-1]).doClick();
	    }
	}
    });

    // Every type button repaints the thumbnail on click and joins the first button group, so at
    // most one type is selected.
    for (int i = 0; i < typeTB.length; i++) {
	typeTB[i] = new JToggleButton(new ImageIcon(getClass().getResource("images/" + leaves[i] + ".png")));
	typeTB[i].addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		paintElement();
	    }
	});
	bg.add(typeTB[i]);
	}

	// The "deselect" button first shows an information message, then repaints the thumbnail like
	// any type button.
	invisibleTB.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(FoliagePanel.this, mb.getString("dontNeedFoliage"), rb.getString("tip"), JOptionPane.INFORMATION_MESSAGE);
		paintElement();
            }
	});
	bg.add(invisibleTB); //this is single button!

	// Starts a separate group so a UV shape choice does not clear the leaf-type selection.
	bg = new ButtonGroup();
	for (int i = 0; i < typeUvTB.length; i++) {
	    // Copied into a final local so each anonymous listener keeps its own shape name.
	    final String name = Constants.leavesUv[i];
		typeUvTB[i] = new JToggleButton(String.valueOf(i+1), new ImageIcon(getClass().getResource("images/" + name + ".png")));
		typeUvTB[i].addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Builds a fresh shape object for the button's name. Accuracy therefore returns to
			// that class's defaults unless a table row supplies values below. A name matching none
			// of the twelve cases leaves the previous currentUvLeaf in place.
			if(name.equals("LeafUv1"))
				currentUvLeaf = new LeafUv1();
			else if(name.equals("LeafUv2"))
				currentUvLeaf = new LeafUv2();
			else if(name.equals("LeafUv3"))
				currentUvLeaf = new LeafUv3();
			else if(name.equals("LeafUv4"))
				currentUvLeaf = new LeafUv4();
			else if(name.equals("LeafUv5"))
				currentUvLeaf = new LeafUv5();
			else if(name.equals("LeafUv6"))
				currentUvLeaf = new LeafUv6();
			else if(name.equals("LeafUv7"))
				currentUvLeaf = new LeafUv7();
			else if(name.equals("LeafUv8"))
				currentUvLeaf = new LeafUv8();
			else if(name.equals("LeafUv9"))
				currentUvLeaf = new LeafUv9();
			else if(name.equals("LeafUv10"))
				currentUvLeaf = new LeafUv10();
			else if(name.equals("LeafUv11"))
				currentUvLeaf = new LeafUv11();
			else if(name.equals("LeafUv12"))
				currentUvLeaf = new LeafUv12();
						
			// The row's stored accuracy is applied only for table-driven clicks. A null
			// latitudinal or longitudinal leaves that value at the shape's default, and buildLeaf
			// regenerates the mesh with the final pair.
			if(fromTable && mapTable.getSelectedRow() != -1) {
				TableLeaf mapElem = mtm.getRow(mapTable.getSelectedRow());
				if(mapElem.getLatitudinal() != null)
					currentUvLeaf.setLatitudinal(mapElem.getLatitudinal().intValue());
				if(mapElem.getLongitudinal() != null)
					currentUvLeaf.setLongitudinal(mapElem.getLongitudinal().intValue());
				currentUvLeaf.buildLeaf();
				// Cleared at once so a later direct button click is not mistaken for a
				// table-driven one.
				fromTable = false;
			} else
				mtm.fireTableDataChanged();					
			
					// Slider positions are the leaf's integer values times Constants.k, and the
					// text fields show the unscaled values. These setValue calls are not adjusting
					// events, so the slider listeners below do not rebuild the leaf again.
					painterUv.setElement(currentUvLeaf);
					leafLongitudinalSlider.setValue(currentUvLeaf.getLongitudinal() * Constants.k);
					leafLongitudinal.setText(String.valueOf(currentUvLeaf.getLongitudinal()));
					leafLatitudinalSlider.setValue(currentUvLeaf.getLatitudinal() * Constants.k);
				leafLatitudinal.setText(String.valueOf(currentUvLeaf.getLatitudinal()));
			}
		});	
			bg.add(typeUvTB[i]);
	}
	// setSelected does not fire action events, so currentUvLeaf stays the LeafUv1 created above
	// and the sliders are not touched.
	typeUvTB[0].setSelected(true); 

	// The choosers are created later in this constructor. Each arrow listener reads the chooser
	// fields only when clicked, after construction has finished.
	topRight.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		top2Chooser.setColor(top1Chooser.getRed(), top1Chooser.getGreen(), top1Chooser.getBlue());
	    }
	});

	// Copies top2's red, green and blue into top1, the reverse of topRight.
	topLeft.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		top1Chooser.setColor(top2Chooser.getRed(), top2Chooser.getGreen(), top2Chooser.getBlue());
	    }
	});

	// Bottom row copy, bottom1 into bottom2.
	bottomRight.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		bottom2Chooser.setColor(bottom1Chooser.getRed(), bottom1Chooser.getGreen(), bottom1Chooser.getBlue());
	    }
	});

	// Reverse bottom copy, bottom2 into bottom1.
	bottomLeft.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		bottom1Chooser.setColor(bottom2Chooser.getRed(), bottom2Chooser.getGreen(), bottom2Chooser.getBlue());
	    }
	});

	// The "up" buttons copy a bottom color into the top chooser of the same column; here bottom1
	// goes into top1.
	up1.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		top1Chooser.setColor(bottom1Chooser.getRed(), bottom1Chooser.getGreen(), bottom1Chooser.getBlue());
	    }
	});

	// Same upward copy for the second column, bottom2 into top2.
	up2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		top2Chooser.setColor(bottom2Chooser.getRed(), bottom2Chooser.getGreen(), bottom2Chooser.getBlue());
	    }
	});

	// The "down" buttons copy a top color downward; here top1 goes into bottom1.
	down1.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		bottom1Chooser.setColor(top1Chooser.getRed(), top1Chooser.getGreen(), top1Chooser.getBlue());
	    }
	});

	// Second-column downward copy, top2 into bottom2.
	down2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		bottom2Chooser.setColor(top2Chooser.getRed(), top2Chooser.getGreen(), top2Chooser.getBlue());
	    }
	});

	// Only the leaf count uses IntegerSliderChangeListener; every other parameter pair below uses
	// the float variant.
	number.addActionListener(new EnterListener(number, numberSlider, this, invalidNumber, errorLabel));

	numberSlider.addChangeListener(new IntegerSliderChangeListener(number, this));
	// Leaf-tab sliders get a 150-pixel preferred width; the color-tab sliders further down get
	// 120.
	numberSlider.setPreferredSize(new Dimension(150, 16));

	length.addActionListener(new EnterListener(length, lengthSlider, this, invalidNumber, errorLabel));

	lengthSlider.addChangeListener(new FloatSliderChangeListener(length, this));
	lengthSlider.setPreferredSize(new Dimension(150, 16));

	breadth.addActionListener(new EnterListener(breadth, breadthSlider, this, invalidNumber, errorLabel));

	breadthSlider.addChangeListener(new FloatSliderChangeListener(breadth, this));
	breadthSlider.setPreferredSize(new Dimension(150, 16));

	height.addActionListener(new EnterListener(height, heightSlider, this, invalidNumber, errorLabel));

	heightSlider.addChangeListener(new FloatSliderChangeListener(height, this));
	heightSlider.setPreferredSize(new Dimension(150, 16));

	maxTilt.addActionListener(new EnterListener(maxTilt, tiltSlider, this, invalidNumber, errorLabel));

	tiltSlider.addChangeListener(new FloatSliderChangeListener(maxTilt, this));
	tiltSlider.setPreferredSize(new Dimension(150, 16));

	maxTurn.addActionListener(new EnterListener(maxTurn, turnSlider, this, invalidNumber, errorLabel));

	turnSlider.addChangeListener(new FloatSliderChangeListener(maxTurn, this));
	turnSlider.setPreferredSize(new Dimension(150, 16));

	inclination.addActionListener(new EnterListener(inclination, inclinationSlider, this, invalidNumber, errorLabel));

	inclinationSlider.addChangeListener(new FloatSliderChangeListener(inclination, this));
	inclinationSlider.setPreferredSize(new Dimension(150, 16));

	inclinationScope.addActionListener(new EnterListener(inclinationScope, inclinationScopeSlider, this, invalidNumber, errorLabel));

	inclinationScopeSlider.addChangeListener(new FloatSliderChangeListener(inclinationScope, this));
	inclinationScopeSlider.setPreferredSize(new Dimension(150, 16));

	turbulence.addActionListener(new EnterListener(turbulence, turbulenceSlider, this, invalidNumber, errorLabel));

	turbulenceSlider.addChangeListener(new FloatSliderChangeListener(turbulence, this));
	turbulenceSlider.setPreferredSize(new Dimension(120, 16));

	transition.addActionListener(new EnterListener(transition, transitionSlider, this, invalidNumber, errorLabel));

	transitionSlider.addChangeListener(new FloatSliderChangeListener(transition, this));
	transitionSlider.setPreferredSize(new Dimension(120, 16));

	transitionTurbulence.addActionListener(new EnterListener(transitionTurbulence, transTurbSlider, this, invalidNumber, errorLabel));

	transTurbSlider.addChangeListener(new FloatSliderChangeListener(transitionTurbulence, this));
	transTurbSlider.setPreferredSize(new Dimension(120, 16));

	gloss.addActionListener(new EnterListener(gloss, glossSlider, this, invalidNumber, errorLabel));

	glossSlider.addChangeListener(new FloatSliderChangeListener(gloss, this));
	glossSlider.setPreferredSize(new Dimension(120, 16));

	filter.addActionListener(new EnterListener(filter, filterSlider, this, invalidNumber, errorLabel));

	filterSlider.addChangeListener(new FloatSliderChangeListener(filter, this));
	filterSlider.setPreferredSize(new Dimension(120, 16));

	transparency.addActionListener(new EnterListener(transparency, transparencySlider, this, invalidNumber, errorLabel));

	transparencySlider.addChangeListener(new FloatSliderChangeListener(transparency, this));
	transparencySlider.setPreferredSize(new Dimension(120, 16));

	// Read-only: the accuracy values can only be changed through the sliders.
	leafLongitudinal.setEditable(false);
	// The slider stores a scaled value, and integer division by Constants.k recovers the leaf
	// setting. For instance, if k were 10, a slider value of 57 would give 5. The leaf is rebuilt
	// and the preview refreshed on every drag step.
	leafLongitudinalSlider.addChangeListener(
		new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			JSlider source = (JSlider) e.getSource();
			// Only user drags count, so the programmatic setValue in the UV button listener does
			// not rebuild the leaf. The final non-adjusting event on release is ignored too.
			if (source.getValueIsAdjusting()) {
				int l = source.getValue() / Constants.k;
				leafLongitudinal.setText(String.valueOf(l));
				currentUvLeaf.setLongitudinal(l);
				currentUvLeaf.buildLeaf();
				painterUv.setElement(currentUvLeaf);
			}
		}
	});
	
	// Initial text from the default LeafUv1, because the slider was created at its minimum and no
	// drag has happened yet.
	leafLongitudinal.setText(String.valueOf(currentUvLeaf.getLongitudinal()));	
	leafLatitudinal.setEditable(false);
	leafLatitudinalSlider.addChangeListener(
		new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			JSlider source = (JSlider) e.getSource();
			// Same scaling and rebuild as the longitudinal slider, applied to the latitudinal
			// value.
			if (source.getValueIsAdjusting()) {
				int l = source.getValue() / Constants.k;
				leafLatitudinal.setText(String.valueOf(l));
				currentUvLeaf.setLatitudinal(l);
				currentUvLeaf.buildLeaf();
				painterUv.setElement(currentUvLeaf);
			}
		}
	});

	leafLatitudinal.setText(String.valueOf(currentUvLeaf.getLatitudinal()));
	
	
	// Each check shows an error dialog and returns before any row is created. The order is: UV
	// mapping must be enabled, an image name must be given, and that name must have a supported
	// extension.
	add.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {

	if(!useUv.isSelected()) {
		JOptionPane.showMessageDialog(FoliagePanel.this, selectUv, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
		return;
	}
	
	String name = imageName.getText();
	if(name.length() == 0) {
		JOptionPane.showMessageDialog(FoliagePanel.this, enterImageName, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
		return;
	}

	if(!isValidFileExtension(name)) {
		JOptionPane.showMessageDialog(FoliagePanel.this, notSupportedFileType, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
		return;
	}

	// The row records the image and its normalized type, the selected shape (name and 1-based
	// number) and the preview leaf's current accuracy.
	TableLeaf l = new TableLeaf();
	l.setImageName(new String(name));
	String iType = getFileExtension(name);
	l.setImageType(iType);
	// Falls back to shape 0 (LeafUv1) when no UV button is selected.
	int index = 0;
	for(int i = 0; i < Constants.leavesUv.length; i++) {
		if(typeUvTB[i].isSelected()) { 
			index = i;
			break;
		}
	}
	l.setLeafUvName(Constants.leavesUv[index]);
	// Stored 1-based to match the button labels. The selection listener and getFoliage subtract 1
	// before indexing.
	l.setIndex(new Integer(index + 1));
	l.setLatitudinal(new Integer(currentUvLeaf.getLatitudinal()));
	l.setLongitudinal(new Integer(currentUvLeaf.getLongitudinal()));
	
	// The bump map is optional. An empty bump name skips both bump checks and ignores anything
	// typed in the bump size field.
	String bmName = bumpName.getText();
	if(bmName.length() != 0) {
		if(!isValidFileExtension(bmName)) {
			JOptionPane.showMessageDialog(FoliagePanel.this, notSupportedFileType, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		l.setBumpName(bmName);
		String bType = getFileExtension(bmName);
		l.setBumpType(bType);
		String bmSize = bumpSize.getText();
		if(bmSize.length() != 0) {
			try {
				// Parsing normalizes the size text, so "2" is stored as "2.0". Text such as "abc"
				// fails to parse, shows wrongNumber followed by the text, and adds no row.
				Float bmS = new Float(bmSize);
				l.setBumpSize(bmS.toString());
			} catch(Exception eN) {
				JOptionPane.showMessageDialog(FoliagePanel.this, wrongNumber + ' ' + bmSize, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
	}
	// The new row changes the table model.
	mtm.addRow(l);
	// Queued on the event dispatch thread so the thumbnail repaint runs after this listener and
	// the table update have finished.
	SwingUtilities.invokeLater(new Runnable() {
		public void run() {
			paintElement();
		}
	});
		}
	});
	
	// Removes the selected row. With no selection getSelectedRow gives -1 and nothing happens, not
	// even a repaint.
	remove.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
		int i = mapTable.getSelectedRow();
		if(i >= 0) {
			mtm.removeRow(i);
			paintElement();
		}
	}
	});

	// Checking UV mapping unchecks custom mesh; unchecking it changes nothing else.
	useUv.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
		if(useUv.isSelected() && useCustomMesh.isSelected())
			useCustomMesh.setSelected(false);
	}
	});

	// The mirror rule: checking custom mesh unchecks UV mapping.
	useCustomMesh.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
		if(useCustomMesh.isSelected() && useUv.isSelected())
			useUv.setSelected(false);
	}
	});
	
	// Option 0 sends the chosen path to the image name field, and option 1 sends it to the bump
	// name field.
	loadImage.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		load(0);
	    }
	});
	
	loadBump.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		load(1);
	    }
	});
	//building panel

	GridBagConstraints constraints = new GridBagConstraints();

	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.gridwidth = 1;
	constraints.gridheight = 2;
	constraints.weightx = 1;
	constraints.weighty = 1;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.fill = GridBagConstraints.BOTH;

	JPanel homePanel = new JPanel();
	homePanel.setLayout(new BorderLayout());
	this.setLayout(new GridBagLayout());

	JPanel knowGridPanel = new JPanel();
	knowGridPanel.setLayout(new GridBagLayout());
	constraints.gridheight = 1;
	constraints.weighty = 5;
	constraints.insets = new Insets(0, 0, 0, 0);

	// Lays out typeTB[i*3+j] at column j, row i; for example i=1, j=2 places typeTB[5] at column
	// 2, row 1.
	for (int i = 0; i < 6; i++)
	for (int j = 0; j < 3; j++) {
	    constraints.gridx = j;
	    constraints.gridy = i;
	    typeTB[i * 3 + j].setVerticalTextPosition(SwingConstants.BOTTOM);
	    typeTB[i * 3 + j].setHorizontalTextPosition(SwingConstants.CENTER);
	    knowGridPanel.add(typeTB[i * 3 + j],constraints);
	}

	// The loop leaves gridy at 5, so the increment puts invisibleTB on row 6 under the whole grid.
	constraints.gridx = 0;
	constraints.gridy++;
	constraints.gridwidth = 3;
	constraints.weighty = 1;
	knowGridPanel.add(invisibleTB, constraints); //spans all three columns
	constraints.gridwidth = 1;

	// The type grid occupies column 0 of panel1 and the custom mesh area goes to column 1.
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.gridheight = 2;

	JPanel panel1 = new JPanel(new GridBagLayout());
	panel1.setBorder(new EmptyBorder(7, 6, 5, 6));
	panel1.add(knowGridPanel, constraints);

	//custom leaf panel
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.gridheight = 1;

	// Custom mesh area: the check box and an example line on top, the editor filling the rest.
	GradientPanel gradientPanel=new GradientPanel(20,10);
	gradientPanel.setLayout(new BorderLayout());
	gradientPanel.setGradientDirection(2);
	gradientPanel.setRound(1);

  JPanel topPanel = new JPanel(new BorderLayout());
	topPanel.setOpaque(false);

	JPanel midPanel = new JPanel();
	midPanel.setOpaque(false);
	useCustomMesh.setOpaque(false);
	midPanel.add(useCustomMesh);
	topPanel.add(midPanel, BorderLayout.NORTH);
  JPanel bottomPanel = new JPanel(new GridBagLayout());
	bottomPanel.setOpaque(false);
	// The example line shows the editor's expected input: a triangle given by three vectors in
	// angle brackets.
	JLabel sample = new JLabel(rb.getString("example") + ": triangle{<0, 0, -0.5>, <1, 0, 0>, <0, 0, 0.5>}", JLabel.CENTER);
	sample.setOpaque(false);
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.anchor = GridBagConstraints.CENTER;
	bottomPanel.add(sample, constraints);

	constraints.anchor = GridBagConstraints.WEST;

  topPanel.add(bottomPanel, BorderLayout.CENTER);

	gradientPanel.add(topPanel, BorderLayout.NORTH);

	// Gives the editor the gradient panel's background color.
	editor.setBackground(gradientPanel.getBackground());

	gradientPanel.add(new JScrollPane(editor), BorderLayout.CENTER);

  JPanel middlePanel = new JPanel(new BorderLayout());
	middlePanel.setOpaque(false);
	gradientPanel.setBorder(new EmptyBorder(2, 10, 10, 10));
	middlePanel.add(gradientPanel, BorderLayout.CENTER);

	// Title strip placed above the custom mesh area.
	GradientPanel middleGradientPanel = new GradientPanel(40, 20);
  middleGradientPanel.setLayout(new GridBagLayout());
	middleGradientPanel.setGradientDirection(2);
  middleGradientPanel.setRound(0);
  JLabel name = new JLabel(rb.getString("customMeshLeaf"));
	name.setOpaque(false);
  name.setFont((Font)(UIManager.get("TitledBorder.font")));
	name.setForeground(Color.black);
	middleGradientPanel.add(name, constraints);


	constraints.fill = GridBagConstraints.NONE;
	middlePanel.add(middleGradientPanel, BorderLayout.NORTH);
	// weightx 6 against 1 for the type grid gives the custom mesh area most of the extra width.
	constraints.gridx = 1;
	constraints.weightx = 6;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(1, 5, 1, 0);
	panel1.add(middlePanel, constraints);
	// Insets and weightx are reset so the UV tab starts from neutral spacing.
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.weightx = 1;

	// First tab: leaf type grid plus custom mesh editor.
	tabbedPane.add(rb.getString("type"), panel1);
//UV mapping panel

	JPanel panelUvMapping = new JPanel();
	panelUvMapping.setLayout(new GridBagLayout());

	constraints.gridheight = 1;
	constraints.weighty = 5.0;
	constraints.insets = new Insets(0, 0, 0, 0);

	// Places the 12 UV buttons in a 4 by 3 grid using the same i*3+j indexing as the type grid.
	for (int i = 0; i < 4; i++)
	for (int j = 0; j < 3; j++) {
	    constraints.gridx = j;
	    constraints.gridy = i;
	    typeUvTB[i * 3 + j].setVerticalTextPosition(SwingConstants.BOTTOM);
	    typeUvTB[i * 3 + j].setHorizontalTextPosition(SwingConstants.CENTER);
	    panelUvMapping.add(typeUvTB[i * 3 + j],constraints);
	}

	constraints.weighty = 1.0;
    constraints.gridx = 0;
    constraints.gridy = 0;
	// The UV button grid spans three rows at column 0 of panelTypeUvLeaf.
	constraints.gridheight = 3;

	JPanel panelTypeUvLeaf = new JPanel(new GridBagLayout());
	panelTypeUvLeaf.setBorder(new EmptyBorder(7, 6, 5, 6));
	panelTypeUvLeaf.add(panelUvMapping, constraints);

	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.gridheight = 1;

	// The UV preview goes to column 1, row 0, right of the shape buttons.
	constraints.gridx = 1;
	constraints.gridy = 0;
    constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(0, 5, 6, 0);
	painterUv.setElement(currentUvLeaf);
	panelTypeUvLeaf.add(painterUv,constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = new Insets(0, 0, 0, 0);
		
	// Accuracy panel: latitude on row 0, longitude on row 1, each as label, slider and read-only
	// value.
	GradientPanel panelSetLatitudinal = new GradientPanel(25,5);
	panelSetLatitudinal.setLayout(new GridBagLayout());
	panelSetLatitudinal.setGradientDirection(2);
	panelSetLatitudinal.setRound(1);

	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.gridheight = 1;
	constraints.weightx = 1;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	JLabel xTree = new JLabel(rb.getString("treeLatitude"));
	LabelUI latlui = new LabelUI();
	latlui.setIsUnderlinable(false);
	xTree.setUI(latlui);
	panelSetLatitudinal.add(xTree, constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	leafLatitudinalSlider.setPreferredSize(new Dimension(150, 16));
	panelSetLatitudinal.add(leafLatitudinalSlider, constraints);
	constraints.gridx = 2;
	panelSetLatitudinal.add(leafLatitudinal, constraints);
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	JLabel yTree = new JLabel(rb.getString("treeLongitude"));
	LabelUI longlui = new LabelUI();
	longlui.setIsUnderlinable(false);
	yTree.setUI(longlui);
	panelSetLatitudinal.add(yTree, constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	leafLongitudinalSlider.setPreferredSize(new Dimension(150, 16));
	panelSetLatitudinal.add(leafLongitudinalSlider, constraints);
	constraints.gridx = 2;
	panelSetLatitudinal.add(leafLongitudinal,constraints);

	JPanel middlePanelUvMapping = new JPanel(new BorderLayout());
	middlePanelUvMapping.setOpaque(false);
	middlePanelUvMapping.add(panelSetLatitudinal, BorderLayout.CENTER);
		
	GradientPanel middleGradientPanelUvMapping = new GradientPanel(40, 20);
	middleGradientPanelUvMapping.setLayout(new GridBagLayout());
	middleGradientPanelUvMapping.setGradientDirection(2);
	middleGradientPanelUvMapping.setRound(0);

	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	JLabel macc = new JLabel(rb.getString("treeMeshAccuracy"));
	macc.setFont((Font)(UIManager.get("TitledBorder.font")));
	macc.setForeground(Color.black);
	middleGradientPanelUvMapping.add(macc, constraints);
	middlePanelUvMapping.add(middleGradientPanelUvMapping, BorderLayout.NORTH);

	// The accuracy panel sits at column 2, row 0, beside the preview.
	constraints.gridx = 2; 
	constraints.gridy = 0;
	constraints.gridheight = 1;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(0, 6, 6, 0);	
	panelTypeUvLeaf.add(middlePanelUvMapping,constraints);
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.fill = GridBagConstraints.BOTH;						

	// Entry form for table rows: the UV check box on top, image, bump and bump size fields in the
	// middle, add and remove buttons at the bottom.
	JPanel topPanelUvMapping = new JPanel(new BorderLayout());
	JPanel panelk=new JPanel();
	panelk.setOpaque(false);
	useUv.setOpaque(false);
	panelk.add(useUv);
	topPanelUvMapping.setOpaque(false);
	topPanelUvMapping.add(panelk, BorderLayout.NORTH);
	constraints.gridx = 0;
	constraints.gridy = 0;
	JPanel setImagePanelUvMapping = new JPanel(new GridBagLayout());
	setImagePanelUvMapping.setOpaque(false);
	constraints.fill = GridBagConstraints.HORIZONTAL;
	JLabel ll = new JLabel(rb.getString("imageMapName"));
	LabelUI tpl = new LabelUI();
	tpl.setIsUnderlinable(false);
	ll.setUI(tpl);
	setImagePanelUvMapping.add(ll, constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	constraints.anchor = GridBagConstraints.WEST;
	setImagePanelUvMapping.add(imageName, constraints);	
	constraints.gridx = 2;
	loadImage.setUI(new ButtonUI());
	setImagePanelUvMapping.add(loadImage,constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	JLabel blm = new JLabel(rb.getString("bumpMapName"));
	LabelUI bmnlbl = new LabelUI();
	bmnlbl.setIsUnderlinable(false);
	blm.setUI(bmnlbl);
	setImagePanelUvMapping.add(blm, constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	setImagePanelUvMapping.add(bumpName, constraints);	
	constraints.gridx = 2;
	loadBump.setUI(new ButtonUI());
	constraints.anchor = GridBagConstraints.WEST;
	setImagePanelUvMapping.add(loadBump,constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	JLabel bs = new JLabel(rb.getString("bumpSize"));
	LabelUI bslbl = new LabelUI();
	bslbl.setIsUnderlinable(false);
	bs.setUI(bslbl);
	setImagePanelUvMapping.add(bs, constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	setImagePanelUvMapping.add(bumpSize, constraints);
	topPanelUvMapping.add(setImagePanelUvMapping, BorderLayout.CENTER);
		
	constraints.gridy++;
	constraints.gridx = 0;
	JPanel bottomPanelUvMapping = new JPanel();
	bottomPanelUvMapping.setOpaque(false);
	add.setUI(new ButtonUI());
	remove.setUI(new ButtonUI());
	bottomPanelUvMapping.add(add);
	bottomPanelUvMapping.add(remove);
	topPanelUvMapping.add(bottomPanelUvMapping, BorderLayout.SOUTH);
	constraints.gridy++;
	constraints.gridx = 0;
		
	// The entry form takes row 0 of the select panel and the map table goes below it in row 1.
	constraints.gridy = 0;
	constraints.fill = GridBagConstraints.BOTH;
	GradientPanel panelSelectUvMapping = new GradientPanel(15, 15);
	panelSelectUvMapping.setLayout(new GridBagLayout());
	panelSelectUvMapping.setGradientDirection(2);
    panelSelectUvMapping.setRound(2);
		
	
	panelSelectUvMapping.add(topPanelUvMapping,constraints);
		
	mapTable.setBackground(topPanelUvMapping.getBackground());
	JScrollPane sp = new JScrollPane(mapTable);			
	// The scroll pane keeps its preferred width but is fixed at 100 pixels high. The width is
	// split into tenths in a 2:4:4:2 ratio; for example a width of 450 gives 90, 180, 180 and 90
	// pixels.
	Dimension d = sp.getPreferredSize();
	sp.setPreferredSize(new Dimension(d.width, 100));
	int sCol = d.width / 10;
	mapTable.getColumn(mtm.getColumnName(0)).setPreferredWidth(sCol * 2);
	mapTable.getColumn(mtm.getColumnName(1)).setPreferredWidth(sCol * 4);
	mapTable.getColumn(mtm.getColumnName(2)).setPreferredWidth(sCol * 4);
	mapTable.getColumn(mtm.getColumnName(3)).setPreferredWidth(sCol * 2);
	constraints.gridy = 1;
	panelSelectUvMapping.add(sp,constraints);	

	JPanel panelUv = new JPanel(new BorderLayout());
	panelSelectUvMapping.setBorder(new EmptyBorder(10, 10, 10, 10));
	panelUv.add(panelSelectUvMapping,BorderLayout.CENTER);
	// The image map block spans columns 1 and 2 on row 1, under both the preview and the accuracy
	// panel.
	constraints.gridx = 1;
	constraints.gridy = 1;
	constraints.gridwidth = 2;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(0, 5, 1, 0);
	panelTypeUvLeaf.add(panelUv,constraints);
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.gridwidth = 1;
	
	// Second tab: UV mapping.
	tabbedPane.add(rb.getString("uvMapping"), panelTypeUvLeaf);

//Size panel

	JPanel sizePanel = new JPanel(new GridBagLayout());

	// Size tab: the thumbnail painter at column 0 gets weightx 4 and weighty 10, so it takes most
	// of the space.
	constraints.fill = GridBagConstraints.BOTH;
	constraints.anchor = GridBagConstraints.CENTER;
	constraints.insets = new Insets(6, 6, 6, 0);
	constraints.weightx = 4;
	constraints.weighty = 10;
	constraints.gridy = 0;
	constraints.gridx = 0;

	sizePanel.add(painter, constraints);

//parameters
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.fill = GridBagConstraints.NONE;
	constraints.weightx = 1;
	constraints.weighty = 1;

	// Each parameter row is a label with tip text, a slider and a text field at columns 0, 1 and
	// 2. gridy is advanced once per row.
	gradientPanel=new GradientPanel(20,10);
	gradientPanel.setLayout(new GridBagLayout());

	gradientPanel.setLayout(new GridBagLayout());
	gradientPanel.setGradientDirection(2);
	gradientPanel.setRound(1);

	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	// The label's tip is looked up under the "tipsFoliage" group with a per-parameter key, from
	// the tipsPath location.
	gradientPanel.add(new LabelTip(rb.getString("number"), true, "tipsFoliage", "LEAVES", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(numberSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(number, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("length"), true, "tipsFoliage", "LEAF_LENGTH", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(lengthSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(length, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("breadth"), true, "tipsFoliage", "LEAF_BREADTH", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(breadthSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(breadth, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("height"), true, "tipsFoliage", "LEAF_HEIGHT", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(heightSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(height, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("maxTilt"), true, "tipsFoliage", "MAX_LEAF_TILT", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(tiltSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(maxTilt, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("maxTurn"), true, "tipsFoliage", "MAX_LEAF_TURN", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(turnSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(maxTurn, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("inclination"), true, "tipsFoliage", "LEAF_INCLINATION", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(inclinationSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(inclination, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("inclinationScope"), true, "tipsFoliage", "MAX_INCLINATION_SCOPE", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(inclinationScopeSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(inclinationScope, constraints);

	constraints.gridy = 0;
	constraints.gridx = 0;
	constraints.anchor = GridBagConstraints.CENTER;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.weightx = 1;

	// Color tab grid: row 0 holds top1, the horizontal arrows and top2. Row 1 holds the vertical
	// arrows, row 2 holds bottom1, arrows and bottom2, and row 3 holds the parameter panels.
	JPanel colorsPanel = new JPanel();
	colorsPanel.setLayout(new GridBagLayout());

	JPanel basePanel = new JPanel(new BorderLayout());
	basePanel.add(gradientPanel, BorderLayout.CENTER);

	// Title strip above the leaf parameter rows on the size tab.
	GradientPanel titledPanel = new GradientPanel(40, 20);
  titledPanel.setLayout(new GridBagLayout());
	titledPanel.setGradientDirection(2);
  titledPanel.setRound(0);
	constraints.gridx = 0;
	constraints.gridy = 0;
  name = new JLabel(rb.getString("leaf"));
  name.setFont((Font)(UIManager.get("TitledBorder.font")));
	name.setForeground(Color.black);
	titledPanel.add(name, constraints);

	basePanel.add(titledPanel, BorderLayout.NORTH);

	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(6, 6, 6, 6);

	constraints.gridx = 1;
	constraints.gridy = 0;
	// The parameter block goes right of the thumbnail at column 1.
	sizePanel.add(basePanel, constraints);
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.fill = GridBagConstraints.NONE;

	// Third tab: size.
	tabbedPane.add(rb.getString("size"), sizePanel);
//colors
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.weightx = 1;
	constraints.gridheight = 1;

	new JPanel();

	constraints.gridy = 0;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.BOTH;

	// top1Chooser's color is the one paintElement passes to the thumbnail. Its red, green and blue
	// fields get the same Enter and slider listeners as the leaf parameters.
	top1Chooser = new ColorChooser(rb.getString("top1"), rb.getString("red"), rb.getString("green"), rb.getString("blue"), wrongColorValue, rb.getString("error"));

	top1Chooser.getRedTextField().addActionListener(new EnterListener(top1Chooser.getRedTextField(), top1Chooser.getRedSlider(), this, invalidNumber, errorLabel));

	top1Chooser.getRedSlider().addChangeListener(new FloatSliderChangeListener(top1Chooser.getRedTextField(), this));
        top1Chooser.getGreenTextField().addActionListener(new EnterListener(top1Chooser.getGreenTextField(), top1Chooser.getGreenSlider(), this, invalidNumber, errorLabel));
        top1Chooser.getGreenSlider().addChangeListener(new FloatSliderChangeListener(top1Chooser.getGreenTextField(), this));
        top1Chooser.getBlueTextField().addActionListener(new EnterListener(top1Chooser.getBlueTextField(), top1Chooser.getBlueSlider(), this, invalidNumber, errorLabel));
        top1Chooser.getBlueSlider().addChangeListener(new FloatSliderChangeListener(top1Chooser.getBlueTextField(), this));

	constraints.insets = new Insets(6, 6, 0, 0);
	constraints.anchor = GridBagConstraints.WEST;
	constraints.weightx = 4;
	constraints.weighty = 3;

	colorsPanel.add(top1Chooser, constraints);

	constraints.weightx = 1;
	constraints.weighty = 1;
	constraints.fill = GridBagConstraints.NONE;
	constraints.anchor = GridBagConstraints.CENTER;

	// The topRight and topLeft arrows are stacked in a small panel placed at column 1, between the
	// two top choosers. The constraints are reused for the inner panel and reset before the outer
	// add.
	JPanel topLeftPanel = new JPanel();
	topLeftPanel.setOpaque(false);
	topLeftPanel.setLayout(new GridBagLayout());
	constraints.gridy = 0;
	constraints.gridx = 0;
	constraints.insets = new Insets(2, 2, 2, 2);
	topRight.setUI(new ButtonUI());
	topLeftPanel.add(topRight, constraints);
	constraints.gridy = 1;
	topLeft.setUI(new ButtonUI());
	topLeftPanel.add(topLeft, constraints);
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.gridy = 0;
	constraints.gridx = 1;

	colorsPanel.add(topLeftPanel, constraints);

	constraints.gridy = 0;
	constraints.gridx = 2;
	constraints.fill = GridBagConstraints.BOTH;

	top2Chooser = new ColorChooser(rb.getString("top2"), rb.getString("red"), rb.getString("green"), rb.getString("blue"), wrongColorValue, rb.getString("error"));

	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(6, 0, 0, 5);
	constraints.weightx = 4;
	constraints.weighty = 3;

	colorsPanel.add(top2Chooser, constraints);

	constraints.weightx = 1;
	constraints.weighty = 1;
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.fill = GridBagConstraints.NONE;
	constraints.anchor = GridBagConstraints.CENTER;

	// Under top1, the down1 and up1 buttons copy between top1 and bottom1. A second panel under
	// top2 does the same for top2 and bottom2.
	JPanel topRightPanel = new JPanel();
	topRightPanel.setOpaque(false);
	down1.setUI(new ButtonUI());
	topRightPanel.add(down1);
	up1.setUI(new ButtonUI());
	topRightPanel.add(up1);
	constraints.gridx = 0;
	constraints.gridy = 1;

	colorsPanel.add(topRightPanel, constraints);

	topRightPanel = new JPanel();
	topRightPanel.setOpaque(false);
	down2.setUI(new ButtonUI());
	topRightPanel.add(down2);
	up2.setUI(new ButtonUI());
	topRightPanel.add(up2);
	constraints.gridx = 2;

	colorsPanel.add(topRightPanel, constraints);

	constraints.gridy = 2;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.BOTH;

	bottom1Chooser = new ColorChooser(rb.getString("bottom1"), rb.getString("red"), rb.getString("green"), rb.getString("blue"), wrongColorValue, rb.getString("error"));

	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0, 6, 6, 0);
	constraints.weightx = 4;
	constraints.weighty = 3;

	colorsPanel.add(bottom1Chooser, constraints);

	constraints.weightx = 1;
		constraints.weighty = 1;
	constraints.fill = GridBagConstraints.NONE;
	constraints.anchor = GridBagConstraints.CENTER;

	// The bottom arrow pair is stacked like the top pair and placed at column 1, row 2, between
	// the two bottom choosers.
	JPanel bottomRightPanel = new JPanel();
	bottomRightPanel.setOpaque(false);
	bottomRightPanel.setLayout(new GridBagLayout());
	constraints.gridy = 0;
	constraints.gridx = 1;
	bottomRight.setUI(new ButtonUI());
	constraints.insets = new Insets(2, 2, 2, 2);
	bottomRightPanel.add(bottomRight, constraints);
	constraints.gridy = 1;
	bottomLeft.setUI(new ButtonUI());
	bottomRightPanel.add(bottomLeft, constraints);
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.gridy = 2;
	constraints.gridx = 1;

	colorsPanel.add(bottomRightPanel, constraints);

	constraints.gridy = 2;
	constraints.gridx = 2;
	constraints.anchor = GridBagConstraints.CENTER;
	constraints.fill = GridBagConstraints.BOTH;

	bottom2Chooser = new ColorChooser(rb.getString("bottom2"), rb.getString("red"), rb.getString("green"), rb.getString("blue"), wrongColorValue, rb.getString("error"));

	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0, 0, 6, 5);
	constraints.weightx = 4;
	constraints.weighty = 3;

	colorsPanel.add(bottom2Chooser, constraints);

	constraints.weightx = 1;
	constraints.weighty = 1;
        constraints.fill = GridBagConstraints.NONE;
	constraints.anchor = GridBagConstraints.WEST;

	// Panel for turbulence and the two transition settings; rows follow the same label, slider,
	// field pattern.
	gradientPanel=new GradientPanel(15,15);
	gradientPanel.setLayout(new GridBagLayout());

	gradientPanel.setLayout(new GridBagLayout());
	gradientPanel.setGradientDirection(2);
	gradientPanel.setRound(2);

	constraints.gridy = 0;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("turbulence"), true, "tipsFoliage", "COLOR_TURB", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(turbulenceSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(turbulence, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("transition"), true, "tipsFoliage", "TRANSITION_BOTTOM_TOP", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(transitionSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(transition, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("transitionTurbulence"), true, "tipsFoliage", "TRANSITION_TURB", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(transTurbSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(transitionTurbulence, constraints);

	// GridLayout gives both parameter panels equal width with a 10-pixel gap. The constraints
	// edited around the two adds are not passed to this layout.
	JPanel panel = new JPanel(new GridLayout(1, 2, 10, 10));

	constraints.fill = GridBagConstraints.BOTH;
	constraints.gridy = 0;
	constraints.gridx = 0;
	constraints.insets = new Insets(0, 0, 0, 6);
	constraints.weightx = 4;

	panel.add(gradientPanel);

	constraints.weightx = 1;

	// Second parameter panel: gloss, filter and transparency.
	gradientPanel=new GradientPanel(15,15);
	gradientPanel.setLayout(new GridBagLayout());

	gradientPanel.setLayout(new GridBagLayout());
	gradientPanel.setGradientDirection(2);
	gradientPanel.setRound(2);

	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("gloss"), true, "tipsFoliage", "FOLIAGE_GLOSS", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(glossSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(gloss, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("filter"), true, "tipsFoliage", "FOLIAGE_FILTER", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(filterSlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(filter, constraints);

	constraints.gridy++;
	constraints.gridx = 0;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	gradientPanel.add(new LabelTip(rb.getString("transparency"), true, "tipsFoliage", "FOLIAGE_TRANSPARENCY", this, tipsPath), constraints);
	constraints.fill = GridBagConstraints.NONE;
	constraints.gridx = 1;
	gradientPanel.add(transparencySlider, constraints);
	constraints.gridx = 2;
	gradientPanel.add(transparency, constraints);

	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(0, 0, 0, 0);
	constraints.weightx = 6;
	constraints.gridy = 0;
	constraints.gridx = 1;

	panel.add(gradientPanel);

	constraints.weightx = 1;

	// Both parameter panels go on row 3 of the color tab, spanning all three chooser columns.
	constraints.gridy = 3;
	constraints.gridx = 0;
	constraints.gridwidth = 3;
	constraints.insets = new Insets(4, 6, 5, 5);
	constraints.fill = GridBagConstraints.BOTH;
	colorsPanel.add(panel, constraints);

	constraints.gridwidth = 1;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.weightx = 1;
	// Fourth tab: color.
	tabbedPane.add(rb.getString("color"), colorsPanel);
//end of colors

	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridwidth = 1;

	constraints.gridy = 0;
	constraints.gridx = 0;
	constraints.insets = new Insets(0, 0, 0, 0);
	// The tabbed pane is the only child of this panel and fills it through the BOTH fill left in
	// the constraints.
	this.add(tabbedPane, constraints);
    }

  //does not generate or paint thumbnail if the tree is not set
    public void paintElement() {
	if (lordaFen.getTree()==null) return;
	// Declared but never read here.
	Object data = null;
	try {
	    // Parameters are rebuilt from the whole tree on every call, so the thumbnail reflects the
	    // tree state, not unsaved panel edits.
	    parameters = new Parameters(lordaFen.getTree()); //it can throws NumberFormatException!
	} catch (NumberFormatException ne) {
	    JOptionPane.showMessageDialog(this, invalidNumber + ' ' + ne.getMessage(),
		rb.getString("error"), JOptionPane.ERROR_MESSAGE);
	    return;
	}
	// No leaf type, or fewer than one twig, means there is nothing to draw, so the thumbnail is
	// cleared.
	if ((parameters.leafType==null)||(parameters.twigs<1)){
	    painter.setElement(null, null);
	    return;
	}
	// The thumbnail shows one bunch: leaves per bunch, capped at 500. For example, 1200 leaves in
	// 4 bunches gives 300, while 3000 leaves in 2 bunches gives 1500 and is capped to 500.
	float lpb=parameters.leaves/parameters.bunches;
	if (lpb>500) parameters.leaves=500;
	else parameters.leaves=lpb;
	// With branches, twigs and bunches all forced to 1, the generator produces a single bunch.
	parameters.branches=1;
	parameters.twigs=1;
	parameters.bunches=1;
	// Mesh-based types pass their own name to the generator; any other type, such as "LEAF" or
	// "HF_LEAF", passes "Mesh1" instead.
	if (parameters.leafType.startsWith("LeafUv") || 
		parameters.leafType.startsWith("Mesh") ||
		parameters.leafType.startsWith("CustomMesh"))
		fg = new FoliageGenerator(parameters, true, parameters.leafType);
	else
		fg = new FoliageGenerator(parameters, true, "Mesh1");
	try {
	    // The result is indexed by branch, twig and bunch; with each count forced to 1, get(0)
	    // three times reaches the only leaf array. Any exception from generation, the cast or
	    // indexing clears the thumbnail instead of showing an error.
	    QuadroLeafArray leafs=(QuadroLeafArray)fg.generate();
	    LeafArray leafArray=leafs.get(0).get(0).get(0);
	    if (leafArray!=null)
		leafArray.rotateX(180);
	    // The top1 color is used for the thumbnail, whatever the other three choosers hold.
	    painter.setElement(leafArray, top1Chooser.getColor());
	} catch (Exception e) {
	    painter.setElement(null, null);
	}
    }


	/**
	 * Looks only at the last four characters of the trimmed name and returns the last imageTypes
	 * entry found inside them, with "jpg" reported as "jpeg". For example, "photo.jpg" gives
	 * ".jpg", which contains "jpg" if that type is listed, and the result is "jpeg". Names of four
	 * characters or fewer give null. A name matching no entry returns the four-character tail
	 * itself.
	 */
	public String getFileExtension(String name) {
		String type = null;

		String trimmed = name.trim();
		if(trimmed.length() <= 4) return null;

		type = trimmed.substring(trimmed.length() - 4);
		for(int i = 0; i < imageTypes.length; i++) {
			if(type.indexOf(imageTypes[i]) != -1) {
				type = imageTypes[i];
				if(type.equals("jpg")) type = "jpeg";
			}
		}
		
		return type;
	}

  	/**
  	 * Same four-character tail test as getFileExtension but answering only yes or no. null, and
  	 * trimmed names of four characters or fewer, are rejected; otherwise the name is accepted as
  	 * soon as any imageTypes entry occurs in the tail.
  	 */
  	public boolean isValidFileExtension(String name) {
  		boolean validType = false;
  		String type = null;
  		
  		if(name == null) return false;

  		String trimmed = name.trim();
  		if(trimmed.length() <= 4) return false;

  		String iExt = trimmed.substring(trimmed.length() - 4);
  		for(int i = 0; i < imageTypes.length; i++) {
  			if(iExt.indexOf(imageTypes[i]) != -1) 
  				validType = true;
  		}
  		
  		return validType;
  	}

	private String currentPath;
        /**
         * Created on the first load call and reused afterwards, so later dialogs keep the
         * chooser's own current folder and filter setup.
         */
        private JFileChooser fc = null;
        public void load(int option) {
            String path = null;
            // With no starting path, the chooser opens in the process working directory.
            if (currentPath == null) currentPath = ".";
            if (fc == null) {
		fc = new JFileChooser(currentPath);
		Helper.tuneFileChooser(fc);
		fc.addChoosableFileFilter(new ImageFilter());
		fc.setAccessory(new ImageAccessor(fc));
	    } 							            int returnVal = fc.showDialog(this, "Select");
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fc.getSelectedFile();
                path = file.getPath();
                // Updated before the extension check, so the folder of a rejected file is still
                // recorded.
                currentPath = file.getParent(); //set new current path
                if (path == null || path.trim().length() <= 0) return;
				if(!isValidFileExtension(path)) {
					JOptionPane.showMessageDialog(this, invalidFileExtension, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
					return;
				}

				// Option 0 fills the image name and option 1 fills the bump name; any other option
				// leaves both untouched after a valid file.
				switch (option) {
				case 0:
					imageName.setText(path);
					break;
				case 1:
					bumpName.setText(path);
					break;
				default:
					break;
				}
		    }
		}

  /**
  *  Sets properties in a given foliage to user panel
  *
  *  @param foliage foliage to set
  */
  public void setFoliage(Foliage foliage) {
	// A missing foliage or one without a type leaves the panel unchanged, including the thumbnail.
	if (foliage==null||foliage!=null&&foliage.type==null) return;
	number.setText(foliage.number);
    // Each field is filled first and then handed to Helper.setValue together with its slider; the
    // same pairing repeats for every parameter below.
    Helper.setValue(number, numberSlider, this, invalidNumber, errorLabel);

	// Resets all type choices before applying the new one. Selecting invisibleTB clears any type
	// button in its group, and custom mesh, UV mapping, the entry fields and the map table are
	// emptied.
	invisibleTB.setSelected(true);
	useCustomMesh.setSelected(false);
	editor.setText("");
	useUv.setSelected(false);
	imageName.setText("");
	bumpName.setText("");
	bumpSize.setText("");
	mtm.setData(null);

	// The type prefix picks the mode. "CustomMesh…" restores the editor text, and "LeafUv…"
	// restores the table rows. Any other type is matched exactly against leaves, so "HF_LEAF"
	// selects typeTB[2]. An unknown name leaves invisibleTB selected.
	if (foliage.type.startsWith("CustomMesh")) {
	    useCustomMesh.setSelected(true);
	    editor.setText(foliage.customMesh);
	} else if(foliage.type.startsWith("LeafUv")) {
		useUv.setSelected(true);
		mtm.setData(foliage.leafArrayElements);
	} else
		for (int i = 0; i < leaves.length; i++) {
		    if (leaves[i].equals(foliage.type)) {
			typeTB[i].setSelected(true);
			break;
		    }
	    }

	length.setText(foliage.length);
    Helper.setValue(length, lengthSlider, this, invalidNumber, errorLabel);
	breadth.setText(foliage.breadth);
    Helper.setValue(breadth, breadthSlider, this, invalidNumber, errorLabel);
	height.setText(foliage.height);
    Helper.setValue(height, heightSlider, this, invalidNumber, errorLabel);
	maxTilt.setText(foliage.maxTilt);
    Helper.setValue(maxTilt, tiltSlider, this, invalidNumber, errorLabel);
	maxTurn.setText(foliage.maxTurn);
    Helper.setValue(maxTurn, turnSlider, this, invalidNumber, errorLabel);
	inclination.setText(foliage.inclination);
    Helper.setValue(inclination, inclinationSlider, this, invalidNumber, errorLabel);
	inclinationScope.setText(foliage.inclinationScope);
    Helper.setValue(inclinationScope, inclinationScopeSlider, this, invalidNumber, errorLabel);
	turbulence.setText(foliage.turbulence);
    Helper.setValue(turbulence, turbulenceSlider, this, invalidNumber, errorLabel);
	transition.setText(foliage.transition);
    Helper.setValue(transition, transitionSlider, this, invalidNumber, errorLabel);
	transitionTurbulence.setText(foliage.transitionTurbulence);
    Helper.setValue(transitionTurbulence, transTurbSlider, this, invalidNumber, errorLabel);
	gloss.setText(foliage.gloss);
    Helper.setValue(gloss, glossSlider, this, invalidNumber, errorLabel);
	// filter and transparency fall back to empty text when absent; the other parameters are set as
	// given.
	if (foliage.filter!=null) filter.setText(foliage.filter);
	else filter.setText("");
    Helper.setValue(filter, filterSlider, this, invalidNumber, errorLabel);
	if (foliage.transparency!=null) transparency.setText(foliage.transparency);
	else transparency.setText("");
    Helper.setValue(transparency, transparencySlider, this, invalidNumber, errorLabel);

	// Colors are applied before painting so the thumbnail already uses the new top1 color.
	bottom1Chooser.setColor(foliage.bottomR1, foliage.bottomG1, foliage.bottomB1);
	bottom2Chooser.setColor(foliage.bottomR2, foliage.bottomG2, foliage.bottomB2);
	top1Chooser.setColor(foliage.topR1, foliage.topG1, foliage.topB1);
	top2Chooser.setColor(foliage.topR2, foliage.topG2, foliage.topB2);
	paintElement();
  }

  /**
  *  Gets properties from user panel to a new foliage
  *
  *  @see Foliage
  */
  public Foliage getFoliage() {
	Foliage foliage=new Foliage();

	foliage.number=number.getText();
	// The type comes from the selected type button. When none is selected, for example after
	// invisibleTB, this loop leaves type unset.
	for (int i=0; i<leaves.length; i++) {
	    if (typeTB[i].isSelected()) {
		foliage.type=leaves[i];
		break;
	    }
	}
	// Custom mesh overrides any selected type button, and UV mapping, checked next, overrides
	// both.
	if (useCustomMesh.isSelected()) {
		foliage.type = "CustomMesh";
	    foliage.customMesh = editor.getText();
	}
	if (useUv.isSelected()) {
		foliage.type = "LeafUv";
		int rowNum = mtm.getRowCount();
		// An empty table sets neither the declaration text nor leafArrayElements.
		if(rowNum != 0) { 
			for(int i = 0; i < rowNum; i++) {
				TableLeaf mapElem = mtm.getRow(i);
				// Rows missing a shape name get it from their 1-based number, for example 3 gives
				// Constants.leavesUv[2].
				if(mapElem.getLeafUvName() == null)
					mapElem.setLeafUvName(Constants.leavesUv[mapElem.getIndex().intValue() - 1]);
			}
			// Builds scene-description text declaring one name per row. Two rows named LeafUv3 and
			// LeafUv1 give a size-2 names array, entries [0]="LeafUv3" and [1]="LeafUv1", then a
			// size-2 LeafArray line, which ends without EOL.
			foliage.leafArrayDeclaration = "#declare LeafArrayNames = array[" + rowNum + "];" + EOL;	
			for(int i = 0; i < rowNum; i++) {
				TableLeaf mapElem = mtm.getRow(i);
				foliage.leafArrayDeclaration += "#declare LeafArrayNames[" + i + "] = \"" + mapElem.getLeafUvName() + "\";" + EOL;
			}
			foliage.leafArrayDeclaration += "#declare LeafArray = array[" + rowNum + "];";
			foliage.leafArrayElements = mtm.getData();
		}
	}

	// The parameter fields are copied as raw text with no number check here; bad values surface
	// later, for example as the NumberFormatException handled in paintElement.
	foliage.length=length.getText();
	foliage.breadth=breadth.getText();
	foliage.height=height.getText();
	foliage.maxTilt=maxTilt.getText();
	foliage.maxTurn=maxTurn.getText();
	foliage.inclination=inclination.getText();
	foliage.inclinationScope=inclinationScope.getText();
	foliage.turbulence=turbulence.getText();
	foliage.transition=transition.getText();
	foliage.transitionTurbulence=transitionTurbulence.getText();
	foliage.gloss=gloss.getText();
	foliage.filter=filter.getText();
	foliage.transparency=transparency.getText();
	// Each color component is read straight from its chooser, the four choosers giving twelve
	// values in all.
	foliage.bottomR1=bottom1Chooser.getRed();
	foliage.bottomG1=bottom1Chooser.getGreen();
	foliage.bottomB1=bottom1Chooser.getBlue();
	foliage.bottomR2=bottom2Chooser.getRed();
	foliage.bottomG2=bottom2Chooser.getGreen();
	foliage.bottomB2=bottom2Chooser.getBlue();
	foliage.topR1=top1Chooser.getRed();
	foliage.topG1=top1Chooser.getGreen();
	foliage.topB1=top1Chooser.getBlue();
	foliage.topR2=top2Chooser.getRed();
	foliage.topG2=top2Chooser.getGreen();
	foliage.topB2=top2Chooser.getBlue();
	return foliage;
  }
}
