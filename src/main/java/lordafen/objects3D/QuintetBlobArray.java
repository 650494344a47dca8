package lordafen.objects3D;

import java.util.ArrayList;

import lordafen.interfaces.Transformable;

/**
 * Defines an array with max. 5 stages and a
 * certain number of sub-arrays.
 */
public class QuintetBlobArray implements Cloneable, Transformable
{
  /**
   * The array of QuadroBlobArray objects
   * to store the Blob sets.
   */
  private ArrayList array = null;
  

  /*===================================================
   * constructor
   *=================================================*/
  /**
   * Constructor with default capacity 10.
   */
  public
  QuintetBlobArray()
  {
    // ArrayList starts with capacity 10. The list is raw: only add() enforces the element type,
    // and every reader casts to QuadroBlobArray.
    array = new ArrayList();
  }
  
  /**
   * Constructor with user defined capacity.
   *
   * @param capacity The capacity/size of the array.
   */
  public
  QuintetBlobArray(int capacity)
  {
    array = new ArrayList(capacity);
  }

  
  /*=====================================================
   * RUNTIME ROUTINES
   *===================================================*/
  /**
   * Add object to the array.
   *
   * @param ba The object to add.
   */
  public void
  add(QuadroBlobArray ba)
  {
    array.add(ba);
  }
  
  
  /**
   * @return The array object.
   */
  public ArrayList
  get()
  {
    // This returns the live list, so changes made through it show up here. An element of another
    // type makes later casts throw ClassCastException.
    return(array);
  }
  
  
  /**
   * @param position1st The position at first main-level.
   */
  public QuadroBlobArray
  get(int position1st)
  {
    // This throws IndexOutOfBoundsException for a position outside 0..size()-1.
    return((QuadroBlobArray)array.get(position1st));
  }
  
  
  /**
   * @param position1st The position at first main-level.
   * @param position2nd The position at second main-level.
   */
  public TripleBlobArray
  get(int position1st, int position2nd)
  {
    // Each level of the chain checks its own bounds, so any position out of range throws.
    return(
        ((QuadroBlobArray)array.get(position1st))
        .get(position2nd)
      );
  }
  
  
  /**
   * @param position1st The position at first main-level.
   * @param position2nd The position at second main-level.
   * @param position3rd The position at third main-level.
   */
  public DoubleBlobArray
  get(int position1st, int position2nd, int position3rd)
  {
    return(
        ((QuadroBlobArray)array.get(position1st))
        .get(position2nd)
        .get(position3rd)
      );
  }
  
  
  /**
   * @param position1st The position at first main-level.
   * @param position2nd The position at second main-level.
   * @param position3rd The position at third main-level.
   * @param position4th The position at fourth main-level.
   */
  public BlobArray
  get(int position1st, int position2nd, int position3rd, int position4th)
  {
    // This walks all four levels down to a single BlobArray. A bad position at any level throws
    // IndexOutOfBoundsException.
    return(
        ((QuadroBlobArray)array.get(position1st))
        .get(position2nd)
        .get(position3rd)
        .get(position4th)
      );
  }
  
  
  /**
   * This counts first-level entries only, not the blobs nested below them.
   */
  public int
  size()
  {
    return(array.size());
  }
  
  
  /**
   * @param position1st The position at first main-level.
   */
  public int
  size(int position1st)
  {
    return(((QuadroBlobArray)array.get(position1st)).size());
  }
  
  
  public void
  trimToSize()
  {
    // Only the top-level list is trimmed; the sub-arrays keep their capacity.
    array.trimToSize();
  }

  
  public void
  clear()
  {
    // This drops the references to the sub-arrays without changing them.
    array.clear();
  }
  
  
  /*===========================================
   * TRANSFORMATION ROUTINES FOR THIS CLASS
   *=========================================*/
  /**
   * Discrete translation of the object with the given constant 
   * values added to the coordinate x, y and z parts.
   *
   * @param dx The constant value offset in x-direction.
   *
   * @param dy The constant value offset in y-direction.
   *
   * @param dz The constant value offset in z-direction.
   */
  public void
  translate(float dx, float dy, float dz)
  {
    // Every transform is passed to each sub-array in order. On an empty array it does nothing.
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).translate(dx, dy, dz);
  }
  
  
  /**
   * Discrete scaling of the object with the given constant 
   * scaling value, applied to each part of the triangles
   * coordinate tuple.
   *
   * @param scaling The constant value factor to apply to triangles coordinates.
   */
  public void
  scale(float scaling)
  {
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).scale(scaling);
  }
  
  
  /**
   * Discrete scaling of the object with the given constant 
   * scaling values, applied to each part of the triangles
   * coordinate tuple.
   *
   * @param scalingX The value factor to apply to the x value of a coordinate.
   *
   * @param scalingY The value factor to apply to the y value of a coordinate.
   *
   * @param scalingZ The value factor to apply to the z value of a coordinate.
   */
  public void
  scale(float scalingX, float scalingY, float scalingZ)
  {
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).scale(scalingX, scalingY, scalingZ);
  }
  
  
  /**
   * Discrete rotation of the object around the x-axis
   * with the given angle in degrees.
   *
   * @param angle The rotation angle in degrees.
   */
  public void
  rotateX(float angle)
  {
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).rotateX(angle);
  }
  
  
  /**
   * Discrete rotation of the object around the y-axis
   * with the given angle in degrees.
   *
   * @param angle The rotation angle in degrees.
   */
  public void
  rotateY(float angle)
  {
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).rotateY(angle);
  }
  
  
  /**
   * Discrete rotation of the object around the z-axis
   * with the given angle in degrees.
   *
   * @param angle The rotation angle in degrees.
   */
  public void
  rotateZ(float angle)
  {
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).rotateZ(angle);
  }
  
  
  /**
   * Discrete rotation of the object around all three
   * axis (x, y, z) in that order with the given angles
   * in degrees.
   *
   * @param angle_x The rotation angle around x-axis in degrees.
   *
   * @param angle_y The rotation angle around y-axis in degrees.
   *
   * @param angle_z The rotation angle around z-axis in degrees.
   */
  public void
  rotate(float angle_x, float angle_y, float angle_z)
  {
		// Rotations do not commute, so swapping this x, y, z order gives a different orientation.
		rotateX(angle_x);
		rotateY(angle_y);
    rotateZ(angle_z);
  }
  
  
  /**
   * Mirroring of the object in x-direction.
   */
  public void
  mirrorX()
  {
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).mirrorX();
  }
  
  
  /**
   * Mirroring of the object in y-direction.
   */
  public void
  mirrorY()
  {
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).mirrorY();
  }
  
  
  /**
   * Mirroring of the object in z-direction.
   */
  public void
  mirrorZ()
  {
    for (int i=0; i<array.size(); i++)
      ((QuadroBlobArray)array.get(i)).mirrorZ();
  }
  

  /**
   * Removes the entry at the given index. Subsequent items are shifted
   * backward and the size is reduced by 1.
   *
   * @param index The index where the entry should be removed.
   */
  public void
  remove(int index)
  {
    // Later entries move down one index, so positions held by callers past this index now point
    // elsewhere.
    array.remove(index);
  }
  
  
  /*=====================================================
   * CLONE ROUTINE
   *===================================================*/
  /**
   * Returns a deep clone of a QuintetBlobArray object
   *
   * @return The QuintetBlobArray clone.
   */
  public Object
  clone()
  {
    QuintetBlobArray qa = null;
    
    // array is assigned in both constructors and nowhere else, so this branch is always taken and
    // the result is never null.
    if (this.array!=null)
    {
      // The copy is sized to the exact count, so it does not grow while being filled.
      qa = new QuintetBlobArray(this.array.size());
      for (int i=0; i<this.array.size(); i++)
      {
        // Each sub-array is cloned rather than shared. How deep the copy goes below this level
        // depends on QuadroBlobArray.clone.
        qa.add((QuadroBlobArray)
            ((QuadroBlobArray)this.array.get(i))
            .clone()
          );
      }//end for i
      
    }//end if
    
    return(qa);
  }
  
  
}// end of class QuintetBlobArray
