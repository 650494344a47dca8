/*
 * Drives the window's file menu end to end through Gui: saving and reopening a tree, opening a
 * file that holds no tree, and writing the mesh2 scene export and the OBJ export from a preview.
 * Menu items that open a chooser are pressed without waiting, and then Gui.choose approves the
 * chooser that appears. waitForButtons polls until the preview and mesh items are enabled again,
 * and the tests take that as the sign that background work has ended. All tests share the one
 * window that Gui.frame opens, so each test first chooses an example to set a known tree.
 */
package lordafen.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import lordafen.objects.Blossom;
import lordafen.objects.Foliage;
import lordafen.objects3D.TableLeaf;


import org.junit.Test;

public class FileActionsTest
{
   private static File file(String suffix) throws Exception
   {
      // The temporary file is deleted at once so the chooser gets a path that does not exist yet;
      // deleteOnExit removes whatever the test writes there when the JVM ends.
      File file = File.createTempFile("tree", suffix);
      file.delete();
      file.deleteOnExit();
      return file;
   }

   /** Chooses the menu item that opens a chooser, and hands the chooser the file. */
   private static void menuWithFile(String key, File file) throws Exception
   {
      final javax.swing.JMenuItem item = Gui.menuItem(key);
      // The item is pressed, not clicked, because it opens a modal chooser, and a waiting click
      // would block until the dialog closed.
      Gui.press(item);
      Gui.choose(file);
      Gui.idle();
   }

   private static void waitForButtons() throws Exception
   {
      // Polls up to 1200 times at 50 ms, about one minute, and returns quietly on timeout, so a
      // later assertion or the test timeout reports the failure.
      for (int i = 0; i < 1200; i++)
      {
         Gui.idle();
         if (Gui.menuItem("makePreview").isEnabled() && Gui.menuItem("saveMesh").isEnabled())
         {
            return;
         }
         Thread.sleep(50);
      }
   }

   private static PreviewPanel preview() throws Exception
   {
      // The first PreviewPanel anywhere under the card panel, or null if there is none.
      return Gui.find(Gui.frame().getCardPanel(), PreviewPanel.class, null);
   }

   private static void preview(String example) throws Exception
   {
      Gui.menu(example);
      Gui.menu("makePreview");
      // The pause keeps waitForButtons from returning on the enabled state left from before the
      // preview started.
      Thread.sleep(200);
      waitForButtons();
   }

   /** The file that the menu item writes from the preview of the Default example. */
   private static File writtenFromPreview(String key, String suffix) throws Exception
   {
      preview("Default");
      File file = file(suffix);
      menuWithFile(key, file);
      // Waiting again lets the export finish writing before the caller reads the file.
      waitForButtons();
      return file;
   }

   @Test(timeout = 120000)
   public void openAfterSaveGivesBackEveryValue() throws Exception
   {
      Gui.menu("Cherry");
      String saved = Gui.frame().getTree().toString();
      File file = file(".inc");
      menuWithFile("saveAs", file);
      // The saved file must hold exactly the tree's toString text.
      assertEquals(saved, new String(Files.readAllBytes(file.toPath())));

      Gui.menu("new");
      // New must change the tree; otherwise reopening would match without the file being read.
      assertFalse(saved.equals(Gui.frame().getTree().toString()));
      menuWithFile("open", file);
      assertEquals(saved, Gui.frame().getTree().toString());

      // UV leaves with their texture table, and a custom blossom mesh.
      final Foliage uv = Gui.frame().getTree().getFoliage();
      uv.type = "LeafUv";
      uv.leafArrayElements = new ArrayList();
      TableLeaf row = new TableLeaf();
      row.setIndex(Integer.valueOf(1));
      row.setLeafUvName("LeafUv5");
      row.setLatitudinal(Integer.valueOf(2));
      row.setLongitudinal(Integer.valueOf(3));
      row.setImageType("png");
      row.setImageName("leaf.png");
      row.setBumpType("png");
      row.setBumpName("bump.png");
      row.setBumpSize("0.5");
      uv.leafArrayElements.add(row);
      final Blossom custom = Gui.frame().getTree().getBlossom();
      custom.name = "CustomMeshBlossom";
      custom.customMesh = "triangle{<0, 0, 0>, <1, 0, 0>, <0, 1, 0>}";
      // The panels are handed the changed objects on the event thread, so the tree's text includes
      // them.
      Gui.edt(new Gui.Task()
      {
         public void run() throws Exception
         {
            Gui.frame().getFoliagePanel().setFoliage(uv);
            Gui.frame().getBlossomPanel().setBlossom(custom);
         }
      });
      saved = Gui.frame().getTree().toString();
      // Confirms that the UV table row reached the tree's text, so the second round trip covers
      // it.
      assertTrue(saved.contains("LeafUv5"));
      menuWithFile("saveAs", file);
      Gui.menu("new");
      menuWithFile("open", file);
      assertEquals(saved, Gui.frame().getTree().toString());
   }

   @Test(timeout = 120000)
   public void aFileThatIsNoTreeChangesNothing() throws Exception
   {
      Gui.menu("Default");
      String before = Gui.frame().getTree().toString();
      File file = file(".txt");
      Files.write(file.toPath(), "no tree here".getBytes());
      final javax.swing.JMenuItem open = Gui.menuItem("open");
      Gui.press(open);
      Gui.choose(file);
      // A message dialog follows the chooser; Gui.message reads its text and closes it.
      assertEquals(Resources.getMessagesBundle().getString("notATreeFile"), Gui.message());
      assertEquals(before, Gui.frame().getTree().toString());
   }

   @Test(timeout = 180000)
   public void theSavedMeshHoldsEveryPartAndItsSizeIsTheStatistics() throws Exception
   {
      File file = writtenFromPreview("saveMesh", ".inc");
      String mesh = new String(Files.readAllBytes(file.toPath()));
      String[] parts = {"Default_WOOD", "Default_FOLIAGE", "Default_BLOSSOM"};
      for (int i = 0; i < parts.length; i++)
      {
         // Each part must be both declared as a mesh2 and placed as an object.
         assertTrue(parts[i], mesh.contains("#declare " + parts[i] + " = mesh2 {"));
         assertTrue(parts[i], mesh.contains("object { " + parts[i] + " }"));
      }

      final AbstractButton statistics = Gui.find(preview().getPreviewRootPanel(), AbstractButton.class,
         new Gui.Test<AbstractButton>()
         {
            public boolean accept(AbstractButton b)
            {
               return Gui.label("treeGetStatistics").equals(b.getText());
            }
         });
      // The Statistics button is found by its label text within the preview root panel; the loop
      // below waits up to five seconds for it to be enabled again.
      Gui.click(statistics);
      waitForButtons();
      for (int i = 0; i < 100 && !statistics.isEnabled(); i++)
      {
         Thread.sleep(50);
      }
      List<JTextField> numbers = Gui.all(preview().getPreviewRootPanel(), JTextField.class, null);
      // The second text field must show the file size in whole kilobytes by integer division:
      // 123456 bytes gives "123".
      assertEquals(String.valueOf(file.length() / 1000), numbers.get(1).getText());
   }

   @Test(timeout = 180000)
   public void theObjFileFacesPointAtWrittenVertices() throws Exception
   {
      File file = writtenFromPreview("exportObj", ".obj");
      List<String> lines = Files.readAllLines(file.toPath());
      int vertices = 0, faces = 0;
      for (int i = 0; i < lines.size(); i++)
      {
         if (lines.get(i).startsWith("v "))
         {
            vertices++;
         }
      }
      for (int i = 0; i < lines.size(); i++)
      {
         if (lines.get(i).startsWith("f "))
         {
            faces++;
            // Each face index must be between 1 and the vertex count from the first pass;
            // Long.parseLong throws on a face that carries slashes.
            String[] index = lines.get(i).substring(2).trim().split(" ");
            for (int j = 0; j < index.length; j++)
            {
               long v = Long.parseLong(index[j]);
               assertTrue(lines.get(i), v >= 1 && v <= vertices);
            }
         }
      }
      // More than 1000 of each, so a near-empty export fails.
      assertTrue(vertices > 1000);
      assertTrue(faces > 1000);

      preview("Palm");
      final javax.swing.JMenuItem export = Gui.menuItem("exportObj");
      Gui.press(export);
      Gui.choose(file(".obj"));
      // Exporting the Palm preview as OBJ must show the calculateMeshLeaves message; Gui.message
      // closes it before the wait.
      assertEquals(Resources.getMessagesBundle().getString("calculateMeshLeaves"), Gui.message());
      waitForButtons();
   }
}
