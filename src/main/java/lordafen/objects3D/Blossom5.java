/*
 * Builds a five-petal fan: each petal is a triangle from the origin to two points at y 0.5, and
 * the mesh is turned 72° around z between additions so the petals split the circle. Finally the
 * fan is turned -90° about the y-axis and moved 0.2 along x.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * This class creates a {@link LeafMesh} that draws a blossom made of 5 triangles.
 *
*/
public class Blossom5 extends LeafMesh {

  public Blossom5() {
    super();
    name = "BlossomMesh5";
    //Room for 5 triangles
    triangles = new ArrayList(5);

    Triangle t = new Triangle(0.0f,  0.0f, 0.0f,
                             -0.2f,  0.5f, -0.1f,
                              0.2f,  0.5f, -0.1f );
    triangles.add(t);
    rotateZ(72.0f);

    t = new Triangle(0.0f,  0.0f, 0.0f,
                     -0.2f,  0.5f, -0.1f,
                      0.2f,  0.5f, -0.1f );
    triangles.add(t);
    rotateZ(72.0f);

    t = new Triangle(0.0f,  0.0f, 0.0f,
                     -0.2f,  0.5f, -0.1f,
                      0.2f,  0.5f, -0.1f );
    triangles.add(t);
    rotateZ(72.0f);

    t = new Triangle(0.0f,  0.0f, 0.0f,
                     -0.2f,  0.5f, -0.1f,
                      0.2f,  0.5f, -0.1f );
    triangles.add(t);
    rotateZ(72.0f);

    t = new Triangle(0.0f,  0.0f, 0.0f,
                     -0.2f,  0.5f, -0.1f,
                      0.2f,  0.5f, -0.1f );
    triangles.add(t);

    // These run last, after all petals exist, so every triangle gets the same tilt and shift.
    rotateY(-90.0f);
    translate(0.2f, 0.0f, 0.0f);
  }
}
