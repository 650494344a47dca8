/*
 * Groups four corner references and orders faces by their lowest z, so sorting a list of faces
 * puts first the one reaching furthest toward negative z.
 */
package lordafen.objects3D;

/**
 * A face given by four Coordinates. Faces are ordered by their minimum z value.
 */
public class Face implements Comparable {

  public Coordinate c1;
  public Coordinate c2;
  public Coordinate c3;
  public Coordinate c4;

  public Face(Coordinate c1, Coordinate c2, Coordinate c3, Coordinate c4) {
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
  }

  public float getMinimumZ() {
    return Math.min(c1.z, Math.min(c2.z, Math.min(c3.z, c4.z)));
  }

  public float getMaximumZ() {
    return Math.max(c1.z, Math.max(c2.z, Math.max(c3.z, c4.z)));
  }

  /**
   * For example, minimum z values of -2 and -1 give -1. If either value is NaN, both comparisons
   * fail and 0 is returned.
   */
  public int compareTo(Object o) {
    float z1 = getMinimumZ();
    float z2 = ( (Face)o ).getMinimumZ();

    if(z1 > z2) {
      return 1;
    } else if(z1 < z2) {
      return -1;
    } else {
      return 0;
    }
  }
}
