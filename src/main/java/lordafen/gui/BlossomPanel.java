/*
 * Builds an editor panel for blossom settings and keeps a live preview of one generated blossom.
 * The constructor creates the controls, hooks each type button, the deselect button and the
 * custom-mesh checkbox to paintElement, pairs each text field with its slider through listener
 * objects, and lays everything out in nested GridBag and gradient panels. paintElement rebuilds
 * Parameters from the tree that lordaFen currently holds, trims it to a single sample, runs
 * BlossomGenerator and hands the result to the LeafPainter. setBlossom copies a Blossom into the
 * controls and getBlossom reads them back into a new Blossom, so the two mirror each other field
 * by field.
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

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import lordafen.gui.plaf.ColorChooser;
import lordafen.gui.plaf.GradientPanel;
import lordafen.gui.plaf.LabelTip;
import lordafen.interfaces.Constants;
import lordafen.interfaces.Paintable;
import lordafen.interfaces.Ranges;
import lordafen.objects.Blossom;
import lordafen.objects3D.LeafArray;
import lordafen.objects3D.QuadroLeafArray;
import lordafen.lordaFenGenerator.BlossomGenerator;
import lordafen.lordaFenGenerator.Parameters;

/**
 * This class implements panel for editing blossoms parameters.
 */

public class BlossomPanel extends JPanel implements Constants, Paintable, Ranges {

  /**
   * Each slider starts at 0, so every min..max range taken from Ranges must contain 0; the JSlider
   * constructor throws IllegalArgumentException when the initial value lies outside its range.
   */
  private JSlider
    numberSlider = new JSlider(blossomNumberMin, blossomNumberMax, 0),
    lengthSlider = new JSlider(blossomLengthMin, blossomLengthMax, 0),
    widthSlider = new JSlider(blossomWidthMin, blossomWidthMax, 0),
    inclinationSlider = new JSlider(blossomInclinationMin, blossomInclinationMax, 0);

  /**
   * Each of these fields is passed, together with the slider of the same name, to the listeners
   * added in the constructor; their text is what getBlossom stores.
   */
  private JTextField
    number = new JTextField(7),
    length = new JTextField(7),
    width = new JTextField(7),
    inclination = new JTextField(7);

  /**
   * Type names in display order. Each name selects the button image images/<name>.png, is what
   * getBlossom writes into Blossom.name, and is matched against Blossom.name in setBlossom. The
   * first four go in the top row of the type grid and the rest in the second row.
   */
  private String[] blossom = { "BLOSSOM1", "BLOSSOM2",
    "BlossomMesh5", "BlossomMesh6", "BlossomMesh10",
    "BlossomMesh15", "BlossomMesh16", "BlossomMesh35" };

  /**
   * Parallel to blossom: typeTB[i] is the button for blossom[i].
   */
  private JToggleButton[] typeTB = new JToggleButton[blossom.length];
  /**
   * Shares the ButtonGroup with the type buttons, so selecting it turns off whichever type button
   * was on; this is how the panel represents "no blossom type".
   */
  private JToggleButton invisibleTB = null;
  private ButtonGroup bg = new ButtonGroup();
  private JCheckBox useCustomMesh = null;
  private JTextArea editor = new JTextArea();

  private Resources resources = Resources.getInstance();
  private ResourceBundle rb = Resources.getLabelsBundle();
  private ResourceBundle mb = Resources.getMessagesBundle();
  /**
   * Localized error text and title, handed to every EnterListener and Helper.setValue call.
   */
  private String invalidNumber = mb.getString("invalidNumber");
  private String errorLabel = rb.getString("error");

  private ColorChooser colorChooser;
  private LeafPainter painter = new LeafPainter(rb);

  /**
   * Replaced on each successful paintElement call; bgen likewise holds the most recent generator.
   */
  private Parameters parameters = null;
  private LordaFen lordaFen = null;
  private BlossomGenerator bgen = null;

  public BlossomPanel(LordaFen lordaFen, String tipsPage) {

    this.lordaFen = lordaFen;
    invisibleTB = new JToggleButton(rb.getString("deselect"));
    useCustomMesh = new JCheckBox(rb.getString("useCustomMesh"), false);

    // Toggling the custom mesh checkbox refreshes the preview.
    useCustomMesh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        paintElement();
        }
      });

    // The image is looked up relative to this class's package.
    for (int i = 0; i < typeTB.length; i++) {
      typeTB[i] = new JToggleButton(
        new ImageIcon(getClass().getResource("images/"+blossom[i]+".png")));
      typeTB[i].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
           paintElement();
           }
        });
      bg.add(typeTB[i]);
      }

    // Tells the user why a blossom can be left out, then refreshes the preview; by the time this
    // runs, the ButtonGroup has already deselected the type button.
    invisibleTB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(BlossomPanel.this,
          mb.getString("dontNeedBlossom"),
          rb.getString("tip"),
          JOptionPane.INFORMATION_MESSAGE);
        paintElement();
        }
      });
    bg.add(invisibleTB);

    // Every numeric field follows the same pattern: an EnterListener receives the field, its
    // slider, this panel and the error texts, and the slider gets a change listener bound to the
    // field. Only the number slider uses the integer listener; the others use the float one.
    number.addActionListener(
      new EnterListener(number, numberSlider, this, invalidNumber, errorLabel));
    numberSlider.addChangeListener(new IntegerSliderChangeListener(number, this));

    length.addActionListener(
      new EnterListener(length, lengthSlider, this, invalidNumber, errorLabel));
    lengthSlider.addChangeListener(new FloatSliderChangeListener(length, this));

    width.addActionListener(
      new EnterListener(width, widthSlider, this, invalidNumber, errorLabel));
    widthSlider.addChangeListener(new FloatSliderChangeListener(width, this));

    inclination.addActionListener(
      new EnterListener(inclination, inclinationSlider, this, invalidNumber,
        errorLabel));
    inclinationSlider.addChangeListener(
      new FloatSliderChangeListener(inclination, this));

// --- Create layout ---

    setLayout(new GridBagLayout());
    // One GridBagConstraints object is reused for every add below. GridBagLayout copies the
    // constraints when a component is added, so later changes do not move earlier components, but
    // every field left over from a previous section carries over, which is why each section resets
    // the fields it relies on.
    GridBagConstraints cs = new GridBagConstraints();
    cs.gridx = 0;
    cs.gridy = 0;
    cs.gridwidth = 1;
    cs.gridheight = 1;
    cs.weightx = 1.0;
    cs.weighty = 1.0;
    cs.anchor = GridBagConstraints.WEST;
    cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(0, 0, 0, 0);

    JPanel relativeToParentPanel = new JPanel();
    relativeToParentPanel.setLayout(new GridBagLayout());

    JPanel typePanel = new JPanel();
    typePanel.setLayout(new GridBagLayout());
    typePanel.setOpaque(false);

    // The image rows get weight 4 against 1 for the deselect row, so most extra height goes to the
    // images.
    cs.weighty = 4.0;
    for (int i = 0; i < typeTB.length; i++) {
      typeTB[i].setVerticalTextPosition(SwingConstants.BOTTOM);
      typeTB[i].setHorizontalTextPosition(SwingConstants.CENTER);

// --- Arrange four images in the row ---

      if (i < 4) {
        cs.gridx = i;
        cs.gridy = 0;
        typePanel.add(typeTB[i], cs);
        }
      else {
        // For i from 4 to 7 this gives columns 0 to 3 of the second row; for example, typeTB[6]
        // lands at column 2. A ninth name in blossom would land at column 4, beyond the four
        // columns the deselect button spans.
        cs.gridx = i-4;
        cs.gridy = 1;
        typePanel.add(typeTB[i], cs);
        }
      }

    cs.gridx = 0;
    cs.gridy = 2;
    // The deselect button spans all four columns under the two image rows.
    cs.gridwidth = 4;
    cs.weighty = 1.0;
    cs.fill = GridBagConstraints.BOTH;
    typePanel.add(invisibleTB, cs);
    cs.fill = GridBagConstraints.NONE;
    cs.gridwidth = 1;

    GradientPanel gp = new GradientPanel(20, 10);
    gp.setLayout(new GridBagLayout());
    gp.setGradientDirection(2);
    gp.setRound(1);

    cs.fill = GridBagConstraints.BOTH;
    cs.gridx = 0;
    cs.gridy = 0;
    gp.add(typePanel, cs);
    cs.fill = GridBagConstraints.NONE;
    gp.setBorder(new EmptyBorder(10, 10, 10, 10));

    JPanel relativeToPanelType = new JPanel(new BorderLayout());
    relativeToPanelType.add(gp, BorderLayout.CENTER);
    GradientPanel gps = new GradientPanel(40, 20);
    gps.setLayout(new GridBagLayout());
    gps.setGradientDirection(2);
    gps.setRound(0);

    cs.gridx = 0;
    cs.gridy = 0;
    cs.fill = GridBagConstraints.HORIZONTAL;
    JLabel szLabel = new JLabel(rb.getString("type"));
    // Header labels use the look-and-feel's titled-border font.
    szLabel.setFont((Font)UIManager.get("TitledBorder.font"));
    szLabel.setForeground(Color.BLACK);
    gps.add(szLabel, cs);
    cs.fill = GridBagConstraints.NONE;
    relativeToPanelType.add(gps, BorderLayout.NORTH);
    JPanel relativeToPanel = new JPanel();
    relativeToPanel.setLayout(new GridBagLayout());
    cs.fill = GridBagConstraints.BOTH;
    cs.gridheight = 1;
    cs.gridwidth = 1;
    // gridy is still 0 from above, so the type box takes cell (1,0) of relativeToPanel. The size
    // box later goes to (1,1), the color chooser to (0,2), the custom mesh box to (1,2), and the
    // preview painter to (0,0), spanning two rows.
    cs.gridx = 1;
    cs.insets = new Insets(0, 0, 6, 0);
    relativeToPanel.add(relativeToPanelType, cs);

    cs.insets = new Insets(0, 0, 0, 0);

    cs.gridheight = 1;
    cs.fill = GridBagConstraints.NONE;
    cs.gridx = 0;
    cs.gridy = 0;

    gp = new GradientPanel(20, 10);
    gp.setLayout(new GridBagLayout());
    gp.setGradientDirection(2);
    gp.setRound(1);

// --- Blossom number ---

    cs.fill = GridBagConstraints.HORIZONTAL;

    gp.add(new LabelTip(rb.getString("number"), true, "tipsBlossom", "BLOSSOMS",
      this, tipsPage), cs);

    cs.fill = GridBagConstraints.NONE;
    cs.gridx = 1;
    numberSlider.setPreferredSize(new Dimension(150, 16));
    gp.add(numberSlider, cs);
    cs.gridx = 2;

    gp.add(number, cs);

// --- Blossom length ---

    cs.gridy++;
    cs.gridx = 0;
    cs.fill = GridBagConstraints.HORIZONTAL;

    gp.add(new LabelTip(rb.getString("length"), true,
      "tipsBlossom", "BLOSSOM_LENGTH", this, tipsPage), cs);

    cs.fill = GridBagConstraints.NONE;
    cs.gridx = 1;
    lengthSlider.setPreferredSize(new Dimension(150, 16));
    gp.add(lengthSlider, cs);
    cs.gridx = 2;

    gp.add(length, cs);

// --- Blossom width ---

    cs.gridy++;
    cs.gridx = 0;
    cs.fill = GridBagConstraints.HORIZONTAL;

    gp.add(new LabelTip(rb.getString("width"), true,
      "tipsBlossom", "BLOSSOM_WIDTH", this, tipsPage), cs);

    cs.fill = GridBagConstraints.NONE;
    cs.gridx = 1;
    widthSlider.setPreferredSize(new Dimension(150, 16));
    gp.add(widthSlider, cs);
    cs.gridx = 2;

    gp.add(width, cs);

// --- Blossom inclination ---

    cs.gridy++;
    cs.gridx = 0;
    cs.fill = GridBagConstraints.HORIZONTAL;

    gp.add(new LabelTip(rb.getString("inclination"), true,
      "tipsBlossom", "BLOSSOM_INCLINATION", this, tipsPage), cs);

    cs.fill = GridBagConstraints.NONE;
    cs.gridx = 1;
    inclinationSlider.setPreferredSize(new Dimension(150, 16));
    gp.add(inclinationSlider, cs);
    cs.gridx = 2;

    gp.add(inclination, cs);

    JPanel relativeToPanelSize = new JPanel(new BorderLayout());
    relativeToPanelSize.add(gp, BorderLayout.CENTER);
    gps = new GradientPanel(40, 20);
    gps.setLayout(new GridBagLayout());
    gps.setGradientDirection(2);
    gps.setRound(0);
    cs.gridx = 0;
    cs.gridy = 0;
    cs.fill = GridBagConstraints.HORIZONTAL;
    szLabel = new JLabel(rb.getString("size"));
    szLabel.setFont((Font)UIManager.get("TitledBorder.font"));
    szLabel.setForeground(Color.BLACK);
    gps.add(szLabel, cs);
    cs.fill = GridBagConstraints.NONE;
    relativeToPanelSize.add(gps, BorderLayout.NORTH);

    cs.gridx = 1;
    cs.gridy = 1;
    cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(0, 0, 6, 0);
    relativeToPanel.add(relativeToPanelSize, cs);

    cs.insets = new Insets(0, 0, 0, 0);
    cs.fill = GridBagConstraints.NONE;

// --- Blossom color ---

    colorChooser = new ColorChooser(rb.getString("color"), rb.getString("red"),
      rb.getString("green"), rb.getString("blue"), mb.getString("wrongColorValue"),
      rb.getString("error"));

    // The color channels use the same field and slider pairing as the size values, all with the
    // float slider listener.
    colorChooser.getRedTextField().addActionListener(
      new EnterListener(colorChooser.getRedTextField(),
        colorChooser.getRedSlider(), this, invalidNumber, errorLabel));
    colorChooser.getRedSlider().addChangeListener(
      new FloatSliderChangeListener(colorChooser.getRedTextField(), this));
    colorChooser.getGreenTextField().addActionListener(
      new EnterListener(colorChooser.getGreenTextField(),
        colorChooser.getGreenSlider(), this, invalidNumber, errorLabel));
    colorChooser.getGreenSlider().addChangeListener(
      new FloatSliderChangeListener(colorChooser.getGreenTextField(), this));
    colorChooser.getBlueTextField().addActionListener(
      new EnterListener(colorChooser.getBlueTextField(),
        colorChooser.getBlueSlider(), this, invalidNumber, errorLabel));
    colorChooser.getBlueSlider().addChangeListener(
      new FloatSliderChangeListener(colorChooser.getBlueTextField(), this));
    cs.gridy = 2;
    cs.gridx = 0;
    cs.fill = GridBagConstraints.BOTH;
    cs.gridwidth = 1;

    colorChooser.setCompact(150);

    cs.insets = new Insets(0, 0, 0, 6);
    colorChooser.setCompact(120);
    relativeToPanel.add(colorChooser, cs);
    cs.insets = new Insets(0, 0, 0, 0);

// --- Custom mesh ---

    gp = new GradientPanel(20, 10);
    gp.setLayout(new BorderLayout());
    gp.setGradientDirection(2);
    gp.setRound(1);

    gp.setLayout(new BorderLayout());
    JPanel panel1 = new JPanel();
    panel1.setOpaque(false);
    panel1.setLayout(new BorderLayout());
    JPanel panel2 = new JPanel();
    panel2.setOpaque(false);
    useCustomMesh.setOpaque(false);
    panel2.add(useCustomMesh);
    panel1.add(panel2, BorderLayout.NORTH);

    panel2 = new JPanel(new GridBagLayout());
    panel2.setOpaque(false);
    // The label shows the syntax expected in the custom mesh editor below.
    JLabel label = new JLabel(rb.getString("example") +
      ": triangle{<0, 0, -0.5>, <1, 0, 0>, <0, 0, 0.5>}", JLabel.CENTER);
    label.setOpaque(false);
    cs.gridx = 0;
    cs.gridy = 0;
    cs.fill = GridBagConstraints.HORIZONTAL;
    cs.anchor = GridBagConstraints.CENTER;

    panel2.add(label, cs);
    cs.anchor = GridBagConstraints.WEST;
    panel1.add(panel2, BorderLayout.CENTER);
    gp.add(panel1, BorderLayout.NORTH);

    // The editor takes the gradient panel's background color.
    editor.setBackground(gp.getBackground());
    gp.add(new JScrollPane(editor), BorderLayout.CENTER);
    gp.setBorder(new EmptyBorder(0, 10, 12, 10));
    JPanel relativeToPanelMesh = new JPanel(new BorderLayout());
    relativeToPanelMesh.add(gp, BorderLayout.CENTER);
    gps = new GradientPanel(40, 20);
    gps.setLayout(new GridBagLayout());
    gps.setGradientDirection(2);
    gps.setRound(0);
    cs.gridx = 0;
    cs.gridy = 0;
    cs.fill = GridBagConstraints.HORIZONTAL;
    szLabel = new JLabel(rb.getString("customMeshBlossom"));
    szLabel.setFont((Font)UIManager.get("TitledBorder.font"));
    szLabel.setForeground(Color.BLACK);
    gps.add(szLabel, cs);
    cs.fill = GridBagConstraints.NONE;
    relativeToPanelMesh.add(gps, BorderLayout.NORTH);
    cs.gridx = 1;
    cs.gridy = 2;
    cs.gridwidth = 1;
    cs.fill = GridBagConstraints.BOTH;
    relativeToPanel.add(relativeToPanelMesh, cs);

// --- Painter ---

    cs.gridx = 0;
    cs.gridy = 0;
    cs.fill = GridBagConstraints.BOTH;
    cs.insets = new Insets(0, 0, 6, 6);
    cs.gridheight = 2;
    // The preview spans rows 0 and 1, beside the type and size boxes.
    relativeToPanel.add(painter, cs);
    cs.gridheight = 1;
    cs.insets = new Insets(0, 0, 0, 0);

// --- Add the assembled panel ---

    cs.gridx = 0;
    cs.gridy = 0;
    cs.gridwidth = 1;
    cs.weighty = 1.0;
    cs.anchor = GridBagConstraints.CENTER;
    // The assembled relativeToPanel is the only child added to this panel, at cell (0,0).
    add(relativeToPanel, cs);
    }

  public void paintElement() {

    // Without a tree nothing is rebuilt, and the preview keeps whatever it last showed.
    if (lordaFen.getTree() == null) return;

// --- Get parameters from GUI ---

    QuadroLeafArray leaves = null;
    try {
      // If parsing fails, the error is shown and the method returns early: the parameters field
      // keeps its previous value and the preview is left unchanged.
      parameters = new Parameters(lordaFen.getTree());
      }
    catch (NumberFormatException e) {
      JOptionPane.showMessageDialog(this, invalidNumber + " " + e.getMessage(),
        rb.getString("error"), JOptionPane.ERROR_MESSAGE);
      return;
      }

    // With no type, or fewer than one twig, the preview is cleared instead of generated.
    if (parameters.blossomType == null || !(parameters.twigs >= 1))
      painter.setElement(null, null);
    else {

// --- Reduce blossom number, at most 500 ---

      float blossoms = parameters.blossoms / parameters.bunches;
      // blossoms becomes a per-bunch count capped at 500. For example, 1200 blossoms over 2
      // bunches gives 600, which is stored as 500, while 300 over 2 gives 150, which is stored as
      // is. The counts are then forced to 1 so that generation yields a single sample.
      if (blossoms > 500) parameters.blossoms = 500;
      else parameters.blossoms = blossoms;

// --- Set number of branches, twigs and bunches equal to 1 for taking ---
// --- into account only one sample of generated object ---

      parameters.branches = parameters.twigs = parameters.bunches = 1;

// --- Create blossom generator ---

      if (parameters.blossomType.startsWith("BlossomMesh") ||
          parameters.blossomType.startsWith("CustomMeshBlossom"))
        bgen = new BlossomGenerator(parameters, true, parameters.blossomType);
      else bgen = new BlossomGenerator(parameters, true, "BlossomMesh5");

      // Mesh types and custom meshes are generated under their own name; the other types, BLOSSOM1
      // and BLOSSOM2, are previewed with BlossomMesh5. Any exception from generation, the cast or
      // the indexing reaches the catch and clears the preview.
      try {

// --- Generate and paint blossom ---

        leaves = (QuadroLeafArray) bgen.generate();
        // With branches, twigs and bunches all set to 1, index 0 at each of the three nesting
        // levels reaches the one generated sample. A null there is passed to the painter without
        // being rotated.
        LeafArray leaf = leaves.get(0).get(0).get(0);
        // The sample is turned half a turn about the X axis before display.
        if (leaf != null) leaf.rotateX(180.0f);
        // The color is read from the chooser each time the preview is drawn.
        painter.setElement(leaf, colorChooser.getColor());
        }
      catch (Exception e) {
        painter.setElement(null, null);
        }
      }
    }

  public void setBlossom(Blossom blossom) {
    // A null blossom, or one without a name, leaves every control unchanged.
    if (blossom == null || (blossom != null && blossom.name == null)) return;

    // Selecting the deselect button first clears any earlier type, so a name that matches no entry
    // in blossom leaves no type selected. The checkbox and editor are reset as well, so a built-in
    // type never keeps an old custom mesh.
    invisibleTB.setSelected(true);
    useCustomMesh.setSelected(false);
    editor.setText("");

    // A built-in name selects the button at the first index whose entry equals it; only the exact
    // name CustomMeshBlossom switches to the editor.
    if (!blossom.name.equals("CustomMeshBlossom")) {
      for (int i = 0; i < this.blossom.length; i++)
        if (this.blossom[i].equals(blossom.name)) {
          typeTB[i].setSelected(true);
          break;
          }
      }
    else {
      useCustomMesh.setSelected(true);
      editor.setText(blossom.customMesh);
      }

    // Each value is written into its text field first, then Helper.setValue is called with that
    // field and its slider, so the text must already be set when the call runs.
    number.setText(blossom.number);
    Helper.setValue(number, numberSlider, this, invalidNumber, errorLabel);
    length.setText(blossom.length);
    Helper.setValue(length, lengthSlider, this, invalidNumber, errorLabel);
    width.setText(blossom.width);
    Helper.setValue(width, widthSlider, this, invalidNumber, errorLabel);
    inclination.setText(blossom.inclination);
    Helper.setValue(inclination, inclinationSlider, this, invalidNumber, errorLabel);
    // The color is applied last, through the chooser's three channel values.
    colorChooser.setColor(blossom.r, blossom.g, blossom.b);
    }

  /**
   * The ButtonGroup allows at most one selected type button. If the deselect button is on, no loop
   * match occurs and name keeps the value that new Blossom() gives it.
   */
  public Blossom getBlossom() {
    Blossom blossom = new Blossom();
    for (int i = 0; i < this.blossom.length; i++)
      if (typeTB[i].isSelected()) {
        blossom.name = this.blossom[i];
        break;
        }

    // The checkbox overrides any selected type: name becomes CustomMeshBlossom, the name
    // setBlossom checks for, and the editor text is stored as the mesh. Otherwise customMesh is
    // left as new Blossom() set it.
    if (useCustomMesh.isSelected()) {
      blossom.name = "CustomMeshBlossom";
      blossom.customMesh = editor.getText();
      }

    // Sizes are stored as the raw field text, and the color as the chooser's channel values.
    blossom.number = number.getText();
    blossom.length = length.getText();
    blossom.width = width.getText();
    blossom.inclination = inclination.getText();
    blossom.r = colorChooser.getRed();
    blossom.g = colorChooser.getGreen();
    blossom.b = colorChooser.getBlue();
    return blossom;
    }
}
