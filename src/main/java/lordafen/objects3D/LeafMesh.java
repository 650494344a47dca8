package lordafen.objects3D;

import java.awt.Color;
import java.util.ArrayList;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Leaf;

/**
* functionality and parameters of all leaf shapes
*/
public class LeafMesh implements Leaf,Constants,Comparable{
	/**
	 * Number of cells along the leaf's length. toStringUv reads it as the row count and uses
	 * 1/longitudinal as the V step.
	 */
	private int longitudinal;		//number of slices between poles
	/**
	 * Number of cells across the leaf's width, used as the column count and the U step. If either
	 * count is zero, toStringUv writes nothing.
	 */
	private int latitudinal;		//number of slices along equator
	private float radius = 0.5f;		//aproximate radius of the leaf
	/**
	 * Each Triangle must own its three Coordinates. The transforms move every corner in place, so
	 * a corner shared by two triangles would be moved twice. The builders clone shared corners for
	 * this reason.
	 */
	public ArrayList triangles;			//list of Triangle objects describing the leaf's mesh
	public Color color;					//average color of the leaf's texture
	public int textureIndex;
	public String name;				//name of the leaf. ex: "LeafOak1"

  public ArrayList getTriangles(){return triangles;}
  public float  getRadius(){return(radius);};


  /**
  * Translates the position of this leaf by a vector defined by the passed parameters **
  * @param x, y and z are vector components aligned with X, Y and Z axes //
  */
  public void translate(float x,float y,float z){
    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT =((Triangle)triangles.get(i));
      tempT.c1.translate(x,y,z);
      tempT.c2.translate(x,y,z);
      tempT.c3.translate(x,y,z);
   }
  }

  /*
  * scale leaf with same factor on all axes **
  * @content: multiplication factor  //
  */
  public void scale(float v){
   for(int i=0;i<triangles.size();i++){
     Triangle tempT;
     tempT=((Triangle)triangles.get(i));
     tempT.c1.scale(v);
     tempT.c2.scale(v);
     tempT.c3.scale(v);
   }
   radius*=v;
  }

 /**
  * scale leaf with different factor on each axis **
  * @param x,y and z are scaling factors for X,Y anz Z axes  //
  */
  public void scale(float x,float y,float z){
    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT=((Triangle)triangles.get(i));
      tempT.c1.scale(x,y,z);
      tempT.c2.scale(x,y,z);
      tempT.c3.scale(x,y,z);
    }
    // radius follows the X factor only, and the Y and Z factors leave it unchanged. For example,
    // scale(2,1,1) on radius 0.5 gives 1.0.
    radius*=x;
  }

 /**
  * Rotates this leaf with by a specified set of angles  *
  * @param rotX,rotY and rotZ are the angles, in degrees,     *
  * representing the XYZ angle set about which this leaf must be rotated.     */
  public void rotate(float rotX,float rotY,float rotZ){
    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT=((Triangle)triangles.get(i));
      tempT.c1.rotate(rotX,rotY,rotZ);
      tempT.c2.rotate(rotX,rotY,rotZ);
      tempT.c3.rotate(rotX,rotY,rotZ);
    }
  }

 /**
  *  Rotates this leaf with by a specified angle along the X axis  and    *
  *  keeping Y and Z coordinates constant
  *  @param rotX is the angle, in degrees, along this leaf must be rotated.    */
  public void rotateX(float rotX){
    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT=((Triangle)triangles.get(i));
      tempT.c1.rotateX(rotX);
      tempT.c2.rotateX(rotX);
      tempT.c3.rotateX(rotX);
    }
  }

 /**
  * Rotates this leaf with by a specified angle along the Y axis and*
  * keeping X and Z coordinates constant                                 *
  * @param rotY is the angle, in degrees, along this leaf must be rotated.    */
  public void rotateY(float rotY){
    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT=((Triangle)triangles.get(i));
      tempT.c1.rotateY(rotY);
      tempT.c2.rotateY(rotY);
      tempT.c3.rotateY(rotY);
    }
  }

/**
 * Rotates this leaf with by a specified angle along the Z axis and*
 * keeping X and Y coordinates constant         *
 * @param rotZ is the angle, in degrees, along this leaf must be rotated.    //
 */
  public void rotateZ(float rotZ){
    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT=((Triangle)triangles.get(i));
      tempT.c1.rotateZ(rotZ);
      tempT.c2.rotateZ(rotZ);
      tempT.c3.rotateZ(rotZ);
    }
  }

/**
 * Mirrors every vertex of the leaf along the X axis.
 */
  public void mirrorX(){
     for(int i=0;i<triangles.size();i++){
       Triangle tempT;
       tempT=((Triangle)triangles.get(i));
       tempT.c1.mirrorX();
       tempT.c2.mirrorX();
       tempT.c3.mirrorX();
     }
  }

/**
 * Mirrors every vertex of the leaf along the Y axis.
 */
  public void mirrorY(){
    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT=((Triangle)triangles.get(i));
      tempT.c1.mirrorY();
      tempT.c2.mirrorY();
      tempT.c3.mirrorY();
    }
  }

/**
 * Mirrors every vertex of the leaf along the Z axis.
 */
  public void mirrorZ(){
    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT=((Triangle)triangles.get(i));
      tempT.c1.mirrorZ();
      tempT.c2.mirrorZ();
      tempT.c3.mirrorZ();
    }
  }

/**
 * Generates new instance of this leaf with <br>    same parameters.  //
 */
  public Object clone(){
    // The copy is always a plain LeafMesh, whatever the runtime class of this leaf. Subclass
    // getter overrides do not carry over, so the stored slice counts are copied instead.
    LeafMesh newLeaf=new LeafMesh();
    // The copy gets a new list filled with each Triangle's clone(), so the two leaves never share
    // the list.
    newLeaf.triangles=new ArrayList();
    for(int i=0;i<triangles.size();i++){
       newLeaf.triangles.add( ((Triangle)triangles.get(i)).clone() );
    }
    newLeaf.radius=radius;

	// A null name stays null on the copy.
	if (name!=null){
		newLeaf.name=new String(name);
	}
	newLeaf.textureIndex=textureIndex;
	newLeaf.longitudinal=longitudinal;
	newLeaf.latitudinal=latitudinal;
	newLeaf.color=color;

    return(newLeaf) ;
  }
  
/**
 * Orders leaves by the z value of the first corner of their first triangle.
 */
	public int compareTo(Object o2){
		int result;
		Triangle lk1,lk2;
		float f1,f2;
  	
		// Both leaves need at least one triangle and o2 must be a LeafMesh, or this throws. Only
		// the z of the first corner of the first triangle is compared: 0.2 against -0.1 gives 1.
		lk1=(Triangle)triangles.get(0);
		lk2=(Triangle)((LeafMesh)o2).triangles.get(0);
  	
		f1=lk1.c1.z;
		f2=lk2.c1.z;
  	
		// A NaN z fails both tests and so compares as equal.
		if(f1>f2)result=1;
		else if(f1<f2) result=-1;
		else result=0;
  	
		return result;
	}
	
	/**
	 * Empty here. Each leaf shape overrides it to refill triangles from the current slice counts.
	 */
	public void buildLeaf(){}
	
/**
 * Generates a string representation of this leaf.  //
 *      @return string containing povray code to declare this mesh with    * <br>triangular primitives.    //
 */
  public String toString(){
    StringBuffer strBuff=new StringBuffer(100);

    strBuff.append("#declare "+name+" = mesh {"+EOL);

    for(int i=0;i<triangles.size();i++){
      Triangle tempT;
      tempT=((Triangle)triangles.get(i));
      strBuff.append("	triangle{<"+
                     tempT.c1.x+", "+
                     tempT.c1.y+", "+
                     tempT.c1.z+">, "+
                     "<"+
                     tempT.c2.x+", "+
                     tempT.c2.y+", "+
                     tempT.c2.z+">, "+
                     "<"+
                     tempT.c3.x+", "+
                     tempT.c3.y+", "+
                     tempT.c3.z+">}"+EOL);
    }
    strBuff.append("};"+EOL);
    return(strBuff.toString());
  }
  
  public void setTextureIndex(int newIndex){
  	textureIndex=newIndex;
  }
  
  public int getTextureIndex(){
  	return textureIndex;
  }
  
/**
 * Generates a string representation of this leaf, mapped to UV normal coordinates.  //
 *@return string containing povray code to declare this mesh with    * <br>triangular primitives in normalized POV UV space.    //
 */
  public String toStringUv(){
    // Unlike toString, this writes no #declare or mesh wrapper, only bare triangles with
    // uv_vectors.
    StringBuffer strBuff=new StringBuffer(100);

    float uOff,vOff;
    // Float division: latitudinal 10 gives a U step of 0.1, and longitudinal 6 gives a V step of
    // about 0.1667.
    uOff=1f/latitudinal;
    vOff=1f/longitudinal;

    // Triangles must be stored row by row, two per cell: the outer index runs along the length,
    // the inner one across the width. Cell (x,y) starts at 2*(x*latitudinal+y), so with
    // latitudinal 10, cell (2,3) uses entries 46 and 47. A shorter list throws
    // IndexOutOfBoundsException.
    for(int x=0;x<longitudinal;x++){
      for(int y=0;y<latitudinal;y++){


//======================================================
//first triangle
        Triangle lf=(Triangle)triangles.get(x*latitudinal*2+y*2);
        // Corner order must match the UV order: cell start, then next along the length, then next
        // across the width.
        strBuff.append("triangle{<"+lf.c1.x+", "+
                                    lf.c1.y+", "+
                                    lf.c1.z+">, "+

		                               "<"+lf.c2.x+", "+
                                    lf.c2.y+", "+
                                    lf.c2.z+">, "+

		                               "<"+lf.c3.x+", "+
                                    lf.c3.y+", "+
                                    lf.c3.z+"> uv_vectors"+
                                    "<"+uOff*y+","+vOff*x+">"+
                                    ",<"+uOff*y+","+vOff*(x+1)+">"+
                                    ",<"+uOff*(y+1)+","+vOff*x+">"+
                                    "}"+EOL);
//======================================================

//======================================================
//second triangle
        Triangle rt=((Triangle)triangles.get(x*latitudinal*2+y*2+1));
        // The second triangle runs next along the length, next across the width, then the far
        // corner of the cell.
        strBuff.append("triangle{<"+rt.c1.x+", "+
                                    rt.c1.y+", "+
                                    rt.c1.z+">, "+

		                               "<"+rt.c2.x+", "+
                                    rt.c2.y+", "+
                                    rt.c2.z+">, "+

		                               "<"+rt.c3.x+", "+
                                    rt.c3.y+", "+
                                    rt.c3.z+"> uv_vectors"+
                                    "<"+uOff*y+","+vOff*(x+1)+">"+
                                    ",<"+uOff*(y+1)+","+vOff*x+">"+
                                    ",<"+uOff*(y+1)+","+vOff*(x+1)+">"+
                                    "}"+EOL);
//======================================================
      }//end slice processing index
    }

    return(strBuff.toString());
  }

//+++++++++++
//  metode ajutatoare pentru calculul automat al transformarilor

  /**
  * Returns the minimum X value that any vertex in the mesh can have.
  * @return The smallest x value for any vertex in the mesh.
  *
  */
  public float getMinimumX(){

   // The first triangle seeds the minimum, so an empty mesh throws IndexOutOfBoundsException.
   float min;
   int i;

  //1st set min to 1st occurence of x
   min=((Triangle)triangles.get(0)).getMinimumX();

  //then browse each triangle comparing min with  it's min x
   for(i=0;i<triangles.size();i++){
     // The loop starts at 0, so the seed triangle is read twice without changing the result.
     float f=((Triangle)triangles.get(i)).getMinimumX();
     if(f<min){
       min=f;
     }
   }
   return(min);
  }

/**
 * Returns the minimum Y value that any vertex in the mesh can have.
 * @return The smallest y value for any vertex in the mesh.
 *
 */
  public float getMinimumY(){

    // Needs at least one triangle, like getMinimumX.
    float min;
    int i;

   //1st set min to 1st occurence of y
    min=((Triangle)triangles.get(0)).getMinimumY();

   //then browse each triangle comparing min with  it's min y
    for(i=0;i<triangles.size();i++){
       float f=((Triangle)triangles.get(i)).getMinimumY();
       if(f<min){
         min=f;
       }
    }
    return(min);
  }

/**
 * Returns the minimum Z value that any vertex in the mesh can have.
 * @return The smallest z value for any vertex in the mesh.
 *
 */
  public float getMinimumZ(){

   // Needs at least one triangle, like getMinimumX.
   float min;
   int i;

   //1st set min to 1st occurence of z
   min=((Triangle)triangles.get(0)).getMinimumZ();

   //then browse each triangle comparing min with  it's min z
   for(i=0;i<triangles.size();i++){
     float f=((Triangle)triangles.get(i)).getMinimumZ();
     if(f<min){
       min=f;
     }
   }
   return(min);
  }
  
/**
 * Returns the maximum X value that any vertex in the mesh can have.
 * @return The largest x value for any vertex in the mesh.
 *
 */
  public float getMaximumX(){

   // Needs at least one triangle, like getMinimumX.
   float max;
   int i;

  //1st set max to 1st occurence of x
   max=((Triangle)triangles.get(0)).getMaximumX();

  //then browse each triangle comparing max with  it's max x
   for(i=0;i<triangles.size();i++){
     float f=((Triangle)triangles.get(i)).getMaximumX();
     if(f>max){
       max=f;
     }
   }
   return(max);
  }


/**
 * Returns the maximum  Y value that any vertex in the mesh can have.
 * @return The largest y value for any vertex in the mesh.
 *
 */
  public float getMaximumY(){

    // Needs at least one triangle, like getMinimumX.
    float max;
    int i;

   //1st set max to 1st occurence of y
    max=((Triangle)triangles.get(0)).getMaximumY();

   //then browse each triangle comparing max with  it's max y
    for(i=0;i<triangles.size();i++){
       float f=((Triangle)triangles.get(i)).getMaximumY();
       if(f>max){
         max=f;
       }
    }
    return(max);
  }

/**
 * Returns the maximum  Z value that any vertex in the mesh can have.
 * @return The largest z value for any vertex in the mesh.
 *
 */
  public float getMaximumZ(){

   // Needs at least one triangle, like getMinimumX.
   float max;
   int i;

   //1st set max to 1st occurence of z
   max=((Triangle)triangles.get(0)).getMaximumZ();

   //then browse each triangle comparing max with it's max z
   for(i=0;i<triangles.size();i++){
     float f=((Triangle)triangles.get(i)).getMaximumZ();
     if(f>max){
       max=f;
     }
   }
   return(max);
  }

	/**
	 * Only stores the count. The triangles stay as they are until buildLeaf runs again.
	 */
	public void setLatitudinal(int lat){
		latitudinal=lat;
	}
	
	public void setLongitudinal(int lon){
		longitudinal=lon;
	}
	
	public int getLatitudinal(){
		return latitudinal;
	}
	
	public int getLongitudinal(){
		return longitudinal;
	}
}
