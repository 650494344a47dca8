/*
 * Builds the Swing panel that edits a tree trunk's parameters and previews the trunk. Each
 * parameter pairs a slider with a text field: the slider's change listener writes into the field,
 * and pressing Enter in the field moves the slider through EnterListener. setTrunk loads a Trunk's
 * strings into the fields and moves each slider through Helper.setValue, while getTrunk reads the
 * raw field text back into a new Trunk. paintElement builds Parameters from the tree held by
 * LordaFen, runs TrunkGenerator, turns the result half a turn about the X axis and passes it to
 * the Painter with the two mesh accuracies read from the accuracy fields.
 */
package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;

import lordafen.gui.plaf.GradientPanel;
import lordafen.gui.plaf.LabelTip;
import lordafen.gui.plaf.LabelUI;
import lordafen.interfaces.Paintable;
import lordafen.interfaces.Ranges;
import lordafen.objects.Trunk;
import lordafen.objects3D.BlobArray;
import lordafen.lordaFenGenerator.Accuracy;
import lordafen.lordaFenGenerator.Parameters;
import lordafen.lordaFenGenerator.TrunkGenerator;

/**
 * The slider bounds such as accTrunkRadialMin are not declared in this class, so they come from
 * the implemented interfaces; the panel passes itself as the Paintable target to every listener
 * and helper call.
 */
public class TrunkPanel extends JPanel implements Paintable, Ranges {

	/**
	 * JSlider throws IllegalArgumentException unless min <= value <= max, so the twelve parameter
	 * sliders start at 0 and their ranges must include 0. The two accuracy sliders start at their
	 * own minimum instead.
	 */
	private JSlider
		trunkRadialSlider = new JSlider(accTrunkRadialMin, accTrunkRadialMax, accTrunkRadialMin),
		trunkVertSlider = new JSlider(accTrunkVertMin, accTrunkVertMax, accTrunkVertMin),
		radiusSlider = new JSlider(trunkRadiusMin, trunkRadiusMax, 0),
		strengthSlider = new JSlider(trunkStrengthMin, trunkStrengthMax, 0),
		bendValueXSlider = new JSlider(trunkBendValueXMin, trunkBendValueXMax, 0),
		bendFreqXSlider = new JSlider(trunkBendFreqXMin, trunkBendFreqXMax, 0),
		bendValueZSlider = new JSlider(trunkBendValueZMin, trunkBendValueZMax, 0),
		bendFreqZSlider = new JSlider(trunkBendFreqZMin, trunkBendFreqZMax, 0),
		curveValueSlider = new JSlider(trunkCurveValueMin, trunkCurveValueMax, 0),
		curveFreqSlider = new JSlider(trunkCurveFreqMin, trunkCurveFreqMax, 0),
		snagValueSlider = new JSlider(trunkSnagValueMin, trunkSnagValueMax, 0),
		snagFreqSlider = new JSlider(trunkSnagFreqMin, trunkSnagFreqMax, 0),
		spiralSlider = new JSlider(trunkSpiralMin, trunkSpiralMax, 0),
		taperSlider = new JSlider(trunkTaperMin, trunkTaperMax, 0);
	/**
	 * The fields, not the sliders, hold the values that getTrunk, getRadialAccuracy and
	 * getVerticalAccuracy read; the accuracy fields are 4 columns wide and the others 7.
	 */
	private JTextField
		trunkRadial = new JTextField(4),
		trunkVertical = new JTextField(4),
		radius = new JTextField(7),
		strength = new JTextField(7),
		bendValueX = new JTextField(7),
		bendFrequencyX = new JTextField(7),
		bendValueZ = new JTextField(7),
		bendFrequencyZ = new JTextField(7),
		curveValue = new JTextField(7),
		curveFrequency = new JTextField(7),
		snagValue = new JTextField(7),
		snagFrequency = new JTextField(7),
		spiral = new JTextField(7),
		taper = new JTextField(7);
	private Resources resources = Resources.getInstance();
	private ResourceBundle rb = Resources.getLabelsBundle();
	private ResourceBundle mb = Resources.getMessagesBundle();
	/**
	 * This message and title are passed to every EnterListener and Helper.setValue call, and are
	 * reused by the accuracy getters' error dialogs.
	 */
	private String invalidNumber = mb.getString("invalidNumber"), error = rb.getString("error");
	/**
	 * The painter is built from the labels bundle and receives the generated blobs in
	 * paintElement.
	 */
	private Painter painter = new Painter(rb);
	/**
	 * Both parameters and tg are replaced on each successful paintElement call, so they only hold
	 * the most recent generation.
	 */
	private Parameters parameters = null;
	private LordaFen lordaFen = null;
	private TrunkGenerator tg = null;
	/**
	 * Default accuracy values; only trunkRadial and trunkVertical are seeded from it.
	 */
	private Accuracy acc = new Accuracy();

	public TrunkPanel(LordaFen lordafen, String version) {
		super();
		this.setLayout(new GridBagLayout());
		this.lordaFen = lordafen;

		// Listeners are attached before the text is set, then Helper.setValue moves the slider
		// from that text; the same field, slider, panel, message and title go to each
		// EnterListener.
		trunkRadial.addActionListener(new EnterListener(trunkRadial, trunkRadialSlider, this, invalidNumber, error));
		trunkRadialSlider.addChangeListener(new IntegerSliderChangeListener(trunkRadial, this));
		// Seeds the radial accuracy from the Accuracy defaults; the twelve parameter fields stay
		// empty until setTrunk fills them.
		trunkRadial.setText(String.valueOf(acc.trunkRadial));
		Helper.setValue(trunkRadial, trunkRadialSlider, this, invalidNumber, error);

		trunkVertical.addActionListener(new EnterListener(trunkVertical, trunkVertSlider, this, invalidNumber, error));
		trunkVertSlider.addChangeListener(new IntegerSliderChangeListener(trunkVertical, this));
		trunkVertical.setText(String.valueOf(acc.trunkVertical));
		Helper.setValue(trunkVertical, trunkVertSlider, this, invalidNumber, error);

		// Parameter sliders use FloatSliderChangeListener, unlike the two accuracy sliders, which
		// use IntegerSliderChangeListener.
		radius.addActionListener(new EnterListener(radius, radiusSlider, this, invalidNumber, error));
		radiusSlider.addChangeListener(new FloatSliderChangeListener(radius, this));

		strength.addActionListener(new EnterListener(strength, strengthSlider, this, invalidNumber, error));
		strengthSlider.addChangeListener(new FloatSliderChangeListener(strength, this));

		bendValueX.addActionListener(new EnterListener(bendValueX, bendValueXSlider, this, invalidNumber, error));
		bendValueXSlider.addChangeListener(new FloatSliderChangeListener(bendValueX, this));
		bendFrequencyX.addActionListener(new EnterListener(bendFrequencyX, bendFreqXSlider, this, invalidNumber, error));
		bendFreqXSlider.addChangeListener(new FloatSliderChangeListener(bendFrequencyX, this));
		bendValueZ.addActionListener(new EnterListener(bendValueZ, bendValueZSlider, this, invalidNumber, error));
		bendValueZSlider.addChangeListener(new FloatSliderChangeListener(bendValueZ, this));
		bendFrequencyZ.addActionListener(new EnterListener(bendFrequencyZ, bendFreqZSlider, this, invalidNumber, error));
		bendFreqZSlider.addChangeListener(new FloatSliderChangeListener(bendFrequencyZ, this));

		curveValue.addActionListener(new EnterListener(curveValue, curveValueSlider, this, invalidNumber, error));
		curveValueSlider.addChangeListener(new FloatSliderChangeListener(curveValue, this));
		curveFrequency.addActionListener(new EnterListener(curveFrequency, curveFreqSlider, this, invalidNumber, error));
		curveFreqSlider.addChangeListener(new FloatSliderChangeListener(curveFrequency, this));

		snagValue.addActionListener(new EnterListener(snagValue, snagValueSlider, this, invalidNumber, error));
		snagValueSlider.addChangeListener(new FloatSliderChangeListener(snagValue, this));
		snagFrequency.addActionListener(new EnterListener(snagFrequency, snagFreqSlider, this, invalidNumber, error));
		snagFreqSlider.addChangeListener(new FloatSliderChangeListener(snagFrequency, this));

		spiral.addActionListener(new EnterListener(spiral, spiralSlider, this, invalidNumber, error));
		spiralSlider.addChangeListener(new FloatSliderChangeListener(spiral, this));

		taper.addActionListener(new EnterListener(taper, taperSlider, this, invalidNumber, error));
		taperSlider.addChangeListener(new FloatSliderChangeListener(taper, this));

		// trunkPanel is a grid with two columns: column 0 holds the painter over rows 0 to 2 and
		// the accuracy box in row 3, and column 1 holds the parameter, bend, curve and snag boxes
		// in rows 0 to 3.
		JPanel trunkPanel = new JPanel(); // represents all elements
		trunkPanel.setLayout(new GridBagLayout());
		// One GridBagConstraints object is shared by every grid in this constructor, so each block
		// resets gridx, gridy, fill, weights and insets before adding. Any value it does not reset
		// carries over from the block before.
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;

		// The painter spans three rows, and weighty 4.0 gives it most of the spare vertical space
		// in its column.
		gbc.gridheight = 3;

		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.5;
		gbc.weighty = 4.0;
		trunkPanel.add(painter, gbc);

		// Restores the default weights so later additions do not inherit the painter's 0.5 and
		// 4.0.
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		// Inner box holding the two accuracy rows: label, slider, field; every row restarts at
		// gridx 0.
		GradientPanel accuracyLatitude = new GradientPanel(25, 5);
		accuracyLatitude.setLayout(new GridBagLayout());
		accuracyLatitude.setGradientDirection(2);
		accuracyLatitude.setRound(1);
		{
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridheight = 1;
			gbc.weightx = 1.0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			JLabel trunkRadialLabel = new JLabel(rb.getString("treeLatitude"));
			LabelUI trunkRadialLabelUI = new LabelUI();
			trunkRadialLabelUI.setIsUnderlinable(false);
			trunkRadialLabel.setUI(trunkRadialLabelUI);
			accuracyLatitude.add(trunkRadialLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			// Every slider gets the same 150 by 16 preferred size so the slider columns line up
			// across the boxes.
			trunkRadialSlider.setPreferredSize(new Dimension(150, 16));
			accuracyLatitude.add(trunkRadialSlider, gbc);
			gbc.gridx++;
			accuracyLatitude.add(trunkRadial, gbc);
		}

		{
			gbc.gridx = 0;
			gbc.gridy++;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			JLabel trunkVertLabel = new JLabel(rb.getString("treeLongitude"));
			LabelUI trunkVertLabelUI = new LabelUI();
			trunkVertLabelUI.setIsUnderlinable(false);
			trunkVertLabel.setUI(trunkVertLabelUI);
			accuracyLatitude.add(trunkVertLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			trunkVertSlider.setPreferredSize(new Dimension(150, 16));
			accuracyLatitude.add(trunkVertSlider, gbc);
			gbc.gridx++;
			accuracyLatitude.add(trunkVertical, gbc);
		}

		// Each titled section uses the same pattern: a BorderLayout panel with the content box in
		// CENTER and a gradient strip carrying the title in NORTH.
		JPanel trunkAccuracyMeshPanel = new JPanel(new BorderLayout());
		trunkAccuracyMeshPanel.setOpaque(false);
		trunkAccuracyMeshPanel.add(accuracyLatitude, BorderLayout.CENTER);

		GradientPanel accuracyMeshExternalLabel = new GradientPanel(40, 20);
		{
			accuracyMeshExternalLabel.setLayout(new GridBagLayout());
			accuracyMeshExternalLabel.setGradientDirection(2);
			accuracyMeshExternalLabel.setRound(0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			JLabel trunkAccuracyMeshLabel = new JLabel(rb.getString("treeMeshAccuracy"));
			// The title label borrows the look and feel's TitledBorder font, so the strip reads
			// like a titled border; the colour is forced to black.
			trunkAccuracyMeshLabel.setFont((Font)UIManager.get("TitledBorder.font"));
			trunkAccuracyMeshLabel.setForeground(Color.black);
			accuracyMeshExternalLabel.add(trunkAccuracyMeshLabel, gbc);
			trunkAccuracyMeshPanel.add(accuracyMeshExternalLabel, BorderLayout.NORTH);
		}

		// The accuracy section goes into column 0, row 3, under the three rows spanned by the
		// painter, with a 6 pixel top gap.
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(6, 0, 0, 0);
		gbc.weightx = 0.5;
		trunkPanel.add(trunkAccuracyMeshPanel, gbc);
		gbc.weightx = 1.0;


		GradientPanel paramsPanel = new GradientPanel(15, 15);
		{
			paramsPanel.setLayout(new GridBagLayout());
			paramsPanel.setGradientDirection(2);
			paramsPanel.setRound(2);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			// LabelTip receives the tips key and the trunk parameter key, plus this panel and the
			// version string.
			LabelTip trunkRadiusLabel = new LabelTip(rb.getString("radius"), true, "tipsTrunk", "TRUNK_RADIUS", this, version);
			paramsPanel.add(trunkRadiusLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			radiusSlider.setPreferredSize(new Dimension(150, 16));
			paramsPanel.add(radiusSlider, gbc);
			gbc.gridx = 2;
			paramsPanel.add(radius, gbc);

			gbc.gridy = 1;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip trunkStrengthLabel = new LabelTip(rb.getString("strength"), true, "tipsTrunk", "TRUNK_STRENGTH", this, version);
			paramsPanel.add(trunkStrengthLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			strengthSlider.setPreferredSize(new Dimension(150, 16));
			paramsPanel.add(strengthSlider, gbc);
			gbc.gridx = 2;
			paramsPanel.add(strength, gbc);

			gbc.gridy = 2;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip trunkSpiralLabel = new LabelTip(rb.getString("spiral"), true, "tipsTrunk", "TRUNK_SPIRAL", this, version);
			paramsPanel.add(trunkSpiralLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			spiralSlider.setPreferredSize(new Dimension(150, 16));
			paramsPanel.add(spiralSlider, gbc);
			gbc.gridx = 2;
			paramsPanel.add(spiral, gbc);

			gbc.gridy = 3;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip trunkTaperLabel = new LabelTip(rb.getString("taper"), true, "tipsTrunk", "TRUNK_TAPER", this, version);
			paramsPanel.add(trunkTaperLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			taperSlider.setPreferredSize(new Dimension(150, 16));
			paramsPanel.add(taperSlider, gbc);
			gbc.gridx = 2;
			paramsPanel.add(taper, gbc);
		}
		// The parameter box takes column 1, row 0, with a 6 pixel left gap from the painter
		// column.
		gbc.gridy = 0;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 6, 0, 0);
		gbc.weightx = 0.5;
		trunkPanel.add(paramsPanel, gbc);
		gbc.weightx = 1.0;

		// Resets fill and insets before trunkPanel is placed on this panel, so the later sections
		// do not inherit the parameter box's gap.
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		add(trunkPanel, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;

		// Bend box with four rows in order: X value, X frequency, Z value, Z frequency, each
		// advancing gridy by one from 0.
		GradientPanel trunkBendPanel = new GradientPanel(20, 10);
		{
			trunkBendPanel.setLayout(new GridBagLayout());
			trunkBendPanel.setGradientDirection(2);
			trunkBendPanel.setRound(1);
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip trunkValueXLabel = new LabelTip(rb.getString("trunkValueX"), true, "tipsTrunk", "TRUNK_BEND_X", this, version);
			trunkBendPanel.add(trunkValueXLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			bendValueXSlider.setPreferredSize(new Dimension(150, 16));
			trunkBendPanel.add(bendValueXSlider, gbc);
			gbc.gridx = 2;
			trunkBendPanel.add(bendValueX, gbc);

			gbc.gridy++;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip trunkFrequencyXLabel = new LabelTip(rb.getString("trunkFrequencyX"), true, "tipsTrunk", "TRUNK_BEND_X_FREQUENCY", this, version);
			trunkBendPanel.add(trunkFrequencyXLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			bendFreqXSlider.setPreferredSize(new Dimension(150, 16));
			trunkBendPanel.add(bendFreqXSlider, gbc);
			gbc.gridx = 2;
			trunkBendPanel.add(bendFrequencyX, gbc);

			gbc.gridy++;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip trunkValueZLabel = new LabelTip(rb.getString("trunkValueZ"), true, "tipsTrunk", "TRUNK_BEND_Z", this, version);
			trunkBendPanel.add(trunkValueZLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			bendValueZSlider.setPreferredSize(new Dimension(150, 16));
			trunkBendPanel.add(bendValueZSlider, gbc);
			gbc.gridx = 2;
			trunkBendPanel.add(bendValueZ, gbc);

			gbc.gridy++;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip trunkFrequencyZLabel = new LabelTip(rb.getString("trunkFrequencyZ"), true, "tipsTrunk", "TRUNK_BEND_Z_FREQUENCY", this, version);
			trunkBendPanel.add(trunkFrequencyZLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			bendFreqZSlider.setPreferredSize(new Dimension(150, 16));
			trunkBendPanel.add(bendFreqZSlider, gbc);
			gbc.gridx = 2;
			trunkBendPanel.add(bendFrequencyZ, gbc);
		}
		// Outer panel that puts the bend box under its title strip, following the same pattern as
		// the accuracy section.
		JPanel trunkBendOuterPanel = new JPanel(new BorderLayout());
		trunkBendOuterPanel.add(trunkBendPanel, BorderLayout.CENTER);
		GradientPanel bendsExternalLabel = new GradientPanel(40, 20);
		{
			bendsExternalLabel.setLayout(new GridBagLayout());
			bendsExternalLabel.setGradientDirection(2);
			bendsExternalLabel.setRound(0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			JLabel trunkBendsLabel = new JLabel(rb.getString("bend"));
			trunkBendsLabel.setFont((Font)UIManager.get("TitledBorder.font"));
			trunkBendsLabel.setForeground(Color.black);
			bendsExternalLabel.add(trunkBendsLabel, gbc);
			trunkBendOuterPanel.add(bendsExternalLabel, BorderLayout.NORTH);
		}

		// The bend section goes into column 1, row 1, with gaps of 6 above and to the left; the
		// insets are cleared again right after.
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(6, 6, 0, 0);
		gbc.weightx = 0.5;
		trunkPanel.add(trunkBendOuterPanel, gbc);
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		
		// Curve box with two rows, value and frequency, keyed to the TRUNK_CURVE tips.
		GradientPanel trunkCurvePanel = new GradientPanel(20, 10);
		{
			trunkCurvePanel.setLayout(new GridBagLayout());
			trunkCurvePanel.setGradientDirection(2);
			trunkCurvePanel.setRound(1);
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip curveValueLabel = new LabelTip(rb.getString("value"), true, "tipsTrunk", "TRUNK_CURVE", this, version);
			trunkCurvePanel.add(curveValueLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			curveValueSlider.setPreferredSize(new Dimension(150, 16));
			trunkCurvePanel.add(curveValueSlider, gbc);
			gbc.gridx = 2;
			trunkCurvePanel.add(curveValue, gbc);

			gbc.gridy++;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip curveFrequencyLabel = new LabelTip(rb.getString("frequency"), true, "tipsTrunk", "TRUNK_CURVE_FREQUENCY", this, version);
			trunkCurvePanel.add(curveFrequencyLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			curveFreqSlider.setPreferredSize(new Dimension(150, 16));
			trunkCurvePanel.add(curveFreqSlider, gbc);
			gbc.gridx = 2;
			trunkCurvePanel.add(curveFrequency, gbc);
		}
		JPanel trunkCurveOuterPanel = new JPanel(new BorderLayout());
		trunkCurveOuterPanel.add(trunkCurvePanel, BorderLayout.CENTER);
		GradientPanel curveExternalLabel = new GradientPanel(40, 20);
		{
			curveExternalLabel.setLayout(new GridBagLayout());
			curveExternalLabel.setGradientDirection(2);
			curveExternalLabel.setRound(0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			JLabel trunkCurveLabel = new JLabel(rb.getString("curve"));
			trunkCurveLabel.setFont((Font)UIManager.get("TitledBorder.font"));
			trunkCurveLabel.setForeground(Color.black);
			curveExternalLabel.add(trunkCurveLabel, gbc);
			trunkCurveOuterPanel.add(curveExternalLabel, BorderLayout.NORTH);
		}

		// The curve section goes into column 1, row 2, with the same gaps as the bend section.
		gbc.gridy = 2;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(6, 6, 0, 0);
		gbc.weightx = 0.5;
		trunkPanel.add(trunkCurveOuterPanel, gbc);
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		
		// Snag box with two rows, value and frequency, keyed to the TRUNK_SNAG tips.
		GradientPanel trunkSnagPanel = new GradientPanel(20, 10);
		{
			trunkSnagPanel.setLayout(new GridBagLayout());
			trunkSnagPanel.setGradientDirection(2);
			trunkSnagPanel.setRound(1);
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip snagValueLabel = new LabelTip(rb.getString("value"), true, "tipsTrunk", "TRUNK_SNAG", this, version);
			trunkSnagPanel.add(snagValueLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			snagValueSlider.setPreferredSize(new Dimension(150, 16));
			trunkSnagPanel.add(snagValueSlider, gbc);
			gbc.gridx = 2;
			trunkSnagPanel.add(snagValue, gbc);

			gbc.gridy++;
			gbc.gridx = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			LabelTip snagFrequencyLabel = new LabelTip(rb.getString("frequency"), true, "tipsTrunk", "TRUNK_SNAG_FREQUENCY", this, version);
			trunkSnagPanel.add(snagFrequencyLabel, gbc);
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = 1;
			snagFreqSlider.setPreferredSize(new Dimension(150, 16));
			trunkSnagPanel.add(snagFreqSlider, gbc);
			gbc.gridx = 2;
			trunkSnagPanel.add(snagFrequency, gbc);
		}
		JPanel trunkSnagOuterPanel = new JPanel(new BorderLayout());
		trunkSnagOuterPanel.add(trunkSnagPanel, BorderLayout.CENTER);
		GradientPanel snagExternalLabel = new GradientPanel(40, 20);
		{
			snagExternalLabel.setLayout(new GridBagLayout());
			snagExternalLabel.setGradientDirection(2);
			snagExternalLabel.setRound(0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			JLabel trunkSnagLabel = new JLabel(rb.getString("snag"));
			trunkSnagLabel.setFont((Font)UIManager.get("TitledBorder.font"));
			trunkSnagLabel.setForeground(Color.black);
			snagExternalLabel.add(trunkSnagLabel, gbc);
			trunkSnagOuterPanel.add(snagExternalLabel, BorderLayout.NORTH);
		}

		// The snag section takes column 1, row 3, the last cell, level with the accuracy section
		// in column 0.
		gbc.gridy = 3;
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(6, 6, 0, 0);
		gbc.weightx = 0.5;
		trunkPanel.add(trunkSnagOuterPanel, gbc);
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);

		// Places trunkPanel at this panel's only cell, centred and filling both directions.
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		add(trunkPanel, gbc);
	}

	/**
	 * Returns at once when LordaFen has no tree yet. If Parameters fails to parse a number, it
	 * shows an error dialog and returns, leaving the painter with its previous element. If the
	 * generator returns null, the painter is cleared with accuracies 0.
	 */
	public void paintElement() {
		if (lordaFen.getTree() == null) {
			return;
		}
		BlobArray blobArray = null;
		int radialAccuracy = 0,
			verticalAccuracy = 0;
		try {
			parameters = new Parameters(lordaFen.getTree());
		} catch (NumberFormatException exception) {
			// The dialog text joins the invalid number message with the exception's own message.
			JOptionPane.showMessageDialog(this, invalidNumber + " " + exception.getMessage(), rb.getString("error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		tg = new TrunkGenerator(parameters);
		blobArray = tg.generate();
		if (blobArray != null) {
			// The generated blobs are turned 180 degrees about the X axis before they reach the
			// painter.
			blobArray.rotateX(180.f);
			// Each getter shows its own error dialog on bad text, so two invalid accuracy fields
			// give two dialogs in a row.
			radialAccuracy = getRadialAccuracy();
			verticalAccuracy = getVerticalAccuracy();
			// An accuracy of 0 marks a failed parse. Then the painter is not updated and keeps
			// whatever it showed before; a field that holds 0 behaves the same way.
			if ((radialAccuracy != 0) && (verticalAccuracy != 0)) {
				painter.setElement(blobArray, radialAccuracy, verticalAccuracy);
			}
		} else {
			painter.setElement(null, 0, 0);
		}
	}

	/**
	 * Copies the trunk's twelve strings into their fields, each followed by Helper.setValue for
	 * its slider, so field and slider change together one pair at a time. The accuracy fields are
	 * left as they are, and a null trunk throws on the first line.
	 */
	public void setTrunk(Trunk trunk) {
		radius.setText(trunk.radius);
		Helper.setValue(radius, radiusSlider, this, invalidNumber, error);
		strength.setText(trunk.strength);
		Helper.setValue(strength, strengthSlider, this, invalidNumber, error);
		bendValueX.setText(trunk.bendValueX);
		Helper.setValue(bendValueX, bendValueXSlider, this, invalidNumber, error);
		bendFrequencyX.setText(trunk.bendFrequencyX);
		Helper.setValue(bendFrequencyX, bendFreqXSlider, this, invalidNumber, error);
		bendValueZ.setText(trunk.bendValueZ);
		Helper.setValue(bendValueZ, bendValueZSlider, this, invalidNumber, error);
		bendFrequencyZ.setText(trunk.bendFrequencyZ);
		Helper.setValue(bendFrequencyZ, bendFreqZSlider, this, invalidNumber, error);
		curveValue.setText(trunk.curveValue);
		Helper.setValue(curveValue, curveValueSlider, this, invalidNumber, error);
		curveFrequency.setText(trunk.curveFrequency);
		Helper.setValue(curveFrequency, curveFreqSlider, this, invalidNumber, error);
		snagValue.setText(trunk.snagValue);
		Helper.setValue(snagValue, snagValueSlider, this, invalidNumber, error);
		snagFrequency.setText(trunk.snagFrequency);
		Helper.setValue(snagFrequency, snagFreqSlider, this, invalidNumber, error);
		spiral.setText(trunk.spiral);
		Helper.setValue(spiral, spiralSlider, this, invalidNumber, error);
		taper.setText(trunk.taper);
		Helper.setValue(taper, taperSlider, this, invalidNumber, error);
	}

	/**
	 * Returns the raw field text without parsing or checking it, so an invalid entry passes
	 * through unchanged. The accuracy fields are not part of the Trunk.
	 */
	public Trunk getTrunk() {
		Trunk trunk = new Trunk();
		trunk.radius = radius.getText();
		trunk.strength = strength.getText();
		trunk.bendValueX = bendValueX.getText();
		trunk.bendFrequencyX = bendFrequencyX.getText();
		trunk.bendValueZ = bendValueZ.getText();
		trunk.bendFrequencyZ = bendFrequencyZ.getText();
		trunk.curveValue = curveValue.getText();
		trunk.curveFrequency = curveFrequency.getText();
		trunk.snagValue = snagValue.getText();
		trunk.snagFrequency = snagFrequency.getText();
		trunk.spiral = spiral.getText();
		trunk.taper = taper.getText();
		return trunk;
	}

	/**
	 * Parses the radial accuracy field as a decimal int. Any exception, such as the
	 * NumberFormatException for empty text, " 8" or "abc", shows an error dialog quoting the text
	 * and returns 0. For example, "12" gives 12 and "-3" gives -3, while "" gives 0.
	 */
	public int getRadialAccuracy() {
		Integer i = null;
		int accuracy = 0;
		String string = trunkRadial.getText();
		try {
			i = new Integer(string);
			accuracy = i.intValue();
		} catch(Exception ex) {
			JOptionPane.showMessageDialog(this, invalidNumber + " " + string, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
		}
		return accuracy;
	}

	/**
	 * Same parsing as getRadialAccuracy but for the vertical accuracy field: invalid text shows
	 * the dialog and yields 0, which paintElement treats as a reason not to update the painter.
	 */
	public int getVerticalAccuracy() {
		Integer i = null;
		int accuracy = 0;
		String string = trunkVertical.getText();
		try {
			i = new Integer(string);
			accuracy = i.intValue();
		} catch(Exception ex) {
			JOptionPane.showMessageDialog(this, invalidNumber + " " + string, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
		}
		return accuracy;
	}
}
