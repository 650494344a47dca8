package lordafen.gui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * A panel to hold images.
 * Has a JLayeredPane for each image and an empty JLabel for each JLayeredPane. 
 */
public class ImagePanel extends JPanel {
	
	/**
	 * One layered pane per image slot. The seven index fields below must be distinct values in
	 * 0..6.
	 */
	private JLayeredPane jlp[] = new JLayeredPane[7];
	
	private JLabel roots = new JLabel(new ImageIcon(getClass().getResource(
			"images/roots.png")));
	private JLabel trunk = new JLabel(new ImageIcon(getClass().getResource(
			"images/trunk.png")));
	private JLabel branches = new JLabel(new ImageIcon(getClass().getResource(
			"images/branches.png")));
	private JLabel twigs = new JLabel(new ImageIcon(getClass().getResource(
			"images/twigs.png")));
	private JLabel rami = new JLabel(new ImageIcon(getClass().getResource(
			"images/rami.png")));
	private JLabel foliage = new JLabel(new ImageIcon(getClass().getResource(
			"images/foliage.png")));
	private JLabel blossom = new JLabel(new ImageIcon(getClass().getResource(
			"images/blossom.png")));
	/**
	 * Each pane gets its own placeholder label, because a Swing component can have only one parent
	 * at a time.
	 */
	private JLabel empty[] = new JLabel[7]; // for each panel
	
	private String emptyName = "images/empty.png";
	
	private GridBagConstraints c = new GridBagConstraints();

	/**
	 * These indices fix the stacking. Panes added earlier get lower child indices, and Swing
	 * paints those last, so blossom (0) is drawn over foliage (6).
	 */
	private int blossomIndex = 0;
	private int twigsIndex = 1;
	private int branchesIndex = 2;
	private int ramiIndex = 3;
	private int rootsIndex = 4;
	private int trunkIndex = 5;
	private int foliageIndex = 6;

	public ImagePanel() {
			
		// All panes go into the same cell (0,0), so the images overlap rather than sit side by
		// side. The same constraints are reused for the labels inside each pane.
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.weighty = 1;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 0;
	
		setLayout(new GridBagLayout());
		
		//initialize the JLayered-Panes and the empty JLabels.
		for (int i = 0; i < 7; i++) {
			jlp[i] = new JLayeredPane();
			jlp[i].setLayout(new GridBagLayout());
			
			// The placeholders are created here but not added, so a pane shows one only after its
			// image has been removed.
			empty[i] = new JLabel(new ImageIcon(getClass().getResource(
					emptyName)));
			
			add(jlp[i], c);
		}
	} // end constructor
	
	/** add the roots image */
	public void addRoots() {
		adds(roots, rootsIndex);
	}

	public void removeRoots() {
		remove(roots, rootsIndex);
	}

	/** add the trunk image */
	public void addTrunk() {
		adds(trunk, trunkIndex);
	}

	public void removeTrunk() {
		remove(trunk, trunkIndex);
	}

	/** add the branches image */
	public void addBranches() {
		adds(branches, branchesIndex);
	}

	public void removeBranches() {
		remove(branches, branchesIndex);
	}

	/** add the twigs image */
	public void addTwigs() {
		adds(twigs, twigsIndex);
	}

	public void removeTwigs() {
		remove(twigs, twigsIndex);
	}

	/** add the rami image */
	public void addRami() {
		adds(rami, ramiIndex);
	}

	public void removeRami() {
		remove(rami, ramiIndex);
	}

	/** add the foliage image */
	public void addFoliage() {
		adds(foliage, foliageIndex);
	}

	public void removeFoliage() {
		remove(foliage, foliageIndex);
	}

	/** add the blossom image */
	public void addBlossom() {
		adds(blossom, blossomIndex);
	}

	public void removeBlossom() {
		remove(blossom, blossomIndex);
	}
	
	/**
	 * Adds an image to the respective JLayeredPane, unless it is already there.
	 * Removes the empty image in this JLayeredPane first, if present.
	 * @param com the component to add
	 * @param index the index of the respective JLayeredPane array
	 */
	public void adds(Component com, int index) {
		int compindex = jlp[index].getIndexOf(com);
		int empindex = jlp[index].getIndexOf(empty[index]);
		
		// From here on compindex is -1. Taking out the placeholder first keeps each pane holding
		// at most one child: its image or its placeholder.
		if (compindex != -1) {
			return;
		}
		
		if (compindex == -1 && empindex == -1) { // no image, no empty image
			jlp[index].add(com, c);
		} else if (compindex == -1 && empindex != -1) { // no image, but empty image
			jlp[index].remove(empindex);
			jlp[index].add(com, c);
		}
		
		revalidate(); // tell the JPanel that component was added
		repaint();
	}
	
	/**
	 * Removes an image from JLayeredPane, if it's actually there,
	 * and adds the empty image to this JLayeredPane.
	 * @param com the component to remove
	 * @param index the index of the respective JLayeredPane array
	 */
	public void remove(Component com, int index) {
		// Removing an image that is not shown does nothing, so the placeholder is never added
		// twice.
		if (jlp[index].getIndexOf(com) == -1) {
			return;
		}
		
		jlp[index].remove(com);
		jlp[index].add(empty[index], c);
		
		revalidate();
		repaint();
	}
		
} // end ImagePanel
