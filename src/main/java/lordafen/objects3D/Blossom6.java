/*
 * Builds a six-petal fan of narrow triangles, each from the origin to two points at y 0.5 and x
 * ±0.15. The mesh is turned 60° around z between additions so six petals fill the circle, then
 * turned -90° about y and shifted 0.2 along x.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * This class creates a {@link LeafMesh} that draws a blossom made of 6 triangles.
 *
*/
public class Blossom6 extends LeafMesh {

  public Blossom6() {
    super();
    name = "BlossomMesh6";
    //Room for 6 triangles
    triangles = new ArrayList(6);

    Triangle t = new Triangle( 0.0f,   0.0f,  0.0f,
                              -0.15f,  0.5f, -0.1f,
                               0.15f,  0.5f, -0.1f );
    triangles.add(t);
    // Five turns of 60° fall between six additions, so the first petal ends at 300° and the last
    // stays at 0°.
    rotateZ(60.0f);

    t = new Triangle(0.0f,   0.0f,  0.0f,
                    -0.15f,  0.5f, -0.1f,
                     0.15f,  0.5f, -0.1f );
    triangles.add(t);
    rotateZ(60.0f);

    t = new Triangle( 0.0f,   0.0f,  0.0f,
                     -0.15f,  0.5f, -0.1f,
                      0.15f,  0.5f, -0.1f );
    triangles.add(t);
    rotateZ(60.0f);

    t = new Triangle( 0.0f,   0.0f,  0.0f,
                     -0.15f,  0.5f, -0.1f,
                      0.15f,  0.5f, -0.1f );
    triangles.add(t);
    rotateZ(60.0f);

    t = new Triangle( 0.0f,   0.0f,  0.0f,
                     -0.15f,  0.5f, -0.1f,
                      0.15f,  0.5f, -0.1f );
    triangles.add(t);
    rotateZ(60.0f);

    t = new Triangle( 0.0f,   0.0f,  0.0f,
                     -0.15f,  0.5f, -0.1f,
                      0.15f,  0.5f, -0.1f );
    triangles.add(t);

    rotateY(-90.0f);
    translate(0.2f, 0.0f, 0.0f);
  }
}
