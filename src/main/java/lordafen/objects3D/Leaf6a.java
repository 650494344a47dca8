/*
 * Builds a six-triangle leaf fanned from the tip (0.5, 0, -0.5) in three pairs, each sharing an
 * edge from that tip. The left pair's shared edge ends at (0, 0, 0.1), the centre pair's runs
 * along x = 0.5 to (0.5, 0, 0.5), and the right pair's ends at (1, 0, 0.1).
 */
package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf6a extends LeafMesh
{

  public Leaf6a()
  {
      name = "Mesh6a";
      triangles = new ArrayList(6);

      // In each pair the shared edge stays at y = 0 while the other rim point sits at y = 0.05, so
      // each pair folds upward away from its shared edge.
      Triangle triangle = new Triangle(
        0.000f,0.050f,-0.150f,
        0.000f,0.000f, 0.100f,
        0.500f,0.000f,-0.500f);
      triangles.add(triangle);

      triangle = new Triangle(
        0.000f,0.000f, 0.100f,
        0.250f,0.050f, 0.050f,
        0.500f,0.000f,-0.500f);
      triangles.add(triangle);

      triangle = new Triangle(
        0.500f,0.000f,-0.500f,
        0.300f,0.050f, 0.250f,
        0.500f,0.000f, 0.500f);
      triangles.add(triangle);

      triangle = new Triangle(
        0.500f,0.000f,-0.500f,
        0.700f,0.050f, 0.250f,
        0.500f,0.000f, 0.500f);
      triangles.add(triangle);

      triangle = new Triangle(
        0.500f,0.000f,-0.500f,
        0.750f,0.050f, 0.050f,
        1.000f, 0.000f, 0.100f);
      triangles.add(triangle);

      triangle = new Triangle(
        0.500f, 0.000f,-0.500f,
        1.000f, 0.050f,-0.150f,
        1.000f, 0.000f, 0.100f);
      triangles.add(triangle);

      // The turn comes before the 0.5 shift on X and Z, so the shift is not rotated.
      rotateY(90.0f);
      translate(0.5f, 0.0f, 0.5f);

  }} // Leaf6a.java
