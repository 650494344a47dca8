package lordafen.gui.plaf;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import lordafen.gui.Helper;

/**
 * This is the renderer for a combo box. Selected items are shown
 * with a darker background.
 */
public class ComboBoxRenderer implements ListCellRenderer {

  /**
   * The label used to render the cells.
   */
  private JLabel label;

  /**
   * The combo box this renderer belongs to.
   */
  private JComboBox cb;

  /**
   * Constructor.
   *
   * @param cb the combo box.
   */
  public ComboBoxRenderer(JComboBox cb) {
    this.cb = cb;
    label = new JLabel();
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setVerticalAlignment(SwingConstants.CENTER);
  }

  /**
   * Get the renderer component.
   *
   * @param list         the list.
   * @param value        the objects.
   * @param index        the index.
   * @param isSelected   true if selected, false otherwise.
   * @param cellHasFocus true if cell has focus, false otherwise.
   * @return the component.
   */
  public Component getListCellRendererComponent(JList list, Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus) {
    if (isSelected) {
      label.setOpaque(true);
      // A selected cell is opaque and 60 steps darker than the combo box background.
      label.setBackground(Helper.getDarker(cb.getBackground(), 60));
      label.setForeground(Color.black);
    } else {
      // An unselected cell is not opaque, so its background is not painted and the parent shows
      // through.
      label.setOpaque(false);
      label.setBackground(new Color(1, 1, 1, 1));
      label.setForeground(Color.black);
    }
    // A null item renders as an empty label.
    label.setText(value == null ? "" : value.toString());
    label.setBorder(new EmptyBorder(0, 4, 0, 4));
    // The same label is returned for every cell, so all of its state is set again on each call.
    return label;
  }
}
