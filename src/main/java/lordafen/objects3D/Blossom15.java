/*
 * Builds a fifteen-triangle blossom named BlossomMesh15 from three copies of a five-triangle ring,
 * placed side by side and merged into this mesh's list.
 */
package lordafen.objects3D;

import java.util.ArrayList;

public class Blossom15 extends LeafMesh{

    public Blossom15(){

        name = "BlossomMesh15";

        triangles = new ArrayList(15);

        // create style
        LeafMesh style = new LeafMesh();
        // Every triangle lies in the plane z = -0.5 with one corner at x = 0, y = 0. Turning the
        // mesh 72 degrees after each add spreads the five into a ring, and the first triangle ends
        // up turned 288 degrees.
        style.triangles = new ArrayList( 5 );
        Triangle t1 = new Triangle( -0.1f, 0.2f,-0.5f, 0.1f, 0.2f,-0.5f,  0.0f, 0.0f,-0.5f );
        style.triangles.add( t1 );
        style.rotateZ( 72.0f );

        Triangle t2 = new Triangle( -0.1f, 0.2f,-0.5f, 0.1f, 0.2f,-0.5f,  0.0f, 0.0f,-0.5f );
        style.triangles.add( t2 );
        style.rotateZ( 72.0f );

        Triangle t3 = new Triangle( -0.1f, 0.2f,-0.5f, 0.1f, 0.2f,-0.5f,  0.0f, 0.0f,-0.5f );
        style.triangles.add( t3 );
        style.rotateZ( 72.0f );

        Triangle t4 = new Triangle( -0.1f, 0.2f,-0.5f, 0.1f, 0.2f,-0.5f,  0.0f, 0.0f,-0.5f );
        style.triangles.add( t4 );
        style.rotateZ( 72.0f );

        Triangle t5 = new Triangle( -0.1f, 0.2f,-0.5f, 0.1f, 0.2f,-0.5f,  0.0f, 0.0f,-0.5f );
        style.triangles.add( t5 );

        // clone it
        LeafMesh bottom = (LeafMesh)style.clone();
        LeafMesh top    = (LeafMesh)bottom.clone();

        // set in right position
        style.translate(     0.0f, -0.25f, 0.0f );
        bottom.translate( -0.25f,  0.25f, 0.0f );
        top.translate(     0.25f,  0.25f, 0.0f );

        // merge to one group
        for( int i=0; i<5; i++ ){
            triangles.add( style.triangles.get(i) );
            triangles.add( bottom.triangles.get(i)  );
            triangles.add( top.triangles.get(i)     );
        } /* for */

        // rotate the whole blossom -90 degrees around Y
        rotateY( -90.0f );

    } // Blossom15

} // Class Blossom15
