/*
 * Builds the opposite half-cylinder, using negative rotation angles about X and a downward shift
 * of 0.5 instead of an upward one. Six latitudinal slices give 30 degree steps and 12 triangles.
 * The overridden getter keeps longitudinal at 1.
 */
package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Half-cylinder leaf curved across its width around the X axis, opposite to LeafUv2.
 */
public class LeafUv3 extends  LeafMesh{

	public LeafUv3(){
		name="LeafUv3";
		setLatitudinal(6);
		setLongitudinal(1);
		buildLeaf();
	}

	public int getLongitudinal(){
		return 1;
	}

	public void buildLeaf(){
		Coordinate c1,c2,c3,c4;
		Triangle lf,rt;
		float  angleChunk=180f/getLatitudinal();

		triangles=new ArrayList(getLatitudinal()*2);

		for(int i=0;i<getLatitudinal();i++){
			c1=new Coordinate(0,0,.50f);
			c1.rotateX(-angleChunk*i);
			c2=new Coordinate(c1.x+1f,c1.y,c1.z);
			c1.translate(0,-.50f,0);
			c2.translate(0,-.50f,0);

			c3=new Coordinate(0,0,.50f);
			c3.rotateX(-angleChunk*(i+1));
			c4=new Coordinate(c3.x+1f,c3.y,c3.z);
			c3.translate(0,-.50f,0);
			c4.translate(0,-.50f,0);

			lf=new Triangle(c1,c2,c3);
			triangles.add(lf);

			// The second triangle takes clones, so no corner object is shared between triangles.
			rt=new Triangle((Coordinate)c2.clone(),(Coordinate)c3.clone(),c4);
			triangles.add(rt);
		}
	}
}
