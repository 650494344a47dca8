/*
 * Builds a 35-triangle cluster of seven five-petal blossoms. One small blossom is assembled in a
 * scratch LeafMesh, shrunk, shifted off-centre and cloned six times. Five clones are turned around
 * z to ring the origin and the sixth is shifted back to the centre. The triangles of all seven are
 * then copied into this mesh before a final rotateY(-90).
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * This class creates a {@link LeafMesh} that draws a blossom made of 35 triangles:
 * seven small blossoms of 5 triangles each.
 *
*/
public class Blossom35 extends LeafMesh {

  public Blossom35() {
    super();
    name = "BlossomMesh35";
    //Room for 35 triangles
    triangles = new ArrayList(35);

    LeafMesh tBlossom = new LeafMesh();
    tBlossom.triangles = new ArrayList(5);

    Triangle tria = new Triangle( -0.1f, 0.2f, -0.5f,
                                  0.1f, 0.2f, -0.5f,
                                  0.0f, 0.0f, -0.5f );
    tBlossom.triangles.add(tria);
    // Four 72° turns between five additions spread the petals around the circle. Their shared base
    // point (0, 0, -0.5) lies on the z-axis, so it does not move.
    tBlossom.rotateZ(72.0f);

    tria = new Triangle( -0.1f, 0.2f, -0.5f,
                          0.1f, 0.2f, -0.5f,
                          0.0f, 0.0f, -0.5f );
    tBlossom.triangles.add(tria);
    tBlossom.rotateZ(72.0f);

    tria = new Triangle( -0.1f, 0.2f, -0.5f,
                          0.1f, 0.2f, -0.5f,
                          0.0f, 0.0f, -0.5f );
    tBlossom.triangles.add(tria);
    tBlossom.rotateZ(72.0f);

    tria = new Triangle( -0.1f, 0.2f, -0.5f,
                          0.1f, 0.2f, -0.5f,
                          0.0f, 0.0f, -0.5f );
    tBlossom.triangles.add(tria);
    tBlossom.rotateZ(72.0f);

    tria = new Triangle( -0.1f, 0.2f, -0.5f,
                          0.1f, 0.2f, -0.5f,
                          0.0f, 0.0f, -0.5f );
    tBlossom.triangles.add(tria);

    tBlossom.scale(0.5f, 0.5f, 1.0f);
    tBlossom.translate( -0.3f, 0.0f, 0.0f);

    LeafMesh b2 = (LeafMesh)tBlossom.clone();
    LeafMesh b3 = (LeafMesh)tBlossom.clone();
    LeafMesh b4 = (LeafMesh)tBlossom.clone();
    LeafMesh b5 = (LeafMesh)tBlossom.clone();
    LeafMesh b6 = (LeafMesh)tBlossom.clone();
    LeafMesh b7 = (LeafMesh)tBlossom.clone();

    // At 60°, the centre (-0.3, 0) becomes about (-0.15, -0.26). With tBlossom left at 0°, six
    // blossoms sit 60° apart, and b7 is shifted back onto the axis.
    b2.rotateZ(60.0f);
    b3.rotateZ(120.0f);
    b4.rotateZ(180.0f);
    b5.rotateZ(240.0f);
    b6.rotateZ(300.0f);

    b7.translate(0.3f, 0.0f, 0.0f);

    // Five is each small blossom's triangle count; petal i of all seven blossoms goes in before
    // petal i+1, giving 7 × 5 = 35 entries.
    for(int i = 0; i < 5; i++) {
      triangles.add(tBlossom.triangles.get(i));
      triangles.add(b2.triangles.get(i));
      triangles.add(b3.triangles.get(i));
      triangles.add(b4.triangles.get(i));
      triangles.add(b5.triangles.get(i));
      triangles.add(b6.triangles.get(i));
      triangles.add(b7.triangles.get(i));
    }

    rotateY(-90.0f);
  }
}
