/*
 * Builds a flat leaf of ten triangles in the y = 0 plane, running from a tip at z = -0.5 to a tip
 * at z = 0.5 and mirror symmetric about x = 0.5, then turns and shifts it with the rotateY and
 * translate it inherits from LeafMesh. The constructor sets the name, fills the triangles list,
 * and calls the two transforms only once the list is complete.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf10 extends LeafMesh
{
    public Leaf10()
    {
      name = "Mesh10";
      // Capacity 10 matches the number of triangles added below.
      triangles = new ArrayList(10);

      // Each triangle after the first reuses two vertices of the one before, so the list zig-zags
      // down the outline as a strip, with widths of 0.3 at z = -0.45, 0.6 at -0.3, 0.7 at -0.1,
      // 0.6 at 0.15 and 0.35 at 0.35.
      Triangle triangle = new Triangle(
      0.500f,0.0f,-0.500f,
      0.350f,0.0f,-0.450f,
      0.650f,0.0f,-0.450f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.350f,0.0f,-0.450f,
      0.650f,0.0f,-0.450f,
      0.800f,0.0f,-0.300f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.350f,0.0f,-0.450f,
      0.800f,0.0f,-0.300f,
      0.200f,0.0f,-0.300f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.800f,0.0f,-0.300f,
      0.200f,0.0f,-0.300f,
      0.850f,0.0f,-0.100f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.200f,0.0f,-0.300f,
      0.850f,0.0f,-0.100f,
      0.150f,0.0f,-0.100f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.850f,0.0f,-0.100f,
      0.150f,0.0f,-0.100f,
      0.800f,0.0f,0.150f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.150f,0.0f,-0.100f,
      0.800f,0.0f,0.150f,
      0.200f,0.0f,0.150f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.800f,0.0f,0.150f,
      0.200f,0.0f,0.150f,
      0.675f,0.0f,0.350f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.200f,0.0f,0.150f,
      0.675f,0.0f,0.350f,
      0.325f,0.0f,0.350f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.675f,0.0f,0.350f,
      0.325f,0.0f,0.350f,
      0.500f,0.0f,0.500f);
    triangles.add(triangle);

    // The turn comes before the shift, so the 0.5 offset on X and Z moves the already rotated
    // points and is not itself rotated.
    rotateY(90.0f);
    translate(0.5f, 0.0f, 0.5f);

  }} // Leaf10.java
