/*
 * Builds a flat four-triangle leaf with tips at z = -0.5 and z = 0.5 and side points at (0, 0,
 * 0.15) and (1, 0, 0.15). Two inner points, (0.35, 0, 0) and (0.65, 0, 0), link the tips and
 * sides. The leaf is then turned and shifted with the inherited rotateY and translate.
 */
package lordafen.objects3D;

import java.util.ArrayList;

public class Leaf4a extends LeafMesh
{
  public Leaf4a()
  {
    name = "Mesh4a";
    triangles = new ArrayList(4);

    Triangle triangle = new Triangle(
      0.000f, 0.000f, 0.150f,
      0.350f, 0.000f, 0.000f,
      0.500f, 0.000f,-0.500f);
    triangles.add(triangle);

    triangle  = new Triangle(
      0.350f, 0.000f, 0.000f,
      0.500f, 0.000f,-0.500f,
      0.650f, 0.000f, 0.000f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.350f, 0.000f, 0.000f,
      0.650f, 0.000f, 0.000f,
      0.500f, 0.000f, 0.500f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.500f, 0.000f,-0.500f,
      0.650f, 0.000f, 0.000f,
      1.000f, 0.000f, 0.150f);
    triangles.add(triangle);

    rotateY(90.0f);
    translate(0.5f, 0.0f, 0.5f);
  }
}
