/*
 * Checks the generators that turn a Tree's settings into nested blob and leaf arrays, plus the
 * statistics and OBJ text made from them. Most tests build Parameters from the Default Oak tree
 * and change single fields before constructing a generator. Oak declares 4 roots and 4 branches, 3
 * twigs per branch, one bunch per twig, and 20 leaves and 10 blossoms per bunch. The sizes checked
 * in the nested arrays follow these counts level by level.
 */
package lordafen.lordaFenGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import lordafen.examples.Default;
import lordafen.objects.Tree;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.Coordinate;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.objects3D.LeafMesh;
import lordafen.objects3D.QuadroBlobArray;
import lordafen.objects3D.QuadroLeafArray;
import lordafen.objects3D.QuintetBlobArray;
import lordafen.objects3D.Tree3D;
import lordafen.objects3D.TripleBlobArray;

import org.junit.Test;

public class GeneratorsTest
{
   private static Parameters parameters()
   {
      return new Parameters(new Default("Oak"));
   }

   /**
    * Counts are totals across the tree. Twigs are 3 × 4 = 12, bunches 1 × 12, leaves 20 × 12 = 240
    * and blossoms 10 × 12 = 120.
    */
   @Test
   public void parametersCountAsTreeDeclares()
   {
      Parameters p = parameters();
      assertEquals(4f, p.roots, 0);
      assertEquals(4f, p.branches, 0);
      assertEquals(3f * 4, p.twigs, 0);
      assertEquals(1f * 12, p.bunches, 0);
      assertEquals(20f * 12, p.leaves, 0);
      assertEquals(10f * 12, p.blossoms, 0);
      assertEquals("Mesh6b", p.leafType);
      assertEquals("BlossomMesh5", p.blossomType);
   }

   /**
    * A field that does not parse must throw NumberFormatException carrying exactly the bad text.
    */
   @Test
   public void aFieldThatIsNoNumberIsNamed()
   {
      Tree tree = new Default("Oak");
      tree.getTwig().taper = "x";
      try
      {
         new Parameters(tree);
         fail();
      }
      catch (NumberFormatException e)
      {
         assertEquals("x", e.getMessage());
      }
   }

   @Test
   public void woodGeneratorsBuildTheCountsAsked() throws Exception
   {
      Parameters p = parameters();
      assertEquals(4, new RootGenerator(p).generate().size());
      BlobArray trunk = new TrunkGenerator(p).generate();
      // The trunk has about 150 blobs per unit of trunkStrength, within one.
      assertEquals(150 * p.trunkStrength, trunk.size(), 1);
      assertEquals(4, new BranchGenerator(p).generate().size());
      TripleBlobArray twigs = new TwigGenerator(p).generate();
      assertEquals(4, twigs.size());
      for (int b = 0; b < 4; b++)
      {
         assertEquals(3, twigs.size(b));
      }
      // Rami nest by branch, then twig, then bunch, so with Oak's counts the sizes are 4, then 3,
      // then 1.
      QuintetBlobArray rami = new RamiGenerator(p).generate();
      assertEquals(4, rami.size());
      assertEquals(3, rami.get(0).size());
      assertEquals(1, rami.get(0).get(0).size());
   }

   @Test
   public void twigsStartAtTheirBranchAndCarryTheirBunches() throws Exception
   {
      Parameters p = parameters();
      // One of each part and 20 leaves keep the arrays small. Both ends are checked against the
      // nearest blob of their parent, with the trunk radius as the tolerance.
      p.branches = 1;
      p.twigs = 1;
      p.bunches = 1;
      p.leaves = 20;
      BlobArray branch = new BranchGenerator(p).generate().get(0);
      BlobArray twig = new TwigGenerator(p).generate().get(0, 0);
      BlobArray stem = new RamiGenerator(p).generate().get(0).get(0).get(0).get(0);
      // The twig's base lies on the branch, and the bunch's stem starts on the twig.
      assertTrue(distance(twig.get(0), branch) < p.trunkRadius);
      assertTrue(distance(stem.get(0), twig) < p.trunkRadius);
   }

   @Test
   public void foliageIsMeshOrBlobsByItsType() throws Exception
   {
      Parameters p = parameters();
      // A mesh leaf type gives a QuadroLeafArray indexed by branch, twig, bunch and leaf, and each
      // Mesh6b leaf has 6 triangles.
      QuadroLeafArray mesh = (QuadroLeafArray) new FoliageGenerator(p, true, p.leafType).generate();
      assertEquals(4, mesh.size());
      assertEquals(3, mesh.get(0).size());
      assertEquals(20, mesh.get(0).get(2).get(0).size());
      assertEquals(6, mesh.get(0).get(0).get(0).get(0).getTriangles().size());

      // A blob type such as HF_LEAF gives blobs flagged as leaf and not blossom. Leaf 19 is the
      // last of the 20.
      QuadroBlobArray blobs = (QuadroBlobArray) new FoliageGenerator(p, true, "HF_LEAF").generate();
      Blob leaf = blobs.get(3).get(2).get(0).get(19);
      assertEquals(20, blobs.get(3).get(2).get(0).size());
      assertTrue(leaf.leaf && !leaf.blossom);

      // With no leaves the generator returns null rather than an empty array.
      p.leaves = 0;
      assertNull(new FoliageGenerator(p, true, p.leafType).generate());
   }

   @Test
   public void blossomsAndCustomMeshes() throws Exception
   {
      Parameters p = parameters();
      QuadroLeafArray blossoms = (QuadroLeafArray) new BlossomGenerator(p, true, p.blossomType).generate();
      assertEquals(10, blossoms.get(1).get(1).get(0).size());
      assertEquals("BlossomMesh5", ((LeafMesh) blossoms.get(0).get(0).get(0).get(0)).name);

      QuadroBlobArray blobs = (QuadroBlobArray) new BlossomGenerator(p, true, "BLOSSOM1").generate();
      assertTrue(blobs.get(0).get(0).get(0).get(0).blossom);

      // Two triangles written with different spacing and an exponent (1e-1) must both be parsed.
      p.customMesh = "triangle{<0,0,0>,<1,0,0>,<0,0,1>} triangle { <0, 0, 0>, <1, 0, 0>, <1, 1e-1, 1> }";
      QuadroLeafArray custom = (QuadroLeafArray) new FoliageGenerator(p, true, "CustomMesh").generate();
      assertEquals(2, custom.get(0).get(0).get(0).get(0).getTriangles().size());
   }

   @Test
   public void countsBelowOneAndUndefinedOrdersBuildNothing() throws Exception
   {
      Parameters p = parameters();
      // 0.5 branches rounds to no branch, and ramification order 4 is treated as undefined. Both
      // return null.
      p.branches = 0.5f;
      assertNull(new BranchGenerator(p).generate());
      p = parameters();
      p.twigRamificationOrder = 4;
      assertNull(new RamiGenerator(p).generate());
   }

   @Test
   public void aTwigTaperShrinksTheRamiOnlyByItsOwnFactor() throws Exception
   {
      Parameters p = parameters();
      p.bunchTaperOffAtTwig = 0;
      float untapered = new RamiGenerator(p).generate().get(0).get(0).get(0).get(0).get(0).radius;
      p.bunchTaperOffAtTwig = 0.5f;
      float tapered = new RamiGenerator(p).generate().get(0).get(0).get(0).get(0).get(0).radius;
      // The first bunch sits at t3 = 1 of twigLength.
      assertEquals(1 - 0.5f / p.twigLength, tapered / untapered, 1e-4);
   }

   @Test
   public void statisticsOfEmptyPartsAreZero()
   {
      // Every part is present but empty, so counting must give zero vertexes and faces without
      // failing.
      Tree3D tree = new Tree3D();
      tree.setRoot(new DoubleBlobArray());
      tree.setBranches(new DoubleBlobArray());
      TripleBlobArray twigs = new TripleBlobArray();
      twigs.add(new DoubleBlobArray());
      tree.setTwigs(twigs);
      QuintetBlobArray rami = new QuintetBlobArray();
      rami.add(new QuadroBlobArray());
      tree.setRami(rami);
      Statistics statistics = new Statistics(tree, new Accuracy());
      assertEquals(0, statistics.getNumberOfVertexes());
      assertEquals(0, statistics.getNumberOfRootFaces() + statistics.getNumberOfBranchFaces()
         + statistics.getNumberOfTwigFaces() + statistics.getNumberOfRamiFaces());
   }

   @Test
   public void objRingsStandAcrossTheirTube() throws Exception
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // A tube from (7, 40, −3) to (10, 48, −1) runs along (3, 8, 2). Each of the 6 ring vertices
      // takes four tokens, a tag and then x, y and z. Every vertex must lie at radius 2 from the
      // first center, and its offset must be perpendicular to that direction (dot product 0).
      ObjGenerator obj = new ObjGenerator(null, null, new BufferedOutputStream(out), new Accuracy(), false, null);
      ArrayList tube = new ArrayList();
      tube.add(new Blob(new Coordinate(7, 40, -3), 2, 1));
      tube.add(new Blob(new Coordinate(10, 48, -1), 2, 1));
      obj.generateTreeElement(tube, 6, 1, (short) 0, 0);
      String[] ring = out.toString().split("\\s+");
      for (int g = 0; g < 6; g++)
      {
         float x = Float.parseFloat(ring[4 * g + 1]) - 7;
         float y = Float.parseFloat(ring[4 * g + 2]) - 40;
         float z = Float.parseFloat(ring[4 * g + 3]) + 3;
         assertEquals(2, Math.sqrt(x * x + y * y + z * z), 1e-3);
         assertEquals(0, 3 * x + 8 * y + 2 * z, 1e-3);
      }
   }

   @Test(expected = InterruptedException.class)
   public void anInterruptedGeneratorStops() throws Exception
   {
      // Setting the interrupt flag before generate must make generation end with
      // InterruptedException.
      Thread.currentThread().interrupt();
      new FoliageGenerator(parameters(), true, "Mesh1").generate();
   }

   /**
    * Returns the smallest Euclidean distance from b's center to any center in line. An empty line
    * gives Float.MAX_VALUE.
    */
   private static float distance(Blob b, BlobArray line)
   {
      float min = Float.MAX_VALUE;
      for (int i = 0; i < line.size(); i++)
      {
         float dx = line.get(i).center.x - b.center.x;
         float dy = line.get(i).center.y - b.center.y;
         float dz = line.get(i).center.z - b.center.z;
         min = Math.min(min, (float) Math.sqrt(dx * dx + dy * dy + dz * dz));
      }
      return min;
   }
}
