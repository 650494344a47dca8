/*
 * Builds a Swing editor for a tree's bark settings and moves values between that editor and a Bark
 * object. Each numeric setting is a text field paired with a slider. The constructor wires an
 * EnterListener on the field and a FloatSliderChangeListener on the slider, and lays the rows out
 * in gradient panels in two columns. setBark fills the fields from a Bark and hands each field and
 * slider pair to Helper.setValue, while getBark reads the fields and the two ColorChoosers back
 * into a fresh Bark. The two "..." buttons call load, which opens a file chooser and checks the
 * chosen file with isValidFileExtension; getBark uses getFileExtension to derive the image and
 * bump types when UV mapping is ticked.
 */
package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;

import lordafen.gui.plaf.ButtonUI;
import lordafen.gui.plaf.ColorChooser;
import lordafen.gui.plaf.GradientPanel;
import lordafen.gui.plaf.LabelTip;
import lordafen.gui.plaf.LabelUI;
import lordafen.interfaces.Constants;
import lordafen.interfaces.Paintable;
import lordafen.interfaces.Ranges;
import lordafen.objects.Bark;

/**
 * The <tt>BarkPanel</tt> is a JPanel that is able to manage a tree's
 * bark.
 */
public class BarkPanel extends JPanel implements Constants, Paintable, Ranges {

	/**
	 * Slider bounds come from the range constants of the implemented Ranges interface, and every
	 * slider starts at 0 until setBark or a listener moves it.
	 */
	private JSlider widthSlider = new JSlider(barkWidthMin, barkWidthMax, 0);
	private JSlider heightSlider = new JSlider(barkHeightMin, barkHeightMax, 0);
	private JSlider depthSlider = new JSlider(barkDepthMin, barkDepthMax, 0);
	private JSlider shrinkXSlider = new JSlider(barkShrinkingXMin, barkShrinkingXMax, 0);
	private JSlider shrinkYSlider = new JSlider(barkShrinkingYMin, barkShrinkingYMax, 0);
	private JSlider atEndSlider = new JSlider(barkAtEndMin, barkAtEndMax, 0);
	private JSlider palmSlider = new JSlider(barkPalmMin, barkPalmMax, 0);
	private JSlider profileValueSlider = new JSlider(barkProfileValueMin, barkProfileValueMax, 0);
	private JSlider branchChangeSlider = new JSlider(barkBranchChangeMin, barkBranchChangeMax, 0);
	private JSlider rootChangeSlider = new JSlider(barkRootChangeMin, barkRootChangeMax, 0);
	private JSlider taperSlider = new JSlider(barkTaperMin, barkTaperMax, 0);
	/**
	 * Seven-column text fields that hold each numeric setting as a string. getBark copies their
	 * text, untrimmed, into the Bark, so this text is what gets stored, not the slider position.
	 */
	private JTextField foliageAtEnd = new JTextField(7);
	private JTextField width = new JTextField(7);
	private JTextField height = new JTextField(7);
	private JTextField depth = new JTextField(7);
	private JTextField horizontalShrinking = new JTextField(7);
	private JTextField verticalShrinking = new JTextField(7);
	private JTextField profile = new JTextField(7);
	private JTextField change = new JTextField(7);
	private JTextField taper = new JTextField(7);
	private JTextField rootChange = new JTextField(7);
	private JTextField palm = new JTextField(7);
	/**
	 * Created in the constructor. While it is selected, getBark copies the image, bump and size
	 * fields; otherwise it leaves those Bark members unassigned.
	 */
	private JCheckBox useUv = null;
	private JTextField imageName = new JTextField(15);
	private JTextField bumpName  = new JTextField(15);
	private JTextField bumpSize  = new JTextField(3);
	/**
	 * Directory used when the file chooser is first built; null is replaced by "." on the first
	 * call to load.
	 */
	private String currentPath = null;
	private JButton loadImage = new JButton("...");
	private JButton loadBump = new JButton("...");
	/**
	 * Built on the first call to load and reused on every later call.
	 */
	private JFileChooser fc = null;
	private Resources resources = Resources.getInstance();
	private ResourceBundle rb = Resources.getLabelsBundle();
	private ResourceBundle mb = Resources.getMessagesBundle();
	/**
	 * This initializer reads mb, so mb must stay declared above it: field initializers run in text
	 * order, and mb would still be null here if it were declared later. invalidNumber and
	 * errorLabel are passed to every EnterListener and to every Helper.setValue call.
	 */
	private String invalidNumber = mb.getString("invalidNumber");
	private String errorLabel = rb.getString("error");
	/**
	 * Created in the constructor. setBark writes their red, green and blue values, and getBark
	 * reads them back.
	 */
	private ColorChooser sunkenColorChooser;
	private ColorChooser raisedColorChooser;

	/**
	 * Class constructor.
	 */
	public BarkPanel(String tipSource) {
		
		// Unchecked at first; setBark selects it when the bark has an image name or an image type.
		useUv = new JCheckBox(rb.getString("useUvMapping"), false);
		useUv.setOpaque(false);
		
		// 0 selects the image map, 1 the bump map
		loadImage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				load(0);
			}
		});
		loadBump.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				load(1);
			}
		});
		
		// Every numeric setting gets the same pair of listeners. The field's EnterListener is
		// given its slider, this panel and the two error strings, and the slider's
		// FloatSliderChangeListener is given the field. Adding a setting means repeating both
		// lines and adding a layout row below.
		width.addActionListener(
		new EnterListener(width, widthSlider, this, invalidNumber, errorLabel));
		widthSlider.addChangeListener(new FloatSliderChangeListener(width, this));
		
		height.addActionListener(
		new EnterListener(height, heightSlider, this, invalidNumber, errorLabel));
		heightSlider.addChangeListener(new FloatSliderChangeListener(height, this));
		
		depth.addActionListener(
		new EnterListener(depth, depthSlider, this, invalidNumber, errorLabel));
		depthSlider.addChangeListener(new FloatSliderChangeListener(depth, this));
		
		horizontalShrinking.addActionListener(
		new EnterListener(horizontalShrinking, shrinkXSlider, this, invalidNumber, errorLabel));
		shrinkXSlider.addChangeListener(new FloatSliderChangeListener(horizontalShrinking, this));
		
		verticalShrinking.addActionListener(
		new EnterListener(verticalShrinking, shrinkYSlider, this, invalidNumber, errorLabel));
		shrinkYSlider.addChangeListener(new FloatSliderChangeListener(verticalShrinking, this));
		
		foliageAtEnd.addActionListener(
		new EnterListener(foliageAtEnd, atEndSlider, this, invalidNumber, errorLabel));
		atEndSlider.addChangeListener(new FloatSliderChangeListener(foliageAtEnd, this));
		
		palm.addActionListener(
		new EnterListener(palm, palmSlider, this, invalidNumber, errorLabel));
		palmSlider.addChangeListener(new FloatSliderChangeListener(palm, this));
		
		profile.addActionListener(
		new EnterListener(profile, profileValueSlider, this, invalidNumber, errorLabel));
		profileValueSlider.addChangeListener(new FloatSliderChangeListener(profile, this));
		
		change.addActionListener(
		new EnterListener(change, branchChangeSlider, this, invalidNumber, errorLabel));
		branchChangeSlider.addChangeListener(new FloatSliderChangeListener(change, this));
		
		rootChange.addActionListener(
		new EnterListener(rootChange, rootChangeSlider, this, invalidNumber, errorLabel));
		rootChangeSlider.addChangeListener(new FloatSliderChangeListener(rootChange, this));
		
		taper.addActionListener(
		new EnterListener(taper, taperSlider, this, invalidNumber, errorLabel));
		taperSlider.addChangeListener(new FloatSliderChangeListener(taper, this));
		
		//------------------------------------------------------------------
		// Layouts
		
		setLayout(new GridBagLayout());
		// Left column: the sunken and raised color choosers go in rows 0 and 1, and the scar
		// dimensions block goes in row 2.
		JPanel scarPanel = new JPanel();
		scarPanel.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every add. GridBagLayout copies the constraints on
		// each add, so later changes do not affect components already added. Any field that is not
		// reset carries over to the next add. weightx and weighty stay 1.0 for every component
		// added in this constructor.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.gridwidth = 1; gbc.gridheight = 1;
		gbc.weightx = 1.0; gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		sunkenColorChooser = new ColorChooser(rb.getString("sunkenColor"), rb.getString("red"), rb.getString("green"), rb.getString("blue"), mb.getString("wrongColorValue"), rb.getString("error"));
		// The 6-pixel bottom and right insets also apply to the raised chooser, because insets are
		// not reset until after it is added.
		gbc.insets = new Insets(0, 0, 6, 6);
		sunkenColorChooser.setCompact(150);
		scarPanel.add(sunkenColorChooser, gbc);
		
		gbc.gridy++; gbc.gridx = 0;
		raisedColorChooser = new ColorChooser(rb.getString("raisedColor"), rb.getString("red"), rb.getString("green"), rb.getString("blue"), mb.getString("wrongColorValue"), rb.getString("error"));
		raisedColorChooser.setCompact(150);
		scarPanel.add(raisedColorChooser, gbc);
		
		//---------------------------------------------------
		
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		
		// Each row of this grid holds a LabelTip at x 0, a 150-pixel slider at x 1 and its text
		// field at x 2. Only the label column fills horizontally.
		GradientPanel dimensionsPanel = new GradientPanel(20, 10);
		dimensionsPanel.setLayout(new GridBagLayout());
		dimensionsPanel.setGradientDirection(2);
		dimensionsPanel.setRound(1);
		
		gbc.gridy = 0; gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Each LabelTip receives a tip bundle name, a key and the constructor's tipSource, which
		// is passed on unchanged to every tip label in the panel.
		dimensionsPanel.add(new LabelTip(rb.getString("width"), true, "tipsBark", "TRUNK_SCAR_WIDTH", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		widthSlider.setPreferredSize(new Dimension(150, 16));
		dimensionsPanel.add(widthSlider, gbc);
		gbc.gridx = 2;
		dimensionsPanel.add(width, gbc);
		
		gbc.gridy++; gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		dimensionsPanel.add(new LabelTip(rb.getString("height"), true, "tipsBark", "TRUNK_SCAR_HEIGHT", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		heightSlider.setPreferredSize(new Dimension(150, 16));
		dimensionsPanel.add(heightSlider, gbc);
		gbc.gridx = 2;
		dimensionsPanel.add(height, gbc);
		
		gbc.gridy++; gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		dimensionsPanel.add(new LabelTip(rb.getString("depth"), true, "tipsBark", "SCAR_DEPTH", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		depthSlider.setPreferredSize(new Dimension(150, 16));
		dimensionsPanel.add(depthSlider, gbc);
		gbc.gridx = 2;
		dimensionsPanel.add(depth, gbc);
		
		gbc.gridy++; gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		dimensionsPanel.add(new LabelTip(rb.getString("shrinkingX"), true, "tipsBark", "HORIZONTAL_SCAR_SHRINKING", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		shrinkXSlider.setPreferredSize(new Dimension(150, 16));
		dimensionsPanel.add(shrinkXSlider, gbc);
		gbc.gridx = 2;
		dimensionsPanel.add(horizontalShrinking, gbc);
		
		gbc.gridy++; gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		dimensionsPanel.add(new LabelTip(rb.getString("shrinkingY"), true, "tipsBark", "VERTICAL_SCAR_SHRINKING", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		shrinkYSlider.setPreferredSize(new Dimension(150, 16));
		dimensionsPanel.add(shrinkYSlider, gbc);
		gbc.gridx = 2;
		dimensionsPanel.add(verticalShrinking, gbc);
		
		// The rows go in the CENTER and a titled gradient strip goes in the NORTH, which puts a
		// header above the rows. The profile and UV mapping blocks repeat this shape.
		JPanel scarDimensionsPanel = new JPanel(new BorderLayout());
		scarDimensionsPanel.add(dimensionsPanel, BorderLayout.CENTER);
		
		GradientPanel scarPane = new GradientPanel(40, 20);
		scarPane.setLayout(new GridBagLayout());
		scarPane.setGradientDirection(2);
		scarPane.setRound(0);
		
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JLabel scarPaneLabel = new JLabel(rb.getString("scar"));
		scarPaneLabel.setFont((Font) UIManager.get("TitledBorder.font"));
		scarPaneLabel.setForeground(Color.black);
		scarPane.add(scarPaneLabel, gbc);
		
		scarDimensionsPanel.add(scarPane, BorderLayout.NORTH);
		
		// Row 2 puts the scar block below the two color choosers in rows 0 and 1.
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 6);
		scarPanel.add(scarDimensionsPanel, gbc);
		
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		
		// Add panels to main panel in their proper order
		gbc.gridy = 0;
		// The left column takes cell (0,0) of this panel; the right column goes to cell (1,0) at
		// the end of the constructor.
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.BOTH;
		add(scarPanel, gbc);
		
		//----------------------------------------------------------------
		// Middle panel
		
		gbc.fill = GridBagConstraints.NONE;
		// Right column: the foliage and palm rows go in row 0, the profile block in row 1 and the
		// UV mapping block in row 2.
		JPanel foliagepalmPanel = new JPanel();
		foliagepalmPanel.setLayout(new GridBagLayout());
		
		GradientPanel topPane = new GradientPanel(15, 15);
		topPane.setLayout(new GridBagLayout());
		topPane.setLayout(new GridBagLayout());
		topPane.setGradientDirection(2);
		topPane.setRound(2);
		
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		topPane.add(new LabelTip(rb.getString("foliageAtBranchEnd"), true, "tipsBark", "FOLIAGE_COLOR_AT_BRANCH_END", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		atEndSlider.setPreferredSize(new Dimension(150, 16));
		topPane.add(atEndSlider, gbc);
		gbc.gridx = 2;
		topPane.add(foliageAtEnd, gbc);
		
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		topPane.add(new LabelTip(rb.getString("palm"), true, "tipsBark", "PALM_TRUNK", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		palmSlider.setPreferredSize(new Dimension(150, 16));
		topPane.add(palmSlider, gbc);
		gbc.gridx = 2;
		topPane.add(palm, gbc);
		
		//---------------------------------------------

		gbc.gridy = 0;
		// topPane takes row 0, with a 6-pixel gap below it; the inset is cleared right after so
		// that it does not carry into bottomPane's rows.
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.BOTH;
	    gbc.insets = new Insets(0, 0, 6, 0);
		foliagepalmPanel.add(topPane, gbc);
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		
		GradientPanel bottomPane = new GradientPanel(20, 10);
		bottomPane.setLayout(new GridBagLayout());
		bottomPane.setGradientDirection(2);
		bottomPane.setRound(1);
		
		// gridy restarts at 0 because bottomPane is a new grid, and its next three rows count up
		// with gridy++.
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		bottomPane.add(new LabelTip(rb.getString("value"), true, "tipsBark", "BARK_PROFILE", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		profileValueSlider.setPreferredSize(new Dimension(150, 16));
		bottomPane.add(profileValueSlider, gbc);
		gbc.gridx = 2;
		bottomPane.add(profile, gbc);
		
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		bottomPane.add(new LabelTip(rb.getString("change"), true, "tipsBark", "BRANCH_BARK_PROFILE_CHANGE", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		branchChangeSlider.setPreferredSize(new Dimension(150, 16));
		bottomPane.add(branchChangeSlider, gbc);
		gbc.gridx = 2;
		bottomPane.add(change, gbc);
		
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		bottomPane.add(new LabelTip(rb.getString("rootChange"), true, "tipsBark", "ROOT_BARK_PROFILE_CHANGE", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		rootChangeSlider.setPreferredSize(new Dimension(150, 16));
		bottomPane.add(rootChangeSlider, gbc);
		gbc.gridx = 2;
		bottomPane.add(rootChange, gbc);
		
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		bottomPane.add(new LabelTip(rb.getString("taper"), true, "tipsBark", "BRANCH_BARK_PROFILE_TAPER_OFF", this, tipSource), gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		taperSlider.setPreferredSize(new Dimension(150, 16));
		bottomPane.add(taperSlider, gbc);
		gbc.gridx = 2;
		bottomPane.add(taper, gbc);
		
		//---------------------------------------------
		
		gbc.fill = GridBagConstraints.NONE;
		
		JPanel profilePanel = new JPanel(new BorderLayout());
		profilePanel.add(bottomPane, BorderLayout.CENTER);
		
		GradientPanel profilePane = new GradientPanel(40, 20);
		profilePane.setLayout(new GridBagLayout());
		profilePane.setGradientDirection(2);
		profilePane.setRound(0);
		
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JLabel profilePaneLabel = new JLabel(rb.getString("profile"));
		profilePaneLabel.setFont((Font) UIManager.get("TitledBorder.font"));
		profilePaneLabel.setForeground(Color.black);
		profilePane.add(profilePaneLabel, gbc);
		gbc.fill = GridBagConstraints.NONE;
		
		profilePanel.add(profilePane, BorderLayout.NORTH);
		
		//---------------------------------------------------
		
		gbc.gridy = 1;
		// The profile block keeps a 6-pixel gap below it, separating it from the UV mapping block
		// in row 2.
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.BOTH;
	    gbc.insets = new Insets(0, 0, 6, 0);
		foliagepalmPanel.add(profilePanel, gbc);
		
		//----------------------------------------------------------------------
		
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		
		GradientPanel namePanel = new GradientPanel(20, 10);
		namePanel.setLayout(new GridBagLayout());
		namePanel.setGradientDirection(2);
		namePanel.setRound(1);
		
		// The checkbox spans the label and field columns and is centered. anchor goes back to WEST
		// and gridwidth back to 1 right afterwards, so the later rows are not affected.
		gbc.gridy = 0; gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		namePanel.add(useUv, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		
		gbc.gridy++; gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JLabel imageNameLabel = new JLabel(rb.getString("imageMapName"));
		// Each label gets its own LabelUI with underlining turned off; the bump name and bump size
		// labels repeat this.
		LabelUI imageNameUI = new LabelUI();
		imageNameUI.setIsUnderlinable(false);
		imageNameLabel.setUI(imageNameUI);
		namePanel.add(imageNameLabel, gbc);
		gbc.gridx = 1;
		namePanel.add(imageName, gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 2;
		loadImage.setUI(new ButtonUI());
		// A 4-pixel left inset separates the button from the name field. It is reset right away,
		// so the next row's label starts flush.
		gbc.insets = new Insets(0, 4, 0, 0);
		namePanel.add(loadImage, gbc);
		gbc.insets = new Insets(0, 0, 0, 0);
		
		gbc.gridy++; gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JLabel bumpNameLabel = new JLabel(rb.getString("bumpMapName"));
		LabelUI bumpNameUI = new LabelUI();
		bumpNameUI.setIsUnderlinable(false);
		bumpNameLabel.setUI(bumpNameUI);
		namePanel.add(bumpNameLabel, gbc);
		gbc.gridx = 1;
		namePanel.add(bumpName, gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 2;
		loadBump.setUI(new ButtonUI());
		gbc.insets = new Insets(0, 4, 0, 0);
		namePanel.add(loadBump, gbc);
		gbc.insets = new Insets(0, 0, 0, 0);
		
		gbc.gridy++; gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JLabel bumpSizeLabel = new JLabel(rb.getString("bumpSize"));
		LabelUI bumpSizeUI = new LabelUI();
		bumpSizeUI.setIsUnderlinable(false);
		bumpSizeLabel.setUI(bumpSizeUI);
		namePanel.add(bumpSizeLabel, gbc);
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		namePanel.add(bumpSize, gbc);
		
		JPanel namesPanel = new JPanel(new BorderLayout());
		namesPanel.add(namePanel, BorderLayout.CENTER);
		
		GradientPanel namesPane = new GradientPanel(40, 20);
		namesPane.setLayout(new GridBagLayout());
		namesPane.setGradientDirection(2);
		namesPane.setRound(0);
		
		gbc.gridx = 0; gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JLabel namesPaneLabel = new JLabel(rb.getString("uvMapping"));
		namesPaneLabel.setFont((Font) UIManager.get("TitledBorder.font"));
		namesPaneLabel.setForeground(Color.black);
		namesPane.add(namesPaneLabel, gbc);
		gbc.fill = GridBagConstraints.NONE;
		
		namesPanel.add(namesPane, BorderLayout.NORTH);
		
		// Row 2 places the UV mapping block below profilePanel, which is in row 1.
		gbc.gridy = 2;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.BOTH;
		foliagepalmPanel.add(namesPanel, gbc);
		
		// Add panels to main panel in their proper order
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		// The right column goes to cell (1,0) beside scarPanel and fills its whole cell.
		add(foliagepalmPanel, gbc);
	}

	/**
	 * Required by the Paintable interface; this panel does nothing when asked to paint its
	 * element.
	 */
	public void paintElement() {
	}

	/**
	 * Returns true if the given file name corresponds to one of the allowed
	 * image types.
	 */
	public boolean isValidFileExtension(String fileName) {

		// Trims the name, takes its last four characters and accepts the name if any entry of the
		// inherited imageTypes array occurs in them. If imageTypes held "png", "tree.png" would
		// give ".png", which contains it. A trimmed name of four characters or fewer is rejected
		// before any substring is taken.
		boolean validImage = false;
		String extension = null;

		if (fileName == null)
			return false;
		if (fileName.trim().length() <= 4)
			return false;
		extension = fileName.trim().substring(fileName.trim().length() - 4);

		// The loop does not stop at the first match; a single match is enough to return true.
		for (int i = 0; i < imageTypes.length; i++)
			if (extension.indexOf(imageTypes[i]) != -1)
				validImage = true;

		return validImage;
	}

	/**
	 * Returns the image type of the given file name ("jpg" is reported as
	 * "jpeg"), or its last four characters if no known type matches.
	 */
	public String getFileExtension(String fileName) {

		// Uses the same four-character tail as isValidFileExtension. The loop does not break, so
		// when several types occur in the tail, the last matching entry of imageTypes wins, and a
		// matched "jpg" is reported as "jpeg". With no match the raw tail is returned, so
		// "tree.xyz" yields ".xyz"; null or short names yield null.
		String extension = null;

		if (fileName == null)
			return null;
		if (fileName.trim().length() <= 4)
			return null;
		extension = fileName.trim().substring(fileName.trim().length() - 4);

		for (int i = 0; i < imageTypes.length; i++)
			if (extension.indexOf(imageTypes[i]) != -1) {
				extension = imageTypes[i];
				if (extension.equals("jpg"))
					extension = "jpeg";
			}

		return extension;
	}

	/**
	 * Lets the user pick an image file and puts its path into the image map
	 * field (0) or the bump map field (1).
	 */
	public void load(int whichImage) {

		// whichImage 0 fills the image map field and 1 fills the bump map field. Any other value
		// still shows the dialog but changes no field.
		File file = null;
		String path = null;

		if (currentPath == null)
			currentPath = ".";
		// The chooser is built once, with the image filter and the accessory, and is reused after
		// that. currentPath only affects this first construction; later dialogs open wherever the
		// reused chooser was left.
		if (fc == null) {
			fc = new JFileChooser(currentPath);
			Helper.tuneFileChooser(fc);
			fc.addChoosableFileFilter(new ImageFilter());
			fc.setAccessory(new ImageAccessor(fc));
		}
		fc.validate();

		int returnVal = fc.showDialog(this, "Select");

		// Cancelling the dialog leaves both fields and currentPath unchanged.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			file = fc.getSelectedFile();
			path = file.getPath();
			// currentPath records the folder of the chosen file, but it is only read while fc is
			// still null.
			currentPath = file.getParent();
			if (path != null && path.trim().length() > 0) {
				// A file that fails the extension check brings up an error dialog and leaves the
				// field as it was.
				if (isValidFileExtension(path)) {
					switch (whichImage) {
					case 0:
						imageName.setText(path);
						break;
					case 1:
						bumpName.setText(path);
						break;
					}
				}
				else
				    JOptionPane.showMessageDialog(this, mb.getString("invalidFileExtension"), rb.getString("error"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Sets the bark of the selected tree.
	 * 
	 * @param bark  the Bark object of the selected tree
	 */
	public void setBark(Bark bark) {
		
		// bark must not be null, because its members are read directly. Each setting's text is
		// written before Helper.setValue gets the same field and slider, so the helper sees the
		// new text; the error strings are passed along for reporting.
		foliageAtEnd.setText(bark.foliageAtEnd);
		Helper.setValue(foliageAtEnd, atEndSlider, this, invalidNumber, errorLabel);
		width.setText(bark.width);
		Helper.setValue(width, widthSlider, this, invalidNumber, errorLabel);
		height.setText(bark.height);
		Helper.setValue(height, heightSlider, this, invalidNumber, errorLabel);
		depth.setText(bark.depth);
		Helper.setValue(depth, depthSlider, this, invalidNumber, errorLabel);
		horizontalShrinking.setText(bark.horizontalShrinking);
		Helper.setValue(horizontalShrinking, shrinkXSlider, this, invalidNumber, errorLabel);
		verticalShrinking.setText(bark.verticalShrinking);
		Helper.setValue(verticalShrinking, shrinkYSlider, this, invalidNumber, errorLabel);
		profile.setText(bark.profile);
		Helper.setValue(profile, profileValueSlider, this, invalidNumber, errorLabel);
		change.setText(bark.change);
		Helper.setValue(change, branchChangeSlider, this, invalidNumber, errorLabel);
		taper.setText(bark.taper);
		Helper.setValue(taper, taperSlider, this, invalidNumber, errorLabel);
		rootChange.setText(bark.rootChange);
		Helper.setValue(rootChange, rootChangeSlider, this, invalidNumber, errorLabel);
		palm.setText(bark.palm);
		Helper.setValue(palm, palmSlider, this, invalidNumber, errorLabel);
	    
		// The color components go straight from the Bark to the two choosers, and getBark reads
		// them back the same way.
		sunkenColorChooser.setColor(bark.sunkenR, bark.sunkenG, bark.sunkenB);
		raisedColorChooser.setColor(bark.raisedR, bark.raisedG, bark.raisedB);
		
		// The names and the bump size are trimmed, and a null value becomes an empty field, so
		// getBark never reads null from these text fields.
		if (bark.imageName != null)
		    imageName.setText(bark.imageName.trim());
		else
			imageName.setText("");
		
		if (bark.bumpName != null)
		    bumpName.setText(bark.bumpName.trim());
		else
			bumpName.setText("");
	    
		// UV mapping is ticked when either the image name or the image type has non-whitespace
		// text. Because && binds tighter than ||, each null check guards only its own trim.
		if (bark.imageName != null && bark.imageName.trim().length() != 0
				|| bark.imageType != null && bark.imageType.trim().length() != 0)
			useUv.setSelected(true);
		else
			useUv.setSelected(false);
		
		if (bark.bumpSize != null)
		    bumpSize.setText(bark.bumpSize.trim());
		else
			bumpSize.setText("");
	}

	/**
	 * Gets the bark data.
	 */
	public Bark getBark() {
		
		// A new Bark is built on each call, so changing the returned object later does not affect
		// this panel.
		Bark bark = new Bark();
		bark.sunkenR = sunkenColorChooser.getRed();
		bark.sunkenG = sunkenColorChooser.getGreen();
		bark.sunkenB = sunkenColorChooser.getBlue();
		bark.raisedR = raisedColorChooser.getRed();
		bark.raisedG = raisedColorChooser.getGreen();
		bark.raisedB = raisedColorChooser.getBlue();
		// The setting texts are copied as typed, without trimming and without checking them
		// against the sliders.
		bark.foliageAtEnd = foliageAtEnd.getText();
		bark.width = width.getText();
		bark.height = height.getText();
		bark.depth = depth.getText();
		bark.horizontalShrinking = horizontalShrinking.getText();
		bark.verticalShrinking = verticalShrinking.getText();
		bark.profile = profile.getText();
		bark.change = change.getText();
		bark.taper = taper.getText();
		bark.rootChange = rootChange.getText();
		bark.palm = palm.getText();
		
		// Only when UV mapping is ticked are the image and bump names trimmed and their types
		// derived; otherwise these members of the new Bark are not assigned here. For "
		// maps/bark.jpg " the name becomes "maps/bark.jpg", and if imageTypes holds "jpg", the
		// type becomes "jpeg". An empty name gives a null type.
		if (useUv.isSelected()) {
			String fileName = imageName.getText().trim();
			bark.imageType = getFileExtension(fileName);
			bark.imageName = fileName;
			bark.bumpType = getFileExtension(bumpName.getText().trim());
			bark.bumpName = bumpName.getText().trim();
			bark.bumpSize = bumpSize.getText().trim();
		}
		
		return bark;
	}
}
