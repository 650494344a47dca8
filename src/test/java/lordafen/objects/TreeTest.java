/*
 * Checks the text the tree model writes. A Default Oak tree must begin with a name comment and
 * declare every part, with later counts written as expressions of earlier ones, such as TWIGS
 * times BRANCHES. Foliage must write a plain mesh type and a UV leaf table.
 */
package lordafen.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import lordafen.examples.Default;
import lordafen.objects3D.TableLeaf;

import org.junit.Test;

public class TreeTest
{
   @Test
   public void defaultTreeDeclaresEveryPartWithCountsAsExpressions()
   {
      String text = new Default("Oak").toString();
      assertTrue(text.startsWith("// TREE_NAME=Oak;"));
      String[] expected = {"#declare ROOTS=4;", "#declare TRUNK_RADIUS=15;", "#declare BRANCHES=4;",
         "#declare TWIGS=", "*BRANCHES;", "*TWIGS;", "#declare SUNKEN_TRUNK_COLOR=<",
         "#declare LEAVES=20*BUNCHES;", "#declare Mesh6b = mesh {", "#declare BLOSSOMS="};
      for (int i = 0; i < expected.length; i++)
      {
         assertTrue(expected[i], text.contains(expected[i]));
      }
   }

   @Test
   public void foliageWritesMesh1AndLeafUv1()
   {
      Foliage foliage = new Foliage();
      foliage.type = "Mesh1";
      String mesh = foliage.toString();
      assertTrue(mesh.contains("#declare Mesh1 = mesh {"));
      assertTrue(mesh.contains("#declare LEAF_TYPE=Mesh1;"));
      // Splitting on the pattern gives one more piece than there are matches, so exactly one
      // triangle is expected.
      assertEquals(1, mesh.split("triangle\\{").length - 1);

      TableLeaf table = new TableLeaf();
      table.setLeafUvName("LeafUv1");
      table.setLatitudinal(Integer.valueOf(2));
      table.setLongitudinal(Integer.valueOf(3));
      table.setImageType("png");
      table.setImageName("leaf.png");
      table.setBumpType("png");
      table.setBumpName("bump.png");
      foliage.type = "LeafUv1";
      foliage.leafArrayDeclaration = "#declare LeafArray = array[1];";
      foliage.leafArrayElements = new ArrayList();
      foliage.leafArrayElements.add(table);
      String uv = foliage.toString();
      assertTrue(uv.contains("#declare LEAF_TYPE=\"LeafUv1\";"));
      assertTrue(uv.contains("#declare LeafArray[0] = mesh {"));
      // The table is 2 latitudinal by 3 longitudinal, so 2 × 3 × 2 = 12 uv_vectors are expected.
      assertEquals(2 * 3 * 2, uv.split("uv_vectors").length - 1);
      assertTrue(uv.contains("image_map{png \"leaf.png\" map_type 0}"));
      // Equal piece counts on both brace characters give a rough check that the braces are
      // balanced.
      assertEquals(uv.split("\\{").length, uv.split("\\}").length);
   }
}
