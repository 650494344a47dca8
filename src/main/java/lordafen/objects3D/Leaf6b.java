/*
 * Builds a flat leaf of six triangles in the y = 0 plane as a coarser form of the Mesh10 strip.
 * Each triangle after the first reuses two vertices of the one before, widening from the tip at z
 * = -0.5 to 0.7 at z = -0.1 and narrowing to the tip at z = 0.5.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf6b extends LeafMesh
{

  public Leaf6b()
  {
    name = "Mesh6b";
    triangles = new ArrayList(6);

    Triangle triangle = new Triangle(
      0.500f,0.000f,-0.500f,
      0.250f,0.000f,-0.350f,
      0.750f,0.000f,-0.350f);
         triangles.add(triangle);

    triangle = new Triangle(
      0.250f,0.000f,-0.350f,
      0.750f,0.000f,-0.350f,
      0.850f,0.000f,-0.100f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.250f,0.000f,-0.350f,
      0.850f,0.000f,-0.100f,
      0.150f,0.000f,-0.100f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.850f,0.000f,-0.100f,
      0.150f,0.000f,-0.100f,
      0.750f,0.000f, 0.250f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.150f,0.000f,-0.100f,
      0.750f,0.000f, 0.250f,
      0.250f,0.000f, 0.250f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.750f,0.000f, 0.250f,
      0.250f,0.000f, 0.250f,
      0.500f,0.000f, 0.500f);
    triangles.add(triangle);

    // The rotation precedes the 0.5 shift on X and Z, so the shift is not turned.
    rotateY(90.0f);
    translate(0.5f, 0.0f, 0.5f);

}} // Leaf6b.java
