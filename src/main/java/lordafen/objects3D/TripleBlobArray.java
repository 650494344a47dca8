/*
 * Keeps an ordered, growable list of DoubleBlobArray groups, one nesting level above BlobArray,
 * with access to a group or one of its BlobArrays by index. Each transform is passed to every
 * group in list order, so one call moves, scales, turns or mirrors all nested geometry. clone
 * builds a new instance holding a clone of each group.
 */
package lordafen.objects3D;

import java.util.ArrayList;

import lordafen.interfaces.Transformable;

public class TripleBlobArray implements Cloneable, Transformable
{
	/**
	 * A raw list: elements enter typed through add and are cast back to DoubleBlobArray on every
	 * read.
	 */
	private ArrayList array = null;

	public TripleBlobArray()
	{
		array = new ArrayList();
	}

	public TripleBlobArray(int capacity)
	{
		this.array = new ArrayList(capacity);
	}

	public void add(DoubleBlobArray collector)
	{
		this.array.add(collector);
	}

	/**
	 * Returns the live internal list, not a copy, so changes made through it change this object.
	 */
	public ArrayList get()
	{
		return this.array;
	}

	public DoubleBlobArray get(int a)
	{
		return (DoubleBlobArray) this.array.get(a);
	}

	/**
	 * Takes the group at index a, then its BlobArray at index b; an index out of range at either
	 * level throws IndexOutOfBoundsException.
	 */
	public BlobArray get(int a, int b)
	{
		return ( (DoubleBlobArray) this.array.get(a)).get(b);
	}

	/** performs size()*/
	public int size()
	{
		return this.array.size();
	}

    /**
     * Counts the BlobArrays inside group a, not the groups.
     */
    public int size(int a)
	{
		return ( (DoubleBlobArray) this.array.get(a)).size();
	}

	public void trimToSize()
	{
		this.array.trimToSize();
	}

	public void clear()
	{
		this.array.clear();
	}

	// ======================= Transformations ========================= //
	public void translate(float x, float y, float z)
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).translate(x,y,z);
		}
	}
	public void scale(float percent)
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).scale(percent);
		}
	}

	public void scale(float percentX, float percentY, float percentZ)
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).scale(percentX,percentY,percentZ);
		}
	}
	public void rotateX(float degree)
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).rotateX(degree);
		}
	}
	public void rotateY(float degree)
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).rotateY(degree);
		}
	}
	public void rotateZ(float degree)
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).rotateZ(degree);
		}
	}
	/**
	 * Rotations run X, then Y, then Z; the order matters because rotations about different axes do
	 * not commute.
	 */
	public void rotate(float degreeX, float degreeY, float degreeZ)
	{
		this.rotateX(degreeX);
		this.rotateY(degreeY);
		this.rotateZ(degreeZ);
	}
	public void mirrorX()
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).mirrorX();
		}
	}
	public void mirrorY()
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).mirrorY();
		}
	}
	public void mirrorZ()
	{
		for (int a = 0; a < this.array.size(); a++)
		{
			((DoubleBlobArray)this.array.get(a)).mirrorZ();
		}
	}

	/**
	 * Removes by position, so later groups shift down by one index.
	 */
	public void remove(int a)
    {
	    this.array.remove(a);
    }

	//copy this object into a new separate instance
    public Object clone()
    {
	    TripleBlobArray target = null;
	    if(this.array != null)
	    {
			target = new TripleBlobArray(this.array.size());
			for(int a=0; a<this.array.size(); a++)
		    {
				 // Each group is cloned rather than shared, and kept in the same order.
				 target.add((DoubleBlobArray)((DoubleBlobArray)this.array.get(a)).clone());
		    }
	    }
	    return target;
    }

}
