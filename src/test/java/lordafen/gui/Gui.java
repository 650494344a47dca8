package lordafen.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import lordafen.gui.plaf.LabelTip;

/** Drives the window that LordaFen.main opens, as a user would. */
class Gui
{
   private static LordaFen frame;

   static synchronized LordaFen frame() throws Exception
   {
      if (frame == null)
      {
         LordaFen.main(new String[0]);
         for (int i = 0; i < 200 && frame == null; i++)
         {
            Thread.sleep(50);
            Frame[] frames = Frame.getFrames();
            for (int j = 0; j < frames.length; j++)
            {
               if (frames[j] instanceof LordaFen && frames[j].isShowing())
               {
                  frame = (LordaFen) frames[j];
               }
            }
         }
      }
      return frame;
   }

   /** Closes the window and starts the program anew, for a window that has made no tree yet. */
   static synchronized LordaFen newFrame() throws Exception
   {
      final LordaFen old = frame();
      edt(new Task()
      {
         public void run()
         {
            old.dispose();
         }
      });
      frame = null;
      return frame();
   }

   interface Task
   {
      void run() throws Exception;
   }

   /** Runs the task on the event dispatch thread and waits for it. */
   static void edt(final Task task) throws Exception
   {
      final Exception[] thrown = new Exception[1];
      SwingUtilities.invokeAndWait(new Runnable()
      {
         public void run()
         {
            try
            {
               task.run();
            }
            catch (Exception e)
            {
               thrown[0] = e;
            }
         }
      });
      if (thrown[0] != null)
      {
         throw thrown[0];
      }
   }

   /** Starts the task on the event dispatch thread, for one that opens a modal dialog. */
   static void later(final Task task)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            try
            {
               task.run();
            }
            catch (Exception e)
            {
               throw new IllegalStateException(e);
            }
         }
      });
   }

   /** The first showing dialog within ten seconds. */
   static JDialog dialog() throws Exception
   {
      for (int i = 0; i < 200; i++)
      {
         Window[] windows = Window.getWindows();
         for (int j = 0; j < windows.length; j++)
         {
            if (windows[j] instanceof JDialog && windows[j].isShowing())
            {
               return (JDialog) windows[j];
            }
         }
         Thread.sleep(50);
      }
      throw new AssertionError("no dialog");
   }

   /** The message of the message dialog that shows next; the dialog is closed. */
   static String message() throws Exception
   {
      final JDialog dialog = dialog();
      final String[] message = new String[1];
      edt(new Task()
      {
         public void run()
         {
            message[0] = String.valueOf(find(dialog, JOptionPane.class, null).getMessage());
            dialog.dispose();
         }
      });
      return message[0];
   }

   /** Approves file in the file chooser that shows next. */
   static void choose(final java.io.File file) throws Exception
   {
      final JDialog dialog = dialog();
      edt(new Task()
      {
         public void run()
         {
            JFileChooser chooser = find(dialog, JFileChooser.class, null);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
         }
      });
   }

   static String label(String key)
   {
      return Resources.getLabelsBundle().getString(key);
   }

   /** The menu item with the text of the labels key, or the text itself. */
   static JMenuItem menuItem(String text) throws Exception
   {
      final JMenuItem[] found = new JMenuItem[1];
      for (int m = 0; m < frame().getJMenuBar().getMenuCount(); m++)
      {
         JMenu menu = frame().getJMenuBar().getMenu(m);
         for (int i = 0; i < menu.getItemCount(); i++)
         {
            JMenuItem item = menu.getItem(i);
            if (item != null && (item.getText().equals(text)
                  || Resources.getLabelsBundle().containsKey(text) && item.getText().equals(label(text))))
            {
               found[0] = item;
            }
         }
      }
      return found[0];
   }

   /** Clicks the button and waits for what it does on the event dispatch thread. */
   static void click(final AbstractButton button) throws Exception
   {
      edt(new Task()
      {
         public void run()
         {
            button.doClick();
         }
      });
   }

   /** Clicks the button without waiting, for one that opens a modal dialog. */
   static void press(final AbstractButton button)
   {
      later(new Task()
      {
         public void run()
         {
            button.doClick();
         }
      });
   }

   /** Chooses the menu item and waits for what it does on the event dispatch thread. */
   static void menu(String text) throws Exception
   {
      click(menuItem(text));
   }

   interface Test<T>
   {
      boolean accept(T t);
   }

   static <T extends Component> T find(Container in, Class<T> type, Test<T> test)
   {
      List<T> all = all(in, type, test);
      return all.isEmpty() ? null : all.get(0);
   }

   static <T extends Component> List<T> all(Container in, Class<T> type, Test<T> test)
   {
      List<T> found = new ArrayList<T>();
      Component[] children = in.getComponents();
      for (int i = 0; i < children.length; i++)
      {
         if (type.isInstance(children[i]) && (test == null || test.accept(type.cast(children[i]))))
         {
            found.add(type.cast(children[i]));
         }
         if (children[i] instanceof Container)
         {
            found.addAll(all((Container) children[i], type, test));
         }
      }
      return found;
   }

   /** The text field that follows the label with the text of key in its panel. */
   static JTextField field(Container in, final String key)
   {
      LabelTip label = find(in, LabelTip.class, new Test<LabelTip>()
      {
         public boolean accept(LabelTip l)
         {
            return l.getText().equals(label(key));
         }
      });
      Container parent = label.getParent();
      boolean after = false;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
         after |= parent.getComponent(i) == label;
         if (after && parent.getComponent(i) instanceof JTextField)
         {
            return (JTextField) parent.getComponent(i);
         }
      }
      throw new AssertionError(key);
   }

   /** Types text into the field and presses Enter. */
   static void enter(final JTextField field, final String text) throws Exception
   {
      later(new Task()
      {
         public void run()
         {
            field.setText(text);
            field.postActionEvent();
         }
      });
   }

   /** The pixels of the component, as it paints itself now. */
   static BufferedImage image(final Component c) throws Exception
   {
      final BufferedImage image = new BufferedImage(Math.max(1, c.getWidth()), Math.max(1, c.getHeight()),
         BufferedImage.TYPE_INT_RGB);
      edt(new Task()
      {
         public void run()
         {
            c.paint(image.getGraphics());
         }
      });
      return image;
   }

   /** How many pixels of the image differ from its background colour. */
   static int ink(BufferedImage image, Color background)
   {
      int count = 0;
      for (int x = 0; x < image.getWidth(); x++)
      {
         for (int y = 0; y < image.getHeight(); y++)
         {
            if (image.getRGB(x, y) != background.getRGB())
            {
               count++;
            }
         }
      }
      return count;
   }

   /** How many pixels of the two images differ. */
   static int difference(BufferedImage a, BufferedImage b)
   {
      int count = 0;
      for (int x = 0; x < Math.min(a.getWidth(), b.getWidth()); x++)
      {
         for (int y = 0; y < Math.min(a.getHeight(), b.getHeight()); y++)
         {
            if (a.getRGB(x, y) != b.getRGB(x, y))
            {
               count++;
            }
         }
      }
      return count;
   }

   /** Waits until the event dispatch thread has handled what is queued now. */
   static void idle() throws Exception
   {
      edt(new Task()
      {
         public void run()
         {
         }
      });
   }
}
