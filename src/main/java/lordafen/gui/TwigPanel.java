/*
 * Builds the twig editor: a preview canvas, two mesh-accuracy rows and a two-tab set of parameter
 * rows, where each row pairs a slider with a text field through listeners registered in the
 * constructor. setTwig loads a Twig by writing every text field and handing each field with its
 * slider to Helper.setValue. getTwig reads the texts back unchanged. paintElement rebuilds
 * Parameters from the tree held by the LordaFen object, cuts them down to one branch with one
 * twig, and generates that twig. It then gives the first blob and the two accuracies to the
 * Painter. The random button only fills the randomness field, which has no slider.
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
import lordafen.objects.Twig;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.objects3D.TripleBlobArray;
import lordafen.lordaFenGenerator.Accuracy;
import lordafen.lordaFenGenerator.Parameters;
import lordafen.lordaFenGenerator.TwigGenerator;

/**
 * The 3D panel with the sliders for twigs.
 *
 * @invariant lordaFen != null
 * @invariant painter != null
 * @invariant tabPane != null
 *
 */
public class TwigPanel extends JPanel implements Paintable, Ranges {

  /**
   * The mesh-accuracy sliders take their bounds from constants inherited through Ranges and start
   * at their minimum. The constructor then writes the Accuracy defaults into the paired text
   * fields and passes each field with its slider to Helper.setValue.
   */
  private JSlider twigRadialSlider = new JSlider(accTwigRadialMin, accTwigRadialMax, accTwigRadialMin);
  /**
   * Paired with twigVertical the same way twigRadialSlider is paired with twigRadial.
   * getVerticalAccuracy reads the text field, not this slider, so the field's text is what reaches
   * the painter.
   */
  private JSlider twigVertSlider = new JSlider(accTwigVertMin, accTwigVertMax, accTwigVertMin);

  /**
   * Twig slider bounds are multiples of k = 100000. The angles reach 360 * 100000 =
   * 36000000, startAt and areaAtBranch reach 4 * 10000000 = 40000000, curveValue reaches 200000
   * and curveFrequency reaches 400000. The rest stop at 100000, and all of them start at 0.
   * Changing the factor on one slider alone puts it on a different scale from its neighbours.
   */
  private JSlider numberSlider = new JSlider(twigNumberMin, twigNumberMax, 0); // number
  private JSlider startAtSlider = new JSlider(0, 4 * 10000000, 0); // startAt
  /**
   * Each slider here is built with a start value of 0. JSlider throws IllegalArgumentException
   * unless min <= value <= max, so every Ranges minimum used below must stay at or under 0 and
   * every maximum at or over 0, or the panel cannot be constructed.
   */
  private JSlider areaSlider = new JSlider(twigAreaAtMin, twigAreaAtMax, 0); // areaAtBranch
  private JSlider thicknessSlider = new JSlider(twigThicknessMin, twigThicknessMax, 0); // thickness
  private JSlider strengthSlider = new JSlider(twigStrengthMin, twigStrengthMax, 0); // strength
  private JSlider angleXSlider = new JSlider(twigAngleXMin, twigAngleXMax, 0); // horizontalAngle
  private JSlider angleScopeXSlider = new JSlider(twigScopeXMin, twigScopeXMax, 0); // horizontalAngleScope
  private JSlider alignmentXSlider = new JSlider(twigAlignmentXMin, twigAlignmentXMax, 0); // horizontalAlignment
  private JSlider angleYSlider = new JSlider(twigAngleYMin, twigAngleYMax, 0); // verticalAngle
  private JSlider angleScopeYSlider = new JSlider(twigScopeYMin, twigScopeYMax, 0); // verticalAngleScope
  private JSlider alignmentYSlider = new JSlider(twigAlignmentYMin, twigAlignmentYMax, 0); // verticalAlignment
  private JSlider taperSlider = new JSlider(twigTaperMin, twigTaperMax, 0); // taper
  private JSlider tipSlider = new JSlider(twigTipMin, twigTipMax, 0); // tip
  private JSlider straightSlider = new JSlider(twigStraightMin, twigStraightMax, 0); //straightenTowardsBranch
  private JSlider curveValueSlider = new JSlider(twigCurveValueMin, twigCurveValueMax, 0); // curveValue
  private JSlider curveFreqSlider = new JSlider(twigCurveFreqMin, twigCurveFreqMax, 0); // curveFrequency
  private JSlider turnSlider = new JSlider(twigTurnMin, twigTurnMax, 0); // turn
  private JSlider alternateSlider = new JSlider(twigAlternateMin, twigAlternateMax, 0); // alternate

  /**
   * The two accuracy fields are 4 columns wide and the parameter fields 7. Only these two texts
   * are parsed here, as integers, by getRadialAccuracy and getVerticalAccuracy.
   */
  private JTextField twigRadial = new JTextField(4);
  private JTextField twigVertical = new JTextField(4);
  private JTextField number = new JTextField(7);
  /**
   * randomness is the one parameter field with no slider and no listener. Only setNextFloat,
   * setTwig and typing change it, and getTwig copies it out as is.
   */
  private JTextField randomness = new JTextField(7);
  private JTextField startAt = new JTextField(7);
  private JTextField areaAtBranch = new JTextField(7);
  private JTextField thicknessRatio = new JTextField(7);
  private JTextField strength = new JTextField(7);
  private JTextField horizontalAngle = new JTextField(7);
  private JTextField horizontalAngleScope = new JTextField(7);
  private JTextField horizontalAlignment = new JTextField(7);
  private JTextField verticalAngle = new JTextField(7);
  private JTextField verticalAngleScope = new JTextField(7);
  private JTextField verticalAlignment = new JTextField(7);
  private JTextField turn = new JTextField(7);
  private JTextField alternate = new JTextField(7);
  private JTextField curveValue = new JTextField(7);
  private JTextField curveFrequency = new JTextField(7);
  private JTextField taper = new JTextField(7);
  private JTextField tipTF = new JTextField(7);
  private JTextField straightenTowardsBranch = new JTextField(7);

  /**
   * Left null here because rb is declared further down and field initialisers run top to bottom,
   * so rb is not yet set at this point. The constructor creates the button once all fields are
   * initialised.
   */
  private JButton random = null;

  /**
   * The generator for randomness.
   *
   * @invariant generator != null
   */
  private Random generator = new Random();

  /**
   * The resources.
   *
   * @invariant resources != null
   */
  private Resources resources = Resources.getInstance();

  /**
   * The labels.
   *
   * @invariant rb != null
   */
  private ResourceBundle rb = Resources.getLabelsBundle();

  /**
   * The messages.
   *
   * @invariant mb != null
   */
  private ResourceBundle mb = Resources.getMessagesBundle();

  /**
   * The message for invalid numbers. Taken from the message bundle.
   *
   * @invariant invalidNumber != null
   * @invariant invalidNumber.length () > 0
   */
  private String invalidNumber = mb.getString("invalidNumber");

  /**
   * The title for error messages. Taken from the label bundle.
   *
   * @invariant errorLabel != null
   * @invariant errorLabel.length () > 0
   */
  private String errorLabel = rb.getString("error");

  /**
   * The 3D canvas object.
   *
   * @invariant painter != null
   */
  private Painter painter = new Painter(rb);

  /**
   * The complete parameter set.
   */
  private Parameters parameters = null;

  /**
   * The actual tree object.
   *
   * @invariant lordaFen != null
   */
  private LordaFen lordaFen = null;

  /**
   * The object that generates the twig.
   */
  private TwigGenerator twigGenerator = null;

  /**
   * The JTabbedPane.
   *
   * @invariant tabPane != null
   */
  private JTabbedPane tabPane = new JTabbedPane();

  /**
   * The mesh accuracy.
   *
   * @invariant acc != null
   */
  private Accuracy acc = new Accuracy();

  /**
   * Constructor; builds up the whole User interface.
   *
   * @param lordaFen object for generating callbacks
   * @param contextHelp the context help text passed to the tip labels
   *
   * @requires lordaFen != null;
   */
  public TwigPanel(LordaFen lordaFen, String contextHelp) {
    // Kept for paintElement, which asks it for the current tree on every call without a null
    // check, so the constructor's non-null requirement matters there.
    this.lordaFen = lordaFen;
    // The label text comes from the labels bundle. The button gets its ButtonUI later, when it is
    // placed in the last general row.
    this.random = new JButton(this.rb.getString("randomness"));
    this.random.addActionListener(
      new ActionListener() {
        // TwigPanel.this is needed because a plain this inside the anonymous listener is the
        // listener itself. The event object is not used.
        public void actionPerformed(ActionEvent e) {
          TwigPanel.this.setNextFloat();
        }
      }
    );

    // JTextField fires its action listeners when Enter is pressed. The EnterListener gets the
    // field, its slider, this panel and both error texts, the same five arguments Helper.setValue
    // takes.
    this.twigRadial.addActionListener(
      new EnterListener(
        this.twigRadial, this.twigRadialSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    // This is the opposite direction: slider changes go to a listener holding the text field and
    // this panel. The two accuracy pairs and number use IntegerSliderChangeListener, and every
    // other pair below uses FloatSliderChangeListener.
    this.twigRadialSlider.addChangeListener(
      new IntegerSliderChangeListener(this.twigRadial, this)
    );
    // Both listeners are registered before this text is written and Helper.setValue runs. Whatever
    // that call does with the slider therefore already finds the field and slider linked both
    // ways.
    this.twigRadial.setText(String.valueOf(acc.twigRadial));
    Helper.setValue(this.twigRadial, this.twigRadialSlider, this, this.invalidNumber, this.errorLabel);
    this.twigVertical.addActionListener(
      new EnterListener(
        this.twigVertical, this.twigVertSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.twigVertSlider.addChangeListener(
      new IntegerSliderChangeListener(this.twigVertical, this)
    );
    // Same order as the radial pair: listeners first, then the Accuracy default as text, then
    // Helper.setValue with the field and slider.
    this.twigVertical.setText(String.valueOf(acc.twigVertical));
    Helper.setValue(this.twigVertical, this.twigVertSlider, this, this.invalidNumber, this.errorLabel);

    // "number"
    this.number.addActionListener(
      new EnterListener(
        this.number, this.numberSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    // Unlike the accuracy pairs, the parameter pairs get no starting text here. Their fields stay
    // empty and their sliders at 0 until setTwig runs, so a getTwig call made first returns empty
    // strings for them.
    this.numberSlider.addChangeListener(
      new IntegerSliderChangeListener(this.number, this)
    );
    // "startAt"
    this.startAt.addActionListener(
      new EnterListener(
        this.startAt, this.startAtSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    // From this pair on, every slider reports to a FloatSliderChangeListener. Each listener is
    // attached to a different component, so the registration order among the pairs has no effect.
    this.startAtSlider.addChangeListener(
      new FloatSliderChangeListener(this.startAt, this)
    );
    // "areaAtBranch"
    this.areaAtBranch.addActionListener(
      new EnterListener(
        this.areaAtBranch, this.areaSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.areaSlider.addChangeListener(
      new FloatSliderChangeListener(this.areaAtBranch, this)
    );
    // "thickness"
    this.thicknessRatio.addActionListener(
      new EnterListener(
        this.thicknessRatio, this.thicknessSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.thicknessSlider.addChangeListener(
      new FloatSliderChangeListener(this.thicknessRatio, this)
    );
    // "strength"
    this.strength.addActionListener(
      new EnterListener(
        this.strength, this.strengthSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.strengthSlider.addChangeListener(
      new FloatSliderChangeListener(this.strength, this)
    );
    // "horizontalAngle"
    this.horizontalAngle.addActionListener(
      new EnterListener(
        this.horizontalAngle, this.angleXSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.angleXSlider.addChangeListener(
      new FloatSliderChangeListener(this.horizontalAngle, this)
    );
    // "horizontalAngleScope"
    this.horizontalAngleScope.addActionListener(
      new EnterListener(
        this.horizontalAngleScope, this.angleScopeXSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.angleScopeXSlider.addChangeListener(
      new FloatSliderChangeListener(this.horizontalAngleScope, this)
    );
    // "horizontalAlignment"
    this.horizontalAlignment.addActionListener(
      new EnterListener(
        this.horizontalAlignment, this.alignmentXSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.alignmentXSlider.addChangeListener(
      new FloatSliderChangeListener(this.horizontalAlignment, this)
    );
    // "verticalAngle"
    this.verticalAngle.addActionListener(
      new EnterListener(
        this.verticalAngle, this.angleYSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.angleYSlider.addChangeListener(
      new FloatSliderChangeListener(this.verticalAngle, this)
    );
    // "verticalAngleScope"
    this.verticalAngleScope.addActionListener(
      new EnterListener(
        this.verticalAngleScope, this.angleScopeYSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.angleScopeYSlider.addChangeListener(
      new FloatSliderChangeListener(this.verticalAngleScope, this)
    );
    // "verticalAlignment"
    this.verticalAlignment.addActionListener(
      new EnterListener(
        this.verticalAlignment, this.alignmentYSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.alignmentYSlider.addChangeListener(
      new FloatSliderChangeListener(this.verticalAlignment, this)
    );
    // "taper"
    this.taper.addActionListener(
      new EnterListener(
        this.taper, this.taperSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.taperSlider.addChangeListener(
      new FloatSliderChangeListener(this.taper, this)
    );
    // "tip"
    this.tipTF.addActionListener(
      new EnterListener(
        this.tipTF, this.tipSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.tipSlider.addChangeListener(
      new FloatSliderChangeListener(this.tipTF, this)
    );
    // "straightenTowardsBranch"
    this.straightenTowardsBranch.addActionListener(
      new EnterListener(
        this.straightenTowardsBranch, this.straightSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.straightSlider.addChangeListener(
      new FloatSliderChangeListener(this.straightenTowardsBranch, this)
    );
    // "curveValue"
    this.curveValue.addActionListener(
      new EnterListener(
        this.curveValue, this.curveValueSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.curveValueSlider.addChangeListener(
      new FloatSliderChangeListener(this.curveValue, this)
    );
    // "curveFrequency"
    this.curveFrequency.addActionListener(
      new EnterListener(
        this.curveFrequency, this.curveFreqSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.curveFreqSlider.addChangeListener(
      new FloatSliderChangeListener(this.curveFrequency, this)
    );
    // "turn"
    this.turn.addActionListener(
      new EnterListener(
        this.turn, this.turnSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    this.turnSlider.addChangeListener(
      new FloatSliderChangeListener(this.turn, this)
    );
    // "alternate"
    this.alternate.addActionListener(
      new EnterListener(
        this.alternate, this.alternateSlider, this, this.invalidNumber, this.errorLabel
      )
    );
    // Last of the parameter pairs. Together with the two accuracy pairs and number this wires
    // twenty slider and field pairs, one for each slider field declared above.
    this.alternateSlider.addChangeListener(
      new FloatSliderChangeListener(this.alternate, this)
    );

    // the GUI
    this.setLayout(new GridBagLayout());

    // top left
    GradientPanel generalFields = new GradientPanel(15, 15);
    // The general rows use round 2, the section bodies below use round 1 and the title strips
    // round 0. Every gradient panel in this constructor uses gradient direction 2.
    generalFields.setLayout(new GridBagLayout());
    generalFields.setGradientDirection(2);
    generalFields.setRound(2);
    // One GridBagConstraints object serves every add in the constructor. GridBagLayout copies the
    // constraints when a component is added, so changing the object afterwards does not move
    // components already placed. Any field not reset, such as insets, anchor, weighty or
    // gridwidth, carries into the next add, which is why later blocks set them back explicitly.
    GridBagConstraints constraints = new GridBagConstraints();

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1;
    constraints.weighty = 1;
    // With fill NONE on sliders and fields, anchor WEST keeps each of them at the left of its cell
    // when the cell is wider than the component.
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;

    // "number"
    constraints.gridx = 0;
    // Each row follows the same pattern: the label in column 0 filling its cell horizontally, then
    // fill back to NONE for the slider in column 1 and the text field in column 2, then gridy plus
    // one for the next row.
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // Each LabelTip gets the label text, the flag true, the tip group tipsTwig, a key naming the
    // parameter, this panel and the context help passed into the constructor.
    generalFields.add(
      new LabelTip(this.rb.getString("number"), true, "tipsTwig", "TWIGS", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    // Every slider in the constructor gets the same 150 by 16 preferred size. With fill NONE this
    // keeps all slider columns the same width across rows and sections.
    this.numberSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.numberSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.number, constraints);
    // "startAt"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("startAt"),
        true, "tipsTwig", "FIRST_TWIG_AT_BRANCH", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.startAtSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.startAtSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.startAt, constraints);
    // "areaAtBranch"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("areaAtBranch"),
        true, "tipsTwig", "TWIG_AREA_AT_THE_BRANCH", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.areaSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.areaSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.areaAtBranch, constraints);
    // "thickness"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("thickness"),
        true, "tipsTwig", "TWIG_THICKNESS_CHANGE", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.thicknessSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.thicknessSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.thicknessRatio, constraints);
    // "strength"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("strength"),
        true, "tipsTwig", "TWIG_STRENGTH", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.strengthSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.strengthSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.strength, constraints);
    // "taper"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("taper"),
        true, "tipsTwig", "TWIG_TAPER", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.taperSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.taperSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.taper, constraints);
    // "tip"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("tipEnd"),
        true, "tipsTwig", "TWIG_TIP", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.tipSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.tipSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.tipTF, constraints);
    // "straightenTowardsBranch"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("straightToBranch"),
        true, "tipsTwig", "STRAIGHTEN_TOWARDS_BRANCH_END", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.straightSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.straightSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.straightenTowardsBranch, constraints);
    // "turn"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("turn"),
        true, "tipsTwig", "TWIG_TURN_SWITCH", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.turnSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.turnSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.turn, constraints);
    // "alternate"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    generalFields.add(
      new LabelTip(this.rb.getString("alternate"),
        true, "tipsTwig", "TWIG_ALTERNATE_SWITCH", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.alternateSlider.setPreferredSize(new Dimension(150, 16));
    generalFields.add(this.alternateSlider, constraints);
    constraints.gridx = 2;
    generalFields.add(this.alternate, constraints);
    // "random"
    constraints.gridy = constraints.gridy + 1;
    // The last general row puts the random button in the label column and the randomness field in
    // the slider column, leaving no third cell. fill is still NONE from the alternate row, so
    // neither is stretched.
    constraints.gridx = 0;
    // Replaces the look-and-feel delegate for this one button only.
    this.random.setUI(new ButtonUI());
    generalFields.add(this.random, constraints);
    constraints.gridx = 1;
    generalFields.add(this.randomness, constraints);

    // generalFields is wrapped in a plain panel so the 6-pixel insets form a margin inside the
    // tab. With BOTH fill and CENTER anchor the gradient panel grows with the tab.
    JPanel generalTab = new JPanel();
    generalTab.setLayout(new GridBagLayout());
    constraints.gridy = 0;
    constraints.gridx = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(6, 6, 6, 6);
    generalTab.add(generalFields, constraints);
    // The general tab is added here and the additional tab only near the end, once additionalTab
    // is filled. This gives general index 0 and additional index 1.
    this.tabPane.addTab(this.rb.getString("general"), generalTab);

    // Resets the anchor, fill and insets left by the wrapper add, so the following rows start from
    // the same state the general rows used.
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 0, 0);

    JPanel additionalTab = new JPanel();
    additionalTab.setLayout(new GridBagLayout());

    // "horizontal dimensions"
    GradientPanel horizontalFields = new GradientPanel(20, 10);
    // The horizontal section holds three rows built like the general rows (angle, scope and
    // alignment) and is then wrapped together with a title strip.
    horizontalFields.setLayout(new GridBagLayout());
    horizontalFields.setGradientDirection(2);
    horizontalFields.setRound(1);

    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    horizontalFields.add(
      new LabelTip(this.rb.getString("angle"),
        true, "tipsTwig", "HORIZONTAL_TWIG_ANGLE", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.angleXSlider.setPreferredSize(new Dimension(150, 16));
    horizontalFields.add(this.angleXSlider, constraints);
    constraints.gridx = 2;
    horizontalFields.add(this.horizontalAngle, constraints);
    // "horizontalAngleScope"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    horizontalFields.add(
      new LabelTip(this.rb.getString("angleScope"),
        true, "tipsTwig", "HORIZONTAL_TWIG_ANGLE_SCOPE", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.angleScopeXSlider.setPreferredSize(new Dimension(150, 16));
    horizontalFields.add(this.angleScopeXSlider, constraints);
    constraints.gridx = 2;
    horizontalFields.add(this.horizontalAngleScope, constraints);
    // "horizontalAlignment"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    horizontalFields.add(
      new LabelTip(this.rb.getString("alignment"),
        true, "tipsTwig", "HORIZONTAL_TWIG_ALIGNMENT", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.alignmentXSlider.setPreferredSize(new Dimension(150, 16));
    horizontalFields.add(this.alignmentXSlider, constraints);
    constraints.gridx = 2;
    horizontalFields.add(this.horizontalAlignment, constraints);
    // title
    JPanel horizontalSection = new JPanel(new BorderLayout());
    // The rows go in CENTER and the title strip in NORTH. BorderLayout gives NORTH its preferred
    // height and CENTER the rest.
    horizontalSection.add(horizontalFields, BorderLayout.CENTER);
    GradientPanel horizontalTopPanel = new GradientPanel(40, 20);
    horizontalTopPanel.setLayout(new GridBagLayout());
    horizontalTopPanel.setGradientDirection(2);
    horizontalTopPanel.setRound(0);

    // gridx and gridy go back to 0 because the title strip is a separate GridBag container, and
    // its single label belongs at that container's origin, not at the row reached in the field
    // panel.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    JLabel horizontalLabel = new JLabel(this.rb.getString("horizontal"));
    // Takes the font the look and feel uses for titled borders, so the strip reads like a border
    // title. The cast is needed because UIManager.get returns Object.
    horizontalLabel.setFont((Font) UIManager.get("TitledBorder.font"));
    // Set explicitly so the title stays black whatever foreground the look and feel assigns to
    // labels.
    horizontalLabel.setForeground(Color.black);
    horizontalTopPanel.add(horizontalLabel, constraints);
    horizontalSection.add(horizontalTopPanel, BorderLayout.NORTH);

    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.BOTH;
    // The horizontal section sits at row 0 of the additional tab with a 6-pixel margin on all four
    // sides.
    constraints.insets = new Insets(6, 6, 6, 6);
    additionalTab.add(horizontalSection, constraints);

    // "vertical dimensions"
    constraints.fill = GridBagConstraints.NONE;
    // Insets go back to 0 before the vertical rows. Otherwise the 6-pixel margin just used for the
    // section would pad every label, slider and field inside it.
    constraints.insets = new Insets(0, 0, 0, 0);
    GradientPanel verticalFields = new GradientPanel(20, 10);
    verticalFields.setLayout(new GridBagLayout());
    verticalFields.setGradientDirection(2);
    verticalFields.setRound(1);

    // The vertical rows mirror the horizontal ones with VERTICAL_* tip keys. The label texts
    // angle, angleScope and alignment are reused, so the two sections differ on screen only by
    // their titles.
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    verticalFields.add(
      new LabelTip(this.rb.getString("angle"),
        true, "tipsTwig", "VERTICAL_TWIG_ANGLE", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.angleYSlider.setPreferredSize(new Dimension(150, 16));
    verticalFields.add(this.angleYSlider, constraints);
    constraints.gridx = 2;
    verticalFields.add(this.verticalAngle, constraints);
    // "verticalAngleScope"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    verticalFields.add(
      new LabelTip(this.rb.getString("angleScope"),
        true, "tipsTwig", "VERTICAL_TWIG_ANGLE_SCOPE", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.angleScopeYSlider.setPreferredSize(new Dimension(150, 16));
    verticalFields.add(this.angleScopeYSlider, constraints);
    constraints.gridx = 2;
    verticalFields.add(this.verticalAngleScope, constraints);
    // "vertical Alignment"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    verticalFields.add(
      new LabelTip(this.rb.getString("alignment"),
        true, "tipsTwig", "VERTICAL_TWIG_ALIGNMENT", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.alignmentYSlider.setPreferredSize(new Dimension(150, 16));
    verticalFields.add(this.alignmentYSlider, constraints);
    constraints.gridx = 2;
    verticalFields.add(this.verticalAlignment, constraints);
    // title
    JPanel verticalSection = new JPanel(new BorderLayout());
    verticalSection.add(verticalFields, BorderLayout.CENTER);
    GradientPanel verticalTopPanel = new GradientPanel(40, 20);
    verticalTopPanel.setLayout(new GridBagLayout());
    verticalTopPanel.setGradientDirection(2);
    verticalTopPanel.setRound(0);

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    JLabel verticalLabel = new JLabel(this.rb.getString("vertical"));
    verticalLabel.setFont((Font) UIManager.get("TitledBorder.font"));
    verticalLabel.setForeground(Color.black);
    verticalTopPanel.add(verticalLabel, constraints);
    verticalSection.add(verticalTopPanel, BorderLayout.NORTH);

    // Row 1 of the additional tab. The top inset is 0 because the horizontal section already
    // leaves 6 pixels below itself, so the gap between the sections is 6 pixels, not 12.
    constraints.gridy = 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 6, 6, 6);
    additionalTab.add(verticalSection, constraints);

    // "curve dimensions"
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 0, 0);
    GradientPanel curveFields = new GradientPanel(20, 10);
    curveFields.setLayout(new GridBagLayout());
    curveFields.setGradientDirection(2);
    // Curve body, built like the horizontal and vertical bodies, holding the value and frequency
    // rows.
    curveFields.setRound(1);

    // "curveValue"
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    curveFields.add(
      new LabelTip(this.rb.getString("value"),
        true, "tipsTwig", "TWIG_CURVE_ADJUSTMENT", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.curveValueSlider.setPreferredSize(new Dimension(150, 16));
    curveFields.add(this.curveValueSlider, constraints);
    constraints.gridx = 2;
    curveFields.add(this.curveValue, constraints);
    // "curveFrequency"
    constraints.gridy = constraints.gridy + 1;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    curveFields.add(
      new LabelTip(this.rb.getString("frequency"),
        true, "tipsTwig", "TWIG_CURVE_FREQUENCY_ADJUSTMENT", this, contextHelp), constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.curveFreqSlider.setPreferredSize(new Dimension(150, 16));
    curveFields.add(this.curveFreqSlider, constraints);
    constraints.gridx = 2;
    curveFields.add(this.curveFrequency, constraints);
    // title
    JPanel curveSection = new JPanel(new BorderLayout());
    curveSection.add(curveFields, BorderLayout.CENTER);
    GradientPanel curveTopPanel = new GradientPanel(40, 20);
    curveTopPanel.setLayout(new GridBagLayout());
    curveTopPanel.setGradientDirection(2);
    curveTopPanel.setRound(0);

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    JLabel curveLabel = new JLabel(this.rb.getString("curve"));
    curveLabel.setFont((Font) UIManager.get("TitledBorder.font"));
    curveLabel.setForeground(Color.black);
    curveTopPanel.add(curveLabel, constraints);
    curveSection.add(curveTopPanel, BorderLayout.NORTH);

    constraints.gridy = 2;
    constraints.gridx = 0;
    constraints.fill = GridBagConstraints.BOTH;
    // Only this add uses gridwidth 3. It is set back to 1 before the outer panel's components are
    // added, which would otherwise inherit it.
    constraints.gridwidth = 3;
    constraints.insets = new Insets(0, 6, 6, 6);
    additionalTab.add(curveSection, constraints);

    // end
    constraints.gridwidth = 1;
    // Fill and insets are cleared before the outer panel layout starts, so the painter and tree
    // section pick up nothing from the additional tab.
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 0, 0);

    // painter
    constraints.gridy = 0;
    constraints.gridx = 0;
    // The preview row gets weighty 10 against the weight 1 of the tree section in row 1, so it
    // takes about ten times as much of any extra height. weighty goes back to 1 right after the
    // add so no later component inherits it.
    constraints.weighty = 10;
    constraints.fill = GridBagConstraints.BOTH;
    // The painter fills cell (0,0) of this panel in both directions and keeps weightx 1 from
    // earlier setup. That value sets column 0's weight below.
    this.add(this.painter, constraints);
    constraints.weighty = 1;
    constraints.fill = GridBagConstraints.NONE;

    // tree fields
    GradientPanel treeFields = new GradientPanel(25, 5);
    // Mesh-accuracy section: two rows of label, slider and field for the radial and vertical
    // triangle counts, topped by a title strip like the tab sections.
    treeFields.setLayout(new GridBagLayout());
    treeFields.setGradientDirection(2);
    treeFields.setRound(1);
    // One variable, but a new LabelUI instance is created for each of the two labels below.
    LabelUI gradientUI;

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridheight = 1;
    constraints.weightx = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    JLabel treeRadial = new JLabel(this.rb.getString("treeLatitude"));
    // These two labels use a LabelUI with underlining turned off instead of a LabelTip, so the
    // accuracy rows carry no context tip.
    gradientUI = new LabelUI();
    gradientUI.setIsUnderlinable(false);
    treeRadial.setUI(gradientUI);
    treeFields.add(treeRadial, constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.twigRadialSlider.setPreferredSize(new Dimension(150, 16));
    treeFields.add(this.twigRadialSlider, constraints);
    constraints.gridx = 2;
    treeFields.add(this.twigRadial, constraints);

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    JLabel treeVertical = new JLabel(this.rb.getString("treeLongitude"));
    gradientUI = new LabelUI();
    gradientUI.setIsUnderlinable(false);
    treeVertical.setUI(gradientUI);
    treeFields.add(treeVertical, constraints);
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridx = 1;
    this.twigVertSlider.setPreferredSize(new Dimension(150, 16));
    treeFields.add(this.twigVertSlider, constraints);
    constraints.gridx = 2;
    treeFields.add(this.twigVertical, constraints);

    JPanel treeSection = new JPanel(new BorderLayout());
    // Not opaque, so this wrapper paints no background of its own behind the gradient panels it
    // holds.
    treeSection.setOpaque(false);
    treeSection.add(treeFields, BorderLayout.CENTER);
    GradientPanel topGrad = new GradientPanel(40, 20);
    topGrad.setLayout(new GridBagLayout());
    topGrad.setGradientDirection(2);
    topGrad.setRound(0);

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    JLabel label = new JLabel(this.rb.getString("treeMeshAccuracy"));
    label.setFont((Font) UIManager.get("TitledBorder.font"));
    label.setForeground(Color.black);
    topGrad.add(label, constraints);
    treeSection.add(topGrad, BorderLayout.NORTH);

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    // The 6-pixel top inset separates the tree section from the preview above it.
    constraints.insets = new Insets(6, 0, 0, 0);
    // Column weight in GridBagLayout is the largest weightx in the column. Column 0 keeps 1 from
    // the painter, while column 1 gets 0.5 from the tab pane. With 300 pixels of extra width,
    // column 0 takes 200 and column 1 takes 100.
    constraints.weightx = 0.5;
    this.add(treeSection, constraints);
    constraints.gridx = 1;
    constraints.gridy = 0;
    // gridheight 2 lets the tab pane span both rows of column 1, beside the painter and the tree
    // section together.
    constraints.gridheight = 2;
    this.tabPane.addTab(this.rb.getString("additional"), additionalTab);
    // The left inset of 6 separates the tab pane from column 0.
    constraints.insets = new Insets(0, 6, 0, 0);
    this.add(this.tabPane, constraints);
  }

  /**
   * Draws the twig
   */
  public void paintElement() {
    // With no tree yet nothing is drawn, and the painter keeps whatever element it last received.
    if (lordaFen.getTree() == null) {
      return;
    }
    BlobArray blob = null;
    try {
      // A new Parameters is read from the current tree on every call. Setting its branches and
      // twigs below only replaces values in this instance.
      this.parameters = new Parameters(this.lordaFen.getTree());
    } catch (NumberFormatException nfe) {
      // The dialog text is invalidNumber plus the exception message. The method then returns
      // without touching the painter, so the previous preview stays.
      JOptionPane.showMessageDialog(
        this,
        new StringBuffer()
          .append(this.invalidNumber)
          .append(" ")
          .append(nfe.getMessage())
          .toString(),
        this.rb.getString("error"),
        JOptionPane.ERROR_MESSAGE
      );
      return;
    }
    // With twigs 0 or negative there is nothing to preview. The painter is given a null element
    // with both accuracies 0, which is also the fallback at the end of the method.
    if (!(this.parameters.twigs >= 1)) {
      this.painter.setElement(null, 0, 0);
      return;
    }

    // preview a single twig on a single branch
    this.parameters.branches = 1;
    this.parameters.twigs = 1;
    this.twigGenerator = new TwigGenerator(this.parameters);
    try {
      // The result is nested three deep. A null at any level skips the inner block and falls
      // through to the clearing call at the end.
      TripleBlobArray tba = this.twigGenerator.generate();
      if (tba != null) {
        DoubleBlobArray dba = tba.get(0);
        if (dba != null) {
          blob = dba.get(0);
          if (blob != null) {
            // rotateX(180) is applied to a freshly generated blob on every call, so the turn is
            // never applied twice to the same object.
            blob.rotateX(180);
            // Each getter shows its own error dialog and yields 0 when its text does not parse. In
            // that case setElement is skipped but the method still returns, so the last valid
            // preview stays on screen. For example, radial text abc gives 0 and the preview is not
            // replaced.
            int radial = this.getRadialAccuracy();
            int vert = this.getVerticalAccuracy();
            if (radial != 0 && vert != 0) {
              this.painter.setElement(blob, radial, vert);
            }
            return;
          }
        }
      }
    } catch (Exception e) {}
    // Reached when generation throws, since the empty catch swallows any Exception, or when a
    // level of the result is null. The preview is cleared the same way as for fewer than one twig.
    this.painter.setElement(null, 0, 0);
  }

  /**
   * Sets the next float value for the randomness.
   */
  public void setNextFloat() {
    // Random.nextFloat yields a value in [0, 1). Its text is cut to at most six characters:
    // 0.73123455 becomes 0.7312, while a short text such as 0.5 is kept whole.
    String randy = String.valueOf(this.generator.nextFloat());
    if (randy.length() > 6) {
      randy = randy.substring(0, 6);
    }
    // Only the randomness field changes. No slider is involved and no repaint is requested here.
    this.randomness.setText(randy);
  }

  /**
   * Inserts the settings of twig into the text fields and sliders.
   *
   * @param twig the actual twig parameters
   * @requires twig != null
   */
  public void setTwig(Twig twig) {
    // "number"
    this.number.setText(twig.number);
    // Each Helper.setValue call gets the field right after its text is written, in the same order
    // the constructor uses for the accuracy pairs. randomness is the one value written without
    // that call, since it has no slider.
    Helper.setValue(this.number, this.numberSlider, this, this.invalidNumber, this.errorLabel);
    // "randomness"
    this.randomness.setText(twig.randomness);
    // "startAt"
    this.startAt.setText(twig.startAt);
    Helper.setValue(this.startAt, this.startAtSlider, this, this.invalidNumber, this.errorLabel);
    // "areaAtBranch"
    this.areaAtBranch.setText(twig.areaAtBranch);
    Helper.setValue(this.areaAtBranch, this.areaSlider, this, this.invalidNumber, this.errorLabel);
    // "thicknessRatio"
    this.thicknessRatio.setText(twig.thicknessRatio);
    Helper.setValue(this.thicknessRatio, this.thicknessSlider, this, this.invalidNumber, this.errorLabel);
    // "strength"
    this.strength.setText(twig.strength);
    Helper.setValue(this.strength, this.strengthSlider, this, this.invalidNumber, this.errorLabel);
    // "horizontalAngle"
    this.horizontalAngle.setText(twig.horizontalAngle);
    Helper.setValue(this.horizontalAngle, this.angleXSlider, this, this.invalidNumber, this.errorLabel);
    // "horizontalAngleScope"
    this.horizontalAngleScope.setText(twig.horizontalAngleScope);
    Helper.setValue(this.horizontalAngleScope, this.angleScopeXSlider, this, this.invalidNumber, this.errorLabel);
    // "horizontalAlignment"
    this.horizontalAlignment.setText(twig.horizontalAlignment);
    Helper.setValue(this.horizontalAlignment, this.alignmentXSlider, this, this.invalidNumber, this.errorLabel);
    // "verticalAngle"
    this.verticalAngle.setText(twig.verticalAngle);
    Helper.setValue(this.verticalAngle, this.angleYSlider, this, this.invalidNumber, this.errorLabel);
    // "verticalAngleScope"
    this.verticalAngleScope.setText(twig.verticalAngleScope);
    Helper.setValue(this.verticalAngleScope, this.angleScopeYSlider, this, this.invalidNumber, this.errorLabel);
    // "verticalAlignment"
    this.verticalAlignment.setText(twig.verticalAlignment);
    Helper.setValue(this.verticalAlignment, this.alignmentYSlider, this, this.invalidNumber, this.errorLabel);
    // "turn"
    this.turn.setText(twig.turn);
    Helper.setValue(this.turn, this.turnSlider, this, this.invalidNumber, this.errorLabel);
    // "alternate"
    this.alternate.setText(twig.alternate);
    Helper.setValue(this.alternate, this.alternateSlider, this, this.invalidNumber, this.errorLabel);
    // "curveValue"
    this.curveValue.setText(twig.curveValue);
    Helper.setValue(this.curveValue, this.curveValueSlider, this, this.invalidNumber, this.errorLabel);
    // "curveFrequency"
    this.curveFrequency.setText(twig.curveFrequency);
    Helper.setValue(this.curveFrequency, this.curveFreqSlider, this, this.invalidNumber, this.errorLabel);
    // "taper"
    this.taper.setText(twig.taper);
    Helper.setValue(this.taper, this.taperSlider, this, this.invalidNumber, this.errorLabel);
    // "tip"
    this.tipTF.setText(twig.tip);
    Helper.setValue(this.tipTF, this.tipSlider, this, this.invalidNumber, this.errorLabel);
    // "straightenTowardsBranch"
    this.straightenTowardsBranch.setText(twig.straightenTowardsBranch);
    Helper.setValue(this.straightenTowardsBranch, this.straightSlider, this, this.invalidNumber, this.errorLabel);
  }

  /**
   * Returns the settings of the sliders and text fields as Twig object.
   *
   * @return the actual parameters of the twig.
   * @ensures return != null
   */
  public Twig getTwig() {
    // Reads only the text fields, never the sliders, and parses nothing. Text typed but not yet
    // confirmed with Enter, even if invalid, is returned exactly as it stands. Each call builds a
    // new Twig.
    Twig twig = new Twig();
    // "number"
    twig.number = this.number.getText();
    // "randomness"
    twig.randomness = this.randomness.getText();
    // "startAt"
    twig.startAt = this.startAt.getText();
    // "areaAtBranch"
    twig.areaAtBranch = this.areaAtBranch.getText();
    // "thicknessRatio"
    twig.thicknessRatio = this.thicknessRatio.getText();
    // "strength"
    twig.strength = this.strength.getText();
    // "horizontalAngle"
    twig.horizontalAngle = this.horizontalAngle.getText();
    // "horizontalAngleScope"
    twig.horizontalAngleScope = this.horizontalAngleScope.getText();
    // "horizontalAlignment"
    twig.horizontalAlignment = this.horizontalAlignment.getText();
    // "verticalAngle"
    twig.verticalAngle = this.verticalAngle.getText();
    // "verticalAngleScope"
    twig.verticalAngleScope = this.verticalAngleScope.getText();
    // "verticalAlignment"
    twig.verticalAlignment = this.verticalAlignment.getText();
    // "turn"
    twig.turn = this.turn.getText();
    // "alternate"
    twig.alternate = this.alternate.getText();
    // "curveValue"
    twig.curveValue = this.curveValue.getText();
    // "curveFrequency"
    twig.curveFrequency = this.curveFrequency.getText();
    // "taper"
    twig.taper = this.taper.getText();
    // "tip"
    twig.tip = this.tipTF.getText();
    // "straightenTowardsBranch"
    twig.straightenTowardsBranch = this.straightenTowardsBranch.getText();

    // Every field is filled from its text field, so each is an empty string rather than null when
    // its field is empty.
    return twig;
  }

  /**
   * Returns the number of twig triangles over the horizontal axis.
   *
   * @return the number, or 0 if the text is not a valid number
   */
  public int getRadialAccuracy() {
    // 0 is the result whenever parsing fails, and paintElement treats 0 as the signal not to draw.
    int rad = 0;
    String sRad = this.twigRadial.getText();
    try {
      // new Integer parses a decimal int. 12 gives 12, while an empty field, 12.5, surrounding
      // spaces or a value beyond the int range throw and lead to the dialog. Negative text such as
      // -3 parses and is returned, since no range check is made here.
      rad = (new Integer(sRad)).intValue();
    } catch (Exception nfe) {
      // The dialog is modal and its message shows the offending text after invalidNumber.
      JOptionPane.showMessageDialog(
        this,
        new StringBuffer().append(this.invalidNumber).append(" ").append(sRad).toString(),
        this.rb.getString("error"),
        JOptionPane.ERROR_MESSAGE
      );
    }
    // The parsed value is returned unchanged, or 0 after the error dialog has been shown.
    return rad;
  }

  /**
   * Returns the number of twig triangles over the vertical axis.
   *
   * @return the number, or 0 if the text is not a valid number
   */
  public int getVerticalAccuracy() {
    // Same parse and fallback as getRadialAccuracy, applied to the twigVertical text. Because
    // paintElement calls both getters in turn, two bad fields produce two dialogs one after the
    // other.
    int vert = 0;
    String sVert = this.twigVertical.getText();
    try {
      // An empty field, a decimal or an out-of-range number throws here, and vert stays 0.
      vert = (new Integer(sVert)).intValue();
    } catch (Exception nfe) {
      JOptionPane.showMessageDialog(
        this,
        new StringBuffer().append(this.invalidNumber).append(" ").append(sVert).toString(),
        this.rb.getString("error"),
        JOptionPane.ERROR_MESSAGE
      );
    }
    // Returns the parsed value, or 0 after the error dialog has been shown.
    return vert;
  }
}
