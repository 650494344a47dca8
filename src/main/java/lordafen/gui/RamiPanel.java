/*
 * Builds an editing panel for one ramification level of a tree, with a live 3D preview above the
 * controls. Each numeric text field is paired with a slider through listeners, so typing a value
 * and pressing Enter, or dragging the slider, keeps the two in step. paintElement reads the
 * owner's tree into Parameters, forces the preview settings, runs RamiGenerator and passes the
 * first generated element to the Painter at the mesh accuracy from the two accuracy fields.
 * setRami and getRami move the five ramification text values and the order to and from a Rami
 * object; the two accuracy fields are not part of it.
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
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;

import lordafen.gui.plaf.ComboBoxRenderer;
import lordafen.gui.plaf.GradientPanel;
import lordafen.gui.plaf.LabelTip;
import lordafen.gui.plaf.LabelUI;
import lordafen.interfaces.Paintable;
import lordafen.interfaces.Ranges;
import lordafen.objects.Rami;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.objects3D.QuadroBlobArray;
import lordafen.objects3D.QuintetBlobArray;
import lordafen.objects3D.TripleBlobArray;
import lordafen.lordaFenGenerator.Accuracy;
import lordafen.lordaFenGenerator.Parameters;
import lordafen.lordaFenGenerator.RamiGenerator;

public class RamiPanel extends JPanel implements Paintable, Ranges {
	/**
	 * Slider bounds come from the constants of the implemented Ranges interface; the two accuracy
	 * sliders start at their minimum.
	 */
	private JSlider ramiRadialSlider = new JSlider(accRamiRadialMin, accRamiRadialMax, accRamiRadialMin);
	private JSlider ramiVertSlider = new JSlider(accRamiVertMin, accRamiVertMax, accRamiVertMin);
	/**
	 * JSlider throws IllegalArgumentException when the initial value lies outside min..max, so 0
	 * must fall inside each of these five ranges.
	 */
	private JSlider ramiNumberSlider = new JSlider(twigRamiNumberMin, twigRamiNumberMax, 0);
	private JSlider ramiThicknessSlider = new JSlider(twigRamiThicknessMin, twigRamiThicknessMax, 0);
	private JSlider ramiStrengthSlider = new JSlider(twigRamiStrengthMin, twigRamiStrengthMax, 0);
	private JSlider ramiCurveSlider = new JSlider(twigRamiCurveMin, twigRamiCurveMax, 0);
	private JSlider ramiCurveFreqSlider = new JSlider(twigRamiCurveFreqMin, twigRamiCurveFreqMax, 0);
	private JComboBox ramiOrder;
	private JTextField ramiRadial = new JTextField(4), ramiVertical= new JTextField(4);
	private JTextField ramiNumber = new JTextField(7), ramiThickness = new JTextField(7);
	private JTextField ramiCurveAdjustment = new JTextField(7), ramiCurveFrequency = new JTextField(7);
	private JTextField ramiStrength = new JTextField(7);
	private String[] orders = {"0", "1", "2", "3"};
	/**
	 * Stays null until setRami runs, so the order combo ignores selections made before a Rami has
	 * been loaded.
	 */
	private String currentOrder;

	private Resources res = Resources.getInstance();
	private ResourceBundle rb = Resources.getLabelsBundle();
	private ResourceBundle mb = Resources.getMessagesBundle();
	private String invalidNumber = mb.getString("invalidNumber");
	private String errorLabel = rb.getString("error");
	private Painter painter = new Painter(rb);
	private Parameters param = null;
        private LordaFen lordaFen = null;
	private RamiGenerator rg = null;
	private Accuracy acc = new Accuracy();

	/**
	 * Nested levels of the last generated result; paintElement keeps only index 0 at each level.
	 */
	private QuadroBlobArray qba;
	private TripleBlobArray tba;
	private DoubleBlobArray dba;
	private QuintetBlobArray ramis;

	public RamiPanel( LordaFen lordaFen, String tipsSource) {
		super();
		setLayout(new GridBagLayout());
		this.lordaFen = lordaFen;
		// Enter in a text field pushes its value to the paired slider, and the change listener
		// writes slider moves back into the field; the two accuracy fields also get their starting
		// values from Accuracy.
		ramiRadial.addActionListener(new EnterListener( ramiRadial, ramiRadialSlider, this, invalidNumber, errorLabel));
		ramiRadialSlider.addChangeListener(new IntegerSliderChangeListener(ramiRadial, this));
		ramiRadial.setText(String.valueOf(acc.ramiRadial));
		Helper.setValue( ramiRadial, ramiRadialSlider, this, invalidNumber, errorLabel);
		ramiVertical.addActionListener(new EnterListener( ramiVertical, ramiVertSlider, this, invalidNumber, errorLabel));
		ramiVertSlider.addChangeListener(new IntegerSliderChangeListener(ramiVertical, this));
		ramiVertical.setText(String.valueOf(acc.ramiVertical));
		Helper.setValue( ramiVertical, ramiVertSlider, this, invalidNumber, errorLabel);
		ramiNumber.addActionListener(new EnterListener( ramiNumber, ramiNumberSlider, this, invalidNumber, errorLabel));
		ramiNumberSlider.addChangeListener(new IntegerSliderChangeListener(ramiNumber, this));
		ramiThickness.addActionListener(new EnterListener( ramiThickness, ramiThicknessSlider, this, invalidNumber, errorLabel));
		// The four shape sliders use a float change listener, while the number and accuracy
		// sliders use an integer one.
		ramiThicknessSlider.addChangeListener(new FloatSliderChangeListener(ramiThickness, this));
		ramiStrength.addActionListener(new EnterListener( ramiStrength, ramiStrengthSlider, this, invalidNumber, errorLabel));
		ramiStrengthSlider.addChangeListener(new FloatSliderChangeListener(ramiStrength, this));
		ramiCurveAdjustment.addActionListener(new EnterListener( ramiCurveAdjustment, ramiCurveSlider, this, invalidNumber, errorLabel));
		ramiCurveSlider.addChangeListener(new FloatSliderChangeListener(ramiCurveAdjustment, this));
		ramiCurveFrequency.addActionListener(new EnterListener( ramiCurveFrequency, ramiCurveFreqSlider, this, invalidNumber, errorLabel));
		ramiCurveFreqSlider.addChangeListener(new FloatSliderChangeListener(ramiCurveFrequency, this));

		ramiOrder = new JComboBox(orders);
		ramiOrder.setRenderer(new ComboBoxRenderer(ramiOrder));
		ramiOrder.setFocusable(false);
		// Repaints only when an order was already loaded, the selection really changed and the
		// panel is showing, so hidden panels do no generation work.
		ramiOrder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String order = (String)ramiOrder.getSelectedItem();
				if( currentOrder != null && !currentOrder.equals( order)) {
					currentOrder = order;
					if( isVisible())
						paintElement();
				}
			}
		});

		// One constraints object is reused for every add, and each field keeps its last value
		// until reset; insets and weights are reset explicitly below.
		GridBagConstraints constraints = new GridBagConstraints();
		GradientPanel gradientPanel;

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;

		// Add the Painter
		constraints.gridy = 0;  // The 3D Tree component
		constraints.gridx = 0;
		// Weight 10 against the controls' weight 1 gives the preview most of the extra vertical
		// space.
		constraints.weighty = 10;
		constraints.fill = GridBagConstraints.BOTH;
		add( painter, constraints);
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.NONE;

		// First rounded panel holds the two mesh accuracy rows; grid positions restart at 0
		// because it is a separate container.
		gradientPanel = new GradientPanel(25, 5);
		gradientPanel.setLayout( new GridBagLayout());
		gradientPanel.setGradientDirection(2);
		gradientPanel.setRound(1);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
  		JLabel label = new JLabel(rb.getString("treeLatitude"));
		LabelUI	labelUI = new LabelUI();
		labelUI.setIsUnderlinable(false);
		label.setUI( labelUI);
		gradientPanel.add(label, constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 1;
		ramiRadialSlider.setPreferredSize(new Dimension(150,16));
		gradientPanel.add(ramiRadialSlider, constraints);
		constraints.gridx = 2;
		gradientPanel.add(ramiRadial, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
  		label = new JLabel(rb.getString("treeLongitude"));
		labelUI = new LabelUI();
		labelUI.setIsUnderlinable(false);
		label.setUI( labelUI);
		gradientPanel.add(label, constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 1;
		ramiVertSlider.setPreferredSize(new Dimension(150,16));
		gradientPanel.add(ramiVertSlider, constraints);
		constraints.gridx = 2;
		gradientPanel.add(ramiVertical, constraints);

		// Wraps the accuracy rows with a title strip at NORTH and stays transparent so the
		// gradients show through.
		final JPanel meshPanel = new JPanel( new BorderLayout());
		meshPanel.setOpaque(false);
		meshPanel.add( gradientPanel, BorderLayout.CENTER);

		gradientPanel = new GradientPanel(40, 20);
		gradientPanel.setLayout( new GridBagLayout());
		gradientPanel.setGradientDirection(2);
		gradientPanel.setRound(0);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		label = new JLabel(rb.getString("treeMeshAccuracy"));
		label.setFont( (Font)UIManager.get( "TitledBorder.font"));
		label.setForeground( Color.black);
		gradientPanel.add( label, constraints);
		meshPanel.add( gradientPanel, BorderLayout.NORTH);

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.BOTH;
		// Row 1 of the outer panel, under the preview, with a 6-pixel top gap.
		constraints.insets = new Insets( 6, 0, 0, 0);
		constraints.weightx = 0.5;
		add( meshPanel, constraints);
		// Restores the defaults so the following adds do not inherit this weight and inset.
		constraints.weightx = 1;
		constraints.insets = new Insets( 0, 0, 0, 0);

		// Third panel collects the ramification rows; gridy++ after each row moves to the next
		// line.
		gradientPanel = new GradientPanel(15,15);
		gradientPanel.setLayout( new GridBagLayout());
		gradientPanel.setGradientDirection(2);
		gradientPanel.setRound(2);

		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gradientPanel.add(new LabelTip(rb.getString("order"), true, "tipsTwig", "TWIG_RAMIFICATION_ORDER", this, tipsSource), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 1;
		ramiOrder.setOpaque(false);
		gradientPanel.add(ramiOrder, constraints);
		constraints.gridy++;

		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gradientPanel.add(new LabelTip(rb.getString("number"), true, "tipsTwig", "LAST_RAMIFICATION_NUMBER", this, tipsSource), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 1;
		ramiNumberSlider.setPreferredSize(new Dimension(150,16));
		gradientPanel.add(ramiNumberSlider, constraints);
		constraints.gridx = 2;
		gradientPanel.add(ramiNumber, constraints);
		constraints.gridy++;

		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gradientPanel.add(new LabelTip(rb.getString("thickness"), true, "tipsTwig", "TWIG_RAMIFICATION_THICKNESS_CHANGE", this, tipsSource), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 1;
		ramiThicknessSlider.setPreferredSize(new Dimension(150,16));
		gradientPanel.add(ramiThicknessSlider, constraints);
		constraints.gridx = 2;
		gradientPanel.add(ramiThickness, constraints);
		constraints.gridy++;

		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gradientPanel.add(new LabelTip(rb.getString("strength"), true, "tipsTwig", "TWIG_RAMIFICATION_STRENGTH", this, tipsSource), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 1;
		ramiStrengthSlider.setPreferredSize(new Dimension(150,16));
		gradientPanel.add(ramiStrengthSlider, constraints);
		constraints.gridx = 2;
		gradientPanel.add(ramiStrength, constraints);
		constraints.gridy++;

		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gradientPanel.add(new LabelTip(rb.getString("curve"), true, "tipsTwig", "TWIG_RAMIFICATION_CURVE_ADJUSTMENT", this, tipsSource), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 1;
		ramiCurveSlider.setPreferredSize(new Dimension(150,16));
		gradientPanel.add(ramiCurveSlider, constraints);
		constraints.gridx = 2;
		gradientPanel.add(ramiCurveAdjustment, constraints);
		constraints.gridy++;

		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gradientPanel.add(new LabelTip(rb.getString("curveFrequency"), true, "tipsTwig", "RAMI_CURVE_FREQUENCY_ADJUSTMENT", this, tipsSource), constraints);
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridx = 1;
		ramiCurveFreqSlider.setPreferredSize(new Dimension(150,16));
		gradientPanel.add(ramiCurveFreqSlider, constraints);
		constraints.gridx = 2;
		gradientPanel.add(ramiCurveFrequency, constraints);

		// Placed in column 1 spanning two rows, beside both the preview and the mesh panel, with a
		// 6-pixel left gap.
		constraints.gridy = 0;
		constraints.gridx = 1;
		constraints.gridheight = 2;
		constraints.weightx = 0.5;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets( 0, 6, 0, 0);
		add( gradientPanel, constraints);
	}

	//{{{ paintElement()
        public void paintElement() {
		// Without a tree it returns without touching the painter, so the previous preview stays on
		// screen.
		if( lordaFen.getTree() == null)
			return;
		try {
			// Parameters is rebuilt from the tree on every call; a field that fails to parse shows
			// an error dialog and stops the repaint.
			param = new Parameters( lordaFen.getTree());
		} catch( NumberFormatException ee) {
			JOptionPane.showMessageDialog( this, invalidNumber + " " + ee.getMessage(), rb.getString( "error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// A preview is produced only when twigs is at least 1; the overrides then limit the
		// parameters to one branch, one twig and one bunch, with no blossoms or leaves.
		if( param.twigs >= 1.0f) {
			param.branches = 1.0f;
			param.twigs = 1.0f;
			param.blossoms = 0.0f;
			param.leaves = 0.0f;
			param.bunches = 1.0f;
			rg = new RamiGenerator( param);
			try {
				ramis = rg.generate();
				if( ramis != null) {
					// Only the first element at each nesting level is shown; an empty level
					// throws, which the catch below turns into a cleared preview.
					qba = ramis.get( 0);
					tba = qba.get( 0);
					dba = tba.get( 0);
					if( dba != null) {
						// Flipped 180 degrees about X before display.
						dba.rotateX( 180.0f);
						int radialAccuracy = getRadialAccuracy();
						int verticalAccuracy = getVerticalAccuracy();
						// A zero accuracy, from a bad field (the dialog has already been shown) or
						// a literal 0, returns early and leaves the old element in the painter.
						if( radialAccuracy == 0 || verticalAccuracy == 0)
							return;
						painter.setElement( dba, radialAccuracy, verticalAccuracy);
					} else
						painter.setElement( null, 0, 0);
				} else
					painter.setElement( null, 0, 0);
			} catch( Exception noe) {
				// Any failure during generation or extraction clears the preview rather than
				// propagating.
				painter.setElement( null, 0, 0);
			}
		} else
			painter.setElement( null, 0, 0);
	}
	//}}}

	//{{{ setRami( Rami rami)
	public void setRami( Rami rami) {
		// Setting the combo fires its listener at once, while currentOrder still holds the
		// previous order, so switching orders can repaint here; currentOrder is then set so later
		// selections compare against the loaded value.
		ramiOrder.setSelectedItem( rami.ramiOrder);
		currentOrder = rami.ramiOrder;
		// Each field is filled first and then Helper.setValue brings its slider in line with the
		// new text.
		ramiNumber.setText( rami.ramiNumber);
		Helper.setValue( ramiNumber, ramiNumberSlider, this, invalidNumber, errorLabel);
		ramiThickness.setText( rami.ramiThickness);
		Helper.setValue( ramiThickness, ramiThicknessSlider, this, invalidNumber, errorLabel);
		ramiCurveAdjustment.setText( rami.ramiCurveAdjustment);
		Helper.setValue( ramiCurveAdjustment, ramiCurveSlider, this, invalidNumber, errorLabel);
		ramiCurveFrequency.setText( rami.ramiCurveFrequency);
		Helper.setValue( ramiCurveFrequency, ramiCurveFreqSlider, this, invalidNumber, errorLabel);
		ramiStrength.setText( rami.ramiStrength);
		Helper.setValue( ramiStrength, ramiStrengthSlider, this, invalidNumber, errorLabel);
	}
	//}}}

	//{{{ getRami() : Rami
	public Rami getRami() {
		// Returns the raw field text without parsing, so invalid entries are passed on unchanged.
		Rami rami = new Rami();
		rami.ramiOrder = (String)ramiOrder.getSelectedItem();
		rami.ramiNumber = ramiNumber.getText();
		rami.ramiThickness = ramiThickness.getText();
		rami.ramiCurveAdjustment =  ramiCurveAdjustment.getText();
		rami.ramiCurveFrequency =  ramiCurveFrequency.getText();
		rami.ramiStrength = ramiStrength.getText();
		return rami;
	}
	//}}}


	//{{{ getRadialAccuracy() : int
	public int getRadialAccuracy() {
		// Returns 0 when parsing fails, after showing the error dialog; for example "12a" or an
		// empty field gives 0, and paintElement then skips the repaint.
		int ret = 0;
		String v = ramiRadial.getText();
		try {
			ret = (new Integer(v)).intValue();
		} catch( Exception e) {
			JOptionPane.showMessageDialog( this, invalidNumber + " " + v, rb.getString( "error"), JOptionPane.ERROR_MESSAGE);
		}
		return ret;
	}
	//}}}

	//{{{ getVerticalAccuracy() : int
	public int getVerticalAccuracy() {
		// Same parsing and 0-on-failure rule as getRadialAccuracy, applied to the vertical
		// accuracy field.
		int ret = 0;
		String v = ramiVertical.getText();
		try {
			ret = (new Integer(v)).intValue();
		} catch( Exception e) {
			JOptionPane.showMessageDialog( this, invalidNumber + " " + v, rb.getString( "error"), JOptionPane.ERROR_MESSAGE);
		}
		return ret;
	}
	//}}}
}
