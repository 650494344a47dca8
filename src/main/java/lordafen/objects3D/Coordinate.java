package lordafen.objects3D;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Transformable;

/**
 * This class represents 3D coordinates on which basically any transformation can be performed.
 *
 */
public class Coordinate implements Constants, Transformable, Cloneable {

  public float x; //coordinate on the x-axis
  public float y; //coordinate on the y-axis
  public float z; //coordinate on the z-axis

  /**
   * Default constructor.
   */
  public Coordinate() {
    x = 0.0f; y = 0.0f; z = 0.0f;
  }

  /**
   * Alternative constructor, setting all axes to the same value.
   *
   * @param all      set all axes to this value
   */
  public Coordinate(float all) {
    x = all; y = all; z = all;
  }

  /**
   * Alternative constructor setting all axes individually.
   *
   * @param xc   x-coordinate
   * @param yc   y-coordinate
   * @param zc   z-coordinate
   */
  public Coordinate(float xc, float yc, float zc) {
    x = xc; y = yc; z = zc;
  }

  /**
   * Set values for all axes.
   *
   * @param xc   x-coordinate
   * @param yc   y-coordinate
   * @param zc   z-coordinate
   */
  public void set(float xc, float yc, float zc) {
    x = xc; y = yc; z = zc;
  }

  /**
   * Reset all axes to 0.
   */
  public void reset() {
    x = 0.0f; y = 0.0f; z = 0.0f;
  }

  /*
   * Scaling operations
   */

  /**
   * Scale all axes by this value.
   *
   * @param scale      Scale all axes with this value
   */
  public void scale(float scale) {
    // A factor of 0 collapses every axis onto the origin; a negative factor also mirrors.
    x *= scale; y *= scale; z *= scale;
  }

  /**
   * Scale axes by the given values.
   *
   * @param sx       Scale x-axis by this value
   * @param sy       Scale y-axis by this value
   * @param sz       Scale z-axis by this value
   */
  public void scale(float sx, float sy, float sz) {
    x *= sx; y *= sy; z *= sz;
  }

  /**
   * Scale x-axis by this value.
   *
   * @param scale      scale factor
   */
  public void scaleX(float scale) {
    x *= scale;
  }

  /**
   * Scale y-axis by this value.
   *
   * @param scale      scale factor
   */
  public void scaleY(float scale) {
    y *= scale;
  }

  /**
   * Scale z-axis by this value.
   *
   * @param scale      scale factor
   */
  public void scaleZ(float scale) {
    z *= scale;
  }

  /*
   * Translation operations
   */

  /**
   * Translate this Coordinate by the values specified for the axis.
   *
   * @param dx      translate x-axis by this value
   * @param dy      translate y-axis by this value
   * @param dz      translate z-axis by this value
   */
  public void translate(float dx, float dy, float dz) {
    x += dx; y += dy; z += dz;
  }

  /**
   * Translate this Coordinate by the value specified for the x-axis.
   *
   * @param dx      translate x-axis by this value
   */
  public void translateX(float dx) {
    x += dx;
  }

  /**
   * Translate this Coordinate by the value specified for the y-axis.
   *
   * @param dy      translate y-axis by this value
   */
  public void translateY(float dy) {
    y += dy;
  }

  /**
   * Translate this Coordinate by the value specified for the z-axis.
   *
   * @param dz      translate z-axis by this value
   */
  public void translateZ(float dz) {
    z += dz;
  }

  /*
   * Rotation operations
   */

  /**
   * Rotate this Coordinate by the given angle around the global x-axis.
   *
   * @param angle     angle to rotate in degrees
   */
  public void rotateX(float angle) {
    // radian is π/180 and converts degrees to radians. Positive angles turn y toward z: 90°
    // takes (0, 1, 0) to (0, 0, 1).
    float rad = angle * radian;
    float cos = (float)Math.cos(rad);
    float sin = (float)Math.sin(rad);
    // Both results are computed from the old y and z before either is assigned. Writing y first
    // would feed the new y into new_z.
    float new_y = y * cos - z * sin;
    float new_z = z * cos + y * sin;

    y = new_y; z = new_z;
  }

  /**
   * Rotate this Coordinate by the given angle around the global y-axis.
   *
   * @param angle     angle to rotate in degrees
   */
  public void rotateY(float angle) {
    float rad = angle * radian;
    float cos = (float)Math.cos(rad);
    float sin = (float)Math.sin(rad);
    // Positive angles turn z toward x: rotateY(90) takes (0, 0, 1) to (1, 0, 0).
    float new_x = x * cos + z * sin;
    float new_z = -(x * sin) + z * cos;

    x = new_x; z = new_z;
  }

  /**
   * Rotate this Coordinate by the given angle around the global z-axis.
   *
   * @param angle     angle to rotate in degrees
   */
  public void rotateZ(float angle) {
    float rad = angle * radian;
    float cos = (float)Math.cos(rad);
    float sin = (float)Math.sin(rad);
    // Positive angles turn x toward y: rotateZ(90) takes (1, 0, 0) to about (0, 1, 0). Float
    // rounding leaves a residue near -4e-8 instead of an exact zero.
    float new_x = x * cos - y * sin;
    float new_y = y * cos + x * sin;

    x = new_x; y = new_y;
  }

  /**
   * Rotate this Coordinate by the given angles around the global x-, y- and z-axis.
   *
   * @param rx     rotate around x-axis by this angle in degrees
   * @param ry     rotate around y-axis by this angle in degrees
   * @param rz     rotate around z-axis by this angle in degrees
   */
  public void rotate(float rx, float ry, float rz) {
    // Turns about the fixed global axes in the order x, y, z. Rotations do not commute, so
    // reordering these calls changes the result.
    rotateX(rx);
    rotateY(ry);
    rotateZ(rz);
  }

  /*
   * Mirror operations
   */

  /**
   * Mirror this Coordinate at the y-z plane.
   */
  public void mirrorX() {
    x = -x;
  }

  /**
   * Mirror this Coordinate at the z-x plane.
   */
  public void mirrorY() {
    y = -y;
  }

  /**
   * Mirror this Coordinate at the x-y plane.
   */
  public void mirrorZ() {
    z = -z;
  }

  /**
   * Clone this Coordinate.
   * 
   * @return   A clone of this Coordinate.
   */
  public Object clone() {
    // Builds a new Coordinate directly instead of calling super.clone(), so no
    // CloneNotSupportedException can arise.
    return new Coordinate(x, y, z);
  }

  /**
   * This method checks if the passed Coordinate lies at the same position as this one.
   *
   * @param c      the Coordinate to check
   * @return       true if the Coordinates are the same, false if they are not the same
   */
  public boolean equals(Coordinate c) {
    // This overloads equals(Object) rather than overriding it, so callers holding an Object
    // reference, such as collections, never reach it. The comparison is exact: 0.0f matches -0.0f,
    // NaN never matches, and values that differ only by rotation rounding count as different.
    if(c == null) {
      return false;
    } else if(x != c.x || y != c.y || z != c.z) {
      return false;
    } else {
      return true;
    }
  }
}
