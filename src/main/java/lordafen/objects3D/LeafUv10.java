package lordafen.objects3D;

import java.util.ArrayList;

/**
 * Leaf whose length droops downward along a cosine curve; one latitudinal slice.
 */
public class LeafUv10 extends  LeafMesh{

	public LeafUv10(){
		name="LeafUv10";

		// The counts must be set before buildLeaf, which reads them.
		setLatitudinal(1);
		setLongitudinal(6);
		buildLeaf();
	}

	/**
	 * Always one slice across the width, whatever setLatitudinal stored, so the mesh and
	 * toStringUv agree on one column.
	 */
	public int getLatitudinal(){
		return 1;
	}

	public void buildLeaf(){
		Triangle t1,t2;
		float  arcAdd=180f/getLongitudinal(),f1;
		double radians;
		Coordinate c1,c2,c3,c4;


		triangles=new ArrayList(getLongitudinal()*2);//one sigle latitudinal slice

		//build the longitudinal slices
		for(int i=0;i<getLongitudinal();i++){

			//corner 1
			radians=Math.toRadians((double)arcAdd*i);
			// (cos-1)/4 runs from 0 at the base to -0.5 at the tip. At 90 degrees it is -0.25.
			f1=(((float)Math.cos(radians))-1)/4f;
			c1=new Coordinate(1f/getLongitudinal()*i,f1,+.5f);
			c2=new Coordinate(c1.x,c1.y,-.50f);

			//corner 2
			radians=Math.toRadians((double)arcAdd*(i+1));
			f1=(((float)Math.cos(radians))-1)/4f;
			c3=new Coordinate(1f/getLongitudinal()*(i+1),f1,+.5f);
			c4=new Coordinate(c3.x,c3.y,-.50f);

			// Order c1, c3, c2 is start, next along the length, next across the width, as
			// toStringUv expects.
			t1=new Triangle(c1,c3,c2);
			triangles.add(t1);

			// c3 and c2 are cloned so that no Coordinate belongs to two triangles.
			t2=new Triangle((Coordinate)c3.clone(),(Coordinate)c2.clone(),c4);
			triangles.add(t2);
		}
	}
}
