/*
 * Combines the half-cylinder with the quarter arc. Each corner starts on a ring of radius 0.5
 * around X and is lifted 1, so the rotation about Z swings it on an arc around the origin; it is
 * then lowered by 0.5. Six by six slices give 72 triangles, appended two per cell in row order.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Half-cylinder leaf bent along a quarter arc about the Z axis.
 */
public class LeafUv5 extends  LeafMesh{

	public LeafUv5(){
		name="LeafUv5";
		setLatitudinal(6);
		setLongitudinal(6);
		buildLeaf();
	}

	public void buildLeaf(){
		Coordinate c1,c2,c3,c4;
		Triangle lf,rt;
		float  latChunk=180f/getLatitudinal(),longChunk=90f/getLongitudinal();

		triangles=new ArrayList(getLatitudinal()*getLongitudinal()*2);
		for(int j=0;j<getLongitudinal();j++){
			for(int i=0;i<getLatitudinal();i++){

				//all longitudinal motion in first triangle
				c1=new Coordinate(0,0,.50f);
				c1.rotateX(latChunk*i);
				c1.translate(0,1,0);
				// Length steps are 90/longitudinal degrees, which is 15 for 6 slices, so the last
				// row ends at -90.
				c1.rotateZ(-longChunk*j);
				c1.translate(0,-.50f,0);

				c2=new Coordinate(0,0,.50f);
				c2.rotateX(latChunk*i);
				c2.translate(0,1,0);
				c2.rotateZ(-longChunk*(j+1));
				c2.translate(0,-.50f,0);

				c3=new Coordinate(0,0,.50f);
				c3.rotateX(latChunk*(i+1));
				c3.translate(0,1,0);
				c3.rotateZ(-longChunk*j);
				c3.translate(0,-.50f,0);

				c4=new Coordinate(0,0,.50f);
				c4.rotateX(latChunk*(i+1));
				c4.translate(0,1,0);
				c4.rotateZ(-longChunk*(j+1));
				c4.translate(0,-.50f,0);

				lf=new Triangle(c1,c2,c3);
				triangles.add(lf);

				rt=new Triangle((Coordinate)c2.clone(),(Coordinate)c3.clone(),c4);
				triangles.add(rt);
			}
		}
	}
}
