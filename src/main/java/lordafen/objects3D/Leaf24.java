/*
 * Builds a creased leaf of twenty-four triangles: twelve for the half with x at most 0.5 and
 * twelve for the half with x at least 0.5, with vertex positions mirrored across x = 0.5. It then
 * turns and shifts the leaf with the transforms inherited from LeafMesh. The centre line x = 0.5
 * stays at y = 0, the points beside it rise to 0.03 and the outer edge sits at 0.025, so the
 * surface folds up on both sides of a valley along the midrib. Every triangle is added before
 * rotateY and translate are called.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf24 extends LeafMesh
{

  public Leaf24()
  {
    name = "Mesh24";
    // Sized for the 24 triangles added below, so the list does not grow while it is filled.
    triangles = new ArrayList(24);

    // In the left half, the first two triangles fill the tip between z = -0.5 and z = -0.35. The
    // following triangles step down the leaf through rows at z = -0.35, -0.1 and 0.25 to the far
    // tip at z = 0.5.
    Triangle triangle = new Triangle(
      0.500f, 0.000f,-0.500f,
      0.375f, 0.030f,-0.350f,
      0.500f, 0.000f,-0.350f  );
    triangles.add(triangle);

    triangle = new Triangle(
      0.500f, 0.000f,-0.500f,
      0.375f, 0.030f,-0.350f,
      0.250f, 0.025f,-0.350f);
    triangles.add(triangle);

    triangle = new Triangle(
     0.375f, 0.030f,-0.350f,
     0.500f, 0.000f,-0.350f,
     0.325f, 0.030f,-0.100f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.500f, 0.000f,-0.350f,
      0.325f, 0.030f,-0.100f,
      0.500f, 0.000f,-0.100f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.375f, 0.030f,-0.350f,
      0.325f, 0.030f,-0.100f,
      0.250f, 0.025f,-0.350f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.325f, 0.030f,-0.100f,
      0.250f, 0.025f,-0.350f,
      0.150f, 0.025f,-0.100f);
    triangles.add(triangle);

    // The inner point (0.325, 0.03, -0.1) is shared by this triangle and the next three, which fan
    // from the outer row round to the midrib.
    triangle = new Triangle(
      0.325f, 0.030f,-0.100f,
      0.150f, 0.025f,-0.100f,
      0.250f, 0.025f, 0.250f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.325f, 0.030f,-0.100f,
      0.250f, 0.025f, 0.250f,
      0.375f, 0.030f, 0.250f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.325f, 0.030f,-0.100f,
      0.375f, 0.030f, 0.250f,
      0.500f, 0.000f, 0.250f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.325f, 0.030f,-0.100f,
      0.500f, 0.000f, 0.250f,
      0.500f, 0.000f,-0.100f);
    triangles.add(triangle);

    triangle = new Triangle(
      0.250f, 0.025f, 0.250f,
      0.375f, 0.030f, 0.250f,
      0.500f, 0.000f, 0.500f);
   triangles.add(triangle);

    triangle = new Triangle(
      0.375f, 0.030f, 0.250f,
      0.500f, 0.000f, 0.500f,
      0.500f, 0.000f, 0.250f);
   triangles.add(triangle);

   // The right half uses the left vertices mirrored, with x becoming 1 - x (0.375 to 0.625, 0.15
   // to 0.85) and the same y and z. Its triangles walk back from the tip at z = 0.5 to the tip at
   // z = -0.5.
   triangle = new Triangle(
     0.625f, 0.030f, 0.250f,
     0.500f, 0.000f, 0.500f,
     0.500f, 0.000f, 0.250f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.625f, 0.030f, 0.250f,
     0.500f, 0.000f, 0.500f,
     0.750f, 0.025f, 0.250f);
   triangles.add(triangle);

   // This triangle and the seven after it all contain (0.675, 0.03, -0.1), the mirror of the
   // left-half hub.
   triangle = new Triangle(
     0.625f, 0.030f, 0.250f,
     0.500f, 0.000f, 0.250f,
     0.675f, 0.030f,-0.100f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f, 0.000f, 0.250f,
     0.675f, 0.030f,-0.100f,
     0.500f, 0.000f,-0.100f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.625f, 0.030f, 0.250f,
     0.675f, 0.030f,-0.100f,
     0.750f, 0.025f, 0.250f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.675f, 0.030f,-0.100f,
     0.750f, 0.025f, 0.250f,
     0.850f, 0.025f,-0.100f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.675f, 0.030f,-0.100f,
     0.850f, 0.025f,-0.100f,
     0.750f, 0.025f,-0.350f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.675f, 0.030f,-0.100f,
     0.750f, 0.025f,-0.350f,
     0.625f, 0.030f,-0.350f);
   triangles.add(triangle);

   triangle = new Triangle(
      0.675f, 0.030f,-0.100f,
      0.625f, 0.030f,-0.350f,
      0.500f, 0.000f,-0.350f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.675f, 0.030f,-0.100f,
     0.500f, 0.000f,-0.350f,
     0.500f, 0.000f,-0.100f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.625f, 0.030f,-0.350f,
     0.500f, 0.000f,-0.350f,
     0.500f, 0.000f,-0.500f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.625f, 0.030f,-0.350f,
     0.500f, 0.000f,-0.500f,
     0.750f, 0.025f,-0.350f);
   triangles.add(triangle);

   // Rotation runs before the 0.5 shift on X and Z, so the shift itself is not turned.
   rotateY(90.0f);
   translate(0.5f, 0.0f, 0.5f);

}} // Leaf24.java
