/*
 * Builds a wavy leaf by adding two offsets to each vertex height. One is a cross-width wave of two
 * periods over the latitudinal slices. The other is a droop along the length that falls from 0 at
 * x=0 to -0.5 at x=1. Cells are appended two triangles at a time, in the row order toStringUv
 * indexes.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Leaf with a wavy cross section whose length droops along a cosine curve.
 */
public class LeafUv12 extends  LeafMesh{

	public LeafUv12(){
		name="LeafUv12";
		setLatitudinal(10);
		setLongitudinal(6);
		buildLeaf();
	}



	public void buildLeaf(){
		Coordinate c1,c2,c3,c4;
		Triangle lf,rt;
		float  latChunk=720f/getLatitudinal(),longChunk=180f/getLongitudinal(),h1,h2,w1,w2;

		triangles=new ArrayList(getLatitudinal()*getLongitudinal()*2);
		for(int j=0;j<getLongitudinal();j++){
			for(int i=0;i<getLatitudinal();i++){

				//wave height across the leaf's width
				h1=((float)Math.sin(Math.toRadians((double)latChunk*i)-Math.PI/2)+1)/12f;
				h2=((float)Math.sin(Math.toRadians((double)latChunk*(i+1))-Math.PI/2)+1)/12f;
				//droop along the leaf's length
				w1=((float)Math.cos(Math.toRadians((double)longChunk*j))-1)/4f;
				// With 6 longitudinal slices, j=3 gives cos 90 = 0, so w1 = -0.25.
				w2=((float)Math.cos(Math.toRadians((double)longChunk*(j+1)))-1)/4f;

				c1=new Coordinate((1f/getLongitudinal())*j,h1+w1,.5f-(1f/getLatitudinal())*i);
				c2=new Coordinate((1f/getLongitudinal())*(j+1),h1+w2,.5f-(1f/getLatitudinal())*i);

				c3=new Coordinate((1f/getLongitudinal())*j,h2+w1,.5f-(1f/getLatitudinal())*(i+1));
				c4=new Coordinate((1f/getLongitudinal())*(j+1),h2+w2,.5f-(1f/getLatitudinal())*(i+1));

				lf=new Triangle(c1,c2,c3);
				triangles.add(lf);

				rt=new Triangle((Coordinate)c2.clone(),(Coordinate)c3.clone(),c4);
				triangles.add(rt);
			}
		}
	}
}
