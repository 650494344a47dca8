package lordafen.gui;

import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Paintable;

/**
 * The text field receives values from the slider (changeListener),
 * and the target (a Paintable) repaints its element.
 */

public class IntegerSliderChangeListener implements ChangeListener, Constants {
	private JTextField tf;
	/**
	 * Must implement Paintable, or the cast in stateChanged throws ClassCastException.
	 */
	private Object target;

	public IntegerSliderChangeListener(JTextField tf, Object target) {
		this.tf = tf;
		this.target = target;
	}

	public void stateChanged(ChangeEvent e) {
		JSlider slider = (JSlider) e.getSource();
		// Drags and the user's own changes on the focused slider, such as arrow keys, are handled.
		// The final event after a drag and setValue from code (Helper.setValue) find the text
		// already standing for the value, or typed beyond the slider's range, and leave it.
		if (slider.getValueIsAdjusting() || slider.hasFocus() && !String.valueOf(slider.getValue() / k).equals(tf.getText())) {
			int value = slider.getValue();
			// Integer division truncates, e.g. 250000 shows as "2".
			tf.setText(String.valueOf(value / k));
			((Paintable) target).paintElement();
		}
	}
}
