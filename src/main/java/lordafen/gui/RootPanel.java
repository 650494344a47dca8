/*
 * Builds the root-parameter tab of the editor: a grid of labelled slider-and-text-field pairs, a
 * randomness button with its field, and a preview painter, all laid out with nested
 * GridBagLayouts. The constructor wires each parameter field and its slider to each other through
 * EnterListener and a slider change listener, and hands this panel to both. setRoot pushes a
 * Root's strings into the fields and resyncs the sliders. getRoot reads the field texts back into
 * a new Root. paintElement rebuilds Parameters from the main window's tree, generates a single
 * root and hands it to the painter at the mesh accuracy read from the two accuracy fields.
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
import java.util.Locale;
import java.util.Random;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;

import lordafen.gui.plaf.ButtonUI;
import lordafen.gui.plaf.GradientPanel;
import lordafen.gui.plaf.LabelTip;
import lordafen.gui.plaf.LabelUI;
import lordafen.interfaces.Paintable;
import lordafen.interfaces.Ranges;
import lordafen.objects.Root;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.lordaFenGenerator.Accuracy;
import lordafen.lordaFenGenerator.Parameters;
import lordafen.lordaFenGenerator.RootGenerator;

/**
 * Manages the panel which specifies the parameters for root generation.
 */
public class RootPanel extends JPanel implements Paintable, Ranges {

    /**
     * Slider bounds are constants inherited through the Ranges interface. The two accuracy sliders
     * start at their minimum, while every parameter slider below starts at 0.
     */
    private JSlider rootRadialSlider = new JSlider(
        JSlider.HORIZONTAL,
        accRootRadialMin,
        accRootRadialMax,
        accRootRadialMin
    );
    private JSlider rootVertSlider = new JSlider(
        JSlider.HORIZONTAL,
        accRootVertMin,
        accRootVertMax,
        accRootVertMin
    );

    private JSlider numberSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootNumberMin,
        rootNumberMax,
        0
    );
    private JSlider startAtSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootStartAtMin,
        rootStartAtMax,
        0
    );
    private JSlider lengthSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootLengthMin,
        rootLengthMax,
        0
    );

    private JSlider ratioSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootRatioMin,
        rootRatioMax,
        0
    );

    private JSlider strengthSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootStrengthMin,
        rootStrengthMax,
        0
    );

    private JSlider bendValueSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootBendValueMin,
        rootBendValueMax,
        0
    );

    private JSlider bendFreqSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootBendFreqMin,
        rootBendFreqMax,
        0
    );

    private JSlider curveValueSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootCurveValueMin,
        rootCurveValueMax,
        0
    );

    private JSlider curveFreqSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootCurveFreqMin,
        rootCurveFreqMax,
        0
    );

    private JSlider snagValueSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootSnagValueMin,
        rootSnagValueMax,
        0
    );

    private JSlider snagFreqSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootSnagFreqMin,
        rootSnagFreqMax,
        0
    );

    private JSlider angleSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootAngleMin,
        rootAngleMax,
        0
    );

    private JSlider alignmentSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootAlignmentMin,
        rootAlignmentMax,
        0
    );

    private JSlider turnSlider = new JSlider(
        JSlider.HORIZONTAL,
        rootTurnMin,
        rootTurnMax,
        0
    );

    /**
     * Each slider has a matching text field. getRoot and the two accuracy getters read these
     * texts, never the slider positions, so the text is the value the rest of the class uses.
     */
    private JTextField rootRadial     = new JTextField(4);
    private JTextField rootVertical   = new JTextField(4);
    private JTextField number         = new JTextField(7);
    /**
     * randomness is the only parameter field without a slider. It is filled by setNextFloat or
     * setRoot and read back as text by getRoot.
     */
    private JTextField randomness     = new JTextField(7);
    private JTextField startAt        = new JTextField(7);
    private JTextField length         = new JTextField(7);
    private JTextField thicknessRatio = new JTextField(7);
    private JTextField strength       = new JTextField(7);
    private JTextField bendValue      = new JTextField(7);
    private JTextField bendFrequency  = new JTextField(7);
    private JTextField curveValue     = new JTextField(7);
    private JTextField curveFrequency = new JTextField(7);
    private JTextField snagValue      = new JTextField(7);
    private JTextField snagFrequency  = new JTextField(7);
    private JTextField angle          = new JTextField(7);
    private JTextField alignment      = new JTextField(7);
    private JTextField turn           = new JTextField(7);

    /**
     * Built in the constructor with the localised randomness caption; clicking it calls
     * setNextFloat.
     */
    private JButton randomButton = null;

    /**
     * One unseeded Random serves the panel's whole lifetime, so each click advances the same
     * sequence, and the sequence differs between runs.
     */
    private Random randomSource = new Random();

    private Resources resources = Resources.getInstance();
    /**
     * Applied to the randomness field only. Field initialisers run in textual order, so the two
     * bundle fields below must stay ahead of invalidNumber, errorLabel and painter, which read
     * them while the object is being built.
     */
    private Locale locale = Resources.getLocale();

    /** The <CODE>ResourceBundle</CODE> used for labels. */
    private ResourceBundle labelsBundle =
        Resources.getLabelsBundle();

    /** The <CODE>ResourceBundle</CODE> used for messages. */
    private ResourceBundle messagesBundle =
        Resources.getMessagesBundle();

    /** The localised text for the number format error. */
    private String invalidNumber = messagesBundle.getString("invalidNumber");

    /** The localised text for the error label. */
    private String errorLabel = labelsBundle.getString("error");

    /** The root object visualiser. */
    private Painter painter = new Painter(labelsBundle);

    /** The parameters for root object generation. */
    private Parameters parameters = null;

    /** The LordaFen window. */
    private LordaFen lordaFen = null;

    /** The root object generator. */
    private RootGenerator rootGenerator = null;

    /** The visual accuracy of the root object to be generated. */
    private Accuracy accuracy = new Accuracy();

    /**
     * Constructs a <CODE>RootPanel</CODE>.
     */
    public RootPanel(LordaFen lordaFen, String helpPath) {
        // The button's listener only calls setNextFloat, which rewrites the randomness text and
        // nothing else.
        randomButton = new JButton(labelsBundle.getString("randomness"));
        this.lordaFen = lordaFen;
        randomButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setNextFloat();
            }
        });

        //rootRadial
        rootRadial.addActionListener(new EnterListener(
            rootRadial,
            rootRadialSlider,
            this,
            invalidNumber,
            errorLabel
        )
        );

        // Each parameter is wired both ways. The text field's EnterListener receives the slider,
        // and the slider's change listener receives the text field. This panel is passed to both,
        // and the EnterListener also gets the localised error texts.
        rootRadialSlider.addChangeListener(
            new IntegerSliderChangeListener(
                rootRadial,
                this
            )
        );

        // The two accuracy fields are the only ones seeded in the constructor, from the defaults
        // of the new Accuracy. The text is set before Helper.setValue is handed the field and its
        // slider, the same order setRoot uses for the other parameters.
        rootRadial.setText(String.valueOf(accuracy.rootRadial));

        Helper.setValue(
            rootRadial,
            rootRadialSlider,
            this,
            invalidNumber,
            errorLabel
        );

        //rootVertical
        rootVertical.addActionListener(new EnterListener(
            rootVertical,
            rootVertSlider,
            this,
            invalidNumber,
            errorLabel
        )
        );

        rootVertSlider.addChangeListener(
            new IntegerSliderChangeListener(
                rootVertical,
                this
            )
        );

        rootVertical.setText(String.valueOf(accuracy.rootVertical));

        Helper.setValue(
            rootVertical,
            rootVertSlider,
            this,
            invalidNumber,
            errorLabel
        );

        // This constructor gives the remaining parameter fields no text. setRoot is the only place
        // in this class that fills them and syncs their sliders.
        number.addActionListener(
            new EnterListener(
                number,
                numberSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        // number uses IntegerSliderChangeListener, like the two accuracy fields; every slider from
        // startAt on gets FloatSliderChangeListener instead.
        numberSlider.addChangeListener(
            new IntegerSliderChangeListener(
                number,
                this
            )
        );

        startAt.addActionListener(
            new EnterListener(
                startAt,
                startAtSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        startAtSlider.addChangeListener(
            new FloatSliderChangeListener(
                startAt,
                this
            )
        );

        length.addActionListener(
            new EnterListener(
                length,
                lengthSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        lengthSlider.addChangeListener(
            new FloatSliderChangeListener(
                length,
                this
            )
        );

        thicknessRatio.addActionListener(
            new EnterListener(
                thicknessRatio,
                ratioSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        ratioSlider.addChangeListener(
            new FloatSliderChangeListener(
                thicknessRatio,
                this
            )
        );

        strength.addActionListener(
            new EnterListener(
                strength,
                strengthSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        strengthSlider.addChangeListener(
            new FloatSliderChangeListener(
                strength,
                this
            )
        );

        bendValue.addActionListener(
            new EnterListener(
                bendValue,
                bendValueSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        bendValueSlider.addChangeListener(
            new FloatSliderChangeListener(
                bendValue,
                this
            )
        );

        bendFrequency.addActionListener(
            new EnterListener(
                bendFrequency,
                bendFreqSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        bendFreqSlider.addChangeListener(
            new FloatSliderChangeListener(
                bendFrequency,
                this
            )
        );

        curveValue.addActionListener(
            new EnterListener(
                curveValue,
                curveValueSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        curveValueSlider.addChangeListener(
            new FloatSliderChangeListener(
                curveValue,
                this
            )
        );

        curveFrequency.addActionListener(
            new EnterListener(
                curveFrequency,
                curveFreqSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        curveFreqSlider.addChangeListener(
            new FloatSliderChangeListener(
                curveFrequency,
                this
            )
        );

        snagValue.addActionListener(
            new EnterListener(
                snagValue,
                snagValueSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        snagValueSlider.addChangeListener(
            new FloatSliderChangeListener(
                snagValue,
                this
            )
        );

        snagFrequency.addActionListener(
            new EnterListener(
                snagFrequency,
                snagFreqSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        snagFreqSlider.addChangeListener(
            new FloatSliderChangeListener(
                snagFrequency,
                this
            )
        );

        angle.addActionListener(
            new EnterListener(
                angle,
                angleSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        angleSlider.addChangeListener(
            new FloatSliderChangeListener(
                angle,
                this
            )
        );

        alignment.addActionListener(
            new EnterListener(
                alignment,
                alignmentSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        alignmentSlider.addChangeListener(
            new FloatSliderChangeListener(
                alignment,
                this
            )
        );

        turn.addActionListener(
            new EnterListener(
                turn,
                turnSlider,
                this,
                invalidNumber,
                errorLabel
            )
        );

        turnSlider.addChangeListener(
            new FloatSliderChangeListener(
                turn,
                this
            )
        );

        // -------------------------
        // Layout everything nicely
        // -------------------------

        setLayout(new GridBagLayout());
        // One constraints object is reused for the outer grid and every inner panel. GridBagLayout
        // copies the constraints at each add, so later changes never move components already
        // placed. However, every setting left over carries into the next add and must be reset
        // explicitly.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        // weighty is never changed afterwards, so it stays 1.0 for every add in this constructor
        // and all cells share spare height.
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;

        // p1 holds the general parameters as rows of label, slider and field in columns 0, 1 and
        // 2. The rows run 0 to 8: number, startAt, length, thickness ratio, strength, angle,
        // alignment, turn, and finally the random button with its field.
        GradientPanel p1 = new GradientPanel(15, 15);
        p1.setLayout(new GridBagLayout());
        p1.setGradientDirection(2);
        p1.setRound(2);

        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;

        LabelTip numberLabel = new LabelTip(
            labelsBundle.getString("number"),
            true,
            "tipsRoot",
            "ROOTS",
            this,
            helpPath
        );

        // The top inset applies only to the first row and is reset right after it, spacing the
        // grid from the panel's top edge.
        c.insets = new Insets(6, 0, 0, 0);
        p1.add(numberLabel, c);

        c.gridx = 1;
        c.fill = GridBagConstraints.NONE;
        // Every slider gets the same 150 by 16 preferred size, so the slider column lines up
        // across rows and across panels.
        numberSlider.setPreferredSize(new Dimension(150, 16));
        p1.add(numberSlider, c);

        c.gridx = 2;
        p1.add(number, c);

        // From here each row repeats one pattern. Advance gridy, put the label in column 0 filling
        // horizontally, then put the slider and field in columns 1 and 2 with fill NONE.
        c.insets = new Insets(0, 0, 0, 0);
        c.gridy++;
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        LabelTip startAtLabel = new LabelTip(
            labelsBundle.getString("startAt"),
            true,
            "tipsRoot",
            "FIRST_ROOT_AT_TRUNK",
            this,
            helpPath
        );

        p1.add(startAtLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        startAtSlider.setPreferredSize(new Dimension(150, 16));
        p1.add(startAtSlider, c);

        c.gridx = 2;
        p1.add(startAt, c);

        c.gridy++;
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        LabelTip lengthLabel = new LabelTip(
            labelsBundle.getString("length"),
            true,
            "tipsRoot",
            "ROOT_LENGTH",
            this,
            helpPath
        );

        p1.add(lengthLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        lengthSlider.setPreferredSize(new Dimension(150, 16));
        p1.add(lengthSlider, c);

        c.gridx = 2;
        p1.add(length, c);

        c.gridy++;
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;

        LabelTip ratioLabel = new LabelTip(
            labelsBundle.getString("rootThicknessRatio"),
            true,
            "tipsRoot",
            "ROOT_THICKNESS_CHANGE",
            this,
            helpPath
        );

        p1.add(ratioLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        ratioSlider.setPreferredSize(new Dimension(150, 16));
        p1.add(ratioSlider, c);

        c.gridx = 2;
        p1.add(thicknessRatio, c);

        c.gridy++;
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        LabelTip strengthLabel = new LabelTip(
            labelsBundle.getString("strength"),
            true,
            "tipsRoot",
            "ROOT_STRENGTH",
            this,
            helpPath
        );

        p1.add(strengthLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        strengthSlider.setPreferredSize(new Dimension(150, 16));
        p1.add(strengthSlider, c);

        c.gridx = 2;
        p1.add(strength, c);

        c.gridy++;
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        LabelTip angleLabel = new LabelTip(
            labelsBundle.getString("angle"),
            true,
            "tipsRoot",
            "ROOT_ANGLE",
            this,
            helpPath
        );

        p1.add(angleLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        angleSlider.setPreferredSize(new Dimension(150, 16));
        p1.add(angleSlider, c);

        c.gridx = 2;
        p1.add(angle, c);

        c.gridy++;
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        LabelTip alignmentLabel = new LabelTip(
            labelsBundle.getString("alignment"),
            true,
            "tipsRoot",
            "ROOT_ALIGNMENT",
            this,
            helpPath
        );

        p1.add(alignmentLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        alignmentSlider.setPreferredSize(new Dimension(150, 16));
        p1.add(alignmentSlider, c);

        c.gridx = 2;
        p1.add(alignment, c);

        c.gridy++;
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        LabelTip turnLabel = new LabelTip(
            labelsBundle.getString("turn"),
            true,
            "tipsRoot",
            "ROOT_TURN_SWITCH",
            this,
            helpPath
        );

        p1.add(turnLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        turnSlider.setPreferredSize(new Dimension(150, 16));
        p1.add(turnSlider, c);

        c.gridx = 2;
        p1.add(turn, c);

        c.gridy++;
        c.gridx = 0;

        randomButton.setUI(new ButtonUI());
        // Row 8 puts the button in the label column and the randomness field in the slider column.
        // Its bottom inset closes the panel, and fill is still NONE from the turn row.
        c.insets = new Insets(3, 0, 6, 0);
        p1.add(randomButton, c);

        c.gridx = 1;
        randomness.setLocale(locale);
        p1.add(randomness, c);

        // Back on the outer grid, p1 takes column 1, row 0 and fills its cell. A left inset
        // separates it from the painter column, and weightx 0.5 splits spare width with column 0.
        c.gridy = 0;
        c.gridx = 1;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 6, 0, 0);
        c.weightx = 0.5;

        add(p1, c);

        // ---

        c.weightx = 1;
        // This undoes what the outer add changed before c is reused inside p2.
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);

        // In the bend section, p2 holds the value and frequency rows and sits in the centre of a
        // BorderLayout wrapper whose north is a title strip. The curve, snag and mesh-accuracy
        // sections repeat this structure.
        GradientPanel p2 = new GradientPanel(20, 10);
        p2.setLayout(new GridBagLayout());
        p2.setGradientDirection(2);
        p2.setRound(1);

        c.gridy = 0;
        c.gridx = 0;

        c.fill = GridBagConstraints.HORIZONTAL;

        LabelTip bendValueLabel = new LabelTip(
            labelsBundle.getString("value"),
            true,
            "tipsRoot",
            "ROOT_BEND",
            this,
            helpPath
        );

        p2.add(bendValueLabel, c);

        c.fill = GridBagConstraints.NONE;

        c.gridx = 1;
        bendValueSlider.setPreferredSize(new Dimension(150, 16));
        p2.add(bendValueSlider, c);

        c.gridx = 2;
        p2.add(bendValue, c);

        c.gridy++;
        c.gridx = 0;

        c.fill = GridBagConstraints.HORIZONTAL;
        LabelTip bendFrequencyLabel = new LabelTip(
            labelsBundle.getString("frequency"),
            true,
            "tipsRoot",
            "ROOT_BEND_FREQUENCY",
            this,
            helpPath
        );

        p2.add(bendFrequencyLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        bendFreqSlider.setPreferredSize(new Dimension(150, 16));
        p2.add(bendFreqSlider, c);

        c.gridx = 2;
        p2.add(bendFrequency, c);

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(p2, BorderLayout.CENTER);

        // p3 is the title strip. Its single label imitates a titled border by using the look and
        // feel's TitledBorder font in black.
        GradientPanel p3 = new GradientPanel(40, 20);
        p3.setLayout(new GridBagLayout());
        p3.setGradientDirection(2);
        p3.setRound(0);

        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        JLabel bendLabel = new JLabel(labelsBundle.getString("bend"));
        bendLabel.setFont((Font) UIManager.get("TitledBorder.font"));
        bendLabel.setForeground(Color.black);
        p3.add(bendLabel, c);
        mainPanel.add(p3, BorderLayout.NORTH);

        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;

        // The bend section takes outer column 1, row 1, under p1. The curve and snag sections
        // follow at rows 2 and 3 of the same column.
        c.gridy = 1;
        c.gridx = 1;
        c.insets = new Insets(6, 6, 0, 0);
        c.weightx = 0.5;

        add(mainPanel, c);

        c.weightx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);

        // p4 is typed as JPanel, so the GradientPanel setters need casts. The same variable is
        // reused for the snag section.
        JPanel p4 = new GradientPanel(20, 10);
        p4.setLayout(new GridBagLayout());
        ((GradientPanel) p4).setGradientDirection(2);
        ((GradientPanel) p4).setRound(1);

        c.gridy = 0;
        c.gridx = 0;

        c.fill = GridBagConstraints.HORIZONTAL;

        LabelTip curveValueLabel = new LabelTip(
            labelsBundle.getString("value"),
            true,
            "tipsRoot",
            "ROOT_CURVE",
            this,
            helpPath
        );

        p4.add(curveValueLabel, c);

        c.fill = GridBagConstraints.NONE;

        c.gridx = 1;
        curveValueSlider.setPreferredSize(new Dimension(150, 16));
        p4.add(curveValueSlider, c);

        c.gridx = 2;
        p4.add(curveValue, c);

        c.gridy++;
        c.gridx = 0;

        c.fill = GridBagConstraints.HORIZONTAL;
        LabelTip curveFrequencyLabel = new LabelTip(
            labelsBundle.getString("frequency"),
            true,
            "tipsRoot",
            "ROOT_CURVE_FREQUENCY",
            this,
            helpPath
        );

        p4.add(curveFrequencyLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        curveFreqSlider.setPreferredSize(new Dimension(150, 16));
        p4.add(curveFreqSlider, c);

        c.gridx = 2;
        p4.add(curveFrequency, c);

        // mainPanel and p3 are reassigned for the curve section. The bend instances stay in the
        // outer panel, which already holds them.
        mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(p4, BorderLayout.CENTER);

        p3 = new GradientPanel(40, 20);
        p3.setLayout(new GridBagLayout());
        p3.setGradientDirection(2);
        p3.setRound(0);

        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        JLabel curveLabel = new JLabel(labelsBundle.getString("curve"));
        curveLabel.setFont((Font)UIManager.get("TitledBorder.font"));
        curveLabel.setForeground(Color.black);
        p3.add(curveLabel, c);
        mainPanel.add(p3, BorderLayout.NORTH);

        c.gridy = 2;
        c.gridx = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(6, 6, 0, 0);
        c.weightx = 0.5;

        add(mainPanel, c);

        c.weightx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);

        p4 = new GradientPanel(20, 10);
        p4.setLayout(new GridBagLayout());
        ((GradientPanel) p4).setGradientDirection(2);
        ((GradientPanel) p4).setRound(1);

        c.gridy = 0;
        c.gridx = 0;

        c.fill = GridBagConstraints.HORIZONTAL;

        LabelTip snagValueLabel = new LabelTip(
            labelsBundle.getString("value"),
            true,
            "tipsRoot",
            "ROOT_SNAG",
            this,
            helpPath
        );

        p4.add(snagValueLabel, c);

        c.fill = GridBagConstraints.NONE;

        c.gridx = 1;
        snagValueSlider.setPreferredSize(new Dimension(150, 16));
        p4.add(snagValueSlider, c);

        c.gridx = 2;
        p4.add(snagValue, c);

        c.gridy++;
        c.gridx = 0;

        c.fill = GridBagConstraints.HORIZONTAL;

        LabelTip snagFrequencyLabel = new LabelTip(
            labelsBundle.getString("frequency"),
            true,
            "tipsRoot",
            "ROOT_SNAG_FREQUENCY",
            this,
            helpPath
        );

        p4.add(snagFrequencyLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        snagFreqSlider.setPreferredSize(new Dimension(150, 16));
        p4.add(snagFreqSlider, c);

        c.gridx = 2;
        p4.add(snagFrequency, c);

        mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(p4, BorderLayout.CENTER);

        p3 = new GradientPanel(40, 20);
        p3.setLayout(new GridBagLayout());
        p3.setGradientDirection(2);
        p3.setRound(0);

        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        JLabel snagLabel = new JLabel(labelsBundle.getString("snag"));
        snagLabel.setFont((Font)UIManager.get("TitledBorder.font"));
        snagLabel.setForeground(Color.black);
        p3.add(snagLabel, c);
        mainPanel.add(p3, BorderLayout.NORTH);

        c.gridy = 3;
        c.gridx = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(6, 6, 0, 0);
        c.weightx = 0.5;

        add(mainPanel, c);

        c.weightx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);

        // The painter occupies column 0 from row 0 with gridheight 3, beside p1, bend and curve.
        // This leaves row 3 of column 0 free for the mesh-accuracy section next to snag.
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 3;
        c.fill=GridBagConstraints.BOTH;
        c.weightx = 0.5;

        add(painter, c);

        c.weightx = 1;

        p2 = new GradientPanel(25, 5);
        p2.setLayout(new GridBagLayout());
        p2.setGradientDirection(2);
        p2.setRound(1);

        c.gridx = 0;
        c.gridy = 0;
        // gridheight must return to 1 here; otherwise each accuracy row inside p2 would inherit
        // the painter's span of 3.
        c.gridheight = 1;
        c.weightx = 1;

        c.fill = GridBagConstraints.HORIZONTAL;
        JLabel rootRadialLabel = new JLabel(
            labelsBundle.getString("treeLatitude")
        );
        // The two accuracy rows use plain JLabels with a LabelUI rather than LabelTip, so they
        // carry no tip key or help path. Each label gets its own LabelUI instance.
        LabelUI latitudeUI = new LabelUI();
        latitudeUI.setIsUnderlinable(false);
        rootRadialLabel.setUI(latitudeUI);
        p2.add(rootRadialLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        rootRadialSlider.setPreferredSize(new Dimension(150, 16));
        p2.add(rootRadialSlider, c);

        c.gridx = 2;
        p2.add(rootRadial, c);

        //---
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        JLabel rootVerticalLabel = new JLabel(
            labelsBundle.getString("treeLongitude")
        );
        LabelUI longitudeUI = new LabelUI();
        longitudeUI.setIsUnderlinable(false);
        rootVerticalLabel.setUI(longitudeUI);
        p2.add(rootVerticalLabel, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        rootVertSlider.setPreferredSize(new Dimension(150, 16));
        p2.add(rootVertSlider, c);

        c.gridx = 2;
        p2.add(rootVertical, c);

        //---
        mainPanel = new JPanel(new BorderLayout());
        // Unlike the other section wrappers, this one is set non-opaque.
        mainPanel.setOpaque(false);
        mainPanel.add(p2, BorderLayout.CENTER);

        p3 = new GradientPanel(40, 20);
        p3.setLayout(new GridBagLayout());
        p3.setGradientDirection(2);
        p3.setRound(0);

        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        JLabel rootMeshLabel = new JLabel(labelsBundle.getString("treeMeshAccuracy"));
        rootMeshLabel.setFont((Font) UIManager.get("TitledBorder.font"));
        rootMeshLabel.setForeground(Color.black);
        p3.add(rootMeshLabel, c);
        mainPanel.add(p3, BorderLayout.NORTH);

        // The mesh-accuracy section takes outer column 0, row 3, under the painter. It has only a
        // top inset because it sits in the first column.
        c.gridx = 0;
        c.gridy = 3;
        c.gridheight = 1;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(6, 0, 0, 0);
        c.weightx = 0.5;

        add(mainPanel, c);
    }

    /**
     * Responds to a request to repaint the object.
     */
    public void paintElement() {
        BlobArray blobArray = null;
        DoubleBlobArray result = null;

        // There is nothing to preview before the main window has a tree, and returning here leaves
        // the painter showing whatever it had.
        if (lordaFen.getTree() == null) {
            return;
        }

        // Parameters are rebuilt from the tree on every call, never from this panel's fields
        // directly. A NumberFormatException is reported in a dialog and leaves the painter
        // unchanged.
        try {
            parameters = new Parameters(lordaFen.getTree());
        } catch (NumberFormatException e) {
            // The message joins the localised invalid-number text and the exception message with a
            // space. The early return stops the old parameters object from being used.
            JOptionPane.showMessageDialog(
                this,
                new StringBuffer()
                    .append(invalidNumber)
                    .append(" ")
                    .append(e.getMessage())
                    .toString(),
                labelsBundle.getString("error"),
                JOptionPane.ERROR_MESSAGE
            );

            return;
        }

        // With zero or negative roots the preview is cleared. Otherwise the count is forced to 1,
        // so only a single root is generated and drawn; for example, roots 12 becomes 1.
        if (parameters.roots >= 1) {
            parameters.roots = 1;
            rootGenerator = new RootGenerator(parameters);

            try {
                // Any exception from generation, rotation or the accuracy lookups clears the
                // preview instead of propagating.
                result = rootGenerator.generate();

                if (result != null) {
                    // Only the first BlobArray of the result is drawn. A null result or a null
                    // first element leaves the previous preview in place.
                    blobArray = result.get(0);

                    if (blobArray != null) {
                        blobArray.rotateX(180);

                        // Both getters parse their field and return 0, after showing an error
                        // dialog, on bad text. A 0 from either one, whether typed or from a failed
                        // parse, skips setElement and keeps the old preview.
                        int latitude = getRadialAccuracy();
                        int longitude = getVerticalAccuracy();

                        if ((latitude != 0) && (longitude != 0)) {
                            painter.setElement(
                                blobArray,
                                latitude,
                                longitude
                            );
                        }
                    }
                }
            } catch (Exception e) {
                // setElement with null and zero accuracies is the form this class uses to empty
                // the preview.
                painter.setElement(null, 0, 0);
            }
        } else {
            painter.setElement(null, 0, 0);
        }
    }

    /**
     * Sets the randomness parameter to the next value in the random sequence.
     */
    public void setNextFloat() {
        // nextFloat lies in [0, 1), and its text is cut to at most six characters. For example,
        // 0.73412955 becomes 0.7341, while 0.5 stays as it is.
        String next = String.valueOf(randomSource.nextFloat());

        if (next.length() > 6) {
            next = next.substring(0, 6);
        }

        // Only the field text changes; no slider is moved and paintElement is not called.
        randomness.setText(next);
    }

    /**
     * Configures the <CODE>RootPanel</CODE> according to the specification
     * in the given <CODE>Root</CODE> object.
     *
     * @param root The object which describes the panel's appearance.
     */
    public void setRoot(Root root) {
        // Each parameter is set in two steps: its text from the Root, then Helper.setValue with
        // that field and its slider. Setting the text first means the helper is handed the new
        // value. The Root strings are not checked here.
        number.setText(root.number);
        Helper.setValue(
            number,
            numberSlider,
            this,
            invalidNumber,
            errorLabel
        );

        // randomness has no slider, so only its text is set.
        randomness.setText(root.randomness);
        startAt.setText(root.startAt);

        Helper.setValue(
            startAt,
            startAtSlider,
            this,
            invalidNumber,
            errorLabel
        );

        length.setText(root.length);
        Helper.setValue(
            length,
            lengthSlider,
            this,
            invalidNumber,
            errorLabel
        );

        thicknessRatio.setText(root.thicknessRatio);
        Helper.setValue(
            thicknessRatio,
            ratioSlider,
            this,
            invalidNumber,
            errorLabel
        );

        strength.setText(root.strength);
        Helper.setValue(
            strength,
            strengthSlider,
            this,
            invalidNumber,
            errorLabel
        );

        bendValue.setText(root.bendValue);
        Helper.setValue(
            bendValue,
            bendValueSlider,
            this,
            invalidNumber,
            errorLabel
        );

        bendFrequency.setText(root.bendFrequency);
        Helper.setValue(
            bendFrequency,
            bendFreqSlider,
            this,
            invalidNumber,
            errorLabel
        );

        curveValue.setText(root.curveValue);
        Helper.setValue(
            curveValue,
            curveValueSlider,
            this,
            invalidNumber,
            errorLabel
        );

        curveFrequency.setText(root.curveFrequency);
        Helper.setValue(
            curveFrequency,
            curveFreqSlider,
            this,
            invalidNumber,
            errorLabel
        );

        snagValue.setText(root.snagValue);
        Helper.setValue(
            snagValue,
            snagValueSlider,
            this,
            invalidNumber,
            errorLabel
        );

        snagFrequency.setText(root.snagFrequency);
        Helper.setValue(
            snagFrequency,
            snagFreqSlider,
            this,
            invalidNumber,
            errorLabel
        );

        angle.setText(root.angle);
        Helper.setValue(
            angle,
            angleSlider,
            this,
            invalidNumber,
            errorLabel
        );

        alignment.setText(root.alignment);
        Helper.setValue(
            alignment,
            alignmentSlider,
            this,
            invalidNumber,
            errorLabel
        );

        turn.setText(root.turn);
        Helper.setValue(
            turn,
            turnSlider,
            this,
            invalidNumber,
            errorLabel
        );
    }

    /**
     * Returns the configuration of this <CODE>RootPanel</CODE> as a
     * <CODE>Root</CODE> object.
     *
     * @return The panel's configuration.
     */
    public Root getRoot() {
        // The field texts are copied verbatim, so empty or malformed entries pass straight
        // through. The two mesh-accuracy fields are not part of a Root.
        Root root = new Root();
        root.number = number.getText();
        root.randomness = randomness.getText();
        root.startAt = startAt.getText();
        root.length = length.getText();
        root.thicknessRatio = thicknessRatio.getText();
        root.strength = strength.getText();
        root.bendValue = bendValue.getText();
        root.bendFrequency = bendFrequency.getText();
        root.curveValue = curveValue.getText();
        root.curveFrequency = curveFrequency.getText();
        root.snagValue = snagValue.getText();
        root.snagFrequency = snagFrequency.getText();
        root.angle = angle.getText();
        root.alignment = alignment.getText();
        root.turn = turn.getText();

        return root;
    }

    /**
     * Returns the value in the <STRONG>rootRadial</STRONG> text field.
     *
     * @return The required value.
     */
    public int getRadialAccuracy() {
        // 0 is the fallback when parsing fails, and paintElement treats it as a reason not to
        // draw.
        int radial = 0;
        String value = rootRadial.getText();

        try {
            // new Integer accepts plain decimal integers only. For example, 12 gives 12, while
            // 12.5, an empty field or surrounding spaces throw and lead to the dialog.
            radial = (new Integer(value)).intValue();
        } catch(Exception e) {
            // The dialog shows the rejected text after the localised invalid-number message. It is
            // modal, so it blocks the caller, including paintElement, until dismissed.
            JOptionPane.showMessageDialog(
                this,
                new StringBuffer().append(invalidNumber)
                    .append(" ")
                    .append(value)
                    .toString(),
                labelsBundle.getString("error"),
                JOptionPane.ERROR_MESSAGE
            );
        }

        return radial;
    }

    /**
     * Returns the value in the <STRONG>rootVertical</STRONG> text field.
     *
     * @return The required value.
     */
    public int getVerticalAccuracy() {
        // This uses the same parsing, dialog and 0 fallback as getRadialAccuracy, applied to the
        // vertical accuracy field.
        int vertical = 0;
        String value = rootVertical.getText();

        try {
            vertical = (new Integer(value)).intValue();
        } catch(Exception e) {
            JOptionPane.showMessageDialog(
                this,
                new StringBuffer().append(invalidNumber).append(" ").append(value).toString(),
                labelsBundle.getString("error"),
                JOptionPane.ERROR_MESSAGE
            );
        }

        return vertical;
    }
}
