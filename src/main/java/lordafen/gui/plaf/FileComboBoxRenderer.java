/*
 * Renders JFileChooser combo-box entries. A file filter is shown by its description, and a file by
 * the chooser's own name and icon for it. The default renderer runs first, then its colours, text,
 * icon and padding are overridden, with the selection colour derived from the chooser's
 * background.
 */
package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import lordafen.gui.Helper;

/**
 * Simple helper to render items in the ComboBox in JFileChooser
 *
 * It need to reference JFileChooser to determine selection colours,
 * file names and icons
 */

public class FileComboBoxRenderer extends DefaultListCellRenderer {
  /**
   * Supplies the background that the selection shade is derived from, and the display name and
   * icon of each file.
   */
  private JFileChooser jfc;

  public FileComboBoxRenderer(JFileChooser jfc) {
    this.jfc = jfc;
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);

    // A null value gets empty text and returns early, keeping the rest of the default rendering.
    if(value == null) {
      setText("");
      return this;
    }

    if (isSelected) {
        setOpaque(true);
        setBackground(Helper.getDarker(jfc.getBackground(), 60));
        setForeground(Color.black);
    } else {
        setOpaque(false);
        setBackground(new Color(1, 1, 1, 1));
        setForeground(Color.black);
    }

    if(value instanceof FileFilter) {
      setText(((FileFilter) value).getDescription());
    }
    else {
        // Any value that is not a FileFilter is cast to File, so other value types throw
        // ClassCastException.
        File file = (File) value;
        setText(jfc.getName(file));
        setIcon(jfc.getIcon(file));
    }

    setBorder(new EmptyBorder(0, 4, 0, 4));

    return this;
  }

}
