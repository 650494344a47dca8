package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Defines an uv6 leaf.
 */
public class LeafUv6 extends LeafMesh
{
  /*===================================================
   * constructor
   *=================================================*/
  /**
   * Constructor for an uv6 leaf with default values 
   * for latitudinal/longitudinal.
   */
  public
  LeafUv6()
  {
    //set the name of the leaf
    name = "LeafUv6";
    //set the default values the leaf
    setLatitudinal(6);
    // Both counts must be set before buildLeaf, which sizes the list and loops over them. With the
    // defaults of 6 the leaf gets 6*6*2 = 72 triangles.
    setLongitudinal(6);
    
    //call the abstract routine for building the leaf
    buildLeaf();
  }

  
  /*=====================================================
   * RUNTIME ROUTINES
   *===================================================*/
  /**
   * Builds the leaf with mesh triangles.
   */
  public void
  buildLeaf()
  {
    //create 2 floating point values for the angle steps in width
    //and height of the modelled leaf
    float width = 180f/getLatitudinal();
    // These are degrees per step: 180 spread over the latitudinal count and 90 over the
    // longitudinal count. With 6 each, a step is 30 and 15 degrees.
    float height = 90f/getLongitudinal();

    //create the array of triangle objects
    triangles = new ArrayList<Triangle>(getLatitudinal()*getLongitudinal()*2);

    //for each quadrangle of the leaf-mesh create a coordinate tuple and
    //adjust their x-,y- and z-values repeating this for each longitudinal
    //and latitudinal position
    //NOTE: This method is provided to generate a mesh-like quad-based
    //      object with change-able size in both directions
    for (int i=0; i<getLongitudinal(); i++)
    {
      for (int j=0; j<getLatitudinal(); j++)
      {
        //create a small quad (2 triangles) representing one part of the 
        //total leaf-mesh
        
        //first corner of the quad (left, upper part)
        Coordinate c1 = new Coordinate(0f, 0f, 0.5f);
        // Each rotation turns about the origin, so the order matters. The x-rotation shapes the
        // cross-section, the +1 y shift sets the radius of the z-bend, and the -1.5 shift moves
        // the result back down.
        c1.rotateX(-width*j);
        c1.translate(0f, 1f, 0f);
        c1.rotateZ(-height*i);
        c1.translate(0f, -1.5f, 0f);
        
        //second corner of the quad (right, upper part)
        Coordinate c2 = new Coordinate(0f, 0f, 0.5f);
        c2.rotateX(-width*j);
        c2.translate(0f, 1f, 0f);
        c2.rotateZ(-height*(i+1));
        c2.translate(0f, -1.5f, 0f);

        //third corner of the quad (left, lower part)
        Coordinate c3 = new Coordinate(0f, 0f, 0.5f);
        c3.rotateX(-width*(j+1));
        c3.translate(0f, 1f, 0f);
        c3.rotateZ(-height*i);
        c3.translate(0f, -1.5f, 0f);
        
        //fourth corner of the quad (right, lower part)
        Coordinate c4 = new Coordinate(0f, 0f, 0.5f);
        c4.rotateX(-width*(j+1));
        c4.translate(0f, 1f, 0f);
        c4.rotateZ(-height*(i+1));
        c4.translate(0f, -1.5f, 0f);

        //create two triangle classes with the calculated coordinates
        Triangle t1 = new Triangle(c1, c2, c3);
        // t2 takes clones of c2 and c3 instead of the objects already held by t1. c4 is used only
        // in t2.
        triangles.add(t1);
        Triangle t2 = new Triangle(
            (Coordinate)c2.clone(), 
            (Coordinate)c3.clone(), 
            c4
          );
        triangles.add(t2);
      }
    }
    
  }
  
}// end of class LeafUv6
