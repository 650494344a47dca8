/*
 * Presents the bunch settings of the current tree as pairs of a text field and a slider, with a
 * leaf preview beside them. The constructor wires each pair both ways: pressing Enter in a field
 * hands it to an EnterListener bound to its slider, and moving a slider fires a change listener
 * built with the field and this panel. setBunch loads a Bunch's strings into the fields and syncs
 * each slider through Helper.setValue, while getBunch reads the field texts back into a fresh
 * Bunch. paintElement rebuilds Parameters from the tree held by lordaFen, cuts it down to one
 * bunch and gives the generated leaves to the preview painter.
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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import lordafen.gui.plaf.GradientPanel;
import lordafen.gui.plaf.LabelTip;
import lordafen.interfaces.Paintable;
import lordafen.interfaces.Ranges;
import lordafen.objects.Bunch;
import lordafen.objects3D.LeafArray;
import lordafen.objects3D.QuadroLeafArray;
import lordafen.lordaFenGenerator.FoliageGenerator;
import lordafen.lordaFenGenerator.Parameters;

/**
 * A panel to work with bunches
 */

public class BunchPanel extends JPanel implements Paintable, Ranges
{
   /**
    * Each slider's bounds come from constants of the Ranges interface this class implements. The
    * starting value 0 must lie inside every one of those ranges, because the JSlider constructor
    * throws IllegalArgumentException when the value is below the minimum or above the maximum, and
    * that would abort building the panel.
    */
   private JSlider numberSlider           = new JSlider (bunchNumberMin, bunchNumberMax, 0);
   private JSlider startAtSlider          = new JSlider (bunchStartMin, bunchStartMax, 0);
   private JSlider areaSlider             = new JSlider (bunchAreaMin, bunchAreaMax, 0);
   private JSlider majorRadiusSlider      = new JSlider (bunchMajorRadiusMin, bunchMajorRadiusMax, 0);
   private JSlider minorRadiusSlider      = new JSlider (bunchMinorRadiusMin, bunchMinorRadiusMax, 0);
 
   /**
    * Angle, angle scope and alignment sliders for the group headed by the "horizontal" label on
    * the general tab. Each is paired in the constructor with the text field of the matching
    * horizontal name.
    */
   private JSlider angleXSlider           = new JSlider (bunchAngleXMin, bunchAngleXMax, 0);
   private JSlider angleScopeXSlider      = new JSlider (bunchScopeXMin, bunchScopeXMax, 0);
   private JSlider alignmentXSlider       = new JSlider (bunchAlignmentXMin, bunchAlignmentXMax, 0);

   /**
    * Vertical counterparts of the three sliders above, shown in the group headed by the "vertical"
    * label right below the horizontal group.
    */
   private JSlider angleYSlider           = new JSlider (bunchAngleYMin, bunchAngleYMax, 0);
   private JSlider angleScopeYSlider      = new JSlider (bunchScopeYMin, bunchScopeYMax, 0);
   private JSlider alignmentYSlider       = new JSlider (bunchAlignmentYMin, bunchAlignmentYMax, 0);

   /**
    * turnShift, turn and alternate sit on the general tab; the three funnel sliders go into the
    * funnel group under the preview; the three off sliders go into the taper group of the
    * additional tab. Each slider drives the field it is paired with in the constructor, which is
    * not always a field of the same name: offTreeSlider pairs with taperTree, for example.
    */
   private JSlider turnShiftSlider        = new JSlider (bunchTurnShiftMin, bunchTurnShiftMax, 0);
   private JSlider funnelHorizSlider      = new JSlider (bunchFunnelHorizMin, bunchFunnelHorizMax, 0);
   private JSlider funnelVertSlider       = new JSlider (bunchFunnelVertMin, bunchFunnelVertMax, 0);
   private JSlider funnelRotationSlider   = new JSlider (bunchFunnelRotationMin, bunchFunnelRotationMax, 0);
   private JSlider offTreeSlider          = new JSlider (bunchOffTreeMin, bunchOffTreeMax, 0);
   private JSlider offBranchSlider        = new JSlider (bunchOffBranchMin, bunchOffBranchMax, 0);
   private JSlider offTwigSlider          = new JSlider (bunchOffTwigMin, bunchOffTwigMax, 0);
   private JSlider turnSlider             = new JSlider (bunchTurnMin, bunchTurnMax, 0);
   private JSlider alternateSlider        = new JSlider (bunchAlternateMin, bunchAlternateMax, 0);

   /**
    * X, Y and Z sliders shown under the "arcAtTwig" header on the additional tab; all three rows
    * share one tip key.
    */
   private JSlider twigXSlider            = new JSlider (bunchTwigXMin, bunchTwigXMax, 0);
   private JSlider twigYSlider            = new JSlider (bunchTwigYMin, bunchTwigYMax, 0);
   private JSlider twigZSlider            = new JSlider (bunchTwigZMin, bunchTwigZMax, 0);
 
   /**
    * X, Y and Z sliders shown under the "arcAtBranch" header on the additional tab, again sharing
    * one tip key.
    */
   private JSlider branchXSlider          = new JSlider (bunchBranchXMin, bunchBranchXMax, 0);
   private JSlider branchYSlider          = new JSlider (bunchBranchYMin, bunchBranchYMax, 0);
   private JSlider branchZSlider          = new JSlider (bunchBranchZMin, bunchBranchZMax, 0);
 
   /**
    * X, Y and Z sliders shown under the "deform" header, the last group on the additional tab.
    */
   private JSlider deformXSlider          = new JSlider (bunchDeformXMin, bunchDeformXMax, 0);
   private JSlider deformYSlider          = new JSlider (bunchDeformYMin, bunchDeformYMax, 0);
   private JSlider deformZSlider          = new JSlider (bunchDeformZMin, bunchDeformZMax, 0);

   /**
    * Text fields seven columns wide, one per slider. getBunch reads these texts and never the
    * sliders, so a field holds the value that is saved, and each field has exactly one slider
    * partner joined in the constructor.
    */
   private JTextField startAt             = new JTextField(7);
   private JTextField areaAtTwig          = new JTextField(7);
   private JTextField number              = new JTextField(7);
   private JTextField majorRadius         = new JTextField(7);
   private JTextField minorRadius         = new JTextField(7);
   private JTextField funnelHorizontal    = new JTextField(7);
   private JTextField funnelVertical      = new JTextField(7);
   private JTextField funnelRotation      = new JTextField(7);
   private JTextField horizontalAngle     = new JTextField(7);
   private JTextField horizontalAngleScope= new JTextField(7);
   private JTextField horizontalAlignment = new JTextField(7);
   private JTextField verticalAngle       = new JTextField(7);
   private JTextField verticalAngleScope  = new JTextField(7);
   private JTextField verticalAlignment   = new JTextField(7);
   private JTextField turn                = new JTextField(7);
   private JTextField turnShift           = new JTextField(7);
   private JTextField alternate           = new JTextField(7);
   private JTextField taperTree           = new JTextField(7);
   private JTextField taperBranch         = new JTextField(7);
   private JTextField taperTwig           = new JTextField(7);
   private JTextField twigX               = new JTextField(7);
   private JTextField twigY               = new JTextField(7);
   private JTextField twigZ               = new JTextField(7);
   private JTextField branchX             = new JTextField(7);
   private JTextField branchY             = new JTextField(7);
   private JTextField branchZ             = new JTextField(7);
   private JTextField deformX             = new JTextField(7);
   private JTextField deformY             = new JTextField(7);
   private JTextField deformZ             = new JTextField(7);

   private Resources resources            = Resources.getInstance();
   
   /**
    * The labels bundle supplies the visible captions and the error dialog title; the messages
    * bundle supplies the invalid-number text. Both are fetched while the field initialisers run,
    * before the constructor body starts.
    */
   private ResourceBundle rb              = Resources.getLabelsBundle();
   private ResourceBundle mb              = Resources.getMessagesBundle();

   /**
    * Looked up once and handed to every EnterListener and Helper.setValue call, so every field
    * reports a bad number with the same message and title. A missing key makes getString throw
    * MissingResourceException while the panel is being built.
    */
   private String invalidNumber           = mb.getString("invalidNumber");
   private String errorLabel              = rb.getString("error");

   /**
    * Preview component placed in the top-left cell; paintElement either feeds it a leaf array and
    * a colour or clears it with two nulls.
    */
   private LeafPainter painter            = new LeafPainter(rb);
   /**
    * Replaced on every paintElement call that gets past the null-tree check and parses
    * successfully. When twigs is at least 1 its leaves, branches, twigs and bunches are then
    * overwritten for the preview, so afterwards it does not mirror the tree's own counts.
    */
   private Parameters parameters          = null;
   /**
    * Owner passed to the constructor; paintElement reads the current tree from it and does nothing
    * while that tree is null.
    */
   private LordaFen    lordaFen             = null;
   /**
    * Generator from the latest preview that reached generation; a new one is created on each such
    * call.
    */
   private FoliageGenerator fg            = null;

   /**
    * Holds the general and additional tabs; it is added last, to the right of the preview,
    * spanning two grid rows.
    */
   private JTabbedPane tabPane            = new JTabbedPane();
   
   /**
    * Constructor
    */

   public BunchPanel(LordaFen pt, String language)
   {
      // The owner must be stored here because paintElement depends on it and dereferences it
      // without a null check.
      this.lordaFen = pt;
      // The whole panel is a two-column grid: column 0 holds the preview above the funnel group,
      // column 1 the tab pane spanning both rows.
      this.setLayout(new GridBagLayout());   
      
      this.setBorder(new EmptyBorder(7, 7, 7, 7));

      // Every pair follows one pattern: an EnterListener on the field receives its slider, this
      // panel and the two error strings, and a change listener on the slider receives the field
      // and this panel. Only the bunch count uses IntegerSliderChangeListener; every other slider
      // uses FloatSliderChangeListener.
      number.addActionListener(new EnterListener(number,
         numberSlider, this, invalidNumber, errorLabel));
      numberSlider.addChangeListener(new IntegerSliderChangeListener
        (number, this));

      startAt.addActionListener(new EnterListener(startAt,
         startAtSlider, this, invalidNumber, errorLabel));
      startAtSlider.addChangeListener(new FloatSliderChangeListener
         (startAt, this));

      areaAtTwig.addActionListener(new EnterListener(areaAtTwig,
         areaSlider, this, invalidNumber, errorLabel));
      areaSlider.addChangeListener(new FloatSliderChangeListener
        (areaAtTwig, this));

      majorRadius.addActionListener(new EnterListener(majorRadius,
         majorRadiusSlider, this, invalidNumber, errorLabel));
      majorRadiusSlider.addChangeListener(new FloatSliderChangeListener
        (majorRadius, this));

      minorRadius.addActionListener(new EnterListener(minorRadius,
         minorRadiusSlider, this, invalidNumber, errorLabel));
      minorRadiusSlider.addChangeListener(new FloatSliderChangeListener
        (minorRadius, this));

      horizontalAngle.addActionListener(new EnterListener(horizontalAngle,
         angleXSlider, this, invalidNumber, errorLabel));
      angleXSlider.addChangeListener(new FloatSliderChangeListener
        (horizontalAngle, this));

      horizontalAngleScope.addActionListener(new EnterListener(horizontalAngleScope,
         angleScopeXSlider, this, invalidNumber, errorLabel));
      angleScopeXSlider.addChangeListener(new FloatSliderChangeListener
        (horizontalAngleScope, this));

      horizontalAlignment.addActionListener(new EnterListener(horizontalAlignment,
         alignmentXSlider, this, invalidNumber, errorLabel));
      alignmentXSlider.addChangeListener(new FloatSliderChangeListener
        (horizontalAlignment, this));

      verticalAngle.addActionListener(new EnterListener(verticalAngle,
         angleYSlider, this, invalidNumber, errorLabel));
      angleYSlider.addChangeListener(new FloatSliderChangeListener
        (verticalAngle, this));

      verticalAngleScope.addActionListener(new EnterListener(verticalAngleScope,
         angleScopeYSlider, this, invalidNumber, errorLabel));
      angleScopeYSlider.addChangeListener(new FloatSliderChangeListener
        (verticalAngleScope, this));

      verticalAlignment.addActionListener(new EnterListener(verticalAlignment,
         alignmentYSlider, this, invalidNumber, errorLabel));
      alignmentYSlider.addChangeListener(new FloatSliderChangeListener
        (verticalAlignment, this));

      turnShift.addActionListener(new EnterListener(turnShift,
         turnShiftSlider, this, invalidNumber, errorLabel));
      turnShiftSlider.addChangeListener(new FloatSliderChangeListener
        (turnShift, this));

      funnelHorizontal.addActionListener(new EnterListener(funnelHorizontal,
         funnelHorizSlider, this, invalidNumber, errorLabel));
      funnelHorizSlider.addChangeListener(new FloatSliderChangeListener
        (funnelHorizontal, this));

      funnelVertical.addActionListener(new EnterListener(funnelVertical,
         funnelVertSlider, this, invalidNumber, errorLabel));
      funnelVertSlider.addChangeListener(new FloatSliderChangeListener
        (funnelVertical, this));

      funnelRotation.addActionListener(new EnterListener(funnelRotation,
         funnelRotationSlider, this, invalidNumber, errorLabel));
      funnelRotationSlider.addChangeListener(new FloatSliderChangeListener
        (funnelRotation, this));

      // The taper fields pair with the off sliders: taperTree with offTreeSlider, taperBranch with
      // offBranchSlider, taperTwig with offTwigSlider.
      taperTree.addActionListener(new EnterListener(taperTree,
         offTreeSlider, this, invalidNumber, errorLabel));
      offTreeSlider.addChangeListener(new FloatSliderChangeListener
        (taperTree, this));

      taperBranch.addActionListener(new EnterListener(taperBranch,
         offBranchSlider, this, invalidNumber, errorLabel));
      offBranchSlider.addChangeListener(new FloatSliderChangeListener
        (taperBranch, this));

      taperTwig.addActionListener(new EnterListener(taperTwig,
         offTwigSlider, this, invalidNumber, errorLabel));
      offTwigSlider.addChangeListener(new FloatSliderChangeListener
        (taperTwig, this));

      twigX.addActionListener(new EnterListener(twigX, twigXSlider, 
         this, invalidNumber, errorLabel));
      twigXSlider.addChangeListener(new FloatSliderChangeListener(twigX, this));
      
      twigY.addActionListener(new EnterListener(twigY, twigYSlider, 
         this, invalidNumber, errorLabel));
      twigYSlider.addChangeListener(new FloatSliderChangeListener(twigY, this));

      twigZ.addActionListener(new EnterListener(twigZ, twigZSlider, 
         this, invalidNumber, errorLabel));
      twigZSlider.addChangeListener(new FloatSliderChangeListener(twigZ, this));
      
      branchX.addActionListener(new EnterListener(branchX, branchXSlider, 
         this, invalidNumber, errorLabel));
      branchXSlider.addChangeListener(new FloatSliderChangeListener(branchX, this));
      
      branchY.addActionListener(new EnterListener(branchY, branchYSlider, 
         this, invalidNumber, errorLabel));
      branchYSlider.addChangeListener(new FloatSliderChangeListener(branchY, this));

      branchZ.addActionListener(new EnterListener(branchZ, branchZSlider, 
         this, invalidNumber, errorLabel));
      branchZSlider.addChangeListener(new FloatSliderChangeListener(branchZ, this));
      
      deformX.addActionListener(new EnterListener(deformX, deformXSlider, 
         this, invalidNumber, errorLabel));
      deformXSlider.addChangeListener(new FloatSliderChangeListener(deformX, this));
      
      deformY.addActionListener(new EnterListener(deformY, deformYSlider, 
         this, invalidNumber, errorLabel));
      deformYSlider.addChangeListener(new FloatSliderChangeListener(deformY, this));

      deformZ.addActionListener(new EnterListener(deformZ, deformZSlider, 
         this, invalidNumber, errorLabel));
      deformZSlider.addChangeListener(new FloatSliderChangeListener(deformZ, this));

      // turn and alternate are wired last here, yet their rows appear on the general tab at grid
      // rows 5 and 7, around turnShift.
      turn.addActionListener(new EnterListener(turn, turnSlider, 
         this, invalidNumber, errorLabel));
      turnSlider.addChangeListener(new FloatSliderChangeListener(turn, this));
      
      alternate.addActionListener(new EnterListener(alternate, alternateSlider, 
         this, invalidNumber, errorLabel));
      alternateSlider.addChangeListener(new FloatSliderChangeListener
        (alternate, this));

      // A single constraints object is reused for every add in the constructor, so any value set
      // for one cell stays in force for later cells until it is changed again. That is why fill,
      // insets, anchor and weights are reset so often below; reordering these assignments can
      // silently move, pad or resize components.
      GridBagConstraints gbc = new GridBagConstraints();

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      // These unit weights remain for every cell until the preview is added, so spare space in
      // each inner grid is shared across the label, slider and field columns.
      gbc.weightx = 1;
      gbc.weighty = 1;
      gbc.anchor = GridBagConstraints.WEST;
      // Labels are added with HORIZONTAL fill and sliders and fields with NONE, so only the label
      // stretches across its cell.
      gbc.fill = GridBagConstraints.HORIZONTAL;
         
      // First block of the general tab, holding the eight ungrouped rows; unlike the groups
      // further down it gets no header strip.
      GradientPanel panel = new GradientPanel(15, 15);
      panel.setLayout(new GridBagLayout());   
      panel.setGradientDirection(2);
      panel.setRound(2);
      
      // Each row puts a LabelTip in column 0, the slider in column 1 at a preferred 150 by 16
      // pixels, and the text field in column 2. Every LabelTip gets the string "tipsBunch", its
      // own key, this panel and the language passed to the constructor.
      LabelTip lt = new LabelTip(rb.getString("number"), true, "tipsBunch", "BUNCHES", this, language);
      panel.add(lt, gbc);
      gbc.fill = GridBagConstraints.NONE; 
      gbc.gridx = 1; numberSlider.setPreferredSize(new Dimension(150, 16));
      panel.add(numberSlider, gbc);
      gbc.gridx = 2;
      panel.add(number, gbc);

      gbc.gridy = 1;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel.add(new LabelTip(rb.getString("startAt"), true, "tipsBunch", "FIRST_BUNCH_AT_TWIG", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; startAtSlider.setPreferredSize(new Dimension(150, 16));
      panel.add(startAtSlider, gbc);
      gbc.gridx = 2;
      panel.add(startAt, gbc);

      gbc.gridy = 2;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel.add(new LabelTip(rb.getString("areaAtTwig"), true, "tipsBunch", "BUNCH_AREA_AT_TWIG", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; areaSlider.setPreferredSize(new Dimension(150, 16));
      panel.add(areaSlider, gbc);
      gbc.gridx = 2;
      panel.add(areaAtTwig, gbc);

      gbc.gridy = 3;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel.add(new LabelTip(rb.getString("majorRadius"), true, "tipsBunch", "BUNCH_MAJOR_RADIUS", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; majorRadiusSlider.setPreferredSize(new Dimension(150, 16));
      panel.add(majorRadiusSlider, gbc);
      gbc.gridx = 2;
      panel.add(majorRadius, gbc);

      gbc.gridy = 4;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel.add(new LabelTip(rb.getString("minorRadius"), true, "tipsBunch", "BUNCH_MINOR_RADIUS", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; minorRadiusSlider.setPreferredSize(new Dimension(150, 16));
      panel.add(minorRadiusSlider, gbc);
      gbc.gridx = 2;
      panel.add(minorRadius, gbc);
      
      gbc.gridy = 5;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel.add(new LabelTip(rb.getString("turn"), true, "tipsBunch", "BUNCH_TURN_SWITCH", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; turnSlider.setPreferredSize(new Dimension(150, 16));
      panel.add(turnSlider, gbc);
      gbc.gridx = 2;
      panel.add(turn, gbc);

      gbc.gridy = 6;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel.add(new LabelTip(rb.getString("turnShift"), true, "tipsBunch", "BUNCH_TURN_SHIFT", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; turnShiftSlider.setPreferredSize(new Dimension(150, 16));
      panel.add(turnShiftSlider, gbc);
      gbc.gridx = 2;
      panel.add(turnShift, gbc);
      
      gbc.gridy = 7;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel.add(new LabelTip(rb.getString("alternate"), true, "tipsBunch", "BUNCH_ALTERNATE_SWITCH", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; alternateSlider.setPreferredSize(new Dimension(150, 16));
      panel.add(alternateSlider, gbc);
      gbc.gridx = 2;
      panel.add(alternate, gbc);
      
      // panelAll becomes the general tab: the ungrouped block at grid row 0, the horizontal group
      // at row 8 and the vertical group at row 9. GridBagLayout gives empty rows no height, so
      // leaving rows 1 to 7 unused simply stacks the three blocks.
      JPanel panelAll = new JPanel();
      panelAll.setLayout(new GridBagLayout());
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.BOTH;
      // The six-pixel insets apply only to this add because they are set back to zero straight
      // afterwards.
      gbc.insets = new Insets(6, 6, 6, 6);
      panelAll.add(panel, gbc); 
      gbc.insets = new Insets(0, 0, 0, 0);
 
      // Inner grid for the horizontal rows; gridy++ moves down one row per parameter, so adding a
      // row here means adding one more block before the next increment.
      GradientPanel panel_sub = new GradientPanel(20, 10);
      panel_sub.setLayout(new GridBagLayout());    
      panel_sub.setGradientDirection(2);
      panel_sub.setRound(1);
      
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("angle"), true, "tipsBunch", "HORIZONTAL_BUNCH_ANGLE", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; angleXSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(angleXSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(horizontalAngle, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("angleScope"), true, "tipsBunch", "HORIZONTAL_BUNCH_ANGLE_SCOPE", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; angleScopeXSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(angleScopeXSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(horizontalAngleScope, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("alignment"), true, "tipsBunch", "HORIZONTAL_BUNCH_ALIGNMENT", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; alignmentXSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(alignmentXSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(horizontalAlignment, gbc);

      // Each titled group is a BorderLayout wrapper: the rows in CENTER and a header strip in
      // NORTH. The header carries a label drawn in black with the look-and-feel font for titled
      // borders.
      JPanel p = new JPanel(new BorderLayout());
      p.add(panel_sub, BorderLayout.CENTER);
      
      GradientPanel np = new GradientPanel(40, 20);
      np.setLayout(new GridBagLayout());  
      np.setGradientDirection(2);
      np.setRound(0);
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      JLabel jl = new JLabel(rb.getString("horizontal"));
      jl.setFont((Font)UIManager.get("TitledBorder.font"));
      jl.setForeground(Color.black);
      np.add(jl, gbc);
      
      p.add(np, BorderLayout.NORTH); 
      
      // The horizontal group goes into panelAll below the ungrouped block, with left, right and
      // bottom insets of six pixels and none on top.
      gbc.gridy = 8;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0,6,6,6);
      panelAll.add(p, gbc); 

      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0,0,0,0);      

      // panel_sub, p, np and jl are reused; each reassignment starts a new group, and the group
      // built before is already held by its parent container.
      panel_sub = new GradientPanel(20, 10);
      panel_sub.setLayout(new GridBagLayout());   
      panel_sub.setGradientDirection(2);
      panel_sub.setRound(1);
          
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("angle"), true, "tipsBunch", "VERTICAL_BUNCH_ANGLE", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; angleYSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(angleYSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(verticalAngle, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("angleScope"), true, "tipsBunch", "VERTICAL_BUNCH_ANGLE_SCOPE", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; angleScopeYSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(angleScopeYSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(verticalAngleScope, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("alignment"), true, "tipsBunch", "VERTICAL_BUNCH_ALIGNMENT", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; alignmentYSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(alignmentYSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(verticalAlignment, gbc);

      p = new JPanel(new BorderLayout());
      p.add(panel_sub, BorderLayout.CENTER);

      np = new GradientPanel(40, 20);
      np.setLayout(new GridBagLayout());  
      np.setGradientDirection(2);
      np.setRound(0);
      
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;      
      jl = new JLabel(rb.getString("vertical"));
      jl.setFont((Font)UIManager.get("TitledBorder.font"));
      jl.setForeground(Color.black);
      np.add(jl, gbc);

      p.add(np, BorderLayout.NORTH);
      
      // The vertical group goes one row below the horizontal group, with the same insets.
      gbc.gridy = 9;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0, 6, 6, 6);
      panelAll.add(p, gbc); 
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);

      // The preview takes the top-left cell of this panel with weights 4 and 10 while the funnel
      // group and tab pane get weights of 1, so column 0 and row 0 receive the larger share of
      // spare width and height.
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 4;
      gbc.weighty = 10;      
      add(painter, gbc);
      
      // Weights go back to 1 before anything else is added, so the preview stays the only heavy
      // cell.
      gbc.weightx = 1;
      gbc.weighty = 1;      
      // The general tab is registered before the additional tab exists, which fixes the tab order.
      tabPane.addTab(rb.getString("general"), panelAll);

      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;

      // Funnel group; unlike the other groups it is added to this panel directly, below the
      // preview, and not to a tab.
      panel_sub = new GradientPanel(20, 10);
      panel_sub.setLayout(new GridBagLayout());   
      panel_sub.setGradientDirection(2);
      panel_sub.setRound(1);
      
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("horizontal"), true, "tipsBunch", "HORIZONTAL_BUNCH_FUNNEL", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; funnelHorizSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(funnelHorizSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(funnelHorizontal, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("vertical"), true, "tipsBunch", "VERTICAL_BUNCH_FUNNEL", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; funnelVertSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(funnelVertSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(funnelVertical, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("rotation"), true, "tipsBunch", "ROTATION_BUNCH_FUNNEL", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; funnelRotationSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(funnelRotationSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(funnelRotation, gbc);

      p = new JPanel(new BorderLayout());
      p.add(panel_sub, BorderLayout.CENTER);
      
      np = new GradientPanel(40, 20);
      np.setLayout(new GridBagLayout());  
      np.setGradientDirection(2);
      np.setRound(0);
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;      
      jl = new JLabel(rb.getString("funnel"));
      jl.setFont((Font)UIManager.get("TitledBorder.font"));
      jl.setForeground(Color.black);
      np.add(jl, gbc);

      p.add(np, BorderLayout.NORTH);
      
      gbc.gridy = 1;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.BOTH;
      // The six-pixel top inset separates the funnel group from the preview above it.
      gbc.insets = new Insets(6, 0, 0, 0);
      add(p, gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);    
      
      // The additional tab stacks four titled groups in column 0 at rows 0 to 3: taper off, arc at
      // twig, arc at branch and deform.
      JPanel panelAdditional = new JPanel();
      panelAdditional.setLayout(new GridBagLayout());
      
      JPanel spacePanel = new JPanel();
      spacePanel.setLayout(new GridBagLayout());

      panel_sub = new GradientPanel(20, 10);
      panel_sub.setLayout(new GridBagLayout());   
      panel_sub.setGradientDirection(2);
      panel_sub.setRound(1);
      
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("tree"), true, "tipsBunch", "BUNCH_TAPER_OFF_AT_TREE", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; offTreeSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(offTreeSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(taperTree, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("branch"), true, "tipsBunch", "BUNCH_TAPER_OFF_AT_BRANCH", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; offBranchSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(offBranchSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(taperBranch, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip(rb.getString("twig"), true, "tipsBunch", "BUNCH_TAPER_OFF_AT_TWIG", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; offTwigSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(offTwigSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(taperTwig, gbc);

      p = new JPanel(new BorderLayout());
      p.add(panel_sub, BorderLayout.CENTER);
      
      np = new GradientPanel(40, 20);
      np.setLayout(new GridBagLayout());  
      np.setGradientDirection(2);
      np.setRound(0);
          
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;      
      jl = new JLabel(rb.getString("taperOffAt"));
      jl.setFont((Font)UIManager.get("TitledBorder.font"));
      jl.setForeground(Color.black);
      np.add(jl, gbc);

      p.add(np, BorderLayout.NORTH);
      
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.BOTH;
      // Only the first group of this tab gets a top inset; the later ones use a top of 0, so the
      // gaps between groups come from the bottom inset of the group above.
      gbc.insets = new Insets(6, 6, 6, 6);
      panelAdditional.add(p, gbc); 
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 6, 6, 6);

      panel_sub = new GradientPanel(20, 10);
      panel_sub.setLayout(new GridBagLayout());   
      panel_sub.setGradientDirection(2);
      panel_sub.setRound(1);
      
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      // The X, Y and Z rows of this group share one tip key, and their captions are fixed letters
      // rather than bundle lookups.
      panel_sub.add(new LabelTip("X", true, "tipsBunch", "BUNCH_ARC_AT_TWIG", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; twigXSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(twigXSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(twigX, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip("Y", true, "tipsBunch", "BUNCH_ARC_AT_TWIG", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; twigYSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(twigYSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(twigY, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip("Z", true, "tipsBunch", "BUNCH_ARC_AT_TWIG", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; twigZSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(twigZSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(twigZ, gbc);

      p= new JPanel(new BorderLayout());
      p.add(panel_sub, BorderLayout.CENTER);
      
      np = new GradientPanel(40, 20);
      np.setLayout(new GridBagLayout());  
      np.setGradientDirection(2);
      np.setRound(0);

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      jl = new JLabel(rb.getString("arcAtTwig"));
      jl.setFont((Font)UIManager.get("TitledBorder.font"));
      jl.setForeground(Color.black);
      // The insets set after the taper group was added were still in force for the three
      // arc-at-twig rows above, giving those cells extra padding; they are cleared here, before
      // the header label.
      gbc.insets = new Insets(0,0,0,0);            
      np.add(jl, gbc);

      p.add(np, BorderLayout.NORTH);
      
      gbc.gridy = 1;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0,6,6,6);
      panelAdditional.add(p, gbc); 
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0,0,0,0);            

      panel_sub = new GradientPanel(20, 10);
      panel_sub.setLayout(new GridBagLayout());   
      panel_sub.setGradientDirection(2);
      panel_sub.setRound(1);
      
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip("X", true, "tipsBunch", "BUNCH_ARC_AT_BRANCH", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; branchXSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(branchXSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(branchX, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip("Y", true, "tipsBunch", "BUNCH_ARC_AT_BRANCH", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; branchYSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(branchYSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(branchY, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip("Z", true, "tipsBunch", "BUNCH_ARC_AT_BRANCH", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; branchZSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(branchZSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(branchZ, gbc);
      
      p= new JPanel(new BorderLayout());
      p.add(panel_sub, BorderLayout.CENTER);
      
      np = new GradientPanel(40, 20);
      np.setLayout(new GridBagLayout());  
      np.setGradientDirection(2);
      np.setRound(0);

      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      jl = new JLabel(rb.getString("arcAtBranch"));
      jl.setFont((Font)UIManager.get("TitledBorder.font"));
      jl.setForeground(Color.black);
      np.add(jl, gbc);

      p.add(np, BorderLayout.NORTH);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridy = 2;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0,6,6,6);
      panelAdditional.add(p, gbc); 
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0,0,0,0);            

      panel_sub = new GradientPanel(20, 10);
      panel_sub.setLayout(new GridBagLayout());   
      panel_sub.setGradientDirection(2);
      panel_sub.setRound(1);
      
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip("X", true, "tipsBunch", "BUNCH_DEFORM", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; deformXSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(deformXSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(deformX, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip("Y", true, "tipsBunch", "BUNCH_DEFORM", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; deformYSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(deformYSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(deformY, gbc);

      gbc.gridy++;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel_sub.add(new LabelTip("Z", true, "tipsBunch", "BUNCH_DEFORM", this, language), gbc);
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridx = 1; deformZSlider.setPreferredSize(new Dimension(150, 16));
      panel_sub.add(deformZSlider, gbc);
      gbc.gridx = 2;
      panel_sub.add(deformZ, gbc);

      p = new JPanel(new BorderLayout());
      p.add(panel_sub, BorderLayout.CENTER);
      
      np = new GradientPanel(40, 20);
      np.setLayout(new GridBagLayout());  
      np.setGradientDirection(2);
      np.setRound(0);
 
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;      
      jl = new JLabel(rb.getString("deform"));
      jl.setFont((Font)UIManager.get("TitledBorder.font"));
      jl.setForeground(Color.black);
      np.add(jl, gbc);

      p.add(np, BorderLayout.NORTH);
      
      // Deform group at row 3, the bottom of the additional tab.
      gbc.gridy = 3;
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0,6,6,6);      
      panelAdditional.add(p, gbc); 
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      // Constraints for the tab pane: column 1, row 0, two rows high and filling both ways, so it
      // stands beside both the preview and the funnel group.
      gbc.gridy = 0;
      gbc.gridx = 1;
      gbc.gridheight = 2;
      gbc.fill = GridBagConstraints.BOTH;

      tabPane.addTab(rb.getString("additional"), panelAdditional);
      
      // A six-pixel left inset separates the tabs from the preview column.
      gbc.insets = new Insets(0,6,0,0); 
      add(tabPane, gbc); 
 
   }

   /**
    * Draws a preview of one bunch from the current tree. It returns at once when the owner has no
    * tree, shows an error dialog and returns when Parameters rejects a number, and otherwise
    * either hands the painter a leaf array with a colour or clears it.
    */
   public void paintElement()
   {
      // An early return here leaves whatever the painter showed before unchanged.
      if (lordaFen.getTree() == null) return;
      QuadroLeafArray quadroLeafArray = null;
      LeafArray leafArray = null;
      float div = 0;
      try {
         // Parameters is rebuilt from the tree on every call, so the assignments below change only
         // this new object's fields, not the tree's settings.
         parameters = new Parameters(lordaFen.getTree());

      } 
      catch (NumberFormatException nfe) {
         // The dialog shows the invalid-number message followed by the exception text, titled with
         // the labels bundle's error string. Because the constructor threw, the parameters field
         // still holds the object from the previous call.
         JOptionPane.showMessageDialog(this,
             invalidNumber +  " " + nfe.getMessage(),
             rb.getString("error"), JOptionPane.ERROR_MESSAGE);
         return;
      }

      // When twigs is below 1 the painter is cleared instead of a bunch being generated.
      if(parameters.twigs >= 1){
         // Leaves per bunch, in float arithmetic. For 1200 leaves and 4 bunches div is 300 and the
         // preview uses 300; for 3000 leaves and 2 bunches div is 1500, so 500 is used. With 0
         // bunches a non-zero leaf count gives infinity, which is capped to 500, while 0 leaves
         // gives NaN, which fails the comparison and is stored unchanged.
         div = parameters.leaves / parameters.bunches;
         if(  div > 500F){
            parameters.leaves = 500F;
         }  
         else{
            parameters.leaves = div;
         }  
         // Branch, twig and bunch counts are forced to 1 so the generator is asked for a single
         // bunch using the per-bunch leaf count set above.
         parameters.branches = 1F;
         parameters.twigs = 1F;
         parameters.bunches = 1F;  
   
         // A leaf type starting with "Mesh" is passed to the generator unchanged; a null or any
         // other type falls back to "Mesh1". The null test must come first, since startsWith on
         // null would throw.
         if (parameters.leafType != null && 
             parameters.leafType.startsWith("Mesh")) {
            fg = new FoliageGenerator(parameters, true, 
                 parameters.leafType);
         } else {
             fg = new FoliageGenerator(parameters, true, "Mesh1"); 
         }   
         try{
            // The result is cast to QuadroLeafArray and the first entry is taken at each of three
            // nested levels. A wrong type, an empty level or a failure inside generate all end in
            // the catch below, which clears the preview.
            quadroLeafArray = (QuadroLeafArray)fg.generate();
            leafArray = quadroLeafArray.get(0).get(0).get(0);
            // A null array skips rotateX but is still passed to setElement along with the colour.
            if (leafArray != null) leafArray.rotateX(180);
            // The colour comes from the topR1, topG1 and topB1 values. A component out of the
            // range the Color constructor accepts makes it throw IllegalArgumentException, which
            // the catch turns into a cleared preview.
            painter.setElement(leafArray, new Color (
                parameters.topR1, parameters.topG1, parameters.topB1)); 
         } catch(Exception e){
           painter.setElement(null, null);
         }   
      }else{
          painter.setElement(null, null);
      }
   }


   /**
    * Set a new bunch
    */
    
   public void setBunch(Bunch b)
   {
      // b must not be null, since its fields are read directly. Each field gets its text before
      // Helper.setValue is called with that field and its slider, because setValue receives the
      // field rather than the string and can see the new value only once the text is in place. The
      // same error message and title the EnterListeners use are passed along.
      startAt.setText(b.startAt);
      Helper.setValue(startAt, startAtSlider, this, invalidNumber, errorLabel);

      areaAtTwig.setText(b.areaAtTwig);
      Helper.setValue(areaAtTwig, areaSlider, this, invalidNumber, errorLabel);
 
      // The bunch count goes through the same Helper.setValue call as the float fields, even
      // though its slider has the integer change listener.
      number.setText(b.number);
      Helper.setValue(number, numberSlider, this, invalidNumber, errorLabel);

      majorRadius.setText(b.majorRadius);
      Helper.setValue(majorRadius, majorRadiusSlider, this, invalidNumber, errorLabel);

      minorRadius.setText(b.minorRadius);
      Helper.setValue(minorRadius, minorRadiusSlider, this, invalidNumber, errorLabel);

      funnelHorizontal.setText(b.funnelHorizontal);
      Helper.setValue(funnelHorizontal, funnelHorizSlider, this, invalidNumber, errorLabel);

      funnelVertical.setText(b.funnelVertical);
      Helper.setValue(funnelVertical, funnelVertSlider, this, invalidNumber, errorLabel);

      funnelRotation.setText(b.funnelRotation);
      Helper.setValue(funnelRotation, funnelRotationSlider, this, invalidNumber, errorLabel);

      horizontalAngle.setText(b.horizontalAngle);
      Helper.setValue(horizontalAngle, angleXSlider, this, invalidNumber, errorLabel);
 
      horizontalAngleScope.setText(b.horizontalAngleScope);
      Helper.setValue(horizontalAngleScope, angleScopeXSlider, this, invalidNumber, errorLabel);

      horizontalAlignment.setText(b.horizontalAlignment);
      Helper.setValue(horizontalAlignment, alignmentXSlider, this, invalidNumber, errorLabel);

      verticalAngle.setText(b.verticalAngle);
      Helper.setValue(verticalAngle, angleYSlider, this, invalidNumber, errorLabel);
 
      verticalAngleScope.setText(b.verticalAngleScope);
      Helper.setValue(verticalAngleScope, angleScopeYSlider, this, invalidNumber, errorLabel);
 
      verticalAlignment.setText(b.verticalAlignment);
      Helper.setValue(verticalAlignment, alignmentYSlider, this, invalidNumber, errorLabel);
 
      turn.setText(b.turn);
      Helper.setValue(turn, turnSlider, this, invalidNumber, errorLabel);

      alternate.setText(b.alternate);
      Helper.setValue(alternate, alternateSlider, this, invalidNumber, errorLabel);
 
      turnShift.setText(b.turnShift);
      Helper.setValue(turnShift, turnShiftSlider, this, invalidNumber, errorLabel);

      // The taper texts are synced against the off sliders, matching the pairing made in the
      // constructor.
      taperTree.setText(b.taperTree);
      Helper.setValue(taperTree, offTreeSlider, this, invalidNumber, errorLabel);

      taperBranch.setText(b.taperBranch);
      Helper.setValue(taperBranch, offBranchSlider, this, invalidNumber, errorLabel);

      taperTwig.setText(b.taperTwig);
      Helper.setValue(taperTwig, offTwigSlider, this, invalidNumber, errorLabel);
 
      twigX.setText(b.twigX);
      Helper.setValue(twigX, twigXSlider, this, invalidNumber, errorLabel);

      twigY.setText(b.twigY);
      Helper.setValue(twigY, twigYSlider, this, invalidNumber, errorLabel);

      twigZ.setText(b.twigZ);
      Helper.setValue(twigZ, twigZSlider, this, invalidNumber, errorLabel);

      branchX.setText(b.branchX);
      Helper.setValue(branchX, branchXSlider, this, invalidNumber, errorLabel);

      branchY.setText(b.branchY);
      Helper.setValue(branchY, branchYSlider, this, invalidNumber, errorLabel);

      branchZ.setText(b.branchZ);
      Helper.setValue(branchZ, branchZSlider, this, invalidNumber, errorLabel);
 
      deformX.setText(b.deformX);
      Helper.setValue(deformX, deformXSlider, this, invalidNumber, errorLabel);

      deformY.setText(b.deformY);
      Helper.setValue(deformY, deformYSlider, this, invalidNumber, errorLabel);

      deformZ.setText(b.deformZ);
      Helper.setValue(deformZ, deformZSlider, this, invalidNumber, errorLabel);
 }

   /**
    * Return the bunch
    */
    
   public Bunch getBunch()
   {
      // A new Bunch on every call, filled from the current text of each field without consulting
      // the sliders or checking the numbers, so text typed without pressing Enter is returned
      // exactly as typed.
      Bunch b = new Bunch();
      
      b.startAt = startAt.getText();
      b.areaAtTwig = areaAtTwig.getText();
      b.number = number.getText();
      b.majorRadius = majorRadius.getText();
      b.minorRadius = minorRadius.getText();
      b.funnelHorizontal = funnelHorizontal.getText();
      b.funnelVertical = funnelVertical.getText();
      b.funnelRotation = funnelRotation.getText();
      b.horizontalAngle = horizontalAngle.getText();
      b.horizontalAngleScope = horizontalAngleScope.getText();
      b.horizontalAlignment = horizontalAlignment.getText();
      b.verticalAngle = verticalAngle.getText();
      b.verticalAngleScope = verticalAngleScope.getText();
      b.verticalAlignment = verticalAlignment.getText();
      b.turn = turn.getText();
      b.turnShift = turnShift.getText();
      b.alternate = alternate.getText();
      b.taperTree = taperTree.getText();
      b.taperBranch = taperBranch.getText();
      b.taperTwig = taperTwig.getText();
      b.twigX = twigX.getText();
      b.twigY = twigY.getText();
      b.twigZ = twigZ.getText();
      b.branchX = branchX.getText();
      b.branchY = branchY.getText();
      b.branchZ = branchZ.getText();
      b.deformX = deformX.getText();
      b.deformY = deformY.getText();
      b.deformZ = deformZ.getText();
      
      return b;
   }
}
