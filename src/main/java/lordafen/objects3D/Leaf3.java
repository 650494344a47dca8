/*
 * Builds the simplest leaf: three flat triangles fanning from the tip (0.5, 0, 0.5) to a rim of
 * four points at z = -0.125 and z = -0.5. It then turns the leaf with the inherited rotateY and
 * shifts it by 0.5 on X and Z.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf3 extends LeafMesh
{

  public Leaf3()
  {
    name = "Mesh3";
    triangles = new ArrayList(3);

    Triangle triangle = new Triangle(
      0.000f,0.000f,-0.125f,
      0.500f,0.000f, 0.500f,
      0.250f,0.000f,-0.500f);
    triangles.add(triangle);

    triangle  = new Triangle(
      0.250f,0.000f,-0.500f,
      0.500f,0.000f, 0.500f,
      0.750f,0.000f,-0.500f);
   triangles.add(triangle);

    triangle = new Triangle(
      0.750f,0.000f,-0.500f,
      0.500f,0.000f, 0.500f,
      1.000f,0.000f,-0.125f);
   triangles.add(triangle);



   rotateY(90.0f);
   translate(0.5f, 0.0f, 0.5f);

 }} // Leaf3.java
