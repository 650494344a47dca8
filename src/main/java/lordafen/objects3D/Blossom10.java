/*
 * Builds a five-petal flower mesh from ten triangles under the name BlossomMesh10. Each petal is
 * two triangles sharing the edge from (-0.15, 0.30, -0.5) to (0.15, 0.30, -0.5); one reaches back
 * to the origin, the other forward to the tip at (0, 0.5, -0.6).
 */
package lordafen.objects3D;

import java.util.ArrayList;

public class Blossom10 extends LeafMesh{

    public Blossom10(){

        name = "BlossomMesh10";

        // Capacity matches the ten triangles added below.
        triangles = new ArrayList(10);

        // create one petal
        Triangle t1 = new Triangle(  0.0f,  0.0f , 0.0f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t1 );
        Triangle t2 = new Triangle(  0.0f,  0.5f,-0.6f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t2 );

        // create five petals by rotating around Z
        rotateZ( 72.0f );
        Triangle t3 = new Triangle(  0.0f,  0.0f , 0.0f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t3 );
        Triangle t4 = new Triangle(  0.0f,  0.5f,-0.6f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t4 );

        rotateZ( 72.0f );
        Triangle t5 = new Triangle(  0.0f,  0.0f , 0.0f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t5 );
        Triangle t6 = new Triangle(  0.0f,  0.5f,-0.6f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t6 );

        rotateZ( 72.0f );
        Triangle t7 = new Triangle(  0.0f,  0.0f , 0.0f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t7 );
        Triangle t8 = new Triangle(  0.0f,  0.5f,-0.6f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t8 );

        rotateZ( 72.0f );
        Triangle t9 = new Triangle(  0.0f,  0.0f , 0.0f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t9 );
        Triangle t10 = new Triangle(  0.0f,  0.5f,-0.6f, -0.15f, 0.30f,-0.5f, 0.15f, 0.30f,-0.5f );
        triangles.add( t10 );

        // rotate the whole blossom -90 degrees around Y
        rotateY( -90.0f );

    } // Blossom10()

} // Class Blossom10
