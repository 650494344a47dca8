/*
 * Builds the main window and moves a tree between it and its cards: setTree spreads a Tree over
 * the switches and part panels, and getTree joins their current values back into a new Tree.
 * Preview and mesh export run on a SwingWorker with the menu items disabled, reporting through
 * updateStatus. writeMesh only writes the tree whose 3D form the Preview card holds. Save writes
 * Tree.toString to a text file, and Open reads it back by learning, through reflection, which
 * declaration fills which public field of which part.
 */
package lordafen.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import lordafen.gui.plaf.LordafenLookAndFeel;
import lordafen.gui.plaf.ProgressBarUI;
import lordafen.interfaces.Constants;
import lordafen.interfaces.Randomizer;
import lordafen.lordaFenGenerator.Accuracy;
import lordafen.lordaFenGenerator.BlossomGenerator;
import lordafen.lordaFenGenerator.BranchGenerator;
import lordafen.lordaFenGenerator.FoliageGenerator;
import lordafen.lordaFenGenerator.MeshGenerator;
import lordafen.lordaFenGenerator.ObjGenerator;
import lordafen.lordaFenGenerator.Parameters;
import lordafen.lordaFenGenerator.RamiGenerator;
import lordafen.lordaFenGenerator.RootGenerator;
import lordafen.lordaFenGenerator.TrunkGenerator;
import lordafen.lordaFenGenerator.TwigGenerator;
import lordafen.interfaces.Generator;
import lordafen.objects.Bark;
import lordafen.objects.Blossom;
import lordafen.objects.Branch;
import lordafen.objects.Bunch;
import lordafen.objects.Foliage;
import lordafen.objects.Rami;
import lordafen.objects.Root;
import lordafen.objects.Tree;
import lordafen.objects.Trunk;
import lordafen.objects.Twig;
import lordafen.objects3D.TableLeaf;
import lordafen.objects3D.QuadroLeafArray;
import lordafen.objects3D.Tree3D;

/**
 * The main window: a menu, the ToolBar, one card per part of the tree and a status bar. The Tree
 * card holds the tree's name and the switches of its parts; the other cards edit the parts and
 * preview them. getTree() joins them into a Tree.
 */
public class LordaFen extends JFrame implements Randomizer, Constants {
	/**
	 * Selects the resource folder of both bundles and is passed to every card.
	 */
	private static final String LANGUAGE = "en";
	/**
	 * Each name must be a class in lordafen.examples with a String constructor, because example()
	 * loads it by reflection; the name is also the menu label.
	 */
	private static final String[] EXAMPLES = {"Default", "Birch", "Cherry", "Eucalyptus", "Linden",
		"Maple", "Olive", "Palm", "Pine", "Poplar", "Spruce", "Willow"};

	private ResourceBundle labels, messages;
	/**
	 * Cards are switched by the names given to cardPanel.add, such as "Preview" in the menu
	 * action.
	 */
	private JPanel cardPanel = new JPanel(new CardLayout());
	private JProgressBar status = new JProgressBar(0, 100);
	private JTextField treeName = new JTextField(20);
	private JCheckBox rootFlag, trunkFlag, branchesFlag, twigsFlag, ramiFlag, foliageFlag, blossomFlag;
	private ImagePanel imagePanel = new ImagePanel();
	/**
	 * Stays false until setTree runs, so getTree returns null and Save and Preview do nothing
	 * before New, an example or Open.
	 */
	private boolean treeMade = false;
	/**
	 * Holds the JMenuItems that setButtonsEnabled switches; Stop and the theme items are never
	 * added, so they stay usable during a run.
	 */
	private ArrayList buttons = new ArrayList();
	/** The running preview or file writing, which Stop interrupts. */
	private SwingWorker worker = null;
	/** The tree that the preview shows. */
	private Tree previewTree = null;
	/**
	 * Made on first use and then reused, so it keeps the last folder between dialogs.
	 */
	private JFileChooser chooser = null;
	/** The file that Save writes: the last one opened or saved. */
	private File treeFile = null;

	private RootPanel rootPanel;
	private TrunkPanel trunkPanel;
	private BranchPanel branchPanel;
	private TwigPanel twigPanel;
	private RamiPanel ramiPanel;
	private BunchPanel bunchPanel;
	private BarkPanel barkPanel;
	private FoliagePanel foliagePanel;
	private BlossomPanel blossomPanel;
	private PreviewPanel previewPanel;

	public static void main(String[] args) {
		// The bundles must be registered before the constructor runs, as it reads them back from
		// Resources.
		ResourceBundle labels = ResourceBundle.getBundle("resources/" + LANGUAGE + "/labels");
		Resources.setLabelsBundle(labels);
		Resources.setMessagesBundle(ResourceBundle.getBundle("resources/" + LANGUAGE + "/messages"));
		Resources.setLocale(new Locale(LANGUAGE));
		// The theme is set on the event dispatch thread before the frame exists, so every
		// component is created with its look.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setTheme(beigeTheme);
				new LordaFen().setVisible(true);
			}
		});
	}

	private static void setTheme(int[][] palette) {
		try {
			// The checked exception is rethrown unchecked, which stops startup if the look cannot
			// be installed.
			UIManager.setLookAndFeel(new LordafenLookAndFeel(Resources.getLabelsBundle(), palette));
		} catch (UnsupportedLookAndFeelException e) {
			throw new IllegalStateException(e);
		}
	}

	public LordaFen() {
		labels = Resources.getLabelsBundle();
		messages = Resources.getMessagesBundle();
		setTitle("LordaFen");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		rootPanel = new RootPanel(this, LANGUAGE);
		trunkPanel = new TrunkPanel(this, LANGUAGE);
		branchPanel = new BranchPanel(this, LANGUAGE);
		twigPanel = new TwigPanel(this, LANGUAGE);
		ramiPanel = new RamiPanel(this, LANGUAGE);
		bunchPanel = new BunchPanel(this, LANGUAGE);
		barkPanel = new BarkPanel(LANGUAGE);
		foliagePanel = new FoliagePanel(this, System.getProperty("user.dir"), LANGUAGE);
		blossomPanel = new BlossomPanel(this, LANGUAGE);
		previewPanel = new PreviewPanel(this);

		// The Tree card is added first, so CardLayout shows it at startup.
		cardPanel.add(makeTreeCard(), "Tree");
		cardPanel.add(rootPanel, "Root");
		cardPanel.add(trunkPanel, "Trunk");
		cardPanel.add(branchPanel, "Branch");
		cardPanel.add(twigPanel, "Twig");
		cardPanel.add(ramiPanel, "Rami");
		cardPanel.add(bunchPanel, "Bunch");
		cardPanel.add(barkPanel, "Bark");
		cardPanel.add(foliagePanel, "Foliage");
		cardPanel.add(blossomPanel, "Blossom");
		cardPanel.add(previewPanel.getPreviewRootPanel(), "Preview");

		status.setUI(new ProgressBarUI());
		status.setStringPainted(true);
		// With string painting on, a null string would show the percentage; an empty string shows
		// nothing until updateStatus sets a message.
		status.setString("");

		setJMenuBar(makeMenuBar());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new ToolBar(labels, messages, this), BorderLayout.NORTH);
		getContentPane().add(cardPanel, BorderLayout.CENTER);
		getContentPane().add(status, BorderLayout.SOUTH);
		// Sized to its contents, then centred on the screen (null).
		pack();
		setLocationRelativeTo(null);
	}

	private JPanel makeTreeCard() {
		JPanel card = new JPanel(new BorderLayout());
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new JLabel(labels.getString("treeName")));
		north.add(treeName);
		JPanel flags = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rootFlag = makeFlag(flags, "root");
		trunkFlag = makeFlag(flags, "trunk");
		branchesFlag = makeFlag(flags, "branch");
		twigsFlag = makeFlag(flags, "twig");
		ramiFlag = makeFlag(flags, "ramification");
		foliageFlag = makeFlag(flags, "foliage");
		blossomFlag = makeFlag(flags, "blossom");
		card.add(north, BorderLayout.NORTH);
		card.add(imagePanel, BorderLayout.CENTER);
		card.add(flags, BorderLayout.SOUTH);
		return card;
	}

	private JCheckBox makeFlag(JPanel flags, String key) {
		// Every switch starts off; a click redraws the Tree card's picture through showParts.
		JCheckBox flag = new JCheckBox(labels.getString(key), false);
		flag.setOpaque(false);
		flag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showParts();
			}
		});
		flags.add(flag);
		return flag;
	}

	/** The Tree card's picture shows the parts that are switched on. */
	private void showParts() {
		// Called from the switches and from setTree, since setSelected fires no ActionEvent and
		// the picture would otherwise keep its old layers.
		if (rootFlag.isSelected()) imagePanel.addRoots(); else imagePanel.removeRoots();
		if (trunkFlag.isSelected()) imagePanel.addTrunk(); else imagePanel.removeTrunk();
		if (branchesFlag.isSelected()) imagePanel.addBranches(); else imagePanel.removeBranches();
		if (twigsFlag.isSelected()) imagePanel.addTwigs(); else imagePanel.removeTwigs();
		if (ramiFlag.isSelected()) imagePanel.addRami(); else imagePanel.removeRami();
		if (foliageFlag.isSelected()) imagePanel.addFoliage(); else imagePanel.removeFoliage();
		if (blossomFlag.isSelected()) imagePanel.addBlossom(); else imagePanel.removeBlossom();
	}

	private JMenuBar makeMenuBar() {
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu(labels.getString("file"));
		file.add(item("new", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// New loads the Default preset under the label text for a new tree.
				setTree(new lordafen.examples.Default(labels.getString("newTree")));
			}
		}));
		file.add(item("open", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				open();
			}
		}));
		file.add(item("save", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// treeFile is null until a file is opened or saved, so the first Save asks for a
				// file just as Save As does.
				save(treeFile);
			}
		}));
		file.add(item("saveAs", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save(null);
			}
		}));
		file.addSeparator();
		file.add(item("saveMesh", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				writeMesh(false);
			}
		}));
		file.add(item("exportObj", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				writeMesh(true);
			}
		}));
		file.addSeparator();
		file.add(item("exit", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				System.exit(0);
			}
		}));
		bar.add(file);

		JMenu examples = new JMenu(labels.getString("examples"));
		for (int i = 0; i < EXAMPLES.length; i++) {
			// A final copy per item, because the listener reads it later.
			final String name = EXAMPLES[i];
			JMenuItem example = new JMenuItem(name);
			example.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setTree(example(name));
				}
			});
			// Examples also go into buttons, so loading a tree is blocked while a worker runs.
			buttons.add(example);
			examples.add(example);
		}
		bar.add(examples);

		JMenu preview = new JMenu(labels.getString("preview"));
		preview.add(item("makePreview", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((CardLayout) cardPanel.getLayout()).show(cardPanel, "Preview");
				// The Preview card is shown first; the build then runs in the background and
				// reports in the status bar.
				setTreeInPreviewPanel();
			}
		}));
		JMenuItem stop = new JMenuItem(labels.getString("stop"));
		stop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// worker is null before the first run; previewPanel's statistics are cancelled
				// whether or not a worker exists.
				if (worker != null) {
					worker.interrupt();
				}
				previewPanel.cancelStatistics();
			}
		});
		preview.add(stop);
		bar.add(preview);

		JMenu theme = new JMenu(labels.getString("theme"));
		ButtonGroup themes = new ButtonGroup();
		// Beige starts selected, matching the theme that main installs.
		theme.add(themeItem(themes, "beige", beigeTheme, true));
		theme.add(themeItem(themes, "green", greenTheme, false));
		bar.add(theme);
		return bar;
	}

	/** A menu item that the running preview disables. */
	private JMenuItem item(String key, ActionListener action) {
		JMenuItem item = new JMenuItem(labels.getString(key));
		item.addActionListener(action);
		buttons.add(item);
		return item;
	}

	private JRadioButtonMenuItem themeItem(ButtonGroup group, String key, final int[][] palette, boolean selected) {
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(labels.getString(key), selected);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The cards' own looks (toolbar buttons, tip labels, ...) are put back after the
				// new theme's defaults, so they keep their state and take the new colours.
				HashMap ownLooks = new HashMap();
				// Collected before updateComponentTreeUI, which replaces every component's UI with
				// the new theme's default.
				ownLooks(getRootPane(), ownLooks);
				setTheme(palette);
				SwingUtilities.updateComponentTreeUI(LordaFen.this);
				for (java.util.Iterator i = ownLooks.entrySet().iterator(); i.hasNext();) {
					java.util.Map.Entry look = (java.util.Map.Entry) i.next();
					// The same UI objects are put back, so their state survives, and they pick up
					// the new theme's colours.
					call(look.getKey(), "setUI", look.getValue());
				}
			}
		});
		group.add(item);
		return item;
	}

	/** Every component under c whose look is one of lordafen.gui.plaf, with that look. */
	private static void ownLooks(java.awt.Container c, HashMap looks) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			java.awt.Component child = c.getComponent(i);
			Object look = call(child, "getUI", null);
			if (look != null && look.getClass().getName().startsWith("lordafen.gui.plaf.")) {
				looks.put(child, look);
			}
			if (child instanceof java.awt.Container) {
				// Containers are searched depth-first.
				ownLooks((java.awt.Container) child, looks);
			}
		}
		if (c instanceof javax.swing.JMenu) {
			// A JMenu's items sit in its popup menu, not among its components, so the popup is
			// searched separately.
			ownLooks(((javax.swing.JMenu) c).getPopupMenu(), looks);
		}
	}

	/** Calls the public getUI() or setUI(look) of the component; null where it has none. */
	private static Object call(Object component, String name, Object look) {
		// getMethods includes inherited public methods. A getter matches with no parameters; a
		// setter matches with one parameter that accepts look. The first match is invoked, and a
		// void setUI also yields null.
		java.lang.reflect.Method[] methods = component.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name) && methods[i].getParameterCount() == (look == null ? 0 : 1)
					&& (look == null || methods[i].getParameterTypes()[0].isInstance(look))) {
				try {
					return methods[i].invoke(component, look == null ? new Object[0] : new Object[] {look});
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}

	/** The example preset of the class lordafen.examples.name, named name. */
	private static Tree example(String name) {
		try {
			// "Birch" loads lordafen.examples.Birch and constructs it with "Birch" as the tree's
			// name; any reflective failure becomes an IllegalArgumentException carrying the name.
			return (Tree) Class.forName("lordafen.examples." + name).getConstructor(String.class).newInstance(name);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	/** Loads the tree into the Tree card and every card. */
	private void setTree(Tree tree) {
		// The switches are set before showParts redraws the picture, and each part goes to its
		// card. treeMade is then set, and the statistics of the previous tree are cleared.
		treeName.setText(tree.getName());
		rootFlag.setSelected(tree.getRootFlag());
		trunkFlag.setSelected(tree.getTrunkFlag());
		branchesFlag.setSelected(tree.getBranchesFlag());
		twigsFlag.setSelected(tree.getTwigsFlag());
		ramiFlag.setSelected(tree.getRamiFlag());
		foliageFlag.setSelected(tree.getFoliageFlag());
		blossomFlag.setSelected(tree.getBlossomFlag());
		showParts();
		rootPanel.setRoot(tree.getRoot());
		trunkPanel.setTrunk(tree.getTrunk());
		branchPanel.setBranch(tree.getBranch());
		twigPanel.setTwig(tree.getTwig());
		ramiPanel.setRami(tree.getRami());
		bunchPanel.setBunch(tree.getBunch());
		barkPanel.setBark(tree.getBark());
		foliagePanel.setFoliage(tree.getFoliage());
		blossomPanel.setBlossom(tree.getBlossom());
		treeMade = true;
		previewPanel.clearStatistics();
	}

	/**
	 * The tree as the cards hold it now; null until New, an example or Open made one.
	 */
	public Tree getTree() {
		if (!treeMade) {
			return null;
		}
		// A fresh Tree on each call, filled from whatever the cards hold now, so later edits in
		// the cards do not change it.
		Tree tree = new Tree();
		tree.setName(getTreeName());
		tree.setRootFlag(rootFlag.isSelected());
		tree.setTrunkFlag(trunkFlag.isSelected());
		tree.setBranchesFlag(branchesFlag.isSelected());
		tree.setTwigsFlag(twigsFlag.isSelected());
		tree.setRamiFlag(ramiFlag.isSelected());
		tree.setFoliageFlag(foliageFlag.isSelected());
		tree.setBlossomFlag(blossomFlag.isSelected());
		tree.setRoot(rootPanel.getRoot());
		tree.setTrunk(trunkPanel.getTrunk());
		tree.setBranch(branchPanel.getBranch());
		tree.setTwig(twigPanel.getTwig());
		tree.setRami(ramiPanel.getRami());
		tree.setBunch(bunchPanel.getBunch());
		tree.setBark(barkPanel.getBark());
		tree.setFoliage(foliagePanel.getFoliage());
		tree.setBlossom(blossomPanel.getBlossom());
		return tree;
	}

	public String getTreeName() {
		// Trimmed, and compared in writeMesh with the name of the previewed 3D tree.
		return treeName.getText().trim();
	}

	public JPanel getCardPanel() {
		return cardPanel;
	}

	/** The toolbar picture images/name.png. */
	public ImageIcon getIcon(String name) {
		return new ImageIcon(getClass().getResource("images/" + name + ".png"));
	}

	/**
	 * Shows percent and the message of messageKey (none for null) in the status bar, from any
	 * thread.
	 */
	public void updateStatus(final int percent, final String messageKey) {
		// Posted to the event dispatch thread, so workers may call it while Swing components are
		// only touched there; a null key clears the text.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				status.setValue(percent);
				status.setString(messageKey == null ? "" : messages.getString(messageKey));
			}
		});
	}

	/**
	 * The mesh accuracy that the wood cards' accuracy fields give. A field that holds no positive
	 * number (its card has said so) keeps the default, as a step of 0 would never end a mesh.
	 */
	public Accuracy getAccuracy() {
		// Starts from Accuracy's defaults: a field giving 0 or a negative value keeps the default,
		// while 1 or more replaces it.
		Accuracy accuracy = new Accuracy();
		accuracy.rootRadial = positive(rootPanel.getRadialAccuracy(), accuracy.rootRadial);
		accuracy.rootVertical = positive(rootPanel.getVerticalAccuracy(), accuracy.rootVertical);
		accuracy.trunkRadial = positive(trunkPanel.getRadialAccuracy(), accuracy.trunkRadial);
		accuracy.trunkVertical = positive(trunkPanel.getVerticalAccuracy(), accuracy.trunkVertical);
		accuracy.branchRadial = positive(branchPanel.getRadialAccuracy(), accuracy.branchRadial);
		accuracy.branchVertical = positive(branchPanel.getVerticalAccuracy(), accuracy.branchVertical);
		accuracy.twigRadial = positive(twigPanel.getRadialAccuracy(), accuracy.twigRadial);
		accuracy.twigVertical = positive(twigPanel.getVerticalAccuracy(), accuracy.twigVertical);
		accuracy.ramiRadial = positive(ramiPanel.getRadialAccuracy(), accuracy.ramiRadial);
		accuracy.ramiVertical = positive(ramiPanel.getVerticalAccuracy(), accuracy.ramiVertical);
		return accuracy;
	}

	private static int positive(int value, int otherwise) {
		return value >= 1 ? value : otherwise;
	}

	public void enableButtons() {
		setButtonsEnabled(true);
	}

	public void disableButtons() {
		setButtonsEnabled(false);
	}

	private void setButtonsEnabled(boolean enabled) {
		// The listed menu items and the preview's statistics button are switched together.
		for (int i = 0; i < buttons.size(); i++) {
			((JMenuItem) buttons.get(i)).setEnabled(enabled);
		}
		if (enabled) {
			previewPanel.enableStatisticsButton();
		} else {
			previewPanel.disableStatisticsButton();
		}
	}

	public void randomizeRoots() {
		rootPanel.setNextFloat();
	}

	public void randomizeBranches() {
		branchPanel.setNextFloat();
	}

	public void randomizeTwigs() {
		twigPanel.setNextFloat();
	}

	/**
	 * Builds the whole tree in 3D off the event dispatch thread and hands it to the Preview card.
	 * The window's buttons are disabled meanwhile; Stop ends it.
	 */
	public void setTreeInPreviewPanel() {
		// Nothing happens before a tree has been made.
		final Tree tree = getTree();
		if (tree == null) {
			return;
		}
		final Parameters parameters;
		try {
			// Parameters converts the tree's text fields into numbers; a field that is not a
			// number is reported with the exception's message, and no run starts.
			parameters = new Parameters(tree);
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, messages.getString("invalidNumber") + " " + e.getMessage(),
				labels.getString("error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The statistics of the old preview are stopped and cleared, so they cannot mix with the
		// new tree.
		previewPanel.interruptStatistics();
		previewPanel.clearStatistics();
		// Disabled before the worker starts; finished() enables them again after construct
		// returns.
		disableButtons();
		worker = new SwingWorker() {
			public Object construct() {
				try {
					// Built off the event dispatch thread. invokeAndWait then sets previewTree and
					// the panel on that thread, and waits, so the status is reset only after the
					// new tree is shown.
					final Tree3D tree3D = makeTree3D(tree, parameters);
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							try {
								// Recorded with the same tree, so writeMesh writes the tree that
								// is shown.
								previewTree = tree;
								previewPanel.setTree(tree, tree3D);
							} catch (Exception e) {
								// Wrapped so that a failure inside the panel reaches the catch
								// below through invokeAndWait and is shown.
								throw new IllegalStateException(e);
							}
						}
					});
				} catch (InterruptedException e) {
					// Stopped: the preview keeps the tree it had.
				} catch (Exception e) {
					showError(e);
				} catch (OutOfMemoryError e) {
					showError(messages.getString("outOfMemory"));
				}
				// Reached on every outcome, which clears the status bar.
				updateStatus(0, null);
				return null;
			}

			public void finished() {
				enableButtons();
			}
		};
		worker.start();
	}

	/** The file the user picks in the chooser; null if cancelled. */
	private File choose(boolean save) {
		if (chooser == null) {
			chooser = new JFileChooser(System.getProperty("user.dir"));
			Helper.tuneFileChooser(chooser);
		}
		int answer = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		// Only an approved dialog gives a file; Cancel or closing gives null.
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	/** Writes the tree's declarations to file, or to a chosen file when file is null. */
	private void save(File file) {
		Tree tree = getTree();
		if (tree == null) {
			return;
		}
		// Save As passes null and asks for a file; if the dialog is cancelled, nothing is written.
		if (file == null && (file = choose(true)) == null) {
			return;
		}
		try {
			// The declarations of Tree.toString are the file format, encoded with the platform
			// charset. treeFile changes only after a successful write, so a failed write keeps the
			// old target.
			Files.write(file.toPath(), tree.toString().getBytes());
			treeFile = file;
		} catch (IOException e) {
			showError(e.getMessage());
		}
	}

	/** Reads a file that Save wrote into the Tree card and every card. */
	private void open() {
		File file = choose(false);
		if (file == null) {
			return;
		}
		Tree tree = null;
		try {
			// An unreadable file leaves tree null and is reported like a file of the wrong
			// content.
			tree = parse(new String(Files.readAllBytes(file.toPath())));
		} catch (IOException e) {
			// shown as not a tree file below
		}
		if (tree == null) {
			showError(messages.getString("notATreeFile"));
			return;
		}
		setTree(tree);
		// Set after loading, so Save writes back to the opened file.
		treeFile = file;
	}

	/**
	 * A declaration line, either "#declare KEY=value;" or the same in a "//" comment, whose key
	 * starts with an upper-case letter: "#declare HEIGHT=12.5;" gives key HEIGHT and value 12.5.
	 */
	private static final Pattern DECLARATION = Pattern.compile("^(?:// ?|#declare )([A-Z][A-Z0-9_]*)=(.*);\\s*$");
	/**
	 * The first line of a mesh block; group 2 holds n only for LeafArray[n].
	 */
	private static final Pattern BLOCK = Pattern.compile("^#declare (CustomMesh|CustomMeshBlossom|LeafArray\\[(\\d+)\\]) = mesh \\{$");
	/**
	 * "#declare LeafArrayNames[2] = \"oak\";" gives index 2 and name oak.
	 */
	private static final Pattern UV_NAME = Pattern.compile("^#declare LeafArrayNames\\[(\\d+)\\] = \"(\\w+)\";$");
	/**
	 * The image type and the quoted file name that follow image_map{.
	 */
	private static final Pattern IMAGE = Pattern.compile("image_map\\{(\\S+) \"([^\"]*)\"");
	/**
	 * The bump type and file name, plus an optional bump size that runs up to the next closing
	 * brace.
	 */
	private static final Pattern BUMP = Pattern.compile("bump_map\\{(\\S+) \"([^\"]*)\" map_type 0\\}(?: bump_size ([^}]*))?");
	/**
	 * In uv_vectors<a,b>,<c,d>,<e,..., group 1 is d and group 2 is e.
	 */
	private static final Pattern UV = Pattern.compile("uv_vectors<[^,]*,[^>]*>,<[^,]*,([^>]*)>,<([^,]*),");

	/** The parts of the tree, in the order that Tree.toString writes them. */
	private static Object[] parts(Tree tree) {
		// The template in fieldsOfKeys and the parsed tree both use this list, and marker numbers
		// refer to positions in it.
		return new Object[] {tree.getRoot(), tree.getTrunk(), tree.getBranch(), tree.getTwig(), tree.getRami(),
			tree.getBunch(), tree.getBark(), tree.getFoliage(), tree.getBlossom()};
	}

	/**
	 * Every part is present, so reflection can fill its fields and toString can write it.
	 */
	private static Tree emptyTree() {
		Tree tree = new Tree();
		tree.setRoot(new Root());
		tree.setTrunk(new Trunk());
		tree.setBranch(new Branch());
		tree.setTwig(new Twig());
		tree.setRami(new Rami());
		tree.setBunch(new Bunch());
		tree.setBark(new Bark());
		tree.setFoliage(new Foliage());
		tree.setBlossom(new Blossom());
		return tree;
	}

	/**
	 * A declared value as the fields it holds: the numbers of a vector &lt;x, y, z&gt; (its filter
	 * and transmit aside), n of a count n*BRANCHES, n*TWIGS or n*BUNCHES, a name without its quotes.
	 */
	private static String[] values(String value) {
		// "<1, 2, 3, 0.5, 0>" gives {"1", "2", "3"}; "4*BRANCHES" gives {"4"}; "\"bark.png\""
		// gives {"bark.png"}. A vector of fewer than three numbers is kept whole.
		value = value.trim();
		if (value.startsWith("<") && value.endsWith(">")) {
			String[] xyz = value.substring(1, value.length() - 1).split(",");
			for (int i = 0; i < xyz.length; i++) {
				xyz[i] = xyz[i].trim();
			}
			return xyz.length > 3 ? new String[] {xyz[0], xyz[1], xyz[2]} : xyz;
		}
		return new String[] {value.replaceFirst("\\*(BRANCHES|TWIGS|BUNCHES)$", "").replaceFirst("^\"(.*)\"$", "$1")};
	}

	/**
	 * Which field of which part each declared key holds, learnt from what Tree.toString writes for a
	 * tree whose every field holds its own name.
	 */
	private static HashMap fieldsOfKeys() throws IllegalAccessException {
		// Each public non-static String field of part p is set to the marker "@p.field", and
		// toString is run on this template. A declaration whose value is "@1.x" then maps its key
		// to that field, and a vector of three markers maps to three fields, so Open follows any
		// change in what Save writes.
		Tree template = emptyTree();
		template.setName("@name");
		Object[] parts = parts(template);
		HashMap fields = new HashMap();
		for (int p = 0; p < parts.length; p++) {
			Field[] all = parts[p].getClass().getFields();
			for (int f = 0; f < all.length; f++) {
				if (all[f].getType() == String.class && !java.lang.reflect.Modifier.isStatic(all[f].getModifiers())) {
					all[f].set(parts[p], "@" + p + "." + all[f].getName());
					fields.put("@" + p + "." + all[f].getName(), all[f]);
				}
			}
		}
		HashMap keys = new HashMap();
		// \R splits on any line break.
		String[] lines = template.toString().split("\\R");
		for (int i = 0; i < lines.length; i++) {
			Matcher line = DECLARATION.matcher(lines[i]);
			if (line.matches()) {
				String[] markers = values(line.group(2));
				Field[] held = new Field[markers.length];
				for (int m = 0; m < markers.length; m++) {
					held[m] = (Field) fields.get(markers[m]);
				}
				// A value that is not a marker, such as a constant, leaves null in its position,
				// and parse skips it.
				keys.put(line.group(1), held);
			}
		}
		return keys;
	}

	private static Object partOf(Object[] parts, Field field) {
		for (int p = 0; p < parts.length; p++) {
			// Matches the exact class of a part, so a field is set only on a part whose own class
			// declares it; a field found on no part throws.
			if (parts[p].getClass() == field.getDeclaringClass()) {
				return parts[p];
			}
		}
		throw new IllegalArgumentException(field.getName());
	}

	/** Row i of the UV leaf table, made when it is not there yet. */
	private static TableLeaf uvLeaf(ArrayList rows, int i) {
		// Grows the table so that position i exists, numbering new rows from 1: on an empty table,
		// i = 2 adds rows 1, 2 and 3 and returns row 3.
		while (rows.size() <= i) {
			TableLeaf row = new TableLeaf();
			row.setIndex(Integer.valueOf(rows.size() + 1));
			rows.add(row);
		}
		return (TableLeaf) rows.get(i);
	}

	/** The image, bump map and cell counts of a UV leaf, from its LeafArray mesh. */
	private static void readUvLeaf(TableLeaf row, String mesh) {
		// find() takes the first match anywhere in the block body.
		Matcher image = IMAGE.matcher(mesh);
		if (image.find()) {
			row.setImageType(image.group(1));
			row.setImageName(image.group(2));
		}
		Matcher bump = BUMP.matcher(mesh);
		if (bump.find()) {
			row.setBumpType(bump.group(1));
			row.setBumpName(bump.group(2));
			// A bump map written without bump_size leaves the size null.
			row.setBumpSize(bump.group(3) == null ? null : bump.group(3).trim());
		}
		Matcher uv = UV.matcher(mesh);
		if (uv.find()) {
			// A cell step of 0.25 gives Math.round(1 / 0.25) = 4 cells.
			row.setLongitudinal(Integer.valueOf(Math.round(1 / Float.parseFloat(uv.group(1)))));
			row.setLatitudinal(Integer.valueOf(Math.round(1 / Float.parseFloat(uv.group(2)))));
		}
	}

	/** The tree of a file that Save wrote, every part switched on; null if it is none. */
	private static Tree parse(String text) {
		// Lines are read in order. TREE_NAME sets the name, known keys fill their fields, leaf
		// names fill UV rows and mesh blocks are collected; any other line is ignored.
		Tree tree = emptyTree();
		Object[] parts = parts(tree);
		ArrayList uvLeaves = new ArrayList();
		try {
			HashMap keys = fieldsOfKeys();
			String[] lines = text.split("\\R");
			for (int i = 0; i < lines.length; i++) {
				Matcher line = DECLARATION.matcher(lines[i]);
				Matcher block = BLOCK.matcher(lines[i]);
				Matcher uvName = UV_NAME.matcher(lines[i]);
				// Checked before the key table, because the template's "@name" is no part field
				// and its key maps only to null.
				if (line.matches() && line.group(1).equals("TREE_NAME")) {
					tree.setName(line.group(2));
				} else if (line.matches() && keys.containsKey(line.group(1))) {
					Field[] held = (Field[]) keys.get(line.group(1));
					String[] values = values(line.group(2));
					// Bounded by both lengths, so a shorter vector fills only its first fields.
					for (int f = 0; f < held.length && f < values.length; f++) {
						if (held[f] != null) {
							held[f].set(partOf(parts, held[f]), values[f]);
						}
					}
				} else if (uvName.matches()) {
					uvLeaf(uvLeaves, Integer.parseInt(uvName.group(1))).setLeafUvName(uvName.group(2));
				} else if (block.matches()) {
					StringBuffer body = new StringBuffer();
					// The inner loop advances the shared index past the block body, so the outer
					// loop does not read those lines again, and its own increment then skips the
					// closing line.
					for (i++; i < lines.length && !lines[i].startsWith("};") && !lines[i].startsWith("finish {"); i++) {
						body.append(body.length() == 0 ? "" : EOL).append(lines[i]);
					}
					// Only LeafArray[n] blocks have group 2; the other two names are told apart by
					// group 1.
					if (block.group(2) != null) {
						readUvLeaf(uvLeaf(uvLeaves, Integer.parseInt(block.group(2))), body.toString());
					} else if (block.group(1).equals("CustomMesh")) {
						tree.getFoliage().customMesh = body.toString();
					} else {
						tree.getBlossom().customMesh = body.toString();
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// A text without a name line or a foliage type is not taken as a tree.
		if (tree.getName() == null || tree.getFoliage().type == null) {
			return null;
		}
		// The foliage keeps its own leaf table unless the file had UV leaves.
		if (!uvLeaves.isEmpty()) {
			tree.getFoliage().leafArrayElements = uvLeaves;
		}
		// Every switch is set on, whatever the file holds.
		tree.setRootFlag(true);
		tree.setTrunkFlag(true);
		tree.setBranchesFlag(true);
		tree.setTwigsFlag(true);
		tree.setRamiFlag(true);
		tree.setFoliageFlag(true);
		tree.setBlossomFlag(true);
		return tree;
	}

	private void showError(final Object message) {
		// Safe to call from a worker, because the dialog opens on the event dispatch thread;
		// String.valueOf shows an exception by its class and message.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(LordaFen.this, String.valueOf(message), labels.getString("error"),
					JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/** Generates each part whose switch is on and joins them. */
	private Tree3D makeTree3D(Tree tree, Parameters p) throws InterruptedException {
		// The parts are generated in a fixed order from one Parameters, and the status percentages
		// step from 0 to 90. A part whose switch is off leaves its slot in tree3D unset.
		Tree3D tree3D = new Tree3D();
		tree3D.name = tree.getName();
		updateStatus(0, "calculatingRoots");
		if (tree.getRootFlag()) tree3D.setRoot(new RootGenerator(p).generate());
		updateStatus(10, "calculatingTrunk");
		if (tree.getTrunkFlag()) tree3D.setTrunk(new TrunkGenerator(p).generate());
		updateStatus(20, "calculatingBranches");
		if (tree.getBranchesFlag()) tree3D.setBranches(new BranchGenerator(p).generate());
		updateStatus(30, "calculatingTwigs");
		if (tree.getTwigsFlag()) tree3D.setTwigs(new TwigGenerator(p).generate());
		updateStatus(40, "calculatingRami");
		if (tree.getRamiFlag()) tree3D.setRami(new RamiGenerator(p).generate());
		updateStatus(60, "calculatingFoliage");
		if (tree.getFoliageFlag()) {
			Object foliage = new FoliageGenerator(p, true, p.leafType).generate();
			// Only a QuadroLeafArray result counts as mesh foliage.
			tree3D.meshFoliageFlag = foliage instanceof QuadroLeafArray;
			tree3D.setFoliage(foliage);
		}
		updateStatus(80, "calculatingBlossom");
		if (tree.getBlossomFlag()) {
			Object blossom = new BlossomGenerator(p, true, p.blossomType).generate();
			tree3D.meshBlossomFlag = blossom instanceof QuadroLeafArray;
			tree3D.setBlossom(blossom);
		}
		// Stop is checked here, after all parts are generated and before they are joined, so an
		// interrupted run never reaches the preview.
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
		updateStatus(90, "transformingTree");
		tree3D.joinElements();
		// Screen y runs down: turned over as the cards turn their parts.
		tree3D.rotateTreeX(180);
		return tree3D;
	}

	/**
	 * Writes the previewed tree to a chosen file, as scene-description meshes or as Wavefront OBJ,
	 * off the event dispatch thread; Stop ends it.
	 */
	private void writeMesh(final boolean obj) {
		final Tree tree = previewTree;
		final Tree3D tree3D = previewPanel.getTree3D();
		// tree3D.name comes from makeTree3D. A preview of "Birch" with "Birch2" now in the name
		// field is refused, and so is an empty Preview card.
		if (tree == null || tree3D == null || !getTreeName().equals(tree3D.name.trim())) {
			showError(messages.getString("makePreviewFirst"));
			return;
		}
		final File file = choose(true);
		if (file == null) {
			return;
		}
		// Read on the event dispatch thread before the worker starts; the bark comes from the
		// cards, not from previewTree. getTree is not null here, because a preview exists only
		// after a tree was made.
		final Accuracy accuracy = getAccuracy();
		final Bark bark = getTree().getBark();
		disableButtons();
		worker = new SwingWorker() {
			public Object construct() {
				// The preview is turned to screen y; the OBJ file gets the tree upright, as
				// MeshGenerator gives it to its scene.
				if (obj) {
					// Turned back in the finally block below, so after 180 + 180 degrees the
					// shared preview tree ends as it began.
					tree3D.rotateTreeX(180);
				}
				try {
					BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
					try {
						// The OBJ generator takes no bark; the mesh generator receives the bark's
						// image and bump settings.
						Generator generator = obj ? (Generator) new ObjGenerator(tree, tree3D, out, accuracy, false, LordaFen.this)
							: new MeshGenerator(tree, tree3D, out, accuracy, bark.imageType, bark.imageName, bark.bumpType,
								bark.bumpName, bark.bumpSize, false, LordaFen.this);
						generator.generateMesh();
						updateStatus(100, "savingDone");
					} finally {
						// Closed whether the writing ends, fails or is stopped.
						out.close();
					}
				} catch (InterruptedException e) {
					// A stop only clears the status. A LordafenException shows just its message,
					// and any other exception is shown with its class.
					updateStatus(0, null);
				} catch (LordafenException e) {
					updateStatus(0, null);
					showError(e.getMessage());
				} catch (Exception e) {
					updateStatus(0, null);
					showError(e);
				} finally {
					if (obj) {
						tree3D.rotateTreeX(180);
					}
				}
				return null;
			}

			public void finished() {
				enableButtons();
			}
		};
		worker.start();
	}

	public RootPanel getRootPanel() {
		return rootPanel;
	}

	public TrunkPanel getTrunkPanel() {
		return trunkPanel;
	}

	public BranchPanel getBranchPanel() {
		return branchPanel;
	}

	public TwigPanel getTwigPanel() {
		return twigPanel;
	}

	public RamiPanel getRamiPanel() {
		return ramiPanel;
	}

	public BunchPanel getBunchPanel() {
		return bunchPanel;
	}

	public FoliagePanel getFoliagePanel() {
		return foliagePanel;
	}

	public BlossomPanel getBlossomPanel() {
		return blossomPanel;
	}
}
