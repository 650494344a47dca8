/*
 * Builds a wavy strip. Each cross-section samples two cosine waves across the width, and each row
 * along the length is swung about the Z axis in equal steps totalling 90 degrees. Every cell
 * appends two triangles, so cell (j, i) starts at index j*latitudinal*2+i*2, the order toStringUv
 * reads back.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Leaf with a wavy cross section, bent along a quarter arc about the Z axis.
 */
public class LeafUv11 extends  LeafMesh{

	public LeafUv11(){
		name="LeafUv11";
		setLatitudinal(10);
		setLongitudinal(6);
		buildLeaf();
	}

	// the latitudinal slice count is always kept even
	public void setLatitudinal(int lat){
		// Odd counts are rounded up, so 5 becomes 6.
		if(lat%2!=0){
			super.setLatitudinal(lat+1);
		}
		else super.setLatitudinal(lat);
	}

	public void buildLeaf(){
		Coordinate c1,c2,c3,c4;
		Triangle lf,rt;
		// 720/latitudinal spreads two full wave periods over the width; with 10 slices each step
		// is 72 degrees, and the height (1-cos)/12 runs from 0 to 1/6.
		float  latChunk=720f/getLatitudinal(),longChunk=90f/getLongitudinal(),h1,h2;

		triangles=new ArrayList(getLatitudinal()*getLongitudinal()*2);

		for(int j=0;j<getLongitudinal();j++){
			for(int i=0;i<getLatitudinal();i++){

				//all longitudinal motion in first triangle
				h1=((float)Math.sin(Math.toRadians((double)latChunk*i)-Math.PI/2)+1)/12f;
				c1=new Coordinate(0,h1,.5f-(1f/getLatitudinal())*i);
				// Lifting by 1 before the Z rotation and lowering after it swings each point on an
				// arc around the origin, starting at height h1.
				c1.translate(0,1,0);
				c1.rotateZ(-longChunk*j);
				c1.translate(0,-1,0);

				c2=new Coordinate(0,h1,.5f-(1f/getLatitudinal())*i);
				c2.translate(0,1,0);
				c2.rotateZ(-longChunk*(j+1));
				c2.translate(0,-1,0);

				h2=((float)Math.sin(Math.toRadians((double)latChunk*(i+1))-Math.PI/2)+1)/12f;
				c3=new Coordinate(0,h2,.5f-(1f/getLatitudinal())*(i+1));
				c3.translate(0,1,0);
				c3.rotateZ(-longChunk*j);
				c3.translate(0,-1,0);

				c4=new Coordinate(0,h2,.5f-(1f/getLatitudinal())*(i+1));
				c4.translate(0,1,0);
				c4.rotateZ(-longChunk*(j+1));
				c4.translate(0,-1,0);

				lf=new Triangle(c1,c2,c3);
				triangles.add(lf);

				// Clones give each triangle its own corners, so the mesh transforms move no point
				// twice.
				rt=new Triangle((Coordinate)c2.clone(),(Coordinate)c3.clone(),c4);
				triangles.add(rt);
			}
		}
	}
}
