package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

import lordafen.objects3D.Tree3D;

/**
 * The outline of the previewed Tree3D: the tree, its trunk, its roots, and its branches with their
 * twigs and the rami of each twig. Selecting a node tells the PreviewPanel which element the
 * transforms and Remove act on: its type (0 root, 1 branch, 2 twig, 3 ramus, 4 tree, 5 trunk),
 * its number and the numbers of its branch and twig. The numbers are the node's places in the
 * outline, so they follow the Tree3D's lists when an element is removed from both.
 */
public class TreeView extends JPanel {
	private static final int ROOT = 0, BRANCH = 1, TWIG = 2, RAMUS = 3, TREE = 4, TRUNK = 5;

	private ResourceBundle lb;
	private PreviewPanel preview;
	private JTree jTree = new JTree(new Element("", TREE));
	private DefaultTreeModel model = (DefaultTreeModel) jTree.getModel();

	public TreeView(ResourceBundle lb, PreviewPanel preview) {
		super(new BorderLayout());
		this.lb = lb;
		this.preview = preview;
		jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				select((DefaultMutableTreeNode) jTree.getLastSelectedPathComponent());
			}
		});
		JScrollPane scroll = new JScrollPane(jTree);
		scroll.setPreferredSize(new Dimension(160, 200));
		add(scroll, BorderLayout.CENTER);
	}

	/** Rebuilds the outline from the tree; null leaves it empty. */
	public void setTree(Tree3D tree3D) {
		DefaultMutableTreeNode top = new Element(tree3D == null ? "" : tree3D.name, TREE);
		if (tree3D != null) {
			if (tree3D.getTrunk() != null && tree3D.getTrunk().size() > 0) {
				top.add(new Element(lb.getString("trunk"), TRUNK));
			}
			for (int r = 0; tree3D.getRoot() != null && r < tree3D.getRoot().size(); r++) {
				top.add(new Element(lb.getString("root") + " " + (r + 1), ROOT));
			}
			for (int b = 0; tree3D.getBranches() != null && b < tree3D.getBranches().size(); b++) {
				Element branch = new Element(lb.getString("branch") + " " + (b + 1), BRANCH);
				top.add(branch);
				for (int t = 0; tree3D.getTwigs() != null && b < tree3D.getTwigs().size() && t < tree3D.getTwigs().size(b); t++) {
					Element twig = new Element(lb.getString("twig") + " " + (t + 1), TWIG);
					branch.add(twig);
					for (int r = 0; tree3D.getRami() != null && b < tree3D.getRami().size() && t < tree3D.getRami().get(b).size()
							&& r < tree3D.getRami().get(b).get(t).size(); r++) {
						twig.add(new Element(lb.getString("ramification") + " " + (r + 1), RAMUS));
					}
				}
			}
		}
		model.setRoot(top);
	}

	/** Takes the selected node, whose element the PreviewPanel has just removed, out of the outline. */
	public void removeSelectedNode() {
		Element node = (Element) jTree.getLastSelectedPathComponent();
		if (node != null && node.getParent() != null) {
			model.removeNodeFromParent(node);
		}
	}

	private void select(DefaultMutableTreeNode node) {
		if (node == null) {
			return;
		}
		int type = ((Element) node).type;
		int number = -1, branch = -1, twig = -1;
		if (type != TREE) {
			number = placeAmong(node);
		}
		if (type == TWIG) {
			branch = placeAmong(node.getParent());
		} else if (type == RAMUS) {
			twig = placeAmong(node.getParent());
			branch = placeAmong(node.getParent().getParent());
		}
		preview.setBranchNumber(branch);
		preview.setTwigNumber(twig);
		preview.setNumberOfSelectedElement(number);
		preview.setTypeOfSelectedElement(type);
	}

	/** The node's number among the siblings of its own type. */
	private static int placeAmong(TreeNode node) {
		int type = ((Element) node).type, place = 0;
		TreeNode parent = node.getParent();
		for (int i = 0; i < parent.getIndex(node); i++) {
			if (((Element) parent.getChildAt(i)).type == type) {
				place++;
			}
		}
		return place;
	}

	private static class Element extends DefaultMutableTreeNode {
		int type;

		Element(String name, int type) {
			super(name);
			this.type = type;
		}
	}
}
