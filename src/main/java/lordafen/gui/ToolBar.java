/*
 * Builds a row of eleven toggle buttons in one ButtonGroup, and each button brings up one card of
 * the CardLayout panel taken from lordaFen. One shared listener finds the clicked button by
 * comparing references against the static button fields. For most cards it sets a wait cursor,
 * calls paintElement on the matching panel, and shows an error dialog if that throws
 * OutOfMemoryError. It then resets the cursor and switches the card in a finally block. The tree
 * and bark buttons switch cards directly, and preview only switches its card under the wait
 * cursor.
 */
package lordafen.gui;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import lordafen.gui.plaf.ToggleButtonUI;

/**
 * Toolbar of eleven toggle buttons, one per card in the LordaFen card panel, split by spacers into
 * four groups: tree; root to bunch; bark to blossom; preview.
 */
public class ToolBar extends JPanel {

	/**
	 * Static fields, reassigned by every constructor call, so they hold the buttons of the most
	 * recently built ToolBar, and every listener compares event sources against those.
	 */
	private static JToggleButton treeToggleButton = null;
	private static JToggleButton rootToggleButton = null;
	private static JToggleButton trunkToggleButton = null;
	private static JToggleButton branchToggleButton = null;
	private static JToggleButton twigToggleButton = null;
	private static JToggleButton ramiToggleButton = null;
	private static JToggleButton bunchToggleButton = null;
	private static JToggleButton barkToggleButton = null;
	private static JToggleButton foliageToggleButton = null;
	private static JToggleButton blossomToggleButton = null;
	private static JToggleButton previewToggleButton = null;
	/**
	 * Created during field initialisation, before the constructor body runs, so it already exists
	 * when each button registers it; as an inner-class instance it reads this ToolBar's cardPanel
	 * and lordaFen.
	 */
	private ToggleButtonListener listener = new ToggleButtonListener();
	private LordaFen lordaFen;
	/**
	 * Cached once at construction; the listener casts its layout to CardLayout, so a panel with
	 * any other layout makes every click throw ClassCastException.
	 */
	private JPanel cardPanel;
	/**
	 * labelsBundle supplies tooltips and the error dialog title, messagesBundle the dialog text; a
	 * missing key makes getString throw MissingResourceException.
	 */
	private ResourceBundle labelsBundle, messagesBundle;
	
	public ToolBar(ResourceBundle labelsBundle, ResourceBundle messagesBundle, LordaFen lordaFen) {
		JPanel pane;
		ButtonGroup buttonGroup;
		// One Dimension instance is shared by all eleven buttons, so each asks for 30 by 30
		// pixels.
		Dimension compsize = new Dimension(30, 30);
		
		this.labelsBundle = labelsBundle;
		this.messagesBundle = messagesBundle;
		this.lordaFen = lordaFen;
		cardPanel = lordaFen.getCardPanel();
		// The group keeps selection exclusive: selecting one button deselects the one selected
		// before.
		buttonGroup = new ButtonGroup();
		// Left-aligned flow with 2-pixel gaps; if the toolbar is narrower than the row, the
		// buttons wrap onto further rows.
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
		
		// Each icon key ending in 1 is the normal image and the same key ending in 2 serves as
		// both rollover and selected image.
		treeToggleButton = new JToggleButton(this.lordaFen.getIcon("tree1"));
		treeToggleButton.setRolloverIcon(this.lordaFen.getIcon("tree2"));
		treeToggleButton.setSelectedIcon(this.lordaFen.getIcon("tree2"));
		treeToggleButton.setPreferredSize(compsize);
		treeToggleButton.setToolTipText(this.labelsBundle.getString("tree"));
		// setSelected changes the state without firing an ActionEvent, and the listener is
		// attached only on the next line, so no card switch or painting happens here.
		treeToggleButton.setSelected(true);
		treeToggleButton.addActionListener(listener);
		// Replaces the look-and-feel delegate for this button alone; a later updateUI call on the
		// button would install the default delegate again.
		treeToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(treeToggleButton);
		add(treeToggleButton);

		// spacer between button groups
		pane = new JPanel();
		// An empty panel used as a spacer: its 10-pixel width plus the 2-pixel flow gaps on each
		// side gives about 14 pixels between groups.
		pane.setPreferredSize(new Dimension(10, 2));
		add(pane);
		
		rootToggleButton = new JToggleButton(this.lordaFen.getIcon("root1"));
		rootToggleButton.setRolloverIcon(this.lordaFen.getIcon("root2"));
		rootToggleButton.setSelectedIcon(this.lordaFen.getIcon("root2"));
		rootToggleButton.setPreferredSize(compsize);
		rootToggleButton.setToolTipText(this.labelsBundle.getString("root"));
		rootToggleButton.addActionListener(listener);
		rootToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(rootToggleButton);
		add(rootToggleButton);

		trunkToggleButton = new JToggleButton(this.lordaFen.getIcon("trunk1"));
		trunkToggleButton.setRolloverIcon(this.lordaFen.getIcon("trunk2"));
		trunkToggleButton.setSelectedIcon(this.lordaFen.getIcon("trunk2"));
		trunkToggleButton.setPreferredSize(compsize);
		trunkToggleButton.setToolTipText(this.labelsBundle.getString("trunk"));
		// From trunk onward each button explicitly enables rollover, so the rollover icon is shown
		// when the pointer hovers.
		trunkToggleButton.setRolloverEnabled(true);
		trunkToggleButton.addActionListener(listener);
		trunkToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(trunkToggleButton);
		add(trunkToggleButton);

		branchToggleButton = new JToggleButton(this.lordaFen.getIcon("branch1"));
		branchToggleButton.setRolloverIcon(this.lordaFen.getIcon("branch2"));
		branchToggleButton.setSelectedIcon(this.lordaFen.getIcon("branch2"));
		branchToggleButton.setPreferredSize(compsize);
		branchToggleButton.setToolTipText(this.labelsBundle.getString("branch"));
		branchToggleButton.setRolloverEnabled(true);
		branchToggleButton.addActionListener(listener);
		branchToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(branchToggleButton);
		add(branchToggleButton);

		twigToggleButton = new JToggleButton(this.lordaFen.getIcon("twig1"));
		twigToggleButton.setRolloverIcon(this.lordaFen.getIcon("twig2"));
		twigToggleButton.setSelectedIcon(this.lordaFen.getIcon("twig2"));
		twigToggleButton.setPreferredSize(compsize);
		twigToggleButton.setToolTipText(this.labelsBundle.getString("twig"));
		twigToggleButton.setRolloverEnabled(true);
		twigToggleButton.addActionListener(listener);
		twigToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(twigToggleButton);
		add(twigToggleButton);

		ramiToggleButton = new JToggleButton(this.lordaFen.getIcon("rami1"));
		ramiToggleButton.setRolloverIcon(this.lordaFen.getIcon("rami2"));
		ramiToggleButton.setSelectedIcon(this.lordaFen.getIcon("rami2"));
		ramiToggleButton.setPreferredSize(compsize);
		ramiToggleButton.setToolTipText(this.labelsBundle.getString("ramification"));
		ramiToggleButton.setRolloverEnabled(true);
		ramiToggleButton.addActionListener(listener);
		ramiToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(ramiToggleButton);
		add(ramiToggleButton);

		bunchToggleButton = new JToggleButton(this.lordaFen.getIcon("bunch1"));
		bunchToggleButton.setRolloverIcon(this.lordaFen.getIcon("bunch2"));
		bunchToggleButton.setSelectedIcon(this.lordaFen.getIcon("bunch2"));
		bunchToggleButton.setPreferredSize(compsize);
		bunchToggleButton.setToolTipText(this.labelsBundle.getString("bunch"));
		bunchToggleButton.setRolloverEnabled(true);
		bunchToggleButton.addActionListener(listener);
		bunchToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(bunchToggleButton);
		add(bunchToggleButton);


		// Second spacer, closing the root-to-bunch group before bark.
		pane = new JPanel();
		pane.setPreferredSize(new Dimension(10, 2));
		add(pane);

		barkToggleButton = new JToggleButton(this.lordaFen.getIcon("bark1"));
		barkToggleButton.setRolloverIcon(this.lordaFen.getIcon("bark2"));
		barkToggleButton.setSelectedIcon(this.lordaFen.getIcon("bark2"));
		barkToggleButton.setPreferredSize(compsize);
		barkToggleButton.setToolTipText(this.labelsBundle.getString("bark"));
		barkToggleButton.setRolloverEnabled(true);
		barkToggleButton.addActionListener(listener);
		barkToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(barkToggleButton);
		add(barkToggleButton);

		foliageToggleButton = new JToggleButton(this.lordaFen.getIcon("foliage1"));
		foliageToggleButton.setRolloverIcon(this.lordaFen.getIcon("foliage2"));
		foliageToggleButton.setSelectedIcon(this.lordaFen.getIcon("foliage2"));
		foliageToggleButton.setPreferredSize(compsize);
		foliageToggleButton.setToolTipText(this.labelsBundle.getString("foliage"));
		foliageToggleButton.setRolloverEnabled(true);
		foliageToggleButton.addActionListener(listener);
		foliageToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(foliageToggleButton);
		add(foliageToggleButton);

		blossomToggleButton = new JToggleButton(this.lordaFen.getIcon("bloss1"));
		blossomToggleButton.setRolloverIcon(this.lordaFen.getIcon("bloss2"));
		blossomToggleButton.setSelectedIcon(this.lordaFen.getIcon("bloss2"));
		blossomToggleButton.setPreferredSize(compsize);
		blossomToggleButton.setToolTipText(this.labelsBundle.getString("blossom"));
		blossomToggleButton.setRolloverEnabled(true);
		blossomToggleButton.addActionListener(listener);
		blossomToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(blossomToggleButton);
		add(blossomToggleButton);

		// Third spacer, setting the preview button apart from the bark-to-blossom group.
		pane = new JPanel();
		pane.setPreferredSize(new Dimension(10, 2));
		add(pane);
		
		// The preview button is the one other code can reach, through getPreviewButton.
		previewToggleButton = new JToggleButton(this.lordaFen.getIcon("preview1"));
		previewToggleButton.setRolloverIcon(this.lordaFen.getIcon("preview2"));
		previewToggleButton.setSelectedIcon(this.lordaFen.getIcon("preview2"));
		previewToggleButton.setPreferredSize(compsize);
		previewToggleButton.setToolTipText(this.labelsBundle.getString("preview"));
		previewToggleButton.setRolloverEnabled(true);
		previewToggleButton.addActionListener(listener);
		previewToggleButton.setUI(new ToggleButtonUI());
		buttonGroup.add(previewToggleButton);
		add(previewToggleButton);
	}

	/**
	 * Returns this panel itself, typed as JPanel.
	 */
	public JPanel getToolBar() {
		return this;
	}

	/**
	 * Reads the static field, so after several ToolBars exist it returns the button of the last
	 * one built.
	 */
	public JToggleButton getPreviewButton() {
		return previewToggleButton;
	}

	/**
	 * Resets the cursor and clears the status through updateStatus(0, null) before the modal
	 * dialog opens, because showMessageDialog blocks until the user closes it; the listener's
	 * finally block resets the cursor a second time afterwards.
	 */
	public void showOutOfMemoryMessage() {
		lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		lordaFen.updateStatus(0, null);
		JOptionPane.showMessageDialog(lordaFen, messagesBundle.getString("outOfMemory"), labelsBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
	}


	/*
		Identify source button in this order:
		tree, root, trunk, branch, twig, rami, bunch,
		bark, foliage, blossom, preview
	*/
	public class ToggleButtonListener implements ActionListener {
		/**
		 * Checks the source against the buttons one by one in toolbar order, and only the first
		 * match runs; a source that matches none does nothing.
		 */
		@Override
		public void actionPerformed(ActionEvent event) {
			// Matched by reference, not by equals, so only these exact static button instances are
			// recognised.
			Object source = event.getSource();
			// The tree card needs no painting, so it is shown at once without a wait cursor.
			if(source == treeToggleButton) {
				((CardLayout)cardPanel.getLayout()).show(cardPanel, "Tree");
			} else if(source == rootToggleButton) {
				// Only OutOfMemoryError is caught; any other exception thrown by paintElement
				// propagates, but the finally block still resets the cursor and shows the card
				// first.
				try {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					lordaFen.getRootPanel().paintElement();
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					// Placed in finally so that the Root card is shown even when painting failed
					// and the error dialog was shown.
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Root");
				}
			} else if(source == trunkToggleButton)	{
				try {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// Painting runs on the event thread inside the handler, so the card switch
					// waits until paintElement returns.
					lordaFen.getTrunkPanel().paintElement();
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Trunk");
				}
			} else if(source == branchToggleButton)	{
				try {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					lordaFen.getBranchPanel().paintElement();
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Branch");
				}
			} else if(source == twigToggleButton)	{
				try {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					lordaFen.getTwigPanel().paintElement();
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Twig");
				}
			} else if(source == ramiToggleButton)	{
				try {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					lordaFen.getRamiPanel().paintElement();
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Rami");
				}
			} else if(source == bunchToggleButton)	{
				try {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					lordaFen.getBunchPanel().paintElement();
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Bunch");
				}
			} else if(source == barkToggleButton)	{
				((CardLayout)cardPanel.getLayout()).show(cardPanel, "Bark");
			} else if(source == foliageToggleButton)	{
				try {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// Bark is shown without painting, whereas foliage, like root through bunch, is
					// painted before its card is shown.
					lordaFen.getFoliagePanel().paintElement();
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Foliage");
				}
			} else if(source == blossomToggleButton)	{
				try {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					lordaFen.getBlossomPanel().paintElement();
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Blossom");
				}
			} else if(source == previewToggleButton)	{
				try {
					// Unlike the other painted cards, preview calls no paintElement here; the wait
					// cursor surrounds only the card switch, so any error from work done when the
					// card is shown lands in this catch.
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					((CardLayout)cardPanel.getLayout()).show(cardPanel, "Preview");
				} catch (OutOfMemoryError err) {
					showOutOfMemoryMessage();
				} finally {
					// Only the cursor is reset in finally, because the card switch already sits
					// inside the try block.
					lordaFen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}
	}
}
