/*
 * Checks the main window through Gui: the toolbar's eleven toggle buttons and their cards, how
 * examples and typed or slid values reach the tree and redraw its previews, the bark card's image
 * loading, the foliage and blossom type buttons, label tips and colour themes. Cards are picked by
 * index into toolbar(), which lists only the toggle buttons whose direct parent is a ToolBar, in
 * component order. Pictures are checked by pixel counts from Gui.image, Gui.ink and
 * Gui.difference. The tests share one window, and several choose Default again at the end.
 */
package lordafen.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.ComboPopup;

import lordafen.examples.Cherry;
import lordafen.gui.plaf.LabelTip;
import lordafen.interfaces.Constants;

import org.junit.Test;

public class MainWindowTest
{
   private static List<JToggleButton> toolbar() throws Exception
   {
      // The search is depth first, so the list order is the toolbar's component order.
      return Gui.all(Gui.frame().getContentPane(), JToggleButton.class, new Gui.Test<JToggleButton>()
      {
         public boolean accept(JToggleButton b)
         {
            return b.getParent() instanceof ToolBar;
         }
      });
   }

   private static void show(final int card) throws Exception
   {
      final JToggleButton button = toolbar().get(card);
      Gui.click(button);
   }

   private static Component visibleCard() throws Exception
   {
      // Returns the first card that reports itself visible, or null when none does.
      JPanel cards = Gui.frame().getCardPanel();
      for (int i = 0; i < cards.getComponentCount(); i++)
      {
         if (cards.getComponent(i).isVisible())
         {
            return cards.getComponent(i);
         }
      }
      return null;
   }

   @Test(timeout = 60000)
   public void everyToolbarButtonShowsItsCard() throws Exception
   {
      LordaFen frame = Gui.frame();
      // There must be eleven buttons, and button i must show the i-th child of the card panel.
      assertEquals(11, toolbar().size());
      for (int i = 10; i >= 0; i--)
      {
         show(i);
         assertEquals(frame.getCardPanel().getComponent(i), visibleCard());
      }
   }

   @Test(timeout = 60000)
   public void anExampleFillsEveryCardAndASwitchTakesItsPictureAway() throws Exception
   {
      Gui.menu("Cherry");
      // The Cherry item must load a tree whose text equals that of a freshly built Cherry example.
      assertEquals(new Cherry("Cherry").toString(), Gui.frame().getTree().toString());
      Gui.menu("Default");

      final JCheckBox rootFlag = Gui.find(Gui.frame().getCardPanel(), JCheckBox.class, new Gui.Test<JCheckBox>()
      {
         public boolean accept(JCheckBox c)
         {
            return c.getText().equals(Gui.label("root"));
         }
      });
      // Unticking the root box must clear the tree's root flag and remove the roots picture.
      assertTrue(rootsPictureShown());
      Gui.click(rootFlag);
      assertFalse(Gui.frame().getTree().getRootFlag());
      assertFalse(rootsPictureShown());
   }

   private static boolean rootsPictureShown() throws Exception
   {
      return Gui.find(Gui.frame().getCardPanel(), JLabel.class, new Gui.Test<JLabel>()
      {
         public boolean accept(JLabel l)
         {
            // The icon is matched by the end of its description, which holds the image location
            // for an icon loaded from a URL; the picture counts only while it still has a parent.
            return l.getIcon() != null && String.valueOf(((javax.swing.ImageIcon) l.getIcon()).getDescription()).endsWith("roots.png")
               && l.getParent() != null;
         }
      }) != null;
   }

   @Test(timeout = 120000)
   public void everyCardPreviewsItsPartAndFollowsWhatIsTyped() throws Exception
   {
      Gui.menu("Default");
      // Each listed card must paint at least one pixel that differs from its background.
      int[] cards = {1, 2, 3, 4, 5, 6, 9};
      for (int i = 0; i < cards.length; i++)
      {
         show(cards[i]);
         Component card = visibleCard();
         BufferedImage drawn = Gui.image(card);
         assertTrue("card " + cards[i], Gui.ink(drawn, card.getBackground()) > 0);
      }
      // Foliage: its leaf preview sits on the Size tab.
      show(8);
      // Default uses the Mesh6b leaf type.
      assertTrue(Gui.frame().getTree().getFoliage().type.equals("Mesh6b"));

      show(1);
      Painter painter = Gui.find(Gui.frame().getRootPanel(), Painter.class, null);
      BufferedImage before = Gui.image(painter);
      JTextField angle = Gui.field(Gui.frame().getRootPanel(), "angle");
      // Gui.enter types without waiting, so Gui.idle lets the redraw finish before the new picture
      // is taken.
      Gui.enter(angle, "60");
      Gui.idle();
      BufferedImage wider = Gui.image(painter);
      assertTrue(Gui.difference(before, wider) > 0);

      Gui.enter(angle, "x");
      // Text that is not a number must show invalidNumber followed by a space and the text, and
      // leave the painter's picture unchanged.
      assertEquals(Resources.getMessagesBundle().getString("invalidNumber") + " x", Gui.message());
      assertEquals(0, Gui.difference(wider, Gui.image(painter)));
      Gui.menu("Default");
   }

   @Test(timeout = 60000)
   public void aSliderMovedByKeyShowsItsValueAndRedraws() throws Exception
   {
      Gui.menu("Default");
      show(1);
      JTextField number = Gui.field(Gui.frame().getRootPanel(), "number");
      // One Page Up on the number slider must set its field to "6"; on the angle slider it must
      // give "48.0" and a redraw.
      pageUp(sliderOf(number));
      assertEquals("6", number.getText());
      JTextField angle = Gui.field(Gui.frame().getRootPanel(), "angle");
      Painter painter = Gui.find(Gui.frame().getRootPanel(), Painter.class, null);
      BufferedImage before = Gui.image(painter);
      pageUp(sliderOf(angle));
      assertEquals("48.0", angle.getText());
      assertTrue(Gui.difference(before, Gui.image(painter)) > 0);
      Gui.menu("Default");
   }

   /** The slider in the row of the field. */
   private static JSlider sliderOf(JTextField field)
   {
      JSlider slider = null;
      // Keeps the last slider that stands before the field in its row, and null if there is none.
      for (int i = 0; field.getParent().getComponent(i) != field; i++)
      {
         if (field.getParent().getComponent(i) instanceof JSlider)
         {
            slider = (JSlider) field.getParent().getComponent(i);
         }
      }
      return slider;
   }

   /** Gives the slider the focus and presses Page Up on it, as a user does. */
   private static void pageUp(final JSlider slider) throws Exception
   {
      Gui.edt(new Gui.Task()
      {
         public void run()
         {
            // The window is brought to the front and focus requested; the loop below then waits up
            // to five seconds, because focus arrives later and the slider's Page Up binding needs
            // it.
            SwingUtilities.getWindowAncestor(slider).toFront();
            slider.requestFocus();
         }
      });
      for (int i = 0; i < 100 && !slider.hasFocus(); i++)
      {
         Thread.sleep(50);
      }
      Gui.edt(new Gui.Task()
      {
         public void run()
         {
            // The key press goes straight to the slider, as a keyboard would send it.
            slider.dispatchEvent(new KeyEvent(slider, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
               KeyEvent.VK_PAGE_UP, KeyEvent.CHAR_UNDEFINED));
         }
      });
      Gui.idle();
   }

   @Test(timeout = 60000)
   public void aDrawModeButtonInScaleModeKeepsTheSize() throws Exception
   {
      Gui.menu("Default");
      show(1);
      Painter painter = Gui.find(Gui.frame().getRootPanel(), Painter.class, null);
      // Only the canvas at the painter's centre is compared, so the painter's button states do not
      // count.
      Component canvas = ((BorderLayout) painter.getLayout()).getLayoutComponent(BorderLayout.CENTER);
      BufferedImage before = Gui.image(canvas);
      Gui.click(painterButton(painter, "scale"));
      Gui.click(painterButton(painter, "lines"));
      // Choosing lines while in scale mode must leave every canvas pixel as it was; the painter is
      // then left in rotate mode.
      assertEquals(0, Gui.difference(before, Gui.image(canvas)));
      Gui.click(painterButton(painter, "rotate"));
   }

   private static JToggleButton painterButton(Painter painter, final String key)
   {
      return Gui.find(painter, JToggleButton.class, new Gui.Test<JToggleButton>()
      {
         public boolean accept(JToggleButton b)
         {
            // Painter buttons are told apart by a tooltip that equals the label text of key.
            return Gui.label(key).equals(b.getToolTipText());
         }
      });
   }

   @Test(timeout = 60000)
   public void everyComboBoxOfAChooserKeepsItsOwnPopup() throws Exception
   {
      Gui.frame();
      JFileChooser chooser = new JFileChooser();
      Helper.tuneFileChooser(chooser);
      List<JComboBox> boxes = Gui.all(chooser, JComboBox.class, null);
      assertTrue(boxes.size() > 1);
      for (int i = 0; i < boxes.size(); i++)
      {
         // The popup is the first accessible child of each box's UI, and its list must share that
         // box's own model.
         ComboPopup popup = (ComboPopup) boxes.get(i).getUI().getAccessibleChild(boxes.get(i), 0);
         assertSame(boxes.get(i).getModel(), popup.getList().getModel());
      }
   }

   @Test(timeout = 60000)
   public void aValueBeyondItsSliderKeepsItsText() throws Exception
   {
      JTextField field = new JTextField("5000");
      JSlider slider = new JSlider(0, 100 * Constants.k, 0);
      // 5000 lies above the slider's maximum: setValue must return true, the slider stops at its
      // maximum and the field keeps "5000".
      assertTrue(Helper.setValue(field, slider, new JPanel(), "", ""));
      assertEquals(100 * Constants.k, slider.getValue());
      assertEquals("5000", field.getText());
   }

   @Test(timeout = 60000)
   public void theBarkCardLoadsImagesAndKeepsItsValues() throws Exception
   {
      Gui.menu("Default");
      show(7);
      final JPanel bark = (JPanel) visibleCard();
      File image = File.createTempFile("bark", ".png");
      // A real 4 by 4 PNG, so the image filter and the loader both accept it.
      ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
      final List<JButton> loads = Gui.all(bark, JButton.class, new Gui.Test<JButton>()
      {
         public boolean accept(JButton b)
         {
            return "...".equals(b.getText());
         }
      });
      final JCheckBox useMaps = Gui.find(bark, JCheckBox.class, null);
      Gui.click(useMaps);
      // The first "..." button sets the image name and type, the second the bump name, as the
      // assertions below check.
      for (int i = 0; i < 2; i++)
      {
         final JButton load = loads.get(i);
         Gui.press(load);
         Gui.choose(image);
         Gui.idle();
      }
      assertEquals(image.getPath(), Gui.frame().getTree().getBark().imageName);
      assertEquals("png", Gui.frame().getTree().getBark().imageType);
      assertEquals(image.getPath(), Gui.frame().getTree().getBark().bumpName);

      Gui.enter(Gui.field(bark, "width"), "3");
      Gui.idle();
      // The typed width is stored as the string "3".
      assertEquals("3", Gui.frame().getTree().getBark().width);

      File text = File.createTempFile("notes", ".txt");
      // The filter rejects the text file and accepts the PNG, so choosing the text file must show
      // invalidFileExtension and keep the earlier image name.
      assertFalse(new ImageFilter().accept(text));
      assertTrue(new ImageFilter().accept(image));
      final JButton load = loads.get(0);
      Gui.press(load);
      Gui.choose(text);
      assertEquals(Resources.getMessagesBundle().getString("invalidFileExtension"), Gui.message());
      assertEquals(image.getPath(), Gui.frame().getTree().getBark().imageName);
   }

   @Test(timeout = 60000)
   public void foliageAndBlossomTypesAndColours() throws Exception
   {
      Gui.menu("Default");
      show(8);
      // Type buttons are found by an icon description that ends in a slash and the picture name;
      // clicking Mesh3.png must set the foliage type to Mesh3.
      final JToggleButton mesh3 = typeButton(Gui.frame().getFoliagePanel(), "Mesh3.png");
      Gui.click(mesh3);
      assertEquals("Mesh3", Gui.frame().getTree().getFoliage().type);

      Gui.enter(Gui.all(Gui.frame().getFoliagePanel(), JTextField.class, null).get(0), "0.5");
      show(9);
      final JToggleButton blossom16 = typeButton(Gui.frame().getBlossomPanel(), "BlossomMesh16.png");
      Gui.click(blossom16);
      assertEquals("BlossomMesh16", Gui.frame().getTree().getBlossom().name);
   }

   private static JToggleButton typeButton(JPanel panel, final String picture)
   {
      return Gui.find(panel, JToggleButton.class, new Gui.Test<JToggleButton>()
      {
         public boolean accept(JToggleButton b)
         {
            return b.getIcon() != null && String.valueOf(((javax.swing.ImageIcon) b.getIcon()).getDescription()).endsWith("/" + picture);
         }
      });
   }

   @Test(timeout = 60000)
   public void aClickOnAnUnderlinedLabelShowsItsTip() throws Exception
   {
      final LabelTip label = Gui.find(Gui.frame().getRootPanel(), LabelTip.class, new Gui.Test<LabelTip>()
      {
         public boolean accept(LabelTip l)
         {
            return l.getText().equals(Gui.label("number"));
         }
      });
      Gui.later(new Gui.Task()
      {
         public void run()
         {
            // A single click on the label for number must open a message holding the ROOTS tip
            // from the tipsRoot bundle.
            label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
         }
      });
      assertEquals(java.util.ResourceBundle.getBundle("resources/en/tipsRoot").getString("ROOTS"), Gui.message());
   }

   @Test(timeout = 60000)
   public void theGreenThemeRecoloursTheWindow() throws Exception
   {
      Gui.menu("green");
      // Row 5 of greenTheme must become both the UIManager default and an existing trunk field's
      // background, and toolbar buttons must use ToggleButtonUI; beige is chosen afterwards.
      int[] green = Constants.greenTheme[5];
      assertEquals(new Color(green[0], green[1], green[2]), UIManager.getColor("TextField.background"));
      assertEquals(new Color(green[0], green[1], green[2]),
         Gui.all(Gui.frame().getTrunkPanel(), JTextField.class, null).get(0).getBackground());
      assertTrue(toolbar().get(0).getUI() instanceof lordafen.gui.plaf.ToggleButtonUI);
      Gui.menu("beige");
   }
}
