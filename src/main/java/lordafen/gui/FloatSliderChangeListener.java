package lordafen.gui;

import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Paintable;

/**
 * The twin of IntegerSliderChangeListener for fractional fields: while the slider is dragged or
 * changed from the keyboard, the text field shows its value divided by k, and the target (a
 * Paintable) repaints its element.
 */
public class FloatSliderChangeListener implements ChangeListener, Constants {
	private JTextField tf;
	private Object target;

	public FloatSliderChangeListener(JTextField tf, Object target) {
		this.tf = tf;
		this.target = target;
	}

	public void stateChanged(ChangeEvent e) {
		JSlider slider = (JSlider) e.getSource();
		if (slider.getValueIsAdjusting() || slider.hasFocus() && !String.valueOf(slider.getValue() / (float) k).equals(tf.getText())) {
			// 150000 shows as "1.5".
			tf.setText(String.valueOf(slider.getValue() / (float) k));
			((Paintable) target).paintElement();
		}
	}
}
