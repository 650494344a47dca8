/*
 * Holds an ordered, growable list of Leaf objects and applies each Transformable operation to the
 * whole group by forwarding the call to every leaf in index order. Leaves are added one at a time
 * and read back by index or as the underlying list, and clone builds a new array from a clone of
 * each leaf.
 */
package lordafen.objects3D;

import java.util.ArrayList;

import lordafen.interfaces.Leaf;
import lordafen.interfaces.Transformable;

public class LeafArray implements Cloneable, Transformable
{
  /**
   * A raw list expected to hold only Leaf instances, since get(int), every transform and clone
   * cast each element to Leaf.
   */
  private ArrayList leaves = null;

  public LeafArray()
  {
    leaves = new ArrayList();
  }

  /**
   * The size is only an initial capacity, so the array still starts empty.
   */
  public LeafArray(int size)
  {
    leaves = new ArrayList(size);
  }

  public void add(Leaf leaf)
  {
    leaves.add(leaf);
  }

  /**
   * Returns the internal list itself, so any change a caller makes to it changes this array too.
   */
  public ArrayList get()
  {
    return leaves;
  }

  public Leaf get(int index)
  {
    return (Leaf) leaves.get(index);
  }

  public int size()
  {
    return leaves.size();
  }

  /**
   * Later leaves shift down by one index, and an index outside 0 to size() - 1 throws
   * IndexOutOfBoundsException.
   */
  public void remove(int index)
  {
    leaves.remove(index);
  }

  public void trimToSize()
  {
    leaves.trimToSize();
  }

  public void clear()
  {
    leaves.clear();
  }

  public void translate(float deltaX, float deltaY, float deltaZ)
  {
    for (int index = 0; index < leaves.size(); index++ ) {
      Leaf l = (Leaf) leaves.get(index);
      l.translate( deltaX, deltaY, deltaZ);
    }
  }

  public void scale(float factor)
  {
    for (int index = 0; index < leaves.size(); index++ ) {
     Leaf l = (Leaf) leaves.get(index);
     l.scale(factor);
    }
  }

  public void scale(float factorX, float factorY, float factorZ)
  {
    for (int index = 0; index < leaves.size(); index++ ) {
      Leaf l = (Leaf) leaves.get(index);
      l.scale(factorX, factorY, factorZ);
    }
  }

  public void rotateX(float angle)
  {
    for (int index = 0; index < leaves.size(); index++ ) {
     Leaf l = (Leaf) leaves.get(index);
     l.rotateX(angle);
    }
  }

  public void rotateY(float angle)
  {
    for (int index = 0; index < leaves.size(); index++ ) {
      Leaf l = (Leaf) leaves.get(index);
      l.rotateY(angle);
    }
  }

  public void rotateZ(float angle)
  {
    for (int index = 0; index < leaves.size(); index++ ) {
      Leaf l = (Leaf) leaves.get(index);
      l.rotateZ(angle);
    }
  }

  /**
   * Each axis is applied to all leaves before the next axis: every leaf turns about X, then Y,
   * then Z. Because rotations do not commute, reordering these three calls changes the result.
   */
  public void rotate(float angleX, float angleY, float angleZ)
  {
    rotateX(angleX);
    rotateY(angleY);
    rotateZ(angleZ);
  }

  public void mirrorX()
  {
    for (int index = 0; index < leaves.size(); index++ ) {
      Leaf l = (Leaf) leaves.get(index);
      l.mirrorX();
    }
  }

  public void mirrorY()
  {
    for (int index = 0; index < leaves.size(); index++ ) {
      Leaf l = (Leaf) leaves.get(index);
      l.mirrorY();
    }
  }

  public void mirrorZ()
  {
    for (int index = 0; index < leaves.size(); index++ ) {
      Leaf l = (Leaf) leaves.get(index);
      l.mirrorZ();
    }
  }

  /**
   * Each leaf is copied through its own clone method and added, in the same order, to a new array
   * sized to the current count. An empty list yields an empty array.
   */
  public Object clone()
  {
      Leaf l;
      LeafArray lA = null;

      if (leaves != null) {
        lA = new LeafArray(leaves.size());
        for (int index = 0; index < leaves.size(); index++ ) {
          l = (Leaf) leaves.get(index);
          l = (Leaf) l.clone();
          lA.add(l);
        }
     }
    return lA;
  }

}
