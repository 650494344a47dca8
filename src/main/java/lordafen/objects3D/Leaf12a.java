/*
 * Builds a flat, three-lobed leaf of twelve triangles in the y = 0 plane, mirror symmetric about x
 * = 0.5, and then turns and shifts it with the rotateY and translate inherited from LeafMesh. The
 * constructor sets the name and list, adds all twelve triangles, and only then applies the two
 * transforms.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf12a extends LeafMesh
{
 public Leaf12a()
 {
   name = "Mesh12a";
   // Sized for the twelve triangles added below.
   triangles = new ArrayList(12);

   // The first four triangles form the left lobe reaching (0, 0, 0). The next four form the centre
   // lobe ending at the tip (0.5, 0, 0.5). The last four mirror the left lobe out to (1, 0, 0),
   // with each x becoming 1 minus the left one, so 0.2 becomes 0.8 and 0.05 becomes 0.95.
   Triangle triangle = new Triangle(
     0.500f,0.000f,-0.500f,
     0.200f,0.000f,-0.400f,
     0.400f,0.000f,-0.100f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.200f,0.000f,-0.400f,
     0.400f,0.000f,-0.100f,
     0.050f,0.000f,-0.250f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.400f,0.000f,-0.100f,
     0.050f,0.000f,-0.250f,
     0.250f,0.000f, 0.000f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.000f,0.000f, 0.000f,
     0.050f,0.000f,-0.250f,
     0.250f,0.000f, 0.000f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f,0.000f,-0.500f,
     0.400f,0.000f,-0.100f,
     0.600f,0.000f,-0.100f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.400f,0.000f,-0.100f,
     0.600f,0.000f,-0.100f,
     0.500f,0.000f, 0.500f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.400f,0.000f,-0.100f,
     0.500f,0.000f, 0.500f,
     0.300f,0.000f, 0.250f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.600f,0.000f,-0.100f,
     0.500f,0.000f, 0.500f,
     0.700f,0.000f, 0.250f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f,0.000f,-0.500f,
     0.600f,0.000f,-0.100f,
     0.800f,0.000f,-0.400f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.600f,0.000f,-0.100f,
     0.800f,0.000f,-0.400f,
     0.950f,0.000f,-0.250f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.600f,0.000f,-0.100f,
     0.950f,0.000f,-0.250f,
     0.750f,0.000f, 0.000f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.950f,0.000f,-0.250f,
     0.750f,0.000f, 0.000f,
     1.000f,0.000f, 0.000f);
   triangles.add(triangle);

// The rotation is applied before the 0.5 shift on X and Z, so the shift is not turned.
rotateY(90.0f);
translate(0.5f, 0.0f, 0.5f);

}} // Leaf12a.java
