/*
 * Drives the application's preview panel through its menu and buttons and checks what it draws by
 * comparing captured images. previewOf starts a preview from an example, and waitForPreview polls
 * until a new Tree3D is shown. Buttons are found by their displayed label through button, and drag
 * sends mouse events on the event thread. Images are judged with pixel-count thresholds from
 * Gui.ink and Gui.difference. Each test reaches the panel through preview(), which searches for it
 * on every call, so state comes from whatever frame Gui.frame returns at that moment.
 */
package lordafen.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTree;

import lordafen.lordaFenGenerator.MeshGenerator;
import lordafen.objects.Tree;
import lordafen.objects3D.Coordinate;
import lordafen.objects3D.Tree3D;

import org.junit.Test;

public class PreviewTest
{
   /**
    * Searches the frame's card panel on every call instead of keeping a reference, so callers
    * never hold a panel from an earlier lookup.
    */
   private static PreviewPanel preview() throws Exception
   {
      return Gui.find(Gui.frame().getCardPanel(), PreviewPanel.class, null);
   }

   /** Makes the preview of the example from the menu and waits until it is drawn. */
   private static Tree3D previewOf(String example) throws Exception
   {
      Gui.menu(example);
      Gui.menu("makePreview");
      return waitForPreview(null);
   }

   /**
    * Polls up to 1200 times, 50 ms apart (about 60 seconds), until the makePreview item is enabled
    * again and the panel holds a non-null Tree3D that is not the same object as old. Passing null
    * accepts any tree, and when time runs out it throws an AssertionError.
    */
   private static Tree3D waitForPreview(Tree3D old) throws Exception
   {
      for (int i = 0; i < 1200; i++)
      {
         Gui.idle();
         if (Gui.menuItem("makePreview").isEnabled() && preview().getTree3D() != null && preview().getTree3D() != old)
         {
            return preview().getTree3D();
         }
         Thread.sleep(50);
      }
      throw new AssertionError("no preview");
   }

   /**
    * Turns the resource key into its label with Gui.label and matches buttons in the preview root
    * panel on exact text, so it depends on the labels of the current locale.
    */
   private static AbstractButton button(String key) throws Exception
   {
      final String text = Gui.label(key);
      return Gui.find(preview().getPreviewRootPanel(), AbstractButton.class, new Gui.Test<AbstractButton>()
      {
         public boolean accept(AbstractButton b)
         {
            return text.equals(b.getText());
         }
      });
   }

   /**
    * Sends a press at (200, 200) and then a drag to (200+dx, 200+dy) with no release, so each call
    * begins with its own press. Gui.idle runs before the caller reads the image.
    */
   private static void drag(final int dx, final int dy) throws Exception
   {
      final PreviewPanel p = preview();
      Gui.edt(new Gui.Task()
      {
         public void run()
         {
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, 0, 200, 200, 1, false));
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, 0, 0, 200 + dx, 200 + dy, 1, false));
         }
      });
      Gui.idle();
   }

   /**
    * The Default preview must differ from the background in more than 500 pixels. Spheres at max
    * quality, after a refresh, must change more than 500 pixels compared with the line drawing.
    */
   @Test(timeout = 120000)
   public void anExampleIsDrawnAndTurnsScalesAndMovesWithTheMouse() throws Exception
   {
      previewOf("Default");
      PreviewPanel p = preview();
      BufferedImage lines = Gui.image(p);
      assertTrue(Gui.ink(lines, p.getBackground()) > 500);

      Gui.click(button("spheres"));
      Gui.click(button("max"));
      Gui.click(button("refresh"));
      BufferedImage spheres = Gui.image(p);
      assertTrue(Gui.difference(lines, spheres) > 500);
      Gui.click(button("lines"));
      Gui.click(button("high"));

      // In each mode a drag of (40, 30) must change at least one pixel, and the mode name is
      // passed as the assertion message to identify which mode failed.
      String[] modes = {"rotate", "scale", "translate"};
      for (int i = 0; i < modes.length; i++)
      {
         Gui.click(button(modes[i]));
         BufferedImage before = Gui.image(p);
         drag(40, 30);
         assertTrue(modes[i], Gui.difference(before, Gui.image(p)) > 0);
      }
      Gui.click(button("rotate"));
      BufferedImage moved = Gui.image(p);
      // Center must change the view left by the earlier translate drag.
      Gui.click(button("center"));
      assertTrue(Gui.difference(moved, Gui.image(p)) > 0);
   }

   /**
    * Palm offers no mesh leaf, so editMesh only shows the selectMeshLeaf message and leaves
    * viewTree selected and randomizeRoots enabled.
    */
   @Test(timeout = 120000)
   public void editMeshNeedsMeshLeavesAndMovesAndRemovesOnlyTheSelection() throws Exception
   {
      previewOf("Palm");
      final AbstractButton editMesh = button("editMesh");
      Gui.press(editMesh);
      assertEquals(Resources.getMessagesBundle().getString("selectMeshLeaf"), Gui.message());
      Gui.idle();
      assertTrue(button("viewTree").isSelected());
      assertTrue(button("randomizeRoots").isEnabled());

      Tree3D tree3D = previewOf("Default");
      Gui.click(button("editMesh"));
      final JTree outline = Gui.find(preview().getPreviewRootPanel(), JTree.class, null);
      Gui.edt(new Gui.Task()
      {
         public void run()
         {
            // Rows: tree, trunk, 4 roots, then the branches.
            outline.setSelectionRow(6);
         }
      });
      Gui.idle();
      // After row 6 is selected, the drawing must contain a strong pure red pixel, which hasRed
      // looks for.
      BufferedImage selected = Gui.image(preview());
      assertTrue(Gui.ink(selected, preview().getBackground()) > 0);
      assertTrue(hasRed(selected));

      int branches = tree3D.getBranches().size();
      // Clones keep the old positions, because the drag changes the Tree3D's centers in place.
      // Point 5 of the first branch stands for the selected branch.
      Coordinate trunk = (Coordinate) tree3D.getTrunk().get(0).center.clone();
      Coordinate branch = (Coordinate) tree3D.getBranches().get(0).get(5).center.clone();
      Gui.click(button("translate"));
      drag(0, 30);
      // Only the selection moves: the trunk's y stays exact while the branch's y changes.
      assertEquals(trunk.y, tree3D.getTrunk().get(0).center.y, 0);
      assertTrue(branch.y != tree3D.getBranches().get(0).get(5).center.y);

      Gui.click(button("remove"));
      assertEquals(branches - 1, tree3D.getBranches().size());
      // The outline has six fixed rows, for the tree, the trunk and the four roots, plus one row
      // per branch. Removing a branch therefore drops one row.
      assertEquals(6 + branches - 1, outline.getRowCount());
      Gui.click(button("rotate"));
      Gui.click(button("viewTree"));
   }

   /**
    * Returns true at the first pixel with red above 100 and both green and blue at exactly 0. It
    * scans column by column and returns false for an image with no pixels.
    */
   private static boolean hasRed(BufferedImage image)
   {
      for (int x = 0; x < image.getWidth(); x++)
      {
         for (int y = 0; y < image.getHeight(); y++)
         {
            Color c = new Color(image.getRGB(x, y));
            if (c.getRed() > 100 && c.getGreen() == 0 && c.getBlue() == 0)
            {
               return true;
            }
         }
      }
      return false;
   }

   @Test(timeout = 120000)
   public void randomizingGivesANewPreview() throws Exception
   {
      // The tree is replaced on each pass, so waitForPreview needs a newer object than the last
      // randomization made, not just the first preview.
      Tree3D tree3D = previewOf("Default");
      String[] keys = {"randomizeRoots", "randomizeBranches", "randomizeTwigs"};
      for (int i = 0; i < keys.length; i++)
      {
         BufferedImage before = Gui.image(preview());
         Gui.click(button(keys[i]));
         tree3D = waitForPreview(tree3D);
         assertTrue(keys[i], Gui.difference(before, Gui.image(preview())) > 0);
      }
   }

   @Test(timeout = 120000)
   public void statisticsCountTrianglesAndKilobytesOfThePreview() throws Exception
   {
      previewOf("Default");
      // The first text field in the card panel is used as the tree name. Renaming it to Other
      // makes statistics refuse with makePreviewFirst, which shows the preview only counts for the
      // tree name it was made for.
      final JTextField name = Gui.find(Gui.frame().getCardPanel(), JTextField.class, null);
      Gui.edt(new Gui.Task()
      {
         public void run()
         {
            name.setText("Other");
         }
      });
      final AbstractButton statistics = button("treeGetStatistics");
      Gui.press(statistics);
      assertEquals(Resources.getMessagesBundle().getString("makePreviewFirst"), Gui.message());
      Gui.edt(new Gui.Task()
      {
         public void run()
         {
            name.setText("Default");
         }
      });

      Gui.click(button("treeGetStatistics"));
      // Waits up to 600 × 50 ms for the statistics button to be enabled again, which marks the end
      // of the run.
      for (int i = 0; i < 600 && !button("treeGetStatistics").isEnabled(); i++)
      {
         Thread.sleep(50);
      }
      Gui.idle();
      JTextField[] numbers = Gui.all(preview().getPreviewRootPanel(), JTextField.class, null).toArray(new JTextField[0]);
      // The first two text fields in the preview root panel hold the triangle count and the
      // kilobytes.
      assertTrue(Long.parseLong(numbers[0].getText()) > 1000);
      assertTrue(Long.parseLong(numbers[1].getText()) > 10);
      JProgressBar status = Gui.find(Gui.frame().getContentPane(), JProgressBar.class, null);
      assertEquals(Resources.getMessagesBundle().getString("statsDone"), status.getString());
   }

   @Test(timeout = 60000)
   public void statisticsBeforeAnyTreeAskForAPreview() throws Exception
   {
      // A fresh frame has no preview yet, so statistics must ask for one.
      Gui.newFrame();
      Gui.press(button("treeGetStatistics"));
      assertEquals(Resources.getMessagesBundle().getString("makePreviewFirst"), Gui.message());
   }

   @Test(timeout = 120000)
   public void stoppingAPreviewLeavesTheWindowUsable() throws Exception
   {
      Tree3D old = previewOf("Default");
      Gui.menu("Willow");
      Gui.menu("makePreview");
      // Stopping the Willow preview must re-enable makePreview and statistics, and a following
      // preview must yield a tree other than the Default one.
      Gui.menu("stop");
      for (int i = 0; i < 600 && !Gui.menuItem("makePreview").isEnabled(); i++)
      {
         Thread.sleep(50);
      }
      Gui.idle();
      assertTrue(Gui.menuItem("makePreview").isEnabled());
      assertTrue(button("treeGetStatistics").isEnabled());
      Gui.menu("makePreview");
      assertNotNull(waitForPreview(old));
   }

   @Test(timeout = 120000)
   public void theMeshCountIsTheSizeItWrites() throws Exception
   {
      Tree3D tree3D = previewOf("Default");
      Tree tree = Gui.frame().getTree();
      ByteArrayOutputStream written = new ByteArrayOutputStream();
      BufferedOutputStream out = new BufferedOutputStream(written);
      // The first generator writes into memory. The second gets a null stream and true, and only
      // counts.
      MeshGenerator writer = new MeshGenerator(tree, tree3D, out, Gui.frame().getAccuracy(), "png", "bark.png",
         null, null, null, false, Gui.frame());
      writer.generateMesh();
      // Without a flush, bytes still held in the BufferedOutputStream would be missing from
      // written.size().
      out.flush();
      MeshGenerator counter = new MeshGenerator(tree, tree3D, null, Gui.frame().getAccuracy(), "png", "bark.png",
         null, null, null, true, Gui.frame());
      counter.generateMesh();
      // Kilobytes use integer division by 1000, so 123456 bytes written must give a count of 123.
      assertEquals(written.size() / 1000, counter.getNumberOfKBytes());
      String mesh = written.toString();
      // Wood, foliage and blossom each get a mesh2 declared under the tree name, with the bark
      // image as a png map and no NaN coordinates.
      assertTrue(mesh.contains("#declare Default_WOOD = mesh2 {"));
      assertTrue(mesh.contains("#declare Default_FOLIAGE = mesh2 {"));
      assertTrue(mesh.contains("#declare Default_BLOSSOM = mesh2 {"));
      assertTrue(mesh.contains("image_map { png \"bark.png\""));
      assertFalse(mesh.contains("NaN"));
   }
}
