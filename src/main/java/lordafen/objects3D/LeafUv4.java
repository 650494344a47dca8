/*
 * Builds a flat strip of width 1 in Z whose length follows a quarter circle of radius 1. A point
 * at y=1 is rotated about Z in steps of 90/longitudinal degrees, then moved down 1 so the first
 * edge sits at height 0. Latitudinal is fixed at 1.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Flat strip leaf bent along a quarter arc about the Z axis.
 */
public class LeafUv4 extends  LeafMesh{

	public LeafUv4(){
		name="LeafUv4";
		setLatitudinal(1);
		setLongitudinal(6);
		buildLeaf();
	}

	public int getLatitudinal(){
		return 1;
	}

	public void buildLeaf(){
		Coordinate c1,c2,c3,c4;
		Triangle lf,rt;
		float  longChunk=90f/getLongitudinal();

		triangles=new ArrayList(getLongitudinal()*2);

		for(int i=0;i<getLongitudinal();i++){
			c1=new Coordinate(0,+1,.50f);
			c1.rotateZ(-longChunk*i);
			c2=new Coordinate(c1.x,c1.y,c1.z-1f);
			c1.translate(0,-1,0);
			c2.translate(0,-1,0);

			c3=new Coordinate(0,+1,.50f);
			c3.rotateZ(-longChunk*(i+1));
			c4=new Coordinate(c3.x,c3.y,c3.z-1f);
			c3.translate(0,-1,0);
			c4.translate(0,-1,0);

			lf=new Triangle(c1,c3,c2);
			triangles.add(lf);

			rt=new Triangle((Coordinate)c3.clone(),(Coordinate)c2.clone(),c4);
			triangles.add(rt);
		}
	}
}
