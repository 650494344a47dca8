/*
 * Shows a 3D tree in this panel as depth-shaded lines or filled circles, and lets the user rotate,
 * scale or move the whole tree, or one selected part of it, by dragging. A mouse press records an
 * anchor point and each drag records the current point and asks for a repaint. paint turns the
 * distance between the two points into angles or offsets, drawWireframe applies them to tree3D in
 * place, and then the anchor moves to the current point, so every paint applies only the motion
 * made since the last one. The selection fields are set through the public setters and read both
 * when transforming and when choosing which part to draw in red. The constructor also builds a
 * root panel that wraps this canvas with mode, navigation, level-of-detail, randomize and
 * statistics controls, and the statistics run on a SwingWorker while the frame's buttons are
 * disabled.
 */
package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import lordafen.gui.plaf.ButtonUI;
import lordafen.gui.plaf.GradientPanel;
import lordafen.interfaces.Leaf;
import lordafen.interfaces.Randomizer;
import lordafen.objects.Bark;
import lordafen.objects.Blossom;
import lordafen.objects.Foliage;
import lordafen.objects.Tree;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.Coordinate;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.objects3D.QuadroBlobArray;
import lordafen.objects3D.QuintetBlobArray;
import lordafen.objects3D.Tree3D;
import lordafen.objects3D.Triangle;
import lordafen.objects3D.TripleBlobArray;
import lordafen.lordaFenGenerator.Accuracy;
import lordafen.lordaFenGenerator.MeshGenerator;
import lordafen.lordaFenGenerator.Statistics;

public class PreviewPanel extends JPanel {

    /**
     * Outer container handed out by getPreviewRootPanel; the constructor puts the action bar at
     * the top, randomize buttons at the bottom, the control column on the right, the tree view and
     * statistics on the left, and this canvas in the middle.
     */
    private JPanel previewRootPanel = new JPanel(new BorderLayout());

    //mouse coords
    int x;
    int y;
    //mouse coord. when pressed
    int mouseX;
    /**
     * Also moved to the last drag point at the end of every paint, so the next drag is measured
     * from where the previous paint stopped rather than from the original press.
     */
    int mouseY;
    /**
     * Settings model whose flags decide which parts are drawn and whose foliage and blossom types
     * gate mesh editing and statistics; drawWireframe reads its flags, so it has to be set
     * whenever tree3D is non-null.
     */
    Tree tree;
    /**
     * Geometry that every transform changes in place; while it is null, drawWireframe draws
     * nothing and the center and remove buttons do nothing.
     */
    private Tree3D tree3D;

    private JRadioButton rotateRB = null;
    private JRadioButton scaleRB = null;
    private JRadioButton translateRB = null;
    private JButton centerB = null;
    private JRadioButton min = null;
    private JRadioButton mid = null;
    private JRadioButton high = null;
    private JRadioButton max = null;

    /**
     * 0 for rotate, 1 for scale, 2 for translate, chosen again from the radio buttons on every
     * paint.
     */
    private byte transformationType;
    /**
     * False means the next drawWireframe calls tree3D.center with the panel bounds before anything
     * else; setTree, the center button and the first switch into mesh editing clear it.
     */
    private boolean toCenter = false;
    /**
     * True only for a paint that follows a real drag; paint clears it again, so repaints caused by
     * resizing, selection changes or the refresh button draw the tree without moving it.
     */
    boolean dragged = false;

    /**
     * Filled from tree3D in drawBlobs on each sphere-mode paint and sorted there.
     */
    private ArrayList allBlobs = null;

    /**
     * Mirrors the lines radio button and is refreshed at the start of each drawWireframe.
     */
    private boolean lines = true;
    private JRadioButton linesRB = null;
    private JRadioButton spheresRB = null;

    /**
     * Graphics of the paint in progress; drawLines and drawBlobs draw through it, so they are only
     * meaningful while paint is running.
     */
    private Graphics g;
    /**
     * Depth step for grey shading, computed in drawWireframe as the sum of the absolute min and
     * max z divided by 180.
     */
    private float fraction;
    /**
     * Largest z of the whole tree; grey depth is measured as the distance of a blob from this
     * value.
     */
    private float maximumZ;

    /**
     * Kind of selected part: 0 root, 1 branch, 2 twig, 3 sub-branch, 4 whole tree, 5 trunk;
     * setTree resets it to -1, which matches none of these, so nothing is highlighted or moved on
     * its own.
     */
    private int typeOfSelectedElement;
    /**
     * Index of the selected part within its kind, -1 for none; the remove button does nothing
     * while it is -1.
     */
    private int numOfSelectedElement;
    /**
     * Index of the branch that owns the selected twig or sub-branch; drawWireframe also sets it to
     * the selected branch while a branch is selected in lines mode.
     */
    private int branchNum;
    /**
     * Index of the twig that owns the selected sub-branch; drawWireframe sets it to the selected
     * twig while a twig is selected in lines mode.
     */
    private int twigNum;

    private JRadioButton viewTreeRB = null;
    private JRadioButton editMeshRB = null;

    private JCheckBox xCB = null;
    private JCheckBox yCB = null;
    private JCheckBox zCB = null;

    private JButton removeB = null;

    /**
     * Set by setTree and cleared by a successful switch into mesh editing, so the foliage and
     * blossom checks and the recentering happen once per newly shown tree.
     */
    private boolean wasPreview = false;

    private JButton refreshB = null;

    private JButton randomizeRoots = null;
    private JButton randomizeBranches = null;
    private JButton randomizeTwigs = null;

    /**
     * Same parent object as frame, seen through the Randomizer interface for the randomize
     * buttons.
     */
    private Randomizer mainFrame;

    private Resources res = Resources.getInstance();
    ResourceBundle lb = res.getLabelsBundle();
    ResourceBundle mb = res.getMessagesBundle();

    /**
     * Parent frame, used for the tree name, accuracy, status and enabling or disabling buttons
     * during statistics.
     */
    LordaFen frame = null;
    JTextField triangles = new JTextField(10);
    JTextField diskSpace = new JTextField(10);
    private JButton getB = null;
    JComboBox fileType = new JComboBox();

    private TreeView treeView;

    /**
     * True from just before the statistics worker starts until it finishes or is cancelled;
     * cancelStatistics only interrupts while it is true.
     */
    boolean inStatistics = false;
    /**
     * Worker of the latest statistics run; each call to showStatistics replaces it.
     */
    private SwingWorker buhgalter = null;


    public PreviewPanel(Object prnt) {

        // The parent must implement both Randomizer and LordaFen, otherwise construction fails with
        // a ClassCastException.
        mainFrame = (Randomizer) prnt;
        frame = (LordaFen) prnt;

        // center ends up on the right edge and stacks, in grid rows 0 to 6, the axis boxes, center
        // button, navigation modes, remove button, level of detail, draw mode and refresh button;
        // west holds the tree view above the statistics box.
        JPanel center = new JPanel(new GridBagLayout());
        JPanel west = new JPanel(new GridBagLayout());

//      navigationRB
        rotateRB = new JRadioButton(lb.getString("rotate"), true);
        // Rotate, high detail, lines, view mode and the Y axis start selected, so a first
        // horizontal drag rotates the whole tree around Y and draws every eighth blob as lines.
        scaleRB = new JRadioButton(lb.getString("scale"), false);
        translateRB = new JRadioButton(lb.getString("translate"), false);

        centerB = new JButton(lb.getString("center"));

        min = new JRadioButton(lb.getString("min"), false);
        mid = new JRadioButton(lb.getString("middle"), false);
        high = new JRadioButton(lb.getString("high"), true);
        max = new JRadioButton(lb.getString("max"), false);

        linesRB = new JRadioButton(lb.getString("lines"), true);
        spheresRB = new JRadioButton(lb.getString("spheres"), false);

        viewTreeRB = new JRadioButton(lb.getString("viewTree"), true);
        editMeshRB = new JRadioButton(lb.getString("editMesh"), false);

        // The axis boxes pick which drag components paint keeps: X keeps vertical motion as X
        // rotation and horizontal motion as X offset, Y keeps horizontal motion as Y rotation and
        // vertical motion as Y offset, and Z keeps horizontal motion as Z rotation and Z offset.
        xCB = new JCheckBox("X", false);
        yCB = new JCheckBox("Y", true);
        zCB = new JCheckBox("Z", false);

        // Enabled only in mesh edit mode by the edit-mode listener.
        removeB = new JButton(lb.getString("remove"));
        removeB.setUI(new ButtonUI());
        removeB.setEnabled(false);

        refreshB = new JButton(lb.getString("refresh"));

        randomizeRoots = new JButton(lb.getString("randomizeRoots"));
        randomizeBranches = new JButton(lb.getString("randomizeBranches"));
        randomizeTwigs = new JButton(lb.getString("randomizeTwigs"));

        getB = new JButton(lb.getString("treeGetStatistics"));


////////////////////////////////////////////////////////////////////////////////
//navigation panel
////////////////////////////////////////////////////////////////////////////////
        GridBagConstraints cnstrnts = new GridBagConstraints();

        // GridBagLayout copies the constraints on each add, so this one object is changed and
        // reused for every cell below, and each block resets fill and insets after its add.
        cnstrnts.gridx = 0;
        cnstrnts.gridy = 0;
        cnstrnts.gridwidth = 1;     //   #   of cells in a row
        cnstrnts.gridheight = 1;  //   #   of cells in a column
        cnstrnts.weightx = 1.0;
        cnstrnts.weighty = 1.0;
        cnstrnts.anchor = GridBagConstraints.NORTH;
        cnstrnts.fill = GridBagConstraints.HORIZONTAL;
        cnstrnts.insets = new Insets(0, 0, 0, 0);

        cnstrnts.gridx = 0;
        cnstrnts.gridy = 0;
        cnstrnts.fill = GridBagConstraints.NONE;

        // Places the three axis boxes side by side in one row at the top of the control column.
        JPanel jpXYZ = new JPanel(new GridBagLayout());
        cnstrnts.gridx = 0;
        cnstrnts.anchor = GridBagConstraints.CENTER;
        jpXYZ.add(xCB, cnstrnts);
        cnstrnts.gridx = 1;
        jpXYZ.add(yCB, cnstrnts);
        cnstrnts.gridx = 2;
        jpXYZ.add(zCB, cnstrnts);
        cnstrnts.gridy = 0;
        cnstrnts.gridx = 0;
        cnstrnts.fill = GridBagConstraints.HORIZONTAL;
        cnstrnts.anchor = GridBagConstraints.CENTER;
        cnstrnts.insets = new Insets(0, 10, 6, 10);
        center.add(jpXYZ, cnstrnts);

        cnstrnts.gridy = 1;
        centerB.setUI(new ButtonUI());
        cnstrnts.anchor = GridBagConstraints.CENTER;
        cnstrnts.fill = GridBagConstraints.HORIZONTAL;
        cnstrnts.insets = new Insets(0, 7, 7, 7);
        center.add(centerB, cnstrnts);

        cnstrnts.fill = GridBagConstraints.NONE;
        cnstrnts.insets = new Insets(0, 0, 0, 0);

        cnstrnts.anchor = GridBagConstraints.WEST;

        ButtonGroup navigationRBG = new ButtonGroup();
        navigationRBG.add(rotateRB);
        navigationRBG.add(scaleRB);
        navigationRBG.add(translateRB);

        // Gradient box holding the three navigation buttons one per row; the buttons are made
        // non-opaque so the gradient shows through.
        GradientPanel navigation = new GradientPanel(15, 15);
        navigation.setLayout(new GridLayout(3, 1, 8, 8));
        navigation.setGradientDirection(2);
        navigation.setRound(2);
        rotateRB.setOpaque(false);
        scaleRB.setOpaque(false);
        translateRB.setOpaque(false);
        navigation.add(rotateRB);
        navigation.add(scaleRB);
        navigation.add(translateRB);
        cnstrnts.gridy = 2;
        cnstrnts.insets = new Insets(0, 7, 7, 7);
        cnstrnts.fill = GridBagConstraints.BOTH;
        center.add(navigation, cnstrnts);
        cnstrnts.insets = new Insets(0, 0, 0, 0);
        cnstrnts.fill = GridBagConstraints.NONE;

        cnstrnts.gridy = 3;
        cnstrnts.insets = new Insets(0, 7, 7, 7);
        cnstrnts.fill = GridBagConstraints.HORIZONTAL;
        center.add(removeB, cnstrnts);
        cnstrnts.insets = new Insets(0, 0, 0, 0);
        cnstrnts.fill = GridBagConstraints.NONE;

//       moving actions
////////////////////////////////////////////////////////////////////////////////


        centerB.addActionListener(new ActionListener() {
            // Only clears the centering flag and repaints, so the tree is re-centered by
            // drawWireframe in the same paint; with no tree loaded it does nothing.
            public void actionPerformed(ActionEvent e) {
                if (tree3D != null) {
                    toCenter = false;
                    repaint();
                }

            }
        });
 
        // Leaving edit mode turns the remove button off and the randomize buttons back on; it does
        // not repaint, so the tree keeps whatever edits were already made.
        viewTreeRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeB.setEnabled(false);
                randomizeRoots.setEnabled(true);
                randomizeBranches.setEnabled(true);
                randomizeTwigs.setEnabled(true);
            }
        });
        // editMesh may refuse edit mode and click view mode itself, which runs the view listener
        // and undoes the button states set here.
        editMeshRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeB.setEnabled(true);
                randomizeRoots.setEnabled(false);
                randomizeBranches.setEnabled(false);
                randomizeTwigs.setEnabled(false);
                editMesh();
            }
        });
        // Removal needs both a tree and a selection; removeElement sets the selection back to -1,
        // and dragged is cleared so the repaint shows the result without applying the last drag
        // again.
        removeB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (tree3D != null) {
                    if (numOfSelectedElement == -1) {
                        return;
                    } else {
                        removeElement();
                        dragged = false;
                        treeView.removeSelectedNode();
                        repaint();
                    }
                }
            }
        });
        refreshB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                repaint();
            }
        });
        // Each randomize button changes the parent's tree data and then asks the parent to hand
        // the tree to this panel again.
        randomizeRoots.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mainFrame.randomizeRoots();
                mainFrame.setTreeInPreviewPanel();
            }
        });
        randomizeBranches.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mainFrame.randomizeBranches();
                mainFrame.setTreeInPreviewPanel();
            }
        });
        randomizeTwigs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mainFrame.randomizeTwigs();
                mainFrame.setTreeInPreviewPanel();
            }
        });
////////////////////////////////////////////////////////////////////////////////

        center.setBorder(new BevelBorder(BevelBorder.RAISED,
                Helper.getLighter(center.getBackground(), 40),
                Helper.getLighter(center.getBackground(), 40),
                center.getBackground().darker().darker(),
                center.getBackground().darker().darker()));

        west.setBorder(new BevelBorder(BevelBorder.RAISED,
                Helper.getLighter(west.getBackground(), 40),
                Helper.getLighter(west.getBackground(), 40),
                west.getBackground().darker().darker(),
                west.getBackground().darker().darker()));
////////////////////////////levelOfDetailsPanel////////////////////////////////////////////////////////////
        ButtonGroup lodRBG = new ButtonGroup();
        // One group of four level-of-detail buttons; getLevelOfDetails turns the chosen one into
        // the step used when drawing.
        lodRBG.add(min);
        lodRBG.add(mid);
        lodRBG.add(high);
        lodRBG.add(max);

        GradientPanel lodGP = new GradientPanel(20, 10);
        lodGP.setLayout(new GridLayout(4, 1, 4, 4));
        lodGP.setGradientDirection(2);
        lodGP.setRound(1);
        min.setOpaque(false);
        mid.setOpaque(false);
        high.setOpaque(false);
        max.setOpaque(false);
        lodGP.add(min);
        lodGP.add(mid);
        lodGP.add(high);
        lodGP.add(max);

        JPanel levelOfDetailsPanel = new JPanel(new BorderLayout());
        levelOfDetailsPanel.add(lodGP, "Center");

        GradientPanel lodTitlePanel = new GradientPanel(40, 20);
        lodTitlePanel.setLayout(new GridBagLayout());
        lodTitlePanel.setGradientDirection(2);
        lodTitlePanel.setRound(0);
        cnstrnts.gridx = 0;
        cnstrnts.gridy = 0;
        JLabel lod = new JLabel(lb.getString("lod"));
        lod.setFont((Font) UIManager.get("TitledBorder.font"));
        lod.setForeground(Color.black);
        lodTitlePanel.add(lod, cnstrnts);
        levelOfDetailsPanel.add(lodTitlePanel, "North");

        // Level of detail goes in row 4 of the control column, the draw mode in row 5 and refresh
        // in row 6.
        cnstrnts.gridy = 4;
        cnstrnts.fill = GridBagConstraints.BOTH;
        cnstrnts.insets = new Insets(0, 7, 7, 7);
        center.add(levelOfDetailsPanel, cnstrnts);
        cnstrnts.insets = new Insets(0, 0, 0, 0);
        cnstrnts.fill = GridBagConstraints.NONE;
////////////////////////////////DrawPanel////////////////////////////////////////////////////////////
        ButtonGroup drawRBG = new ButtonGroup();
        drawRBG.add(linesRB);
        drawRBG.add(spheresRB);

        GradientPanel drawGP = new GradientPanel(20, 10);
        drawGP.setLayout(new GridLayout(2, 1, 4, 4));
        drawGP.setGradientDirection(2);
        drawGP.setRound(1);
        linesRB.setOpaque(false);
        spheresRB.setOpaque(false);
        drawGP.add(linesRB);
        drawGP.add(spheresRB);

        JPanel drawPanel = new JPanel(new BorderLayout());
        drawPanel.add(drawGP, "Center");

        GradientPanel drawTitlePanel = new GradientPanel(40, 20);
        drawTitlePanel.setLayout(new GridBagLayout());
        drawTitlePanel.setGradientDirection(2);
        drawTitlePanel.setRound(0);
        cnstrnts.gridx = 0;
        cnstrnts.gridy = 0;
        JLabel draw = new JLabel(lb.getString("draw"));
        draw.setFont((Font) UIManager.get("TitledBorder.font"));
        draw.setForeground(Color.black);
        drawTitlePanel.add(draw, cnstrnts);
        drawPanel.add(drawTitlePanel, "North");

        cnstrnts.gridy = 5;
        cnstrnts.fill = GridBagConstraints.BOTH;
        cnstrnts.insets = new Insets(0, 7, 7, 7);
        center.add(drawPanel, cnstrnts);
        cnstrnts.insets = new Insets(0, 0, 0, 0);
        cnstrnts.fill = GridBagConstraints.NONE;

////////////////////////Now refresh button ////////////////////////////////////7
        refreshB.setUI(new ButtonUI());
        cnstrnts.gridy = 6;
        cnstrnts.anchor = GridBagConstraints.CENTER;
        cnstrnts.insets = new Insets(0, 7, 7, 7);
        cnstrnts.fill = GridBagConstraints.HORIZONTAL;
        center.add(refreshB, cnstrnts);
        cnstrnts.fill = GridBagConstraints.NONE;
        cnstrnts.anchor = GridBagConstraints.WEST;
////////////////////////Actions menu ////////////////////////////////////////
        ButtonGroup actionRBG = new ButtonGroup();
        // View and edit modes are exclusive; this bar sits above the canvas in the root panel.
        actionRBG.add(viewTreeRB);
        actionRBG.add(editMeshRB);

        JPanel actionPanel = new JPanel();
        actionPanel.add(viewTreeRB);
        actionPanel.add(editMeshRB);
        actionPanel.setBorder(new BevelBorder(BevelBorder.RAISED,
                Helper.getLighter(actionPanel.getBackground(), 40),
                Helper.getLighter(actionPanel.getBackground(), 40),
                actionPanel.getBackground().darker().darker(),
                actionPanel.getBackground().darker().darker()));
        previewRootPanel.add(actionPanel, "North");


//////////////////////Randomize menu ////////////////////////////////////////////
        JPanel randomizePanel = new JPanel();
        // The randomize buttons sit below the canvas and are turned off while mesh edit mode is
        // active.
        randomizeRoots.setUI(new ButtonUI());
        randomizeBranches.setUI(new ButtonUI());
        randomizeTwigs.setUI(new ButtonUI());

        randomizePanel.add(randomizeRoots);
        randomizePanel.add(randomizeBranches);
        randomizePanel.add(randomizeTwigs);
        randomizePanel.setBorder(new BevelBorder(BevelBorder.RAISED,
                Helper.getLighter(randomizePanel.getBackground(), 40),
                Helper.getLighter(randomizePanel.getBackground(), 40),
                randomizePanel.getBackground().darker().darker(),
                randomizePanel.getBackground().darker().darker()));

        previewRootPanel.add(randomizePanel, "South");
        previewRootPanel.add(center, "East");
//////////////       Statistics info      /////////////////////////////////////////
        GradientPanel triPanel = new GradientPanel(20, 10);
        // Statistics box: triangle count on top, the size selector with its disk-space field
        // below, then the button that starts the computation.
        triPanel.setLayout(new GridBagLayout());
        triPanel.setGradientDirection(2);
        triPanel.setRound(1);

        GridBagConstraints cns = new GridBagConstraints();
        cns.gridx = 0;
        cns.gridy = 0;
        cns.anchor = GridBagConstraints.CENTER;
        cns.weightx = 1.0;
        cns.weighty = 1.0;

        GradientPanel triL = new GradientPanel(1, 1);
        triL.setLayout(new GridBagLayout());
        triL.setGradientDirection(2);
        triL.setRound(2);
        JLabel trian = new JLabel(lb.getString("treeNumOfTriangles"));
        trian.setOpaque(false);
        cns.insets = new Insets(0, 0, 0, 0);
        triL.add(trian, cns);
        cns.fill = GridBagConstraints.HORIZONTAL;
        cns.gridy = 1;
        triangles.setEditable(false);
        cns.insets = new Insets(2, 2, 6, 2);
        triL.add(triangles, cns);
        cns.gridx = 0;
        cns.gridy = 0;
        cns.insets = new Insets(12, 2, 0, 2);
        triPanel.add(triL, cns);

        GradientPanel fileTypePanel = new GradientPanel(1, 1);
        fileTypePanel.setLayout(new GridBagLayout());
        fileTypePanel.setGradientDirection(2);
        fileTypePanel.setRound(2);
        // The selector holds a single entry, so its index is 0 unless nothing is selected, and the
        // worker generates a mesh to fill the size field only for index 0.
        fileType.addItem(lb.getString("treeMeshSize"));
        fileType.setEditable(false);
        fileType.setOpaque(false);
        ((JLabel) fileType.getRenderer()).setOpaque(false);
        cns.gridy = 0;
        cns.gridx = 0;
        cns.insets = new Insets(6, 2, 2, 2);
        fileTypePanel.add(fileType, cns);
        cns.gridy = 1;
        diskSpace.setEditable(false);
        cns.insets = new Insets(2, 2, 6, 2);
        fileTypePanel.add(diskSpace, cns);
        cns.gridx = 0;
        cns.gridy = 1;
        cns.insets = new Insets(12, 2, 0, 2);
        triPanel.add(fileTypePanel, cns);
        cns.gridy = 4;
        cns.fill = GridBagConstraints.HORIZONTAL;
        // Starts a statistics run; the same button's enabled state also decides whether drags move
        // the tree.
        getB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               showStatistics();
            }
        });
        getB.setUI(new ButtonUI());
        cns.insets = new Insets(12, 2, 12, 2);
        triPanel.add(getB, cns);

        JPanel triPanelWrapper = new JPanel(new BorderLayout());
        triPanelWrapper.add(triPanel, "Center");

        GradientPanel triTitlePanel = new GradientPanel(40, 20);
        triTitlePanel.setLayout(new GridBagLayout());
        triTitlePanel.setGradientDirection(2);
        triTitlePanel.setRound(0);
        cnstrnts.gridx = 0;
        cnstrnts.gridy = 0;
        cnstrnts.fill = GridBagConstraints.HORIZONTAL;
        JLabel triTitle = new JLabel(lb.getString("treeStatistics"));
        triTitle.setFont((Font) UIManager.get("TitledBorder.font"));
        triTitle.setForeground(Color.black);
        cnstrnts.insets = new Insets(0, 0, 0, 0);
        triTitlePanel.add(triTitle, cnstrnts);
        cnstrnts.fill = GridBagConstraints.NONE;
        triPanelWrapper.add(triTitlePanel, "North");

        cnstrnts.gridy = 1;
        cnstrnts.gridx = 0;
        cnstrnts.gridheight = 1;  //   #   of cells in a column
        cnstrnts.weightx = 1.0;
        cnstrnts.weighty = 1.0;
        cnstrnts.fill = GridBagConstraints.BOTH;
        cnstrnts.insets = new Insets(7, 7, 7, 7);
        west.add(triPanelWrapper, cnstrnts);

        cnstrnts.gridy = 0;
        cnstrnts.fill = GridBagConstraints.BOTH;
        cnstrnts.anchor = GridBagConstraints.NORTH;

        // The tree view is built with this panel, and the remove button calls its
        // removeSelectedNode after deleting the part, so both stay in step; it takes row 0 of the
        // left column, above the statistics.
        treeView = new TreeView(lb, this);
        cnstrnts.insets = new Insets(7, 7, 0, 7);
        west.add(treeView, cnstrnts);
        cnstrnts.fill = GridBagConstraints.NONE;

        previewRootPanel.add(west, "West");
/////////////////////////////////////////////
        this.setLayout(new BorderLayout());
        // The canvas uses BorderLayout only so its listeners and background apply; it holds no
        // children and is itself placed in the center of the root panel.
        this.addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent e) {
                   x = e.getX();
                   y = e.getY();
                   // Only drags move the tree. A press just records the anchor, so clicking
                   // without moving transforms nothing. While a job (statistics, a mesh or a
                   // preview) runs, its statistics button is off and the tree it reads stays put.
                   dragged = getB.isEnabled();
                   if (dragged) repaint();
            }
        });
        this.addMouseListener(new MouseAdapter() {

            // Resets the anchor on every press, so the first drag is measured from the press point
            // and not from where the last paint left the anchor.
            public void mousePressed(MouseEvent e) {
                   mouseX = e.getX();
                   mouseY = e.getY();
            }
} );

        // Lightens the canvas background by 20 so the grey shading of the wireframe stands out.
        this.setBackground(Helper.getLighter(this.getBackground(), 20));
        previewRootPanel.add(this, "Center");
    }

    /**
     * Returns JPanel containing this canvas and some controls
     * @return JPanel
     */
    public JPanel getPreviewRootPanel() {
        return previewRootPanel;
    }

    /**
     * Stores the selected kind and queues a repaint on the event dispatch thread; a number set
     * with setNumberOfSelectedElement in the same event handler is already in place when that
     * repaint runs.
     */
    public void setTypeOfSelectedElement(int numOfSel) {
        typeOfSelectedElement = numOfSel;

        SwingUtilities.invokeLater(new Runnable(){
            public void run() {
                repaint();
            }
        });
    }

    /**
     * No repaint here; the new index shows after the next repaint, such as the one queued by
     * setTypeOfSelectedElement.
     */
    public void setNumberOfSelectedElement(int num) {
        numOfSelectedElement = num;
    }

    /**
     * Read when a twig or sub-branch is transformed, removed or highlighted.
     */
    public void setBranchNumber(int num) {
        branchNum = num;
    }

    /**
     * Read together with the branch number when a sub-branch is transformed, removed or
     * highlighted.
     */
    public void setTwigNumber(int num) {
         this.twigNum = num;
    }

    /**
     * Turns the motion since the last paint into transform amounts and draws the tree; because the
     * anchor is only advanced here, several drags merged into one repaint are applied together as
     * a single larger step.
     */
    public void paint(Graphics g) {

        super.paint(g);

        // Stored so drawLines and drawBlobs can draw on this paint's surface.
        this.g = g;

        Rectangle image = getBounds();
        // The products and divisions are int arithmetic, so fractions are dropped before the float
        // is stored; a 40-pixel horizontal drag on a 700-pixel-high panel gives 14400 / 700 = 20
        // degrees, not 20.57.
        float rotationX = ((mouseY - y) * 360) / image.width;
        float rotationY = ((x - mouseX) * 360) / image.height;
        float rotationZ = ((x - mouseX) * 360) / image.height;
        float transX = x - mouseX;
        float transY = y - mouseY;
        // Z shares the horizontal motion with X, so a drag with the Z box checked moves or turns
        // around Z by the same amount as around X or Y.
        float transZ = x - mouseX;

        // In scale mode the horizontal offset is kept even with X unchecked, because drawWireframe
        // picks the scaling direction from its sign.
        if (!scaleRB.isSelected() && !xCB.isSelected()) {
            rotationX = 0;
            transX = 0;
        }
        if (!yCB.isSelected()) {
            rotationY = 0;
            transY = 0;
        }
        if (!zCB.isSelected()) {
            rotationZ = 0;
            transZ = 0;
        }
        // Without a drag every amount is zero; drawWireframe also skips all transforms in that
        // case, so such a repaint only redraws.
        if (!dragged) {
            transX = transY = transZ = 0;
            rotationX = rotationY = rotationZ = 0;
        }
        // 0 - rotate, 1 - scale, 2 - translate
        if (rotateRB.isSelected()) {
            transformationType = 0;
        } else if (scaleRB.isSelected()) {
            transformationType = 1;
        } else if (translateRB.isSelected()) {
            transformationType = 2;
        }
        drawWireframe(image, rotationX, rotationY, rotationZ, transX, transY, transZ, transformationType);

        // Makes the next paint measure from this point and stops a plain repaint from reusing the
        // motion just applied.
        mouseX = x;
        mouseY = y;
        dragged = false;
    }

    /**
    * Sets (new) tree, resets the selection and turns editing off.
    */
    public void setTree(Tree t, Tree3D t3D) throws Exception {
        // Installs the new model and geometry and clears centering, so the next paint centers the
        // new tree in the panel.
        tree = t;
        tree3D = t3D;
        toCenter = false;
        treeView.setTree(tree3D);
        // Clicking view mode fires its listener, leaving mesh edit mode, turning remove off and
        // the randomize buttons on.
        viewTreeRB.doClick(0);

        // All selection indices go back to -1, so no part of the new tree is highlighted, moved or
        // removable until something is selected again.
        branchNum = -1;
        twigNum = -1;
        typeOfSelectedElement = -1;
        numOfSelectedElement = -1;

        // Makes the next switch into edit mode run the leaf and blossom checks and re-center
        // first.
        wasPreview = true;

        repaint();
    }

    /**
     * Returns the step between blobs that are drawn: 24 for min, 16 for middle, 8 for high, 1 for
     * max; the default 1 only applies if no button is selected, so every blob is used.
     */
    public int getLevelOfDetails() {
        int shift = 1;
        if (min.isSelected()) {
            shift = 24;
        } else if (mid.isSelected()) {
            shift = 16;
        } else if (high.isSelected()) {
            shift = 8;
        } else if (max.isSelected()) {
            shift = 1;
        }
        return shift;
    }

    /**
     * Applies the current drag to tree3D, then draws it in lines or spheres; the transform changes
     * the geometry itself, so its effect adds up from paint to paint.
     */
    public void drawWireframe(Rectangle image, float rotationX, float rotationY, float rotationZ,
                              float transX, float transY, float transZ, byte transformationType) {
        // In edit mode transforms go to the selected part only; in view mode they always go to the
        // whole tree.
        boolean selected = editMeshRB.isSelected();

        if (linesRB.isSelected()) {
            lines = true;
        } else {
            lines = false;
        }
        //first check if there are any data at all
        //if not - return
        if (tree3D == null) {
            return;
        }
        //first put tree in initial position
        if (toCenter == false) {
            tree3D.center(image);
            toCenter = true;
        }
        //now update tree coordinates if necessary
        //if mouse was being dragged
        //check if it was drag on it's own on some objects

        if (transformationType == 0 && dragged) {
            //mouse was dragged and user was rotating
            if (!selected) {
                //if object is not selected simply rotate all the objects
                tree3D.translateTree(-image.width / 2, -image.height / 2, 0);
                // The translate just above moves the panel center to the origin so these rotations
                // pivot around it, and the translate below moves it back; with an 800 by 600 panel
                // the pivot is the point 400, 300.
                tree3D.rotateTreeX(rotationX);
                tree3D.rotateTreeY(rotationY);
                tree3D.rotateTreeZ(rotationZ);
                tree3D.translateTree(image.width / 2, image.height / 2, 0);
            } else {
                //object is selected, so rotate only it
                //and place it back to it's initial place
                tree3D.translateTree(-image.width / 2, -image.height / 2, 0);
                //0 - roots
                if (typeOfSelectedElement == 0) {
                    // A selected kind with no index selected leaves the geometry unchanged, but
                    // the tree is still shifted to the origin and back.
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        //now detect which one to rotate
                        tree3D.rotateRootX(numOfSelectedElement, rotationX);
                        tree3D.rotateRootY(numOfSelectedElement, rotationY);
                        tree3D.rotateRootZ(numOfSelectedElement, rotationZ);
                    }
                } else if (typeOfSelectedElement == 1) {
                    //branches
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        tree3D.rotateBranchX(numOfSelectedElement, rotationX);
                        tree3D.rotateBranchY(numOfSelectedElement, rotationY);
                        tree3D.rotateBranchZ(numOfSelectedElement, rotationZ);
                    }

                } else if (typeOfSelectedElement == 2) {
                    //twigs
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        // Twigs are addressed by their owning branch plus the selected index, so a
                        // stale branch number rotates a twig of another branch.
                        tree3D.rotateTwigX(branchNum, numOfSelectedElement, rotationX);
                        tree3D.rotateTwigY(branchNum, numOfSelectedElement, rotationY);
                        tree3D.rotateTwigZ(branchNum, numOfSelectedElement, rotationZ);
                    }
                } else if (typeOfSelectedElement == 3) {
                    //sub-branches
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        // Sub-branches need the branch, the twig and their own index.
                        tree3D.rotateRamiX(branchNum, twigNum, numOfSelectedElement, rotationX);
                        tree3D.rotateRamiY(branchNum, twigNum, numOfSelectedElement, rotationY);
                        tree3D.rotateRamiZ(branchNum, twigNum, numOfSelectedElement, rotationZ);
                    }
                } else if (typeOfSelectedElement == 4) {
                    //just rotate whole tree
                    tree3D.rotateTreeX(rotationX);
                    tree3D.rotateTreeY(rotationY);
                    tree3D.rotateTreeZ(rotationZ);
                } else if (typeOfSelectedElement == 5) {
                    //or trunk if only trunk is selected
                    tree3D.rotateTrunkX(rotationX);
                    tree3D.rotateTrunkY(rotationY);
                    tree3D.rotateTrunkZ(rotationZ);
                }
                //now return it to this place
                tree3D.translateTree(image.width / 2, image.height / 2, 0);
            }
        } else if (transformationType == 1 && dragged) {
            //mouse was dragged and user was scaling
            float scale = 0;
            // Only the sign of the horizontal motion matters: right grows by 10%, left or a purely
            // vertical drag shrinks by 10%; each dragged paint applies one step, so three steps to
            // the right give about 1.1 × 1.1 × 1.1 = 1.331.
            if (transX > 0) {
                scale = 1.1f;
            } else {
                scale = 0.9f;
            }
            //if object is not selected simply scale all the objects
            tree3D.translateTree(-image.width / 2, -image.height / 2, 0);
            // Scaling, like rotation, is done with the panel center at the origin, so parts shrink
            // or grow toward or away from the middle of the panel.
            if (!selected) {
                tree3D.scaleTree(scale);
            } else {
                //object is selected, so scale only it
                if (typeOfSelectedElement == 0) {
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        //now detect which one to scale
                        tree3D.scaleRoot(numOfSelectedElement, scale);
                    }
                } else if (typeOfSelectedElement == 1) {
                    //branches
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        tree3D.scaleBranch(numOfSelectedElement, scale);
                    }
                } else if (typeOfSelectedElement == 2) {
                    //twigs
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        tree3D.scaleTwig(branchNum, numOfSelectedElement, scale);
                    }
                } else if (typeOfSelectedElement == 3) {
                    //sub-branches
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        tree3D.scaleRami(branchNum, twigNum, numOfSelectedElement, scale);
                    }
                } else if (typeOfSelectedElement == 4) {
                    //just scale whole tree
                    tree3D.scaleTree(scale);
                } else if (typeOfSelectedElement == 5) {
                    //or trunk if only trunk is selected
                    tree3D.scaleTrunk(scale);
                }
            }
            tree3D.translateTree(image.width / 2, image.height / 2, 0);
        } else if (transformationType == 2 && dragged) {
            //mouse was dragged and user was translating object(s)
            if (!selected) {
                // Unselected translation uses only X and Y, so the Z box has no effect in view
                // mode; no move to the origin is needed because offsets do not depend on the
                // pivot.
                tree3D.translateTree(transX, transY, 0);
            } else if ((transX != 0) || (transY != 0) || (transZ != 0)) {
                //now detect what to translate
                if (typeOfSelectedElement == 0) {
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        //now detect which one to translate
                        tree3D.translateRoot(numOfSelectedElement, transX, transY, transZ);
                    }
                } else if (typeOfSelectedElement == 1) {
                    //branches
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        tree3D.translateBranch(numOfSelectedElement, transX, transY, transZ);
                    }
                } else if (typeOfSelectedElement == 2) {
                    //twigs
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        tree3D.translateTwig(branchNum, numOfSelectedElement, transX, transY, transZ);
                    }
                } else if (typeOfSelectedElement == 3) {
                    //sub-branches
                    if (numOfSelectedElement == -1) {
                        //-1 means there are no one at all
                    } else {
                        tree3D.translateRami(branchNum, twigNum, numOfSelectedElement, transX, transY, transZ);
                    }
                } else if (typeOfSelectedElement == 4) {
                    //just translate whole tree
                    tree3D.translateTree(transX, transY, transZ);
                } else if (typeOfSelectedElement == 5) {
                    //or trunk if only trunk is selected
                    tree3D.translateTrunk(transX, transY, transZ);
                }

            }
        }

        ///////////////////////////////////////////////////

        //calculating parameters to paint gray circles
        ArrayList minmax = tree3D.getMinMax();
        // Index 0 holds the smallest and index 1 the largest coordinates; with min z of -90 and
        // max z of 270 the step is (90 + 270) / 180 = 2, so a blob at z 170 gets grey (270 − 170)
        // / 2 = 50.
        Coordinate min = (Coordinate) minmax.get(0);
        Coordinate max = (Coordinate) minmax.get(1);
        //z is what we need here
        fraction = (Math.abs(min.z) + Math.abs(max.z)) / 180;
        //depth range split into 180 shades, measured from the largest z
        maximumZ = max.z;

        // Lines mode draws roots, trunk, branches, twigs and sub-branches in that order, each only
        // if the model's flag is on and tree3D has data; spheres mode draws every blob, leaves and
        // blossoms included, but never marks the selection in red.
        if (lines) {
            //////////////////////////////////////////////////////////////
            ///////////////////////////R O O T S///////////////////////////
            //////////////////////////////////////////////////////////////
            DoubleBlobArray ro = tree3D.getRoot();
            // Every root is drawn; the one whose index matches the selection turns red only when
            // roots are the selected kind.
            if ((tree.getRootFlag()) && (ro != null)) {
                for (int i = 0; i < ro.size(); i++) {
                    ArrayList blobs = ro.get(i).get();
                    //now see if this root is selected
                    if (typeOfSelectedElement == 0) {
                        if (numOfSelectedElement == i) {
                            drawLines(blobs, true); //selected = true -> red
                        } else {
                            drawLines(blobs, false);
                        }
                    } else {
                        drawLines(blobs, false);
                    }
                }
            }
            //////////////////////////////////////////////////////////////
            /////////////////////////TRUNK////////////////////////////////
            //////////////////////////////////////////////////////////////
            BlobArray trunk = tree3D.getTrunk();
            // The trunk is one blob list and is drawn red as a whole when kind 5 is selected.
            if ((tree.getTrunkFlag()) && (trunk != null)) {
                if (typeOfSelectedElement == 5) {
                    //5 is for trunk
                    drawLines(trunk.get(), true); //selected = true -> red
                } else {
                    drawLines(trunk.get(), false);
                }
            }
            //////////////////////////////////////////////////////////////
            //////////////////////BRANCHES////////////////////////////////
            //////////////////////////////////////////////////////////////
            DoubleBlobArray branch = tree3D.getBranches();
            if ((tree.getBranchesFlag()) && (branch != null)) {
                for (int i = 0; i < branch.size(); i++) {
                    ArrayList blobs = branch.get(i).get();
                    // Copying the selected branch into the branch number here means a later twig
                    // selection is matched against the branch that was last highlighted.
                    if (typeOfSelectedElement == 1) {
                        //branch[i]
                        branchNum = numOfSelectedElement;
                        if (numOfSelectedElement == i) {
                            drawLines(blobs, true); //selected = true -> red
                        } else {
                            drawLines(blobs, false);
                        }
                    } else {
                        drawLines(blobs, false);
                    }
                }
            }
            //////////////////////////////////////////////////////////////
            ///////////////////////TWIGS////////////////////////////////
            //////////////////////////////////////////////////////////////
            TripleBlobArray twigs = tree3D.getTwigs();
            if ((tree.getTwigsFlag()) && (twigs != null)) {
                for (int i = 0; i < twigs.size(); i++) {
                    DoubleBlobArray branchi = twigs.get(i);
                    for (int j = 0; j < branchi.size(); j++) {
                        ArrayList blobs = branchi.get(j).get();
                        // A twig is red only if it belongs to the recorded branch and its index
                        // matches; drawing also copies the selected index into the twig number.
                        if ((typeOfSelectedElement == 2) && (i == branchNum)) {
                            //branch[i][j]
                            twigNum = numOfSelectedElement;
                            if (numOfSelectedElement == j) {
                                drawLines(blobs, true); //selected = true -> red
                            } else {
                                drawLines(blobs, false);
                            }
                        } else {
                            drawLines(blobs, false);
                        }
                    }
                }
            }

            //////////////////////////////////////////////////////////////
            /////////////////////////SUB-BRANCHES(Rami) ////////////////////////////////
            //////////////////////////////////////////////////////////////
            QuintetBlobArray ramiArray = tree3D.getRami();
            if ((tree.getRamiFlag()) && (ramiArray != null)) {
                for (int i = 0; i < ramiArray.size(); i++) {
                    QuadroBlobArray twig = ramiArray.get(i);
                    for (int j = 0; j < twig.size(); j++) {
                        TripleBlobArray ram = twig.get(j);
                        for (int k = 0; k < ram.size(); k++) {
                            DoubleBlobArray rami = ram.get(k);
                            for (int l = 0; l < rami.size(); l++) {
                                ArrayList blobs = rami.get(l).get();
                                //branch[i][j]
                                if ((typeOfSelectedElement == 3) && (j == twigNum) && (i == branchNum)) {
                                    if (numOfSelectedElement == k) {
                                        drawLines(blobs, true); //selected = true -> red
                                    } else {
                                        drawLines(blobs, false);
                                    }
                                } else {
                                    drawLines(blobs, false);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            //now instead of lines, we have big circles
            drawBlobs();
        }
    }

    /**
     * Deletes the selected part from tree3D by kind, using the recorded branch and twig numbers
     * for nested parts; whole-tree selection deletes nothing, and in every case the selection
     * index ends at -1, so the remove button ignores further clicks until a new selection.
     */
    public void removeElement() {
        if (typeOfSelectedElement == 0) {
            tree3D.removeRoot(numOfSelectedElement);
        } else if (typeOfSelectedElement == 1) {
            tree3D.removeBranch(numOfSelectedElement);
        } else if (typeOfSelectedElement == 2) {
            tree3D.removeTwig(branchNum, numOfSelectedElement);
        } else if (typeOfSelectedElement == 3) {
            tree3D.removeRami(branchNum, twigNum, numOfSelectedElement);
        } else if (typeOfSelectedElement == 5) {
            tree3D.removeTrunk();
        }
        numOfSelectedElement = -1;
    }

    /**
     * Joins every shift-th blob center to the center shift positions further on, and the last
     * segment ends at the final blob; with 20 blobs and shift 8 the segments are 0 to 8, 8 to 16
     * and 16 to 19.
     */
    public void drawLines(ArrayList branchWLOD, boolean selected) {
        int size = branchWLOD.size();
        Coordinate begin, end;
        Blob temp;
        // The step is read from the radio buttons on every call, so a new level of detail shows on
        // the next repaint.
        int shift = getLevelOfDetails();

        //join every [shift] blob with the next one, the last segment ends at the last blob
        for (int i = 0; i < size; i = i + shift) {
            // An empty list draws nothing; a one-blob list draws a line from its center to itself.
            temp = (Blob) branchWLOD.get(i);
            begin = temp.center;
            // Coordinates are cut to int when drawn, so points less than a pixel apart draw as one
            // pixel.
            if (i + shift < size) {
                end = ((Blob) branchWLOD.get(i + shift)).center;
            } else {
                end = ((Blob) branchWLOD.get(branchWLOD.size() - 1)).center;
            }
            if (selected) {
                g.setColor(Color.red);
            } else {
                // A segment takes the depth grey of its starting blob, so each stretch is shaded
                // by where it begins.
                g.setColor(getColor(temp,fraction, maximumZ));
            }
            g.drawLine((int) begin.x, (int) begin.y, (int) end.x, (int) end.y);
        }
    }

    /**
     * Draws every blob of the tree as a filled circle: first marks which blobs to show by level of
     * detail, then works out separate depth shading for leaves and blossoms, then sorts and paints
     * all blobs.
     */
    public void drawBlobs() {

        float rLeavesFraction = 0;
        float lLeavesFraction = 0;
        float lLeavesMaximum = 0;
        float rBlossomsFraction = 0;
        float lBlossomsFraction = 0;
        float lBlossomsMaximum = 0;
        // Shown blobs are picked by their position in the list from tree3D, before sorting; with
        // shift 8, positions 0, 8, 16 and so on are drawn and the rest hidden.
        int shift = getLevelOfDetails();

        //we will choose only
        //every [shift] element
        allBlobs = tree3D.getAllBlobs();
        Blob temp;
        // The show flag is written into the shared blobs themselves, so it stays on them until the
        // next sphere-mode paint overwrites it.
        for (int i = 0; i < allBlobs.size(); i++) {
            temp = (Blob) allBlobs.get(i);
            if ((i % shift) == 0) {
                temp.show = true;
            } else {
                temp.show = false;
            }
        }

        ArrayList lLeaves = tree3D.getLeavesArray();
        float min, max;
        // Leaf shading uses its own depth range so leaves get the full green scale; if foliage is
        // off or there are no leaves, the step and maximum stay 0.
        if (tree.getFoliageFlag() && (lLeaves != null) && (lLeaves.size() != 0)) {
            //calculating depth parameters to paint green leaves
            Collections.sort(lLeaves);
            // Only the first element's type is checked, so the whole list is treated as either all
            // blobs or all triangle leaves; after sorting, the first and last elements are taken
            // as the z extremes.
            if (lLeaves.get(0) instanceof Blob) {
                min = ((Blob) lLeaves.get(0)).center.z;
                max = ((Blob) lLeaves.get(lLeaves.size() - 1)).center.z;
                lLeavesMaximum = max;
                lLeavesFraction = (Math.abs(min) + Math.abs(max)) / 180;
            } else {
                //this is triangle Leaf
                min = ((Triangle) ((Leaf) lLeaves.get(0)).getTriangles().get(0)).c1.z;
                // For triangle leaves the depth of a leaf is the z of the first corner of its
                // first triangle.
                max = ((Triangle) ((Leaf) lLeaves.get(lLeaves.size() - 1)).getTriangles().get(0)).c1.z;
                lLeavesMaximum = max;
                lLeavesFraction = (Math.abs(min) + Math.abs(max)) / 180;
            }
        }

        ArrayList lBlossoms = tree3D.getBlossomsArray();


        // Blossoms get their own depth range and stay at 0 when blossoms are off or absent, the
        // same way as leaves.
        if (tree.getBlossomFlag() && (lBlossoms != null) && (lBlossoms.size() != 0)) {
            //calculating depth parameters to paint red blossoms
            Collections.sort(lBlossoms);

            if (lBlossoms.get(0) instanceof Blob) {
                min = ((Blob) lBlossoms.get(0)).center.z;
                max = ((Blob) lBlossoms.get(lBlossoms.size() - 1)).center.z;
                lBlossomsMaximum = max;
                lBlossomsFraction = (Math.abs(min) + Math.abs(max)) / 180;
            } else {
                min = ((Triangle) ((Leaf) lBlossoms.get(0)).getTriangles().get(0)).c1.z;
                max = ((Triangle) ((Leaf) lBlossoms.get(lBlossoms.size() - 1)).getTriangles().get(0)).c1.z;
                lBlossomsMaximum = max;
                lBlossomsFraction = (Math.abs(min) + Math.abs(max)) / 180;
            }
        }

        // Blobs are painted in sorted order, so ones later in the order are drawn over earlier
        // ones.
        Collections.sort(allBlobs);

        for (int i = 0; i < allBlobs.size(); i++) {
            temp = (Blob) allBlobs.get(i);
            Coordinate begin = temp.center;
            // Leaf blobs take the green scale and blossom blobs the red scale; everything else
            // uses the grey step and maximum from drawWireframe.
            if (temp.leaf) {
                //here we want green color for leaves
                g.setColor(getLeafColor(temp,lLeavesFraction, lLeavesMaximum));
            } else if (temp.blossom) {
                g.setColor(getBlossomColor(temp,lBlossomsFraction, lBlossomsMaximum));
            } else {
                g.setColor(getColor(temp,fraction, maximumZ));
            }
            //blobs smaller than one pixel are drawn as 2x2 dots
            if (temp.show) {
                // The radius is cut to int first, so 3.6 gives a 6 by 6 circle around the center
                // and 0.7 falls through to the dot.
                if ((int) temp.radius > 0) {
                    g.fillOval((int) begin.x - (int) temp.radius, (int) begin.y - (int) temp.radius, (int) temp.radius * 2, (int) temp.radius * 2);
                } else {
                    g.fillOval((int) begin.x - 1, (int) begin.y - 1, 2, 2);
                }
            }
        }
    }

    /**
     * Grey level is the distance from the maximum z counted in steps; the blob at the maximum is
     * black, and with the range from drawWireframe values rise to about 180; Color rejects levels
     * outside 0 to 255 with IllegalArgumentException.
     */
    public Color getColor(Blob b, float fraction, float maximum) {
        int grey = (int) (Math.abs((maximum - b.center.z) / fraction));
        Color ret = new Color(grey, grey, grey);
        return ret;
    }

    /**
     * Leaves start at green 200 at their maximum z and darken by one per step, so a leaf 180 steps
     * away gets green 20.
     */
    public Color getLeafColor(Blob b, float fraction, float maximum) {
        int green = (int) (Math.abs((maximum - b.center.z) / fraction));
        Color ret = new Color(0, 200 - green, 0);
        return ret;
    }

    /**
     * Blossoms start at red 255 at their maximum z and darken one per step, down to about 75 at
     * 180 steps.
     */
    public Color getBlossomColor(Blob b, float fraction, float maximum) {
        int red = (int) (Math.abs((maximum - b.center.z) / fraction));
        Color ret = new Color(255 - red, 0, 0);
        return ret;
    }

    /**
     * Switches the canvas into state for mesh editing: on the first switch after a new tree it
     * accepts only mesh-type leaves and blossoms and re-centers; every successful call forces
     * lines mode and repaints.
     */
    public void editMesh() {
        if (wasPreview) {
            //see if leaves have correct type
            Foliage foliage = tree.getFoliage();
            if (tree.getFoliageFlag() && (foliage != null)) {
                //only mesh leaves can be edited
                if (!((foliage.type.startsWith("Mesh")) || (foliage.type.startsWith("Custom")))) {
                    // On refusal view mode is clicked back and wasPreview stays true, so the same
                    // check runs again on the next attempt.
                    JOptionPane.showMessageDialog(this, mb.getString("selectMeshLeaf"), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
                    viewTreeRB.doClick(0);
                    return;
                }

            }

            Blossom bl = tree.getBlossom();
            if (tree.getBlossomFlag() && (bl != null)) {
                //only mesh blossoms can be edited
                if (!((bl.name.startsWith("BlossomMesh")) || (bl.name.startsWith("CustomMeshBlossom")))) {
                    JOptionPane.showMessageDialog(this, mb.getString("selectMeshBlossom"), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
                    viewTreeRB.doClick(0);
                    return;
                }
            }

            //if from preview, we first need to make to center
            toCenter = false;
            // Clearing the flag after the checks pass means later switches between modes keep the
            // edits and position instead of re-centering.
            wasPreview = false;
        }
        // Editing always shows lines, because only lines mode highlights the selected part.
        linesRB.setSelected(true);
        repaint();
    }

    public Tree3D getTree3D() {
        return tree3D;
    }

    //we use Tree3D to obtain data
    //now we can ask POV mesh generator about statistics
    public void showStatistics() {

        // The frame's current tree name is compared below with the previewed geometry's name, so
        // statistics refuse a preview that belongs to another tree.
        String name = frame.getTreeName();

        // Falls back to the frame's tree if no preview has set one; without either, the user is
        // asked to make a preview first.
        if (tree == null) {
            tree = frame.getTree();
        }
        if (tree == null) {
            JOptionPane.showMessageDialog(this, mb.getString("makePreviewFirst"), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        Foliage foliage = tree.getFoliage();
        if (tree.getFoliageFlag() && (foliage != null)) {
            //statistics are available for mesh leaves only
            if (!((foliage.type.startsWith("Mesh")) || (foliage.type.startsWith("Custom")))) {
                JOptionPane.showMessageDialog(this, mb.getString("selectMeshLeaf"), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        Blossom bl = tree.getBlossom();
        if (tree.getBlossomFlag() && (bl != null)) {
            //statistics are available for mesh blossoms only
            if (!((bl.name.startsWith("BlossomMesh")) || (bl.name.startsWith("CustomMeshBlossom")))) {
                JOptionPane.showMessageDialog(this, mb.getString("selectMeshBlossom"), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        // Statistics need a preview of the tree named in the frame; tree3D's name is trimmed
        // before the compare, the frame's name is not.
        if (getTree3D() == null || (getTree3D() != null && !name.equals(getTree3D().name.trim()))) {
            JOptionPane.showMessageDialog(this, mb.getString("makePreviewFirst"), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
            return;
        }

//here we will start working on swingworker
//when finished it will re-enable buttons
//while it is working - buttons are disabled

        if (getTree3D() != null) {
            // The worker does the counting and optional mesh generation; finished re-enables the
            // frame's buttons and clears the running flag once it is over.
            buhgalter = new SwingWorker() {

                public Object construct() {
                    try {
                        Tree3D myTree3D = getTree3D();
                        // Read once at the start, so changing the selector during a run does not
                        // affect it.
                        int fileID = fileType.getSelectedIndex();

                        Accuracy a = frame.getAccuracy();
                        Statistics myStats = new Statistics(myTree3D, a);

                        // The triangle count is written before the mesh is generated, so it stays
                        // visible even if the size step fails.
                        triangles.setText(String.valueOf(myStats.getNumberOfTriangles()));
                        // The size in kilobytes comes from actually running the mesh generator
                        // with the bark settings and the frame's accuracy, not from an estimate.
                        if (fileID == 0) {
                            
                            Bark bar = tree.getBark();
                            MeshGenerator mG = new MeshGenerator(tree, myTree3D, null,
                                    a, bar.imageType, bar.imageName, bar.bumpType, bar.bumpName, 
                                    bar.bumpSize, true, frame);
                            mG.generateMesh();
                            diskSpace.setText(String.valueOf(mG.getNumberOfKBytes()));
                        }
                    } catch (IOException ioException) {
                        JOptionPane.showMessageDialog(frame, ioException.getMessage(), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
                    } catch (LordafenException exception) {
                        JOptionPane.showMessageDialog(frame, exception.getMessage(), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
                    } catch (NumberFormatException exception) {
                        JOptionPane.showMessageDialog(frame, mb.getString("invalidNumber") + " " + exception.getMessage(), lb.getString("error"), JOptionPane.ERROR_MESSAGE);
                    } catch (InterruptedException e) {
                        // An interrupt from cancelStatistics or interruptStatistics only resets
                        // the frame's status; the fields keep whatever was written before the
                        // interrupt.
                        frame.updateStatus(0, null);
                    }

                    return null;
                }

                // Runs after construct whatever the outcome, so the buttons come back after errors
                // and interrupts too.
                public void finished() {
                    frame.enableButtons();
                    inStatistics = false;
                }
            };

            // Buttons are disabled and the running flag is set before the worker starts, so a
            // cancel that arrives right away already finds inStatistics true.
            frame.disableButtons();
            inStatistics = true;
            buhgalter.start();
        }
    }

    /**
     * Empties both result fields; the selector keeps its entry.
     */
    public void clearStatistics() {
        triangles.setText("");
        diskSpace.setText("");
    }

    public void cancelStatistics() {
        //only interrupt if statistics are being computed
        if (inStatistics && buhgalter != null) {
            //Swingworker will throw InterruptedException
            //and finish itself in correct way
            buhgalter.interrupt();
            // The flag is cleared here at once, so a second cancel before the worker ends does
            // nothing; finished clears it again.
            inStatistics = false;
        }
    }

    /**
     * Interrupts the latest worker whether or not a run is marked active, and leaves inStatistics
     * to be cleared by finished.
     */
    public void interruptStatistics() {
        if (buhgalter != null) {
            buhgalter.interrupt();
        }
    }

    /**
     * Besides starting statistics, this button's state decides whether drags on the canvas
     * transform the tree.
     */
    public void enableStatisticsButton() {
        getB.setEnabled(true);
    }

    /**
     * While this button is off, drags on the canvas update the mouse point but neither set dragged
     * nor repaint.
     */
    public void disableStatisticsButton() {
        getB.setEnabled(false);
    }
    
    //this is used to sort by Z-metric
    public Comparator zSorter = new Comparator() {

        // Orders two Blobs by ascending center z, equal depths giving 0; a null argument throws
        // NullPointerException and a non-Blob throws ClassCastException.
        public int compare(Object obj1, Object obj2) {
            if (obj1 != null && obj2 != null) {
                float z1 = ((Blob) obj1).center.z;
                float z2 = ((Blob) obj2).center.z;

                if (z1 > z2) {
                    return 1;
                } else if (z1 < z2) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                throw new NullPointerException();
            }
        }
    };
}
