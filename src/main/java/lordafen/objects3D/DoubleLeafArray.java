/*
 * Keeps LeafArray objects in an ordered list and forwards every scale, translate, rotate and
 * mirror call to each of them in turn, so the group is transformed as a unit. clone returns a new
 * list of the elements' clones in the same order.
 */
package lordafen.objects3D;

import java.util.ArrayList;

import lordafen.interfaces.Transformable;

/**
 * A list of {@link LeafArray}s on which transformations can be performed as a whole.
 *
 */
public class DoubleLeafArray implements Cloneable, Transformable {

  /**
   * Elements are cast to LeafArray when read, so a foreign object inserted through get() causes
   * ClassCastException in the next transform.
   */
  private ArrayList array = null;

  public DoubleLeafArray() {
    array = new ArrayList();
  }

  public DoubleLeafArray(int initialLength) {
    array = new ArrayList(initialLength);
  }

  public void add(LeafArray element) {
    array.add(element);
  }

  /**
   * Hands out the backing list itself, so callers adding or removing through it alter this object.
   */
  public ArrayList get() {
    return array;
  }

  public LeafArray get(int index) {
    return(LeafArray)array.get(index);
  }

  public int size() {
    return array.size();
  }

  public void trimToSize() {
    array.trimToSize();
  }

  public void clear() {
    array.clear();
  }

  public void translate(float tx, float ty, float tz) {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).translate(tx, ty, tz);
    }
  }

  public void scale(float scale) {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).scale(scale);
    }
  }

  public void scale(float sx, float sy, float sz) {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).scale(sx, sy, sz);
    }
  }

  public void rotateX(float rot) {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).rotateX(rot);
    }
  }

  public void rotateY(float rot) {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).rotateY(rot);
    }
  }

  public void rotateZ(float rot) {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).rotateZ(rot);
    }
  }

  /**
   * Applies x, then y, then z. Rotations about different axes do not commute, so this order is
   * part of the result.
   */
  public void rotate(float rx, float ry, float rz) {
    rotateX(rx);
    rotateY(ry);
    rotateZ(rz);
  }

  public void mirrorX() {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).mirrorX();
    }
  }

  public void mirrorY() {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).mirrorY();
    }
  }

  public void mirrorZ() {
    for(int i = 0; i < array.size(); i++) {
      ((LeafArray)array.get(i)).mirrorZ();
    }
  }

  public void remove(int index)
  {
    // Later elements shift down one index; an index outside 0..size()-1 throws
    // IndexOutOfBoundsException.
    array.remove(index);
  }

  public Object clone() {
    DoubleLeafArray result = null;

    if(array != null) {
      result = new DoubleLeafArray(array.size());
      for(int i = 0; i < array.size(); i++) {
        result.add((LeafArray)( (LeafArray)array.get(i) ).clone());
      }
    }
    return result;
  }
}
