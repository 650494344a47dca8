package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Defines an uv8 leaf.
 */
public class LeafUv8 extends LeafMesh
{
  /*===================================================
   * constructor
   *=================================================*/
  /**
   * Constructor for an uv8 leaf with default values 
   * for latitudinal/longitudinal.
   */
  public
  LeafUv8()
  {
    //set the name of the leaf
    name = "LeafUv8";
    //set the default values the leaf
    setLatitudinal(8);
    // getLongitudinal is overridden to return 1, so this stored value does not change the mesh.
    setLongitudinal(1);
    
    //call the abstract routine for building the leaf
    buildLeaf();
  }

  
  /*=====================================================
   * RUNTIME ROUTINES
   *===================================================*/
  /**
   * Sets the number of latitudinal mesh points, rounding odd
   * values up to the next even number.
   *
   * @param latitudinal The value for the latitudinal.
   */
  public void
  setLatitudinal(int latitudinal)
  {
    // An even count splits into two equal sides. For example, 7 becomes 8, which gives 4 segments
    // per side. The constructor's call also runs through here.
    if (latitudinal%2!=0)
      super.setLatitudinal(latitudinal+1);
    else
      super.setLatitudinal(latitudinal);
  }
  
  
  /**
   * For this leaf the value of longitudinal number
   * of points is forced to 1.
   *
   * @return Always 1.
   */
  public int
  getLongitudinal()
  {
    return(1);
  }
  
  
  /**
   * Builds the leaf with mesh triangles.
   */
  public void
  buildLeaf()
  {
    //number of segments per side and the rotation angle per segment
    int middleLatitudinal = getLatitudinal()/2;
    // The default of 8 gives 4 steps of 45 degrees, a half turn per side, and 16 triangles. A
    // count of 0 gives an infinite angle, but both loops then run zero times.
    float angle = 180f/middleLatitudinal;

    //create the array of triangle objects
    triangles = new ArrayList<Triangle>(getLatitudinal()*2);

    //for each quadrangle of the leaf-mesh create a coordinate tuple and
    //adjust their x-,y- and z-values repeating this for each latitudinal
    //positions (front-side and back-side separately)
    //NOTE: This method is provided to generate a mesh-like quad-based
    //      object with change-able size in both directions
    for (int i=0; i<middleLatitudinal; i++)
    {
      //create a small quad (2 triangles) representing one part of the 
      //total leaf-mesh
      float z = 0.25f;
      
      //first edge of the quad
      Coordinate c1 = new Coordinate(0f, 0f, z);
      // The negative angle sweeps the half circle the opposite way from LeafUv7. c2 copies y and z
      // at x = 1.
      c1.rotateX(-angle*i);
      //matching point at x = 1
      Coordinate c2 = new Coordinate(1f, c1.y, c1.z);
      //shift along z
      c1.translate(0f, 0f, z);
      // The shift comes after c2 is built, so both ends move alike.
      c2.translate(0f, 0f, z);
      
      //second edge of the quad
      Coordinate c3 = new Coordinate(0f, 0f, z);
      c3.rotateX(-angle*(i+1));
      Coordinate c4 = new Coordinate(1f, c3.y, c3.z);
      //shift along z
      c3.translate(0f, 0f, z);
      c4.translate(0f, 0f, z);
      
      //create two triangle classes with the calculated coordinates
      Triangle t1 = new Triangle(c1, c2, c3);
      // t2 takes clones of c2 and c3 instead of the objects already held by t1.
      triangles.add(t1);
      Triangle t2 = new Triangle(
        (Coordinate)c2.clone(), 
        (Coordinate)c3.clone(), 
        c4
        );
      triangles.add(t2);
    }
    
    // This side repeats the same half circle but shifts it by -0.25 in z, which leaves the two
    // sides 0.5 apart.
    for (int i=0; i<middleLatitudinal; i++)
    {
      //create a small quad (2 triangles) representing one part of the 
      //total leaf-mesh
      float z = 0.25f;
      
      //first edge of the quad
      Coordinate c1 = new Coordinate(0f, 0f, z);
      c1.rotateX(-angle*i);
      //matching point at x = 1
      Coordinate c2 = new Coordinate(1f, c1.y, c1.z);
      //shift along negative z
      c1.translate(0f, 0f, -z);
      c2.translate(0f, 0f, -z);
      
      //second edge of the quad
      Coordinate c3 = new Coordinate(0f, 0f, z);
      c3.rotateX(-angle*(i+1));
      Coordinate c4 = new Coordinate(1f, c3.y, c3.z);
      //shift along negative z
      c3.translate(0f, 0f, -z);
      c4.translate(0f, 0f, -z);
      
      //create two triangle classes with the calculated coordinates
      Triangle t1 = new Triangle(c1, c2, c3);
      triangles.add(t1);
      Triangle t2 = new Triangle(
          (Coordinate)c2.clone(), 
          (Coordinate)c3.clone(), 
          c4
        );
      triangles.add(t2);
    }
    
  }
  
}// end of class LeafUv8
