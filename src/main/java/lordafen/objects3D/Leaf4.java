/*
 * Builds a four-triangle leaf fanned from the tip (0.5, 0, 0.5), like Mesh3 but with a notch point
 * (0.5, 0, -0.425) splitting the far edge and its two corner points lifted to y = 0.1. It then
 * turns and shifts the leaf with the inherited rotateY and translate.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/** @noinspection WeakerAccess*/
public class Leaf4 extends LeafMesh
{
 public Leaf4()
 {
   name = "Mesh4";
   triangles = new ArrayList(4);

   Triangle triangle = new Triangle(
     0.000f,0.000f,-0.125f,
     0.500f,0.000f, 0.500f,
     0.250f,0.100f,-0.500f);
   triangles.add(triangle);

   triangle  = new Triangle(
     0.250f,0.100f,-0.500f,
     0.500f,0.000f, 0.500f,
     0.500f,0.000f,-0.425f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.500f,0.000f,-0.425f,
     0.500f,0.000f, 0.500f,
     0.750f,0.100f,-0.500f);
   triangles.add(triangle);

   triangle = new Triangle(
     0.750f,0.100f,-0.500f,
     0.500f,0.000f, 0.500f,
     1.000f,0.000f,-0.125f);
   triangles.add(triangle);

   rotateY(90.0f);
   translate(0.5f, 0.0f, 0.5f);
 }} // Leaf4.java
