package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Flat square leaf, one unit along X and one unit across Z, cut into a grid of cells.
 */
public class LeafUv1 extends  LeafMesh{

	public LeafUv1(){
		name="LeafUv1";
		setLatitudinal(1);
		setLongitudinal(1);
		buildLeaf();
	}

	public void buildLeaf(){
		Coordinate c1,c2,c3,c4;
		Triangle lf,rt;
		float  uChunk=1f/getLatitudinal(),vChunk=1f/getLongitudinal();

		triangles=new ArrayList(getLatitudinal()*getLongitudinal()*2);
		for(int j=0;j<getLongitudinal();j++){
			for(int i=0;i<getLatitudinal();i++){
				c1=new Coordinate(vChunk*j,0,.50f-uChunk*i);
				c2=new Coordinate(vChunk*(j+1),0,c1.z);
				c3=new Coordinate(c1.x,0,.50f-uChunk*(i+1));
				c4=new Coordinate(c2.x,0,c3.z);

				// Order c1, c2, c3 is start, next along the length, next across the width, as
				// toStringUv expects.
				lf=new Triangle(c1,c2,c3);
				triangles.add(lf);

				rt=new Triangle((Coordinate)c2.clone(),(Coordinate)c3.clone(),c4);
				triangles.add(rt);
			}
		}
	}
}
