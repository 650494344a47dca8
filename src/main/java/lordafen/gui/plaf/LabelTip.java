package lordafen.gui.plaf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Modified label that handles the tip
 */

public class LabelTip extends JLabel {

   /**
    * Instance for ResourceBundle for tips
    */
   ResourceBundle tips = null;

   /**
    * Determines if this Label will be underlined
    */
   boolean underlined = false;

   /**
    * Localized for component to display it's tip
    */
   String tipLabel = null;

   /**
    * Class with modified behaviour
    *
    * @param label text label
    * @param underlinable is this label underlined true it will be underlined on mouseover
    * @param rbName resource bundle name to use to pull tips
    * @param tipKey tip key to inform the user
    * @param parent parent where this label lives
    * @param language language to use
    */
   public LabelTip(String label, boolean underlinable, String rbName, String tipKey, JPanel parent, String language) {

      super(label);

      // Final copies so the anonymous listener below can capture them.
      final String tipValue = tipKey;
      final JPanel parentValue = parent;
      final String pathValue = rbName;
      final String languageValue = language;

      this.underlined = underlinable;
      setOpaque(false);
      // Each label gets its own LabelUI, so hover and underline state are not shared with other
      // labels.
      final LabelUI ui = new LabelUI();
      ui.setIsUnderlinable(underlined);
      setUI(ui);

      // process mouse clicks and tips for the user
      MouseAdapter button = new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            // Bundles are loaded on the first click and cached for later clicks.
            if (tips == null) {
               Locale locale = new Locale(languageValue, "");
                try {
                    tips = ResourceBundle.getBundle(
                        "resources/" + languageValue + "/" + pathValue , locale);
                    tipLabel = ResourceBundle.getBundle(
                        "resources/" + languageValue + "/" + "labels", locale).getString("tip");
                } catch (MissingResourceException f){
                    tips = ResourceBundle.getBundle(
                        "resources/en/" + pathValue, locale);
                    tipLabel = ResourceBundle.getBundle("resources/en/labels", locale).getString("tip");
                }
            }

             // Underlining is switched off while the modal dialog blocks, then restored after it
             // closes.
             if (underlined) {
               ui.setIsUnderlinable(false);
               repaint();
             }
             JOptionPane.showMessageDialog(parentValue, tips.getString(tipValue), tipLabel, JOptionPane.INFORMATION_MESSAGE);
             if (underlined) {
               ui.setIsUnderlinable(true);
               repaint();
             }
         }
      };

      addMouseListener(button);
   }
}
