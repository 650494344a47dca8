package lordafen.gui.plaf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lordafen.interfaces.Constants;

/**
 * Panel to choose a color with sliders and text fields for red, green and blue.
 */
public class ColorChooser extends JPanel implements Constants, ChangeListener {

  /**
   * Maximum value for slider.
   */
  private int maxSliderValue = 100000;

  /**
   * Text field to get red values.
   */
  JTextField redTextField = new JTextField(7);

  /**
   * Text field to get green values.
   */
  JTextField greenTextField = new JTextField(7);

  /**
   * Text field to get blue values.
   */
  JTextField blueTextField = new JTextField(7);

  /**
   * Slider for red values.
   */
  private JSlider redSlider = new JSlider(0, maxSliderValue, 0);

  /**
   * Slider for green values.
   */
  private JSlider greenSlider = new JSlider(0, maxSliderValue, 0);

  /**
   * Slider for blue values.
   */
  private JSlider blueSlider = new JSlider(0, maxSliderValue, 0);

  /**
   * Panel to display color chosen.
   */
  private GradientPanel colorPanel = new GradientPanel(1, 1);

  /**
   * Panel to display Title.
   */
  private GradientPanel titlePanel = new GradientPanel(40, 20);

  /**
   * Panel to display main part.
   */
  private GradientPanel mainPanel = new GradientPanel(15, 5);

  /**
   * Error message.
   */
  private String errorMessage;

  /**
   * Error label.
   */
  private String errorLabel;

  /**
   * Constructor.
   *
   * @param title        the title for this component.
   * @param redTitle     the title for red input.
   * @param greenTitle   the title for green input.
   * @param blueTitle    the title for blue input.
   * @param errorMessage the error message.
   * @param errorLabel   the error label.
   */
  public ColorChooser(String title,
                      String redTitle, String greenTitle, String blueTitle,
                      String errorMessage, String errorLabel) {

    // The panel is transparent so its gradient sub panels and the parent show through.
    super.setOpaque(false);

    this.errorMessage = errorMessage;
    this.errorLabel = errorLabel;

    setLayout(new BorderLayout());

    // These constraints are reused for all three panels, so gridx, gridy and fill are reset before
    // each add.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 1.;
    gbc.weighty = 1.;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.ipadx = 0;

    // MAIN PANEL
    mainPanel.setLayout(new GridBagLayout());
    mainPanel.setGradientDirection(2);
    mainPanel.setRadius(0);
    mainPanel.setRound(1);

    // Red

    gbc.fill = GridBagConstraints.HORIZONTAL;
    JLabel red = new JLabel(redTitle);
    LabelUI redLabelUI = new LabelUI();
    redLabelUI.setIsUnderlinable(false);
    red.setUI(redLabelUI);
    mainPanel.add(red, gbc);

    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 1;
    SliderUI redSliderUI = new SliderUI(redSlider);
    redSliderUI.setLightColor(Color.white);
    redSliderUI.setDarkColor(Color.red.darker());
    redSlider.setUI(redSliderUI);
    redSlider.addChangeListener(this);
    mainPanel.add(redSlider, gbc);

    gbc.gridx = 2;
    // Enter in any of the three fields applies all three values at once through setColor.
    redTextField.getInputMap().put(
      KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "check");
    redTextField.getActionMap().put("check",
      new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          setColor(redTextField.getText(), greenTextField.getText(), blueTextField.getText());
        }
      }
    );

    mainPanel.add(redTextField, gbc);

    // Green
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    JLabel green = new JLabel(greenTitle);
    LabelUI greenLabelUI = new LabelUI();
    greenLabelUI.setIsUnderlinable(false);
    green.setUI(greenLabelUI);
    mainPanel.add(green, gbc);

    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 1;
    SliderUI greenSliderUI = new SliderUI(greenSlider);
    greenSliderUI.setLightColor(Color.white);
    greenSliderUI.setDarkColor(Color.green.darker());
    greenSlider.setUI(greenSliderUI);
    greenSlider.addChangeListener(this);
    mainPanel.add(greenSlider, gbc);

    gbc.gridx = 2;
    greenTextField.getInputMap().put(
      KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "check");

    greenTextField.getActionMap().put("check",
      new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          setColor(redTextField.getText(), greenTextField.getText(), blueTextField.getText());
        }
      }
    );

    mainPanel.add(greenTextField, gbc);

    // Blue
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    JLabel blue = new JLabel(blueTitle);
    LabelUI blueLabelUI = new LabelUI();
    blueLabelUI.setIsUnderlinable(false);
    blue.setUI(blueLabelUI);
    mainPanel.add(blue, gbc);

    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 1;
    SliderUI blueSliderUI = new SliderUI(blueSlider);
    blueSliderUI.setLightColor(Color.white);
    blueSliderUI.setDarkColor(Color.blue.darker());
    blueSlider.setUI(blueSliderUI);
    blueSlider.addChangeListener(this);
    mainPanel.add(blueSlider, gbc);

    gbc.gridx = 2;
    blueTextField.getInputMap().put(
      KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "check");
    blueTextField.getActionMap().put("check",
      new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          setColor(redTextField.getText(), greenTextField.getText(), blueTextField.getText());
        }
      }
    );
    mainPanel.add(blueTextField, gbc);

    add(mainPanel, BorderLayout.CENTER);

    // TITLE PANEL
    titlePanel.setLayout(new GridBagLayout());
    titlePanel.setGradientDirection(2);
    titlePanel.setRound(0);

    gbc.gridx = 0;
    gbc.gridy = 0;
    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont((Font) UIManager.get("TitledBorder.font"));
    titleLabel.setForeground(Color.black);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    titlePanel.add(titleLabel, gbc);

    gbc.fill = GridBagConstraints.NONE;

    add(titlePanel, BorderLayout.NORTH);

    // COLOR PANEL
    colorPanel.setLayout(new GridBagLayout());
    colorPanel.setRound(1);

    // The blank label only gives the color panel a height of one line in the title font.
    JLabel spaceDummy = new JLabel(" ");
    spaceDummy.setFont((Font) UIManager.get("TitledBorder.font"));

    colorPanel.add(spaceDummy, gbc);
    add(colorPanel, BorderLayout.SOUTH);
  }

  /**
   * Sets text fields and sliders to new color.
   *
   * @param r the red value
   * @param g the green value
   * @param b the blue value
   */
  public void setColor(String r, String g, String b) {
    // Valid values are floats from 0 to 1 inclusive, for example "0.5". Text that doesn't parse,
    // or a null argument, throws and is dropped by the catch, so the fields and sliders keep their
    // state.
    float red;
    float green;
    float blue;
    try {
      red = new Float(r).floatValue();
      green = new Float(g).floatValue();
      blue = new Float(b).floatValue();

      // An out of range value shows the error dialog and changes neither fields nor sliders.
      if (red > 1 || green > 1 || blue > 1 || red < 0 || green < 0 || blue < 0) {
        JOptionPane.showMessageDialog(this,
          errorMessage, errorLabel,
          JOptionPane.ERROR_MESSAGE);
      } else { // values correct

        if (r.length() == 0) {
          redTextField.setText("0." + 0);
        } else {
          redTextField.setText(r);
        }
        if (g.length() == 0) {
          greenTextField.setText("0." + 0);
        } else {
          greenTextField.setText(g);
        }
        if (b.length() == 0) {
          blueTextField.setText("0." + 0);
        } else {
          blueTextField.setText(b);
        }
        // Slider positions are the value times 100000, truncated, so 0.5 gives 50000 and 0.123456
        // gives 12345. setValue also fires stateChanged.
        redSlider.setValue((int) (red * maxSliderValue));
        greenSlider.setValue((int) (green * maxSliderValue));
        blueSlider.setValue((int) (blue * maxSliderValue));

        paintPanel(makeColorFromSliders(redSlider.getValue(), greenSlider.getValue(),
          blueSlider.getValue()));

      }
    } catch (Exception e) {
      // invalid input is ignored
    }
  }

  /**
   * Paints the current color in the panel.
   *
   * @param col sets the new color for this component.
   */
  public void paintPanel(Color col) {
    // Dark and light are the same, so the panel shows a flat color.
    colorPanel.setDarkColor(col);
    colorPanel.setLightColor(col);
    colorPanel.repaint();
  }

  /**
   * Returns the value for red.
   *
   * @return red.
   */
  public String getRed() {
    // Surrounding whitespace is stripped from the returned text.
    return redTextField.getText().trim();
  }

  /**
   * Returns the value for green.
   *
   * @return green.
   */
  public String getGreen() {
    return greenTextField.getText().trim();
  }

  /**
   * Returns the value for blue.
   *
   * @return blue.
   */
  public String getBlue() {
    return blueTextField.getText().trim();
  }

  /**
   * Helper method to convert three int slider values into
   * an RGB color.
   *
   * @param r red value.
   * @param g green value.
   * @param b blue value.
   * @return new color.
   */
  public Color makeColorFromSliders(int r, int g, int b) {
    // Slider values map linearly to 0 to 255 and are truncated, so 50000 gives 127 (from 127.5)
    // and 100000 gives 255.
    int red = (int) (((float) r / maxSliderValue) * 255);
    int green = (int) (((float) g / maxSliderValue) * 255);
    int blue = (int) (((float) b / maxSliderValue) * 255);
    return new Color(red, green, blue);
  }

  /**
   * Returns the current state of the sliders as color.
   *
   * @return the current color.
   */
  public Color getColor() {
    return makeColorFromSliders(
      redSlider.getValue(),
      greenSlider.getValue(),
      blueSlider.getValue()
    );
  }

  /**
   * Sets the text field and the colored panel to the new color.
   *
   * @param e the state changed event.
   */
  public void stateChanged(ChangeEvent e) {
    JSlider source =
      (JSlider) e.getSource();

    // The text is rewritten only while the user drags or changes the focused slider. Values set by
    // setColor therefore keep the exact typed text instead of the slider's truncated value.
    if (source.getValueIsAdjusting() || source.hasFocus()) {
      int sliderState = source.getValue();
      // update text for sliders
      if (source == redSlider) {
        // For example, a slider value of 50000 gives "0.5".
        redTextField.setText(String.valueOf((float) sliderState / maxSliderValue));
      } else if (source == greenSlider) {
        greenTextField.setText(String.valueOf((float) sliderState / maxSliderValue));
      } else if (source == blueSlider) {
        blueTextField.setText(String.valueOf((float) sliderState / maxSliderValue));
      }
    }
    // The preview repaints on every change, whether the slider is being dragged or set in code.
    paintPanel(makeColorFromSliders(
      redSlider.getValue(),
      greenSlider.getValue(),
      blueSlider.getValue()
    ));
  }

  /**
   * Sets the preferred width of the sliders.
   *
   * @param v the slider width.
   */
  public void setCompact(int v) {
    // Only the width is adjustable; the height stays at 16.
    redSlider.setPreferredSize(new Dimension(v, 16));
    greenSlider.setPreferredSize(new Dimension(v, 16));
    blueSlider.setPreferredSize(new Dimension(v, 16));
  }

  /**
   * Getter for the internal text field.
   *
   * @return the internal text field.
   */
  public JTextField getRedTextField() {
    return redTextField;
  }

  /**
   * Getter for the internal text field.
   *
   * @return the internal text field.
   */
  public JTextField getGreenTextField() {
    return greenTextField;
  }

  /**
   * Getter for the internal text field.
   *
   * @return the internal text field.
   */
  public JTextField getBlueTextField() {
    return blueTextField;
  }

  /**
   * Getter for the internal slider.
   *
   * @return the slider.
   */
  public JSlider getRedSlider() {
    return redSlider;
  }

  /**
   * Getter for the internal slider.
   *
   * @return the slider.
   */
  public JSlider getGreenSlider() {
    return greenSlider;
  }

  /**
   * Getter for the internal slider.
   *
   * @return the slider.
   */
  public JSlider getBlueSlider() {
    return blueSlider;
  }
}
