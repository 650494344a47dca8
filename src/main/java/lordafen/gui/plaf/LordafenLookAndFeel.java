/*
 * A Metal-based look and feel. It writes fonts, UI delegate class names, theme colours, localized
 * JFileChooser and JOptionPane strings, and option-pane and tree icons into UIManager, then
 * installs a Theme built from the palette. All of this runs inside initClassDefaults, so it takes
 * effect when the look and feel builds its defaults, and the bundle and theme from the constructor
 * must already be set by then. Entries go through UIManager.put rather than into the table
 * argument, and developer-level UIManager values take precedence over look-and-feel defaults.
 */
package lordafen.gui.plaf;

import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import lordafen.gui.Theme;

/**
 * Class for handling custom LookAndFeel. <br>
 * Sets up advanced component handling, GUI design, metal theme.
 * <br>Also sets up LAF elements:
 *    <li>Panel.font</li>
 *    <li>Label.font</li>
 *    <li>Button.font</li>
 *    <li>TextField.font</li>
 *    <li>CheckBox.font</li>
 *    <li>ComboBox.font</li>
 *    <li>RadioButton.font</li>
 *    <li>List.font</li>
 *    <li>TextArea.font</li>
 *    <li>ToggleButton.font</li>
 *    <li>ProgressBar.font</li>
 *    <br><br>
 *    <li>Custom UIs: SliderUI, ButtonUI, RadioButtonUI, CheckBoxUI, TextFieldUI</li>
 *    <br><br>
 *    <li>Localization of JFileChooser and OptionPane windows</li>
 */

public class LordafenLookAndFeel extends MetalLookAndFeel {

    /**
     * Source of every localized string; each key read below must exist, or getString throws
     * MissingResourceException and setup stops part-way.
     */
    private ResourceBundle rb;
    /**
     * Built once from the palette; it colours the text fields and radio buttons and becomes the
     * current Metal theme.
     */
    private Theme theme;

    /**
     * LAF constructor
     *
     * @param resources resources for this LAF
     * @param palette colour palette
     */
    public LordafenLookAndFeel(ResourceBundle resources, int[][] palette) {
        super();

        this.rb = resources;
        theme = new Theme(palette);
    }

    public String getID() {
        // ID and name return the same fixed string.
        return "LordafenLookAndFeel";
    }

    public String getName() {
        return "LordafenLookAndFeel";
    }

    public String getDescription() {
        return "Custom look&feel for POV-Tree";
    }

    public boolean isNativeLookAndFeel() {
        return false;
    }

    public boolean isSupportedLookAndFeel() {
        return true;
    }


    /**
     * Initializes UIClass defaults.
     */
    protected void initClassDefaults(final UIDefaults table) {
        // The superclass first fills the table with the Metal UI delegates; the entries below are
        // added afterwards.
        super.initClassDefaults(table);

        // An unknown family name such as this falls back to the Dialog font; 10 pt is used for
        // titled borders and tables, and 12 pt for everything else.
        Font smaller = new Font("Default", Font.PLAIN, 10);
        Font font = new Font("Default", Font.PLAIN, 12);

        // set up this LAF's elements
        UIManager.put("Panel.font", font);
        UIManager.put("Label.font", font);
        UIManager.put("Button.font", font);
        UIManager.put("TextField.font", font);
        UIManager.put("CheckBox.font", font);
        UIManager.put("TabbedPane.font", font);
        UIManager.put("ComboBox.font", font);
        UIManager.put("Menu.font", font);
        UIManager.put("MenuItem.font", font);
        UIManager.put("RadioButton.font", font);
        UIManager.put("List.font", font);
        UIManager.put("TitledBorder.font", smaller);
        UIManager.put("TextArea.font", font);
        UIManager.put("ToggleButton.font", font);
        UIManager.put("Table.font", smaller);
        UIManager.put("ProgressBar.font", font);

        // Maps UI class IDs to delegate class names; Swing loads the named class and calls its
        // static createUI when a component of that type sets up its UI.
        UIManager.put("SliderUI", "lordafen.gui.plaf.SliderUI");
        UIManager.put("ButtonUI", "lordafen.gui.plaf.ButtonUI");
        UIManager.put("RadioButtonUI", "lordafen.gui.plaf.RadioButtonUI");
        UIManager.put("CheckBoxUI", "lordafen.gui.plaf.CheckBoxUI");
        UIManager.put("TextFieldUI", "lordafen.gui.plaf.TextFieldUI");

        // Text fields and text areas share secondary colour 2 for selections, while the text field
        // background uses secondary colour 3.
        UIManager.put("TextField.background", theme.getSecondary3());
        UIManager.put("TextField.selectionBackground", theme.getSecondary2());
        UIManager.put("TextArea.selectionBackground", theme.getSecondary2());

        UIManager.put("RadioButton.background", theme.getSecondary1());
        // Radio buttons take the theme's secondary 3 as text on secondary 1.
        UIManager.put("RadioButton.foreground", theme.getSecondary3());

        // JFileChooser localization
        UIManager.put("FileChooser.lookInLabelText", rb.getString("lookInLabelText"));
        // Each bundle key here is the UIManager key without the "FileChooser." prefix, so a new
        // translation must supply exactly those names.
        UIManager.put("FileChooser.saveInLabelText", rb.getString("saveInLabelText"));
        UIManager.put("FileChooser.fileNameLabelText", rb.getString("fileNameLabelText"));
        UIManager.put("FileChooser.filesOfTypeLabelText", rb.getString("filesOfTypeLabelText"));
        UIManager.put("FileChooser.upFolderToolTipText", rb.getString("upFolderToolTipText"));
        UIManager.put("FileChooser.upFolderAccessibleName", rb.getString("upFolderAccessibleName"));
        UIManager.put("FileChooser.homeFolderToolTipText", rb.getString("homeFolderToolTipText"));

        UIManager.put("FileChooser.newFolderToolTipText", rb.getString("newFolderToolTipText"));

        UIManager.put("FileChooser.newFolderAccessibleName", rb.getString("newFolderAccessibleName"));
        UIManager.put("FileChooser.listViewButtonToolTipText", rb.getString("listViewButtonToolTipText"));
        UIManager.put("FileChooser.listViewButtonAccessibleName", rb.getString("listViewButtonAccessibleName"));
        UIManager.put("FileChooser.detailsViewButtonToolTipText", rb.getString("detailsViewButtonToolTipText"));
        UIManager.put("FileChooser.detailsViewButtonAccessibleName", rb.getString("detailsViewButtonAccessibleName"));
        UIManager.put("FileChooser.cancelButtonToolTipText", rb.getString("cancelButtonToolTipText"));
        UIManager.put("FileChooser.openButtonToolTipText", rb.getString("openButtonToolTipText"));
        UIManager.put("FileChooser.saveButtonToolTipText", rb.getString("saveButtonToolTipText"));
        UIManager.put("FileChooser.newFolderErrorText", rb.getString("newFolderErrorText"));
        UIManager.put("FileChooser.openDialogTitleText", rb.getString("openDialogTitleText"));
        UIManager.put("FileChooser.saveDialogTitleText", rb.getString("saveDialogTitleText"));
        // The other.* and win32.* pairs give default new-folder names for non-Windows and Windows
        // file systems; the .subsequent forms name the further folders made after the first.
        UIManager.put("FileChooser.other.newFolder", rb.getString("other.newFolder"));
        UIManager.put("FileChooser.other.newFolder.subsequent", rb.getString("other.newFolder.subsequent"));
        UIManager.put("FileChooser.win32.newFolder", rb.getString("win32.newFolder"));
        UIManager.put("FileChooser.win32.newFolder.subsequent", rb.getString("win32.newFolder.subsequent"));
        UIManager.put("FileChooser.cancelButtonText", rb.getString("cancelButtonText"));
        UIManager.put("FileChooser.directoryOpenButtonText", rb.getString("directoryOpenButtonText"));
        UIManager.put("FileChooser.helpButtonText", rb.getString("helpButtonText"));
        UIManager.put("FileChooser.openButtonText", rb.getString("openButtonText"));
        UIManager.put("FileChooser.saveButtonText", rb.getString("saveButtonText"));

        // JTable headers
        UIManager.put("FileChooser.fileNameHeaderText", rb.getString("treeName"));
        // The header keys do not follow the prefix pattern; the name header, for example, comes
        // from "treeName", and the size header from "size".
        UIManager.put("FileChooser.fileSizeHeaderText", rb.getString("size"));
        UIManager.put("FileChooser.fileTypeHeaderText", rb.getString("type"));
        UIManager.put("FileChooser.fileDateHeaderText", rb.getString("modified"));
        UIManager.put("FileChooser.fileAttrHeaderText", rb.getString("attributes"));

        // Option Panes use this
        UIManager.put("OptionPane.yesButtonText", rb.getString("yesButtonText"));
        UIManager.put("OptionPane.noButtonText", rb.getString("noButtonText"));
        // Cancel reuses the "cancel" key instead of "cancelButtonText", unlike the other
        // option-pane buttons.
        UIManager.put("OptionPane.cancelButtonText", rb.getString("cancel"));
        UIManager.put("OptionPane.okButtonText", rb.getString("okButtonText"));


        // Icons resolve relative to this class's package through getResource; a missing file gives
        // a null URL, and ImageIcon then throws NullPointerException. The IconUIResource wrapper
        // marks each icon as a UI resource, so it is replaced when the look and feel changes.
        UIManager.put("OptionPane.errorIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/error.png"))));
        UIManager.put("OptionPane.informationIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/inform.png"))));
        UIManager.put("OptionPane.warningIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/warn.png"))));
        UIManager.put("OptionPane.questionIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/question.png"))));

        // These icons changes JTREE icons to their visual images
        UIManager.put("Tree.collapsedIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/collapsedIcon.png"))));
        UIManager.put("Tree.expandedIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/expandedIcon.png"))));
        // The same image serves leaf, closed and open nodes, so branches and leaves look alike in
        // trees.
        UIManager.put("Tree.leafIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/leafIcon.png"))));
        UIManager.put("Tree.closedIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/leafIcon.png"))));
        UIManager.put("Tree.openIcon", new IconUIResource(
                new ImageIcon(getClass().getResource("icons/leafIcon.png"))));


        // Installs the palette-based theme last; setCurrentTheme is static, so it applies to Metal
        // as a whole and not only to this instance.
        setCurrentTheme(theme);


    }

}
