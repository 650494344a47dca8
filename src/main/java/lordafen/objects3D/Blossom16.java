/*
 * Builds a 16-triangle flower from eight identical petals, each a pair of triangles sharing one
 * edge: an inner triangle from the origin to two rim points, and an outer one from those rim
 * points to a tip further out. Every pair is created at the same place, and the mesh is turned 45°
 * around z after each pair, so the eight turns add up to 360°. A closing rotateY(-90) turns the
 * finished flower about the y-axis.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * This class creates a {@link LeafMesh} that draws a blossom made of 16 triangles.
 *
*/
public class Blossom16 extends LeafMesh {

  /**
   * Each turn acts on the petals already added, so the first pair is turned eight times (360°,
   * back where it began) and the last pair only once (45°).
   */
  public Blossom16() {
    super();
    name = "BlossomMesh16";
    // Capacity for eight pairs of two triangles.
    triangles = new ArrayList(16); //Room for 16 triangles
    Coordinate c1;
    Coordinate c2;
    Coordinate c3;

    //Blossom
    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    // Rotating (0, 0.35) by +22.5° gives about (-0.134, 0.323), and by -22.5° about (0.134,
    // 0.323), so the rim points sit 45° apart. That matches the step between petals, so
    // neighbouring petals share a rim point.
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate();
    Triangle t = new Triangle(c1, c2, c3);
    triangles.add(t);

    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    // The tip lies at radius 0.5 on the petal's centre line, at z -0.8 against the rim's -0.7, so
    // the outer triangle bends the petal slightly.
    c3 = new Coordinate(0.0f, 0.5f, -0.8f);
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    rotateZ(45.0f);

    //Blossom
    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate();
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate(0.0f, 0.5f, -0.8f);
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    rotateZ(45.0f);

    //Blossom
    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate();
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate(0.0f, 0.5f, -0.8f);
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    rotateZ(45.0f);

    //Blossom
    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate();
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate(0.0f, 0.5f, -0.8f);
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    rotateZ(45.0f);

    //Blossom
    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate();
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate(0.0f, 0.5f, -0.8f);
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    rotateZ(45.0f);

    //Blossom
    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate();
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate(0.0f, 0.5f, -0.8f);
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    rotateZ(45.0f);

    //Blossom
    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate();
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate(0.0f, 0.5f, -0.8f);
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    rotateZ(45.0f);

    //Blossom
    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate();
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    c1 = new Coordinate(0.0f, 0.35f, -0.7f);
    c1.rotateZ(22.5f);
    c2 = new Coordinate(0.0f, 0.35f, -0.7f);
    c2.rotateZ(-22.5f);
    c3 = new Coordinate(0.0f, 0.5f, -0.8f);
    t = new Triangle(c1, c2, c3);
    triangles.add(t);

    rotateZ(45.0f);

    // Coordinate.rotateY with -90° maps (x, y, z) to (-z, y, x), so a point such as (0, 0.35,
    // -0.7) would go to (0.7, 0.35, 0), and the flower's axis turns from z to x.
    rotateY(-90.0f);
  }
}
