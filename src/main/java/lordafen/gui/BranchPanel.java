/*
 * Builds the branch-parameter editor: each numeric setting is a text field paired with a slider,
 * and listeners that are handed this panel are attached to both, so pressing Enter in a field and
 * moving a slider each go through them. The fields sit on a "general" tab and an "additional" tab
 * beside a preview painter and two mesh-accuracy controls. setBranch loads a Branch's string
 * values into the fields and calls Helper.setValue for each slider pair, while getBranch reads the
 * fields back into a new Branch without checking them. paintElement is the preview path: it
 * rebuilds Parameters from the owner's current tree, generates one branch, rotates it and hands it
 * to the painter at the accuracies parsed from the two accuracy fields. The constructor must run
 * first, since it attaches every listener and places every component.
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
import java.util.Random;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import lordafen.gui.plaf.ButtonUI;
import lordafen.gui.plaf.GradientPanel;
import lordafen.gui.plaf.LabelTip;
import lordafen.gui.plaf.LabelUI;
import lordafen.interfaces.Paintable;
import lordafen.interfaces.Ranges;
import lordafen.objects.Branch;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.lordaFenGenerator.Accuracy;
import lordafen.lordaFenGenerator.BranchGenerator;
import lordafen.lordaFenGenerator.Parameters;

/**
 * Panel for editing the branch parameters, with a preview of a single branch.
 */
public class BranchPanel extends JPanel implements Paintable, Ranges {
    
    /**
     * Sliders mirroring the numeric text fields. Their bounds are unqualified constants not
     * declared in this class, so they come through the implemented interfaces. The two accuracy
     * sliders start at their minimum and every other slider starts at 0. Each of those other
     * ranges must therefore contain 0, because the JSlider constructor throws
     * IllegalArgumentException when the initial value lies outside min..max.
     */
    private JSlider branchRadialSlider = new JSlider(accBranchRadialMin, accBranchRadialMax, accBranchRadialMin),
	            branchVertSlider = new JSlider(accBranchVertMin, accBranchVertMax, accBranchVertMin),
                    numberSlider = new JSlider(branchNumberMin, branchNumberMax, 0),
                    startAtSlider = new JSlider(branchStartAtMin, branchStartAtMax, 0),
                    areaSlider = new JSlider(branchAreaAtTrunkMin, branchAreaAtTrunkMax, 0),
                    thicknessSlider = new JSlider(branchThicknessMin, branchThicknessMax, 0),
                    strengthSlider = new JSlider(branchStrengthMin, branchStrengthMax, 0),
                    bendValueSlider = new JSlider(branchBendValueMin, branchBendValueMax, 0),
                    bendFrequencySlider = new JSlider(branchBendFreqMin, branchBendFreqMax, 0),
                    horizBendSlider = new JSlider(branchBendHorizMin, branchBendHorizMax, 0),
                    curveValueSlider = new JSlider(branchCurveValueMin, branchCurveValueMax, 0),
                    curveFreqSlider = new JSlider(branchCurveFreqMin, branchCurveFreqMax, 0),
                    longitudinalSlider = new JSlider(branchCurveLongMin, branchCurveLongMax, 0),
                    snagValueSlider = new JSlider(branchSnagValueMin, branchSnagValueMax, 0),
                    snagFreqSlider = new JSlider(branchSnagFreqMin, branchSnagFreqMax, 0),
                    reductionSlider = new JSlider(branchReductionMin, branchReductionMax, 0),
                    taperSlider = new JSlider(branchTaperMin, branchTaperMax, 0),
                    endEqSlider = new JSlider(branchEndEqMin, branchEndEqMax, 0),
                    tipSlider = new JSlider(branchTipMin, branchTipMax, 0),
                    spiralSlider = new JSlider(branchSpiralMin, branchSpiralMax, 0),
                    angleSlider = new JSlider(branchAngleMin, branchAngleMax, 0),
                    angleScopeSlider = new JSlider(branchAngleScopeMin, branchAngleScopeMax, 0),
                    alignmentSlider = new JSlider(branchAlignmentMin, branchAlignmentMax, 0),
                    straightSlider = new JSlider(branchStraightMin, branchStraightMax, 0),
                    turnSlider = new JSlider(branchTurnMin, branchTurnMax, 0),
                    alternateSlider = new JSlider(branchAlternateMin, branchAlternateMax, 0),
                    extraNoiseSlider = new JSlider(branchExtraNoiseMin, branchExtraNoiseMax, 0),
                    horizCurveSlider = new JSlider(branchHorizCurveMin, branchHorizCurveMax, 0);
                    
    /**
     * Text fields holding each setting as a string, the form Branch stores. The argument is only
     * the column count used for preferred width: 4 for the two accuracy fields and 7 for the rest.
     * Every field except randomness has a slider partner; randomness is typed by hand or filled by
     * the random button.
     */
    private JTextField branchRadial = new JTextField(4),
	            branchVertical = new JTextField(4),
                    number = new JTextField(7),
                    randomness = new JTextField(7),
                    startAt = new JTextField(7),
                    areaAtTrunk = new JTextField(7),
                    thicknessRatio = new JTextField(7),
                    strength = new JTextField(7),
                    bendValue = new JTextField(7),
                    bendFrequency = new JTextField(7),
                    horizontalBend = new JTextField(7),
                    extraNoise = new JTextField(7),
                    curveValue = new JTextField(7),
                    curveFrequency = new JTextField(7),
                    horizontalCurve = new JTextField(7),
                    longitudinal = new JTextField(7),
                    snagValue = new JTextField(7),
                    snagFrequency = new JTextField(7),
                    reduction = new JTextField(7),
                    taper = new JTextField(7),
                    endEqualizer = new JTextField(7),
                    tipTF = new JTextField(7),
                    turn = new JTextField(7),
                    alternate = new JTextField(7),
                    spiral = new JTextField(7),
                    angle = new JTextField(7),
                    angleScope = new JTextField(7),
                    alignment = new JTextField(7),
                    straightenTowardsTop = new JTextField(7);
                    
    /**
     * Created in the constructor so its caption can be read from the labels bundle; clicking it
     * calls setNextFloat.
     */
    private JButton random = null;
    /**
     * A single generator kept for the panel's lifetime. The no-argument Random constructor seeds
     * it differently on each run, so button clicks do not repeat a fixed sequence.
     */
    private Random rng = new Random();
    private Resources resources = Resources.getInstance();
    /**
     * rb supplies labels, tab titles and the error title, and mb supplies messages; both are
     * fetched once per panel.
     */
    private ResourceBundle rb  = Resources.getLabelsBundle(),
                           mb  = Resources.getMessagesBundle();
                           
    /**
     * Looked up once at construction and handed to every EnterListener and Helper.setValue call.
     * ResourceBundle.getString throws MissingResourceException for an absent key, so a missing
     * entry stops construction.
     */
    private String invalidNumber = mb.getString("invalidNumber"),
            errorLabel = rb.getString("error");
            
    /**
     * Preview component. paintElement feeds it a branch with two accuracies, or null with zeros to
     * clear it.
     */
    private Painter painter = new Painter(rb);
    /**
     * Rebuilt from the owner's tree on every paintElement call and then edited in place (branches
     * forced to 1), so it holds only the latest preview settings.
     */
    private Parameters parameters = null;
    /**
     * Owner supplying the tree that paintElement previews; paintElement does nothing while getTree
     * returns null.
     */
    private LordaFen lordaFen = null;
    /**
     * Replaced on each preview by a generator built from the freshly built parameters.
     */
    private BranchGenerator bg = null;
    /**
     * Holds the "general" and "additional" tabs and spans both rows of this panel's right-hand
     * column.
     */
    private JTabbedPane tabPane = new JTabbedPane();
    /**
     * Source of the initial text for the two mesh-accuracy fields.
     */
    private Accuracy acc = new Accuracy();
    
    /**
     * Wires every field to its slider, seeds the two accuracy fields and then builds the whole
     * layout. tipsName is passed through unchanged to each LabelTip. This constructor gives no
     * text to any field other than the accuracy pair; those fields stay empty until setBranch
     * fills them.
     */
    public BranchPanel(LordaFen lordaFen, String tipsName ) {
        // Row counter for the additional tab's sections. Each section is placed after ++row, so
        // bend, curve and snag land on rows 1, 2 and 3.
        int row = 0;
        this.lordaFen = lordaFen;
        random = new JButton(rb.getString("randomness"));
        
        // Anonymous listener, so the button only refreshes the randomness text; no slider is
        // involved.
        random.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                setNextFloat();
            }
        });
        
        // Pattern repeated for every pair. The field's action listener, which fires on Enter, gets
        // the field, its slider, this panel and the two error strings. The slider's change
        // listener gets the field and this panel.
        branchRadial.addActionListener(new EnterListener(branchRadial,
                    branchRadialSlider, this, invalidNumber, errorLabel));
	        
        // The accuracy sliders and numberSlider use the integer listener, matching the whole
        // numbers that getRadialAccuracy and getVerticalAccuracy parse with Integer.
        branchRadialSlider.addChangeListener(new IntegerSliderChangeListener(
                branchRadial, this));
        // The field is filled from Accuracy before Helper.setValue is called with it and its
        // slider; setBranch keeps this text-then-setValue order for every pair it loads.
        branchRadial.setText(String.valueOf(acc.branchRadial));
        Helper.setValue(branchRadial, branchRadialSlider, this, invalidNumber,
                errorLabel);
	        
        branchVertical.addActionListener(new EnterListener(branchVertical,
                    branchVertSlider, this, invalidNumber, errorLabel));
	        
        branchVertSlider.addChangeListener(new IntegerSliderChangeListener(
                branchVertical, this));
        // Same seeding for the vertical accuracy, taken from the same Accuracy instance.
        branchVertical.setText(String.valueOf(acc.branchVertical));
        Helper.setValue(branchVertical, branchVertSlider, this, invalidNumber,
                errorLabel);
        // The branch count is whole, so its slider is paired with the integer listener like the
        // accuracy pair.
        number.addActionListener(new EnterListener(number, numberSlider,
                    this, invalidNumber, errorLabel));
        
        numberSlider.addChangeListener(new IntegerSliderChangeListener(
                    number, this));
        	        
        startAt.addActionListener(new EnterListener(startAt,
                    startAtSlider, this, invalidNumber, errorLabel));
        
        // From here on every slider uses FloatSliderChangeListener. The pairs are wired in one
        // pass here even though the layout below splits them across the general, bend, curve and
        // snag sections.
        startAtSlider.addChangeListener(new FloatSliderChangeListener(startAt,
                    this));
		        
        areaAtTrunk.addActionListener(new EnterListener(areaAtTrunk,
                    areaSlider, this, invalidNumber, errorLabel));
        
        areaSlider.addChangeListener(new FloatSliderChangeListener(areaAtTrunk,
                    this));
                    
                    
        thicknessRatio.addActionListener(new EnterListener(thicknessRatio,
                    thicknessSlider, this, invalidNumber, errorLabel));
        
        thicknessSlider.addChangeListener(new FloatSliderChangeListener(
	                thicknessRatio, this));
	           
        strength.addActionListener(new EnterListener(strength,
                    strengthSlider, this, invalidNumber, errorLabel));
        
        strengthSlider.addChangeListener(new FloatSliderChangeListener(strength,
                    this));
        
        reduction.addActionListener(new EnterListener(reduction,
                    reductionSlider, this, invalidNumber, errorLabel));
	        
        reductionSlider.addChangeListener(new FloatSliderChangeListener(
                    reduction, this));
        
        taper.addActionListener(new EnterListener(
                    taper, taperSlider, this, invalidNumber, errorLabel));
        
        taperSlider.addChangeListener(new FloatSliderChangeListener(
                    taper, this));
	        
        endEqualizer.addActionListener(new EnterListener(endEqualizer,
                    endEqSlider, this, invalidNumber, errorLabel));
        
        endEqSlider.addChangeListener(new FloatSliderChangeListener(endEqualizer,
                    this));
	        
        tipTF.addActionListener(new EnterListener(
                    tipTF, tipSlider, this, invalidNumber, errorLabel));
        
        tipSlider.addChangeListener(new FloatSliderChangeListener(tipTF, this));
	        
        spiral.addActionListener(new EnterListener(spiral,
                    spiralSlider, this, invalidNumber, errorLabel));
        
        spiralSlider.addChangeListener(new FloatSliderChangeListener(spiral,
                    this));
                    
        straightenTowardsTop.addActionListener(new EnterListener(
                    straightenTowardsTop, straightSlider, this, invalidNumber,
                    errorLabel));
                    
        straightSlider.addChangeListener(new FloatSliderChangeListener(
                    straightenTowardsTop, this));
	        
        angle.addActionListener(new EnterListener(angle,
                    angleSlider, this, invalidNumber, errorLabel));
                    
        angleSlider.addChangeListener(new FloatSliderChangeListener(angle,
                    this));
	        
        angleScope.addActionListener(new EnterListener(angleScope,
                    angleScopeSlider, this, invalidNumber, errorLabel));
        
        angleScopeSlider.addChangeListener(new FloatSliderChangeListener(
                    angleScope, this));
                    
        alignment.addActionListener(new EnterListener(alignment,
                    alignmentSlider, this, invalidNumber, errorLabel));
        
        alignmentSlider.addChangeListener(new FloatSliderChangeListener(
                    alignment, this));
	        
        turn.addActionListener(new EnterListener(turn, turnSlider, this,
                    invalidNumber, errorLabel));
        
        turnSlider.addChangeListener(new FloatSliderChangeListener(turn, this));
              
        alternate.addActionListener(new EnterListener(alternate,
                    alternateSlider, this, invalidNumber, errorLabel));
        alternateSlider.addChangeListener(new FloatSliderChangeListener(
                    alternate, this));
	        
        // Start panel "Bend"    
        bendValue.addActionListener(new EnterListener(bendValue,
                    bendValueSlider, this, invalidNumber, errorLabel));
        
        bendValueSlider.addChangeListener(new FloatSliderChangeListener(
                    bendValue, this));
	        
        bendFrequency.addActionListener(new EnterListener(bendFrequency,
                   bendFrequencySlider, this, invalidNumber, errorLabel));
        
        bendFrequencySlider.addChangeListener(new FloatSliderChangeListener(
                    bendFrequency, this));
	       
        horizontalBend.addActionListener(new EnterListener(horizontalBend,
                   horizBendSlider, this, invalidNumber, errorLabel));
        
        horizBendSlider.addChangeListener(new FloatSliderChangeListener(
                    horizontalBend, this));
                    
        extraNoise.addActionListener(new EnterListener(extraNoise,
                    extraNoiseSlider, this, invalidNumber, errorLabel));
        extraNoiseSlider.addChangeListener(new FloatSliderChangeListener(
                    extraNoise, this));
	    // End panel "Bend"
	        	        
        // Start panel "Curve"
        curveValue.addActionListener(new EnterListener(curveValue,
                    curveValueSlider, this, invalidNumber, errorLabel));
        curveValueSlider.addChangeListener(new FloatSliderChangeListener(
                    curveValue, this));
                    
        curveFrequency.addActionListener(new EnterListener(curveFrequency,
                    curveFreqSlider, this, invalidNumber, errorLabel));
        
        curveFreqSlider.addChangeListener(new FloatSliderChangeListener(
                    curveFrequency, this)); 
        
        longitudinal.addActionListener(new EnterListener(longitudinal,
                    longitudinalSlider, this, invalidNumber, errorLabel));
        
        longitudinalSlider.addChangeListener(new FloatSliderChangeListener(
                    longitudinal, this));
                    
        horizontalCurve.addActionListener(new EnterListener(horizontalCurve,
                    horizCurveSlider, this, invalidNumber, errorLabel));
        
        horizCurveSlider.addChangeListener(new FloatSliderChangeListener(
                    horizontalCurve, this));
	    // End panel "Curve"
	        	        
        // Start panel "Snag"
        snagValue.addActionListener(new EnterListener(snagValue,
                    snagValueSlider, this, invalidNumber, errorLabel));
        
        snagValueSlider.addChangeListener(new FloatSliderChangeListener(
                    snagValue, this));
           
        snagFrequency.addActionListener(new EnterListener(snagFrequency,
                    snagFreqSlider, this, invalidNumber, errorLabel));
        
        snagFreqSlider.addChangeListener(new FloatSliderChangeListener(
                    snagFrequency, this));
	    // End panel "Snag"
        
        setLayout(new GridBagLayout());
        // Rounded gradient container for the general tab. Every row below puts a LabelTip in
        // column 0, a slider in column 1 and its text field in column 2.
        GradientPanel generalPanel = new GradientPanel(15, 15);
        generalPanel.setLayout(new GridBagLayout());
        generalPanel.setGradientDirection(2);
        generalPanel.setRound(2);
        // One constraints object is reused for every add, so each row must reset any gridx, fill
        // or insets it changed. GridBagLayout copies the constraints when a component is added, so
        // changing gbc afterwards does not move components already placed.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Only the first label gets a 6-pixel top inset; it is reset right after that label, so
        // its slider, its field and the later rows use zero insets.
        gbc.insets = new Insets(6, 0, 0, 0);
        generalPanel.add(new LabelTip(rb.getString("number"), true,
                    "tipsBranch", "BRANCHES", this, tipsName), gbc);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        // Every slider gets the same 150x16 preferred size so the slider column lines up across
        // rows and across both tabs.
        numberSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(numberSlider, gbc);
        gbc.gridx++;
        generalPanel.add(number, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("startAt"), true,
                    "tipsBranch", "FIRST_BRANCH_AT_TRUNK", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        startAtSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(startAtSlider, gbc);
        gbc.gridx++;
        generalPanel.add(startAt, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("branchAreaAtTrunk"), true,
                    "tipsBranch", "BRANCH_AREA_AT_TRUNK", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        areaSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(areaSlider, gbc);
        gbc.gridx++;
        generalPanel.add(areaAtTrunk, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("thickness"), true,
                    "tipsBranch", "BRANCH_THICKNESS_CHANGE", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        thicknessSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(thicknessSlider, gbc);
        gbc.gridx++;
        generalPanel.add(thicknessRatio, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("strength"), true,
                    "tipsBranch", "BRANCH_STRENGTH", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        strengthSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(strengthSlider, gbc);
        gbc.gridx++;
        generalPanel.add(strength, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("branchReduction"), true,
                    "tipsBranch", "BRANCH_REDUCTION", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        reductionSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(reductionSlider, gbc);
        gbc.gridx++;
        generalPanel.add(reduction, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("taper"), true,
                    "tipsBranch", "BRANCH_TAPER", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        taperSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(taperSlider, gbc);
        gbc.gridx++;
        generalPanel.add(taper, gbc);
        
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("branchEndEqualizer"), true,
                    "tipsBranch", "BRANCH_END_EQUALIZER", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        endEqSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(endEqSlider, gbc);
        gbc.gridx++;
        generalPanel.add(endEqualizer, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("tipEnd"), true,
                    "tipsBranch", "BRANCH_TIP", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        tipSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(tipSlider, gbc);
        gbc.gridx++;
        generalPanel.add(tipTF, gbc);
        
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("spiral"), true,
                    "tipsBranch", "BRANCH_SPIRAL", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        spiralSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(spiralSlider, gbc);
        gbc.gridx++;
        generalPanel.add(spiral, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("branchStraightToTop"), true,
                    "tipsBranch", "STRAIGHTEN_TOWARDS_TOP", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        straightSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(straightSlider, gbc);
        gbc.gridx++;
        generalPanel.add(straightenTowardsTop, gbc);
        
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("angle"), true,
                    "tipsBranch", "BRANCH_ANGLE", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        angleSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(angleSlider, gbc);
        gbc.gridx++;
        generalPanel.add(angle, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("angleScope"), true,
                    "tipsBranch", "BRANCH_ANGLE_SCOPE", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        angleScopeSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(angleScopeSlider, gbc);
        gbc.gridx++;
        generalPanel.add(angleScope, gbc);
        
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("alignment"), true,
                    "tipsBranch", "BRANCH_ALIGNMENT", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        alignmentSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(alignmentSlider, gbc);
        gbc.gridx++;
        generalPanel.add(alignment, gbc);
        
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("turn"), true,
                    "tipsBranch", "BRANCH_TURN_SWITCH", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        turnSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(turnSlider, gbc);
        gbc.gridx++;
        generalPanel.add(turn, gbc);
        
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        generalPanel.add(new LabelTip(rb.getString("alternate"), true,
                    "tipsBranch", "BRANCH_ALTERNATE_SWITCH", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        alternateSlider.setPreferredSize(new Dimension(150, 16));
        generalPanel.add(alternateSlider, gbc);
        gbc.gridx++;
        generalPanel.add(alternate, gbc);
        
        // Last general row: the random button takes the label column and the randomness field sits
        // in column 1 beside it, since that field has no slider.
        gbc.gridy++;
        gbc.gridx = 0;
        random.setUI(new ButtonUI());
        // Set once for both the button and the randomness field, giving the bottom of the general
        // panel a 6-pixel margin.
        gbc.insets = new Insets(3, 0, 6, 0);
        generalPanel.add(random, gbc);
        
        gbc.gridx++;
        generalPanel.add(randomness, gbc);
        
        // Plain wrapper that puts generalPanel on the tab with 6-pixel insets around it.
        JPanel pnl = new JPanel();
        pnl.setLayout(new GridBagLayout());
        // generalPanel is the only component in pnl's grid, so its cell position does not matter;
        // fill BOTH with weights of 1 lets it take the tab's spare space.
        gbc.gridy = 0;
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(6, 6, 6, 6);
        pnl.add(generalPanel, gbc);
        tabPane.addTab(rb.getString("general"), pnl);
	
	// Back to west anchor, no fill and zero insets before the panel's own top-level grid and the
	// additional tab are built.
	gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        
        // Additional tab. Its GridBagLayout receives the bend, curve and snag areas one under
        // another.
        JPanel additionnal = new JPanel();
        additionnal.setLayout(new GridBagLayout());
        gbc.gridy = 0;
        gbc.gridx = 0;
        // Preview at column 0, row 0 of this panel. weighty 10, against the 1 used for later adds,
        // gives the preview row most of the spare height, and weightx 0.5 matches the 0.5 later
        // used for the accuracy box and the tabs.
        gbc.weightx = 0.5;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 10;
        add(painter, gbc);
        // Back to unit weights and no fill for the controls inside the accuracy box.
        gbc.weightx = 1;
	gbc.weighty = 1;
        gbc.fill = GridBagConstraints.NONE;
        // Box for the two mesh-accuracy rows, laid out as label, slider and field as in the tabs;
        // it fills meshAccuracy's centre.
        GradientPanel coordinates = new GradientPanel(25, 5);
        coordinates.setLayout(new GridBagLayout());
        coordinates.setGradientDirection(2);
        coordinates.setRound(1);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Plain JLabels are used here instead of LabelTip, each given its own LabelUI with
        // underlining switched off.
        JLabel l = new JLabel(rb.getString("treeLatitude"));
	LabelUI lui = new LabelUI();
        lui.setIsUnderlinable(false);
        l.setUI(lui);
        coordinates.add(l, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        branchRadialSlider.setPreferredSize(new Dimension(150, 16));
        coordinates.add(branchRadialSlider, gbc);
        gbc.gridx++;
        coordinates.add(branchRadial, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        l = new JLabel(rb.getString("treeLongitude"));
	lui = new LabelUI();
        lui.setIsUnderlinable(false);
        l.setUI(lui);
        coordinates.add(l, gbc);
 
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        branchVertSlider.setPreferredSize(new Dimension(150, 16));
        coordinates.add(branchVertSlider, gbc);
        gbc.gridx++;
        coordinates.add(branchVertical, gbc);
        // Transparent BorderLayout holder: the header strip goes NORTH and the coordinates box
        // goes CENTER.
        JPanel meshAccuracy = new JPanel(new BorderLayout());
        meshAccuracy.setOpaque(false);
        meshAccuracy.add(coordinates, BorderLayout.CENTER);
        // Header strip whose only content is the section title. The same construction is repeated
        // for the bend, curve and snag headers, each time reassigning the polygon variable.
        GradientPanel polygon = new GradientPanel(40, 20);
        polygon.setLayout(new GridBagLayout());
        polygon.setGradientDirection(2);
        polygon.setRound(0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        l = new JLabel(rb.getString("treeMeshAccuracy"));
        // The title uses the look and feel's TitledBorder font; the cast assumes that UIManager
        // entry is a Font.
        l.setFont((Font) UIManager.get("TitledBorder.font"));
        l.setForeground(Color.black);
        polygon.add(l, gbc);
        meshAccuracy.add(polygon, BorderLayout.NORTH);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.5;
        // The accuracy box sits under the preview at column 0, row 1, with a 6-pixel gap above it.
        gbc.insets = new Insets(6, 0, 0, 0);
        add(meshAccuracy, gbc);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.weightx = 1;
        // Bend controls, placed on explicit rows 0 to 3 of their own grid.
        GradientPanel bendPanel = new GradientPanel(20, 10);
        bendPanel.setLayout(new GridBagLayout());
        bendPanel.setGradientDirection(2);
        bendPanel.setRound(1);
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        bendPanel.add(new LabelTip(rb.getString("value"), true,
                    "tipsBranch", "BRANCH_BEND", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        bendValueSlider.setPreferredSize(new Dimension(150, 16));
        bendPanel.add(bendValueSlider, gbc);
        gbc.gridx++;
        bendPanel.add(bendValue, gbc);
        
        gbc.gridy = 1;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        bendPanel.add(new LabelTip(rb.getString("frequency"), true,
                    "tipsBranch", "BRANCH_BEND_FREQUENCY", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        bendFrequencySlider.setPreferredSize(new Dimension(150, 16));
        bendPanel.add(bendFrequencySlider, gbc);
        gbc.gridx++;
        bendPanel.add(bendFrequency, gbc);
        
        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        bendPanel.add(new LabelTip(rb.getString("horizontal"), true,
                    "tipsBranch", "HORIZONTAL_BRANCH_BEND_SWITCH", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        horizBendSlider.setPreferredSize(new Dimension(150, 16));
        bendPanel.add(horizBendSlider, gbc);
        gbc.gridx++;
        bendPanel.add(horizontalBend, gbc);
        
        gbc.gridy = 3;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        bendPanel.add(new LabelTip(rb.getString("branchExtraNoise"), true,
                    "tipsBranch", "EXTRA_NOISE_SWITCH", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        extraNoiseSlider.setPreferredSize(new Dimension(150, 16));
        bendPanel.add(extraNoiseSlider, gbc);
        gbc.gridx++;
        bendPanel.add(extraNoise, gbc);
        
        // Wrapper combining bendPanel with its header strip; it is added to the additional tab
        // below.
        JPanel bendArea = new JPanel(new BorderLayout());
        bendArea.add(bendPanel, BorderLayout.CENTER);
        polygon = new GradientPanel(40, 20);
        polygon.setLayout(new GridBagLayout());
        polygon.setGradientDirection(2);
        polygon.setRound(0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        l = new JLabel(rb.getString("bend"));
        l.setFont((Font) UIManager.get("TitledBorder.font"));
        l.setForeground(Color.black);
        polygon.add(l, gbc);
        bendArea.add(polygon, BorderLayout.NORTH);
        // Bend takes the additional tab's first used row. Its bottom inset is 0 because the next
        // area brings its own 6-pixel top inset.
        ++row;
        gbc.gridy = row;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(6, 6, 0, 6);
        additionnal.add(bendArea, gbc);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.NONE;
        // Curve controls; their rows count up from 0 with gridy++.
        GradientPanel curvePanel = new GradientPanel(20, 10);
        curvePanel.setLayout(new GridBagLayout());
        curvePanel.setLayout(new GridBagLayout());
        curvePanel.setGradientDirection(2);
        curvePanel.setRound(1);
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        curvePanel.add(new LabelTip(rb.getString("value"), true,
                    "tipsBranch", "BRANCH_CURVE", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        curveValueSlider.setPreferredSize(new Dimension(150, 16));
        curvePanel.add(curveValueSlider, gbc);
        gbc.gridx++;
        curvePanel.add(curveValue, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        curvePanel.add(new LabelTip(rb.getString("frequency"), true,
                    "tipsBranch", "BRANCH_CURVE_FREQUENCY", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        curveFreqSlider.setPreferredSize(new Dimension(150, 16));
        curvePanel.add(curveFreqSlider, gbc);
        gbc.gridx++;
        curvePanel.add(curveFrequency, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        curvePanel.add(new LabelTip(rb.getString("branchLongitudinal"), true,
                    "tipsBranch", "BRANCH_LONGITUDINAL_CURVE", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        longitudinalSlider.setPreferredSize(new Dimension(150, 16));
        curvePanel.add(longitudinalSlider, gbc);
        gbc.gridx++;
        curvePanel.add(longitudinal, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        curvePanel.add(new LabelTip(rb.getString("branchHorizCurve"), true,
                    "tipsBranch", "HORIZONTAL_BRANCH_CURVE_SWITCH", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        horizCurveSlider.setPreferredSize(new Dimension(150, 16));
        curvePanel.add(horizCurveSlider, gbc);
        gbc.gridx++;
        curvePanel.add(horizontalCurve, gbc);
        
        JPanel curveArea = new JPanel(new BorderLayout());
        curveArea.add(curvePanel, BorderLayout.CENTER);
        polygon = new GradientPanel(40, 20);
        polygon.setLayout(new GridBagLayout());
        polygon.setGradientDirection(2);
        polygon.setRound(0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        l = new JLabel(rb.getString("curve"));
        l.setFont((Font) UIManager.get("TitledBorder.font"));
        l.setForeground(Color.black);
        polygon.add(l, gbc);
        curveArea.add(polygon, BorderLayout.NORTH);
        ++row;
        gbc.gridy = row;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(6, 6, 0, 6);
        additionnal.add(curveArea, gbc);
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.NONE;
        // Snag controls, two rows: value and frequency.
        GradientPanel snagPanel = new GradientPanel(20, 10);
        snagPanel.setLayout(new GridBagLayout());
        snagPanel.setGradientDirection(2);
        snagPanel.setRound(1);
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        snagPanel.add(new LabelTip(rb.getString("value"), true,
                    "tipsBranch", "BRANCH_SNAG", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        snagValueSlider.setPreferredSize(new Dimension(150, 16));
        snagPanel.add(snagValueSlider, gbc);
        gbc.gridx++;
        snagPanel.add(snagValue, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        snagPanel.add(new LabelTip(rb.getString("frequency"), true,
                    "tipsBranch", "BRANCH_SNAG_FREQUENCY", this, tipsName), gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx++;
        snagFreqSlider.setPreferredSize(new Dimension(150, 16));
        snagPanel.add(snagFreqSlider, gbc);
        gbc.gridx++;
        snagPanel.add(snagFrequency, gbc);
        JPanel snagArea = new JPanel(new BorderLayout());
        snagArea.add(snagPanel, BorderLayout.CENTER);
        polygon = new GradientPanel(40, 20);
        polygon.setLayout(new GridBagLayout());
        polygon.setGradientDirection(2);
        polygon.setRound(0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        l = new JLabel(rb.getString("snag"));
        l.setFont((Font) UIManager.get("TitledBorder.font"));
        l.setForeground(Color.black);
        polygon.add(l, gbc);
        snagArea.add(polygon, BorderLayout.NORTH);
        ++row;
        gbc.gridy = row;
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.BOTH;
        // The snag area is the only one with a bottom inset, which closes the additional column
        // with a 6-pixel margin.
        gbc.insets = new Insets(6, 6, 6, 6);
        additionnal.add(snagArea, gbc);
        // Position for tabPane in this panel's grid, column 1, row 0. These must be set after the
        // snag add because gbc still holds the additional tab's position.
        gbc.gridy = 0;
        gbc.gridx = 1;
        tabPane.addTab(rb.getString("additional"), additionnal);
        // Spanning two rows lets the tabs run alongside both the preview and the accuracy box,
        // with a 6-pixel gap on their left.
        gbc.gridheight = 2;
        gbc.weightx = 0.5;
        gbc.insets = new Insets(0, 6, 0, 0);
        add(tabPane, gbc);
    }

    /**
     * Preview path. It builds Parameters from the owner's tree, generates with branches forced to
     * 1, takes the first result, turns it 180 degrees about X and passes it to the painter with
     * the two accuracies. A parse error in Parameters shows a dialog and leaves the painter
     * unchanged. Any exception from generation or setElement clears the painter, and a zero
     * accuracy skips the update so the old picture stays.
     */
    public void paintElement() {
        // There is nothing to preview before the owner has a tree; the painter keeps whatever it
        // showed.
        if (lordaFen.getTree() == null) {
            return ;
        }
        BlobArray branch = null;
        try{
            // A caught NumberFormatException has its message appended to invalidNumber in the
            // dialog, and the method returns before the painter is touched.
            parameters = new Parameters(lordaFen.getTree()); 
        }
        catch (NumberFormatException e) {
            JOptionPane.showMessageDialog( this, invalidNumber + " "
                    + e.getMessage(), rb.getString("error"), JOptionPane.ERROR_MESSAGE);
            return;
        }
	// A branch count below 1, for example 0, leaves nothing to draw, so the else branch clears the
	// painter.
	if (parameters.branches >= 1) {
            // Any count of 1 or more, say 12, is cut to 1 on this Parameters object, so only a
            // single branch is generated for the preview.
            parameters.branches = 1;
	    bg = new BranchGenerator(parameters);
            try {
		// generate may return null, and its first element may be null. In either case branch stays
		// null and is still passed to setElement when both accuracies are nonzero.
		DoubleBlobArray gbranch = bg.generate();
		if (gbranch != null) {
		    branch = gbranch.get(0);
		    if (branch != null) {
			// Turned 180 degrees about the X axis before it reaches the painter.
			branch.rotateX(180);
		    }
		}
            
		// Both fields are parsed on every preview, so a bad entry in each shows two error dialogs
		// in turn.
		int radialAccuracy = getRadialAccuracy();
		int verticalAccuracy = getVerticalAccuracy();
		// A 0 from either getter, whether typed as "0" or returned after a failed parse, skips
		// setElement. For example, radial "8" with vertical "x" gives 8 and 0, so there is no
		// update.
		if ((radialAccuracy != 0) && (verticalAccuracy != 0)){
		    painter.setElement(branch, radialAccuracy, verticalAccuracy);
		}
            } catch (Exception e) {
		painter.setElement(null, 0, 0);
		return ;
            }
    	}
    	else {
	    painter.setElement(null, 0, 0);
	}    
       	return ;
    }
   
    /**
     * Fills the randomness field with rng.nextFloat, which lies in [0, 1), cut to at most six
     * characters. For example, 0.83740675 becomes "0.8374", while 0.5 stays "0.5".
     */
    public void setNextFloat() {
        String s = String.valueOf(rng.nextFloat());
        if (s.length() > 6) {
            s = s.substring(0, 6);
        }
        randomness.setText(s);
    }
    
    /**
     * Loads a Branch into the form. Each string goes into its field, and for every field except
     * randomness, Helper.setValue is then called with the field and its slider. The branch must
     * not be null, since its fields are read directly. The two accuracy fields are left as they
     * are.
     */
    public void setBranch(Branch branch) {
        number.setText(branch.number);
        // Text is set first and Helper.setValue is called with the field afterwards, the order
        // used for every pair in this method.
        Helper.setValue(number, numberSlider, this,
                invalidNumber, errorLabel);
        // randomness has no slider, so it is set without Helper.setValue.
        randomness.setText(branch.randomness);
        startAt.setText(branch.startAt);
        Helper.setValue(startAt, startAtSlider, this,
                invalidNumber, errorLabel);
        areaAtTrunk.setText(branch.areaAtTrunk);
        Helper.setValue(areaAtTrunk, areaSlider, this,
                invalidNumber, errorLabel);
        thicknessRatio.setText(branch.thicknessRatio);
        Helper.setValue(thicknessRatio, thicknessSlider, this,
                invalidNumber, errorLabel);
        strength.setText(branch.strength);
        Helper.setValue(strength, strengthSlider, this,
                invalidNumber, errorLabel);
        
        bendValue.setText(branch.bendValue);
        Helper.setValue(bendValue, bendValueSlider, this,
                invalidNumber, errorLabel);
        bendFrequency.setText(branch.bendFrequency);
        Helper.setValue(bendFrequency, bendFrequencySlider,
                this, invalidNumber, errorLabel);
        horizontalBend.setText(branch.horizontalBend);
        Helper.setValue(horizontalBend, horizBendSlider,
                this, invalidNumber, errorLabel);
        extraNoise.setText(branch.extraNoise);
        Helper.setValue(extraNoise, extraNoiseSlider, this,
                invalidNumber, errorLabel);
	    
        curveValue.setText(branch.curveValue);
        Helper.setValue(curveValue, curveValueSlider, this,
                invalidNumber, errorLabel);
        curveFrequency.setText(branch.curveFrequency);
        Helper.setValue(curveFrequency, curveFreqSlider, this,
                invalidNumber, errorLabel);
        horizontalCurve.setText(branch.horizontalCurve);
        Helper.setValue(horizontalCurve, horizCurveSlider, this,
                invalidNumber, errorLabel);
        longitudinal.setText(branch.longitudinal);
        Helper.setValue(longitudinal, longitudinalSlider, this,
                invalidNumber, errorLabel);
        
        snagValue.setText(branch.snagValue);
        Helper.setValue(snagValue, snagValueSlider, this,
                invalidNumber, errorLabel);
        snagFrequency.setText(branch.snagFrequency);
        Helper.setValue(snagFrequency, snagFreqSlider,
                this, invalidNumber, errorLabel);
        
        reduction.setText(branch.reduction);
        Helper.setValue(reduction, reductionSlider, this,
                invalidNumber, errorLabel);
        taper.setText(branch.taper);
        Helper.setValue(taper, taperSlider, this,
                invalidNumber, errorLabel);
        endEqualizer.setText(branch.endEqualizer);
        Helper.setValue(endEqualizer, endEqSlider, this,
                invalidNumber, errorLabel);
        tipTF.setText(branch.tip);
        Helper.setValue(tipTF, tipSlider, this,
                invalidNumber, errorLabel);
        
        turn.setText(branch.turn);
        Helper.setValue(turn, turnSlider, this,
                invalidNumber, errorLabel);
        alternate.setText(branch.alternate);
        Helper.setValue(alternate, alternateSlider, this,
                invalidNumber, errorLabel);
        spiral.setText(branch.spiral);
        Helper.setValue(spiral, spiralSlider, this,
                invalidNumber, errorLabel);
        angle.setText(branch.angle);
        Helper.setValue(angle, angleSlider, this,
                invalidNumber, errorLabel);
        angleScope.setText(branch.angleScope);
        Helper.setValue(angleScope, angleScopeSlider, this,
                invalidNumber, errorLabel);
        alignment.setText(branch.alignment);
        Helper.setValue(alignment, alignmentSlider, this,
                invalidNumber, errorLabel);
        straightenTowardsTop.setText(branch.straightenTowardsTop);
        Helper.setValue(straightenTowardsTop, straightSlider, this,
                invalidNumber, errorLabel);
    }
    
    /**
     * Snapshot of the form as a new Branch. It copies raw text without parsing, so whatever is
     * typed is passed on as it stands. The accuracy fields are not part of Branch and are left
     * out.
     */
    public Branch getBranch() {
        Branch branch = new Branch();
        branch.number = number.getText();
        branch.randomness = randomness.getText();
        branch.startAt = startAt.getText();
        branch.areaAtTrunk = areaAtTrunk.getText();
        branch.thicknessRatio = thicknessRatio.getText();
        branch.strength = strength.getText();
        branch.bendValue = bendValue.getText();
        branch.bendFrequency = bendFrequency.getText();
        branch.horizontalBend = horizontalBend.getText();
        branch.extraNoise = extraNoise.getText();
        branch.curveValue = curveValue.getText();
        branch.curveFrequency = curveFrequency.getText();
        branch.horizontalCurve= horizontalCurve.getText();
        branch.longitudinal = longitudinal.getText();
        branch.snagValue = snagValue.getText();
        branch.snagFrequency = snagFrequency.getText();
        branch.reduction = reduction.getText();
        branch.taper = taper.getText();
        branch.endEqualizer = endEqualizer.getText();
        branch.tip = tipTF.getText();
        branch.turn = turn.getText();
        branch.alternate = alternate.getText();
        branch.spiral = spiral.getText();
        branch.angle = angle.getText();
        branch.angleScope = angleScope.getText();
        branch.alignment = alignment.getText();
        branch.straightenTowardsTop = straightenTowardsTop.getText();
        return branch;
    }
    
    /**
     * Parses the radial accuracy field as a decimal int through Integer; on failure it shows an
     * error dialog naming the text and returns 0. "16" gives 16, while "", " 16", "16.5" and
     * "3000000000" (beyond int range) each give 0 after the dialog.
     */
    public int getRadialAccuracy(){
    	int a = 0;
    	String s = branchRadial.getText();
    	try {
	    a = new Integer(s).intValue();
    	}
    	catch (Exception e) {
            JOptionPane.showMessageDialog( this, invalidNumber + " "
                + s, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
    	}
    	return a;
    }
    
    /**
     * Same contract as getRadialAccuracy, applied to the vertical field. A caller cannot tell a
     * typed 0 from a failed parse except by the dialog.
     */
    public int getVerticalAccuracy(){
    	int a = 0;
    	String s = branchVertical.getText();
    	try {
	    a = new Integer(s).intValue();
    	}
    	catch (Exception e) {
            JOptionPane.showMessageDialog( this, invalidNumber + " "
                + s, rb.getString("error"), JOptionPane.ERROR_MESSAGE);
    	}
    	return a;
    }
}
