package lordafen.gui.plaf;

import java.awt.Graphics;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxEditor;
import javax.swing.plaf.metal.MetalComboBoxIcon;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * This class sets the UI for the combo box.
 */

public class ComboBoxUI extends MetalComboBoxUI {

  //Create the UI delegate

  /**
   * Returns a new UI for the component.
   *
   * @param c the component.
   * @return the UI for that component.
   */
  public static ComponentUI createUI(JComponent c) {
    // A new instance for every combo box, since the UI keeps its box's popup, editor and
    // listeners.
    return new ComboBoxUI();
  }

  /**
   * Creates the combo box editor.
   *
   * @return the new UI for that component.
   */
  protected ComboBoxEditor createEditor() {
    // The default Metal editor is returned unchanged.
    ComboBoxEditor ed = super.createEditor();
    return ed;
  }

  /**
   * Installs the UI for the given component.
   *
   * @param c the component for which to install the UI.
   */
  public void installUI(JComponent c) {
    super.installUI(c);
  }

  /**
   * Uninstalls the UI for the given component.
   *
   * @param c the component for which to uninstall the UI.
   */
  public void uninstallUI(JComponent c) {
    super.uninstallUI(c);
  }

  /**
   * The arrow button to get the popup.
   *
   * @return the arrow button.
   */
  protected JButton createArrowButton() {
    // The button is built from fields that installUI sets, so it must only be created during
    // installation. The editable flag is read once, at creation.
    return new MetalComboBoxButton(comboBox,
      new MetalComboBoxIcon(),
      comboBox.isEditable(),
      currentValuePane,
      listBox);
  }

  /**
   * Paint method, available from ComboBoxUI.
   *
   * @param g the graphic.
   * @param c the component to paint.
   */
  public void paint(Graphics g, JComponent c) {
    super.paint(g, c);
  }

  /**
   * This class defines the rendering of the combo box editor.
   */
  public static class MyComboBoxEditor extends MetalComboBoxEditor {

    /**
     * the textfield.
     */
    private JTextField tf;

    /**
     * The combobox ui.
     */
    private final ComboBoxUI outer;

    /**
     * Constructor.
     *
     * @param ui the combobox ui.
     */
    public MyComboBoxEditor(ComboBoxUI ui) {
      outer = ui;

      // The editor keeps its own text field with the custom text field UI.
      tf = new JTextField();
      tf.setUI(new TextFieldUI());
    }

    /**
     * Get the selected item of this component.
     *
     * @return the object.
     */
    public Object getItem() {
      // The item is returned as the field's text, a String, not the object that was set.
      return tf.getText();
    }

    /**
     * Set the selected item of this component.
     *
     * @param o the object.
     */
    public void setItem(Object o) {
      // Any item that isn't a String throws ClassCastException; a null item clears the field.
      tf.setText((String) o);
    }
  }
}
