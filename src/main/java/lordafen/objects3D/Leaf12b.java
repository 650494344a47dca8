/*
 * Builds a twelve-triangle leaf as a fan around one hub vertex (0.5, 0, -0.2), using the same
 * outline points as Mesh10 but with the rim lifted above y = 0, then turns and shifts it with the
 * transforms inherited from LeafMesh. All triangles are added first, and rotateY and translate run
 * last.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf12b extends LeafMesh
{

  public Leaf12b()
  {
    name = "Mesh12b";
    // Capacity 12 matches the triangles added below.
    triangles = new ArrayList(12);

    // Every triangle contains the hub, and each one shares a rim vertex with the next. The fan
    // therefore circles the outline from the tip at z = -0.5, down the left side to the tip at z =
    // 0.5, and back up the right side to the starting tip.
    Triangle triangle = new Triangle(
      0.500f, 0.000f,-0.500f,
      0.350f, 0.025f,-0.450f,
      0.500f, 0.000f,-0.200f );
    triangles.add(triangle);

    triangle = new Triangle(
      0.350f, 0.025f,-0.450f,
      0.500f, 0.000f,-0.200f,
      0.200f, 0.050f,-0.300f);
    triangles.add(triangle);

    // Rim heights are 0 at the two tips, 0.025 next to them and 0.05 along the widest part, while
    // the hub stays at 0. The surface therefore rises from the centre toward the edges.
    triangle = new Triangle(
      0.500f, 0.000f,-0.200f,
      0.200f, 0.050f,-0.300f,
      0.150f, 0.050f,-0.100f);
    triangles.add(triangle);

    triangle = new Triangle(
     0.500f, 0.000f,-0.200f,
     0.150f, 0.050f,-0.100f,
     0.200f, 0.050f, 0.150f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.500f, 0.000f,-0.200f,
      0.200f, 0.050f, 0.150f,
      0.325f, 0.025f, 0.350f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f, 0.000f,-0.200f,
     0.325f, 0.025f, 0.350f,
     0.500f, 0.000f, 0.500f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f, 0.000f,-0.200f,
     0.675f, 0.025f, 0.350f,
     0.500f, 0.000f, 0.500f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f, 0.000f,-0.200f,
     0.675f, 0.025f, 0.350f,
     0.800f, 0.050f, 0.150f);
   triangles.add(triangle);


    triangle = new Triangle(
      0.500f, 0.000f,-0.200f,
      0.800f, 0.050f, 0.150f,
      0.850f, 0.050f,-0.100f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f, 0.000f,-0.200f,
     0.850f, 0.050f,-0.100f,
     0.800f, 0.050f,-0.300f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f, 0.000f,-0.200f,
     0.800f, 0.050f,-0.300f,
     0.650f, 0.025f,-0.450f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f, 0.000f,-0.200f,
     0.650f, 0.025f,-0.450f,
     0.500f, 0.000f,-0.500f);
   triangles.add(triangle);

   // The turn precedes the 0.5 shift on X and Z, so the shift is not rotated.
   rotateY(90.0f);
   translate(0.5f, 0.0f, 0.5f);

 }} // Leaf12b.java
