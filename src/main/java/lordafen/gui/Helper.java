package lordafen.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextField;

import lordafen.gui.plaf.ButtonUI;
import lordafen.gui.plaf.ComboBoxUI;
import lordafen.gui.plaf.FileComboBoxRenderer;
import lordafen.interfaces.Constants;

/**
 * Static helpers shared by the cards: moving a typed value into its slider, colour shades and the
 * look of file choosers.
 */
public class Helper implements Constants {

	private Helper() {
	}

	/**
	 * Moves the number typed in tf into the slider, which holds it times k. A value outside the
	 * slider's range leaves the slider at its nearest end and the text as typed. An empty field
	 * (an optional value, such as a foliage filter) leaves the slider as it was. Other text that
	 * is no number shows invalidNumber and the text in a dialog titled errorTitle over paintable,
	 * and leaves the slider as it was.
	 *
	 * @return false if the text is no number
	 */
	public static boolean setValue(JTextField tf, JSlider slider, Object paintable, String invalidNumber, String errorTitle) {
		float value;
		if (tf.getText().trim().length() == 0) {
			return true;
		}
		try {
			value = Float.parseFloat(tf.getText().trim());
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog((Component) paintable, invalidNumber + " " + tf.getText(), errorTitle, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Math.round of a float already stops at the ends of the int range.
		slider.setValue(Math.round(value * k));
		return true;
	}

	/** Each of red, green and blue raised by amount, at most 255. */
	public static Color getLighter(Color c, int amount) {
		return new Color(Math.min(255, c.getRed() + amount), Math.min(255, c.getGreen() + amount),
			Math.min(255, c.getBlue() + amount), c.getAlpha());
	}

	/** Each of red, green and blue lowered by amount, at least 0. */
	public static Color getDarker(Color c, int amount) {
		return new Color(Math.max(0, c.getRed() - amount), Math.max(0, c.getGreen() - amount),
			Math.max(0, c.getBlue() - amount), c.getAlpha());
	}

	/**
	 * Gives the chooser's combo boxes and buttons this program's look.
	 */
	public static void tuneFileChooser(JFileChooser fc) {
		tune(fc, fc);
	}

	private static void tune(Container container, JFileChooser fc) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JComboBox) {
				JComboBox box = (JComboBox) components[i];
				box.setUI((ComboBoxUI) ComboBoxUI.createUI(box));
				box.setRenderer(new FileComboBoxRenderer(fc));
			} else if (components[i] instanceof AbstractButton && !(components[i] instanceof javax.swing.JToggleButton)) {
				((AbstractButton) components[i]).setUI((ButtonUI) ButtonUI.createUI((AbstractButton) components[i]));
			}
			if (components[i] instanceof Container) {
				tune((Container) components[i], fc);
			}
		}
	}
}
