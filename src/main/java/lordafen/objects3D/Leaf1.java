package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf1 extends LeafMesh
{

  /**
   * One flat triangle from the stalk point (0.5, 0, 0.5) to the two rim corners at z = -0.5.
   */
  public Leaf1()
  {
    name = "Mesh1";
    triangles = new ArrayList(1);

    Triangle triangle = new Triangle(
      0.000f,0.000f,-0.500f,
      0.500f,0.000f, 0.500f,
      1.000f,0.000f,-0.500f);
    triangles.add(triangle);

    rotateY(90.0f);
    translate(0.5f, 0.0f, 0.5f);
  }} // Leaf1.java
