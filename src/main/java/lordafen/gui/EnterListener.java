package lordafen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;
import javax.swing.JTextField;

import lordafen.interfaces.Paintable;

/**
 * On Enter in the text field, the typed value moves into the slider (Helper.setValue) and the
 * target (a Paintable) repaints its element. Text that is no number shows the error and keeps the
 * last drawing.
 */
public class EnterListener implements ActionListener {
	private JTextField tf;
	private JSlider slider;
	private Object target;
	private String invalidNumber, errorTitle;

	public EnterListener(JTextField tf, JSlider slider, Object target, String invalidNumber, String errorTitle) {
		this.tf = tf;
		this.slider = slider;
		this.target = target;
		this.invalidNumber = invalidNumber;
		this.errorTitle = errorTitle;
	}

	public void actionPerformed(ActionEvent e) {
		if (Helper.setValue(tf, slider, target, invalidNumber, errorTitle)) {
			((Paintable) target).paintElement();
		}
	}
}
