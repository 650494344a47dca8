/*
 * Holds an ordered list of BlobArray objects and applies each transform to every one of them in
 * list order, so the group moves, scales, rotates or mirrors as one. Cloning builds a new list of
 * per-element clones, and getFirstBlob reaches through the first inner array to its first entry.
 */
package lordafen.objects3D;

import java.util.ArrayList;

import lordafen.interfaces.Transformable;

/**
 * A list of {@link BlobArray}s on which transformations can be performed as a whole.
 *
 */
public class DoubleBlobArray implements Cloneable, Transformable {

  /**
   * Raw list: elements are cast to BlobArray when read, so any other object put in through get()
   * fails with ClassCastException at that point.
   */
  private ArrayList array = null;

  public DoubleBlobArray() {
    array = new ArrayList();
  }

  public DoubleBlobArray(int initialLength) {
    array = new ArrayList(initialLength);
  }

  public void add(BlobArray element) {
    array.add(element);
  }

  /**
   * Returns the live list itself, not a copy, so changes made through it change this object.
   */
  public ArrayList get() {
    return array;
  }

  public BlobArray get(int index) {
    return(BlobArray)array.get(index);
  }

  public int size() {
    return array.size();
  }

  public void remove(int index) {
    array.remove(index);
  }

  public void trimToSize() {
    array.trimToSize();
  }

  public void clear() {
    array.clear();
  }

  public void translate(float tx, float ty, float tz) {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).translate(tx, ty, tz);
    }
  }

  public void scale(float scale) {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).scale(scale);
    }
  }

  public void scale(float sx, float sy, float sz) {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).scale(sx, sy, sz);
    }
  }

  public void rotateX(float rot) {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).rotateX(rot);
    }
  }

  public void rotateY(float rot) {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).rotateY(rot);
    }
  }

  public void rotateZ(float rot) {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).rotateZ(rot);
    }
  }

  /**
   * The order is x, then y, then z. Rotations about different axes do not commute, so swapping
   * these calls changes the result.
   */
  public void rotate(float rx, float ry, float rz) {
    rotateX(rx);
    rotateY(ry);
    rotateZ(rz);
  }

  public void mirrorX() {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).mirrorX();
    }
  }

  public void mirrorY() {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).mirrorY();
    }
  }

  public void mirrorZ() {
    for(int i = 0; i < array.size(); i++) {
      ((BlobArray)array.get(i)).mirrorZ();
    }
  }

  public Blob getFirstBlob() {
    Blob result = null;
    // An empty outer list yields null rather than an exception.
    if(!get().isEmpty()) {
      // The first inner list must not be empty, or ArrayList.get(0) throws
      // IndexOutOfBoundsException.
      result = get(0).get(0);
    }
    return result;
  }

  public Object clone() {
    DoubleBlobArray result = null;

    if(array != null) {
      result = new DoubleBlobArray(array.size());
      // Elements are cloned and added in the same order, so index i in the copy matches index i
      // here.
      for(int i = 0; i < array.size(); i++) {
        result.add((BlobArray)( (BlobArray)array.get(i) ).clone());
      }
    }
    return result;
  }
}
