package lordafen.objects3D;

/**
 * Represents a tuple of three Coordinates to store a triangle
 * object.
 */
public class
Triangle implements Cloneable
{
  /**
   * The three Coordinate points of which a triangle consists.
   */
  public Coordinate c1, c2, c3;
  
  
  /*===========================================
   * CONSTRUCTORS
   *=========================================*/
  /**
   * Constructs a Triangle-like object and initializes the
   * coordinate tuple with an empty coordinate.
   */
  public
  Triangle()
  {
    // Fresh corners mean no field starts as null, so clone and the min/max methods work on a
    // default Triangle.
    c1 = new Coordinate();
    c2 = new Coordinate();
    c3 = new Coordinate();
  }
  
  
  /**
   * Constructs a Triangle-like object with the given coordinate tuple.
   *
   * @param c1 The first coordinate of the tuple.
   *
   * @param c2 The second coordinate of the tuple.
   *
   * @param c3 The third coordinate of the tuple.
   */
  public
  Triangle(Coordinate c1, Coordinate c2, Coordinate c3)
  {
    // The given objects are stored as they are, with no copy made, so a Coordinate passed to two
    // triangles is shared by both.
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
  }
  

  /**
   * Constructs a Triangle-like object with the given coordinate tuple.
   *
   * @param x1 The x value of the first coordinate of the tuple.
   *
   * @param y1 The y value of the first coordinate of the tuple.
   *
   * @param z1 The z value of the first coordinate of the tuple.
   *
   * @param x2 The x value of the second coordinate of the tuple.
   *
   * @param y2 The y value of the second coordinate of the tuple.
   *
   * @param z2 The z value of the second coordinate of the tuple.
   *
   * @param x3 The x value of the third coordinate of the tuple.
   *
   * @param y3 The y value of the third coordinate of the tuple.
   *
   * @param z3 The z value of the third coordinate of the tuple.
   */
  public
  Triangle(
    float x1, float y1, float z1,
    float x2, float y2, float z2,
    float x3, float y3, float z3
  )
  {
    c1 = new Coordinate(x1, y1, z1);
    c2 = new Coordinate(x2, y2, z2);
    c3 = new Coordinate(x3, y3, z3);
  }
  
  
  /*===========================================
   * CLONE ROUTINE
   *=========================================*/
  /**
   * Returns a deep clone of this Triangle object.
   *
   * @return The cloned Triangle object.
   */
  public Object
  clone()
  {
    // The default corners made here are replaced at once by clones of this triangle's corners.
    Triangle t = new Triangle();
    // This throws NullPointerException if one of the public corner fields has been set to null.
    t.c1 = (Coordinate)this.c1.clone();
    t.c2 = (Coordinate)this.c2.clone();
    t.c3 = (Coordinate)this.c3.clone();
    
    return(t);
  }
  
  
  /*============================================================
   * METHODS FOR GENERATING X/Y/Z- MIN/MAX RESULTS
   *==========================================================*/
  public float
  getMinimumX()
  {
    // This is the smallest x of the three corners. Together with the matching methods below it
    // gives the triangle's bounding box. Math.min returns NaN if any corner value is NaN.
    return(Math.min(c1.x, Math.min(c2.x, c3.x)));
  }
  
  public float
  getMaximumX()
  {
    return(Math.max(c1.x, Math.max(c2.x, c3.x)));
  }
  
  public float
  getMinimumY()
  {
    return(Math.min(c1.y, Math.min(c2.y, c3.y)));
  }
  
  public float
  getMaximumY()
  {
    return(Math.max(c1.y, Math.max(c2.y, c3.y)));
  }
  
  public float
  getMinimumZ()
  {
    return(Math.min(c1.z, Math.min(c2.z, c3.z)));
  }
  
  public float
  getMaximumZ()
  {
    return(Math.max(c1.z, Math.max(c2.z, c3.z)));
  }
  
  
}// end of class Triangle
