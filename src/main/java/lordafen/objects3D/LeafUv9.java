package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Defines an uv9 leaf.
 */
public class LeafUv9 extends LeafMesh
{
  /*===================================================
   * constructor
   *=================================================*/
  /**
   * Constructor for an uv9 leaf with default values 
   * for latitudinal/longitudinal.
   */
  public
  LeafUv9()
  {
    //set the name of the leaf
    name = "LeafUv9";
    //set the default values the leaf
    setLatitudinal(12);
    // getLongitudinal always returns 1, so this stored value is not used by buildLeaf.
    setLongitudinal(1);
    //call the abstract routine for building the leaf
    buildLeaf();
  }

  
  /*=====================================================
   * RUNTIME ROUTINES
   *===================================================*/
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
    //angle step of the wave along the leaf
    float angle = 720f/getLatitudinal();

    //create the array of triangle objects
    triangles = new ArrayList<Triangle>(getLatitudinal()*2);

    //for each quadrangle of the leaf-mesh create a coordinate tuple and
    //adjust their x-,y- and z-values repeating this for each latitudinal
    //position
    //NOTE: This method is provided to generate a mesh-like quad-based
    //      object with change-able size in both directions
    for (int i=0; i<getLatitudinal(); i++)
    {
      //create a small quad (2 triangles) representing one part of the 
      //total leaf-mesh
      float y1 = ((float)Math.sin(Math.toRadians((double)angle*i)-Math.PI/2f)+1f)/12f;
      
      //first edge of the quad
      Coordinate c1 = new Coordinate(0f, y1, (0.5f-(1f/getLatitudinal())*i));
      //matching point at x = 1
      Coordinate c2 = new Coordinate(1f, c1.y, c1.z);
      
      //second edge of the quad
      float y2 = ((float)Math.sin(Math.toRadians((double)angle*(i+1))-Math.PI/2f)+1f)/12f;
      // z falls by 1/latitudinal per step, from 0.5 down to -0.5. y is (1 - cos(angle))/12, which
      // ranges from 0 to 1/6. With 720 degrees this makes two full waves, at 60 degrees per step
      // for the default of 12.
      Coordinate c3 = new Coordinate(0f, y2, (0.5f-(1f/getLatitudinal())*(i+1)));
      Coordinate c4 = new Coordinate(1f, c3.y, c3.z);
      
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
    
  }
  
}// end of class LeafUv9
