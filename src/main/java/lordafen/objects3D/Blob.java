/*
 * Represents one sphere of a blob model: a center point, a radius, a strength, and flags for leaf,
 * blossom and show. The transforms move the center through Coordinate's own operations and change
 * the radius only when scaling. compareTo orders blobs by the z of their centers, so sorting runs
 * from lowest to highest z.
 */
package lordafen.objects3D;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Transformable;

public class Blob implements Comparable, Transformable{
    
    /**
     * Constructors that take a Coordinate store that very object, so caller and blob share it;
     * transforming the blob later moves the caller's point too.
     */
    public Coordinate center;
    public float radius;
    public float strength;
    public boolean leaf = false;
    public boolean blossom = false;
    /**
     * No constructor sets it and clone does not carry it over, so copies start with show false.
     */
    public boolean show = false;
    
    
    public Blob(){
        center = new Coordinate();
        radius = 1.0f;
        strength = 1.0f;
    }
    
    
    public Blob(Coordinate c){
        center = c;
        radius = 1.0f;
        strength = 1.0f;
    }
    
    
    public Blob(Coordinate c, float r, float str){
        center = c;
        radius = r;
        strength = str;
    }
    
    
    public Blob(Coordinate c, float r, float str, boolean l){
        center = c;
        radius = r;
        strength = str;
        leaf = l;
    }
    
    
    public Blob(Coordinate c, float r, float str, boolean l, boolean b){
        center = c;
        radius = r;
        strength = str;
        leaf = l;
        blossom = b;
    }
    
    
    public Blob(float r, float str){
        center = new Coordinate();
        radius = r;
        strength = str;
    }
    
    
    public Blob(float x, float y, float z, float r, float str){
        center = new Coordinate();
        center.x = x;
        center.y = y;
        center.z = z;
        radius = r;
        strength = str;
    }
    

    
    public void translate(float dx, float dy, float dz){
        center.translate(dx, dy, dz);
    }
    
    
    /**
     * Scales about the origin: the center's distance from the origin and the radius both change by
     * s, so s=2 turns radius 1 into 2.
     */
    public void scale(float s){
        center.scale(s);
        radius = radius * s;
    }
    
    
    public void scale(float x, float y, float z){
        center.scaleX(x);
        center.scaleY(y);
        center.scaleZ(z);
        radius = radius * x;
    }
    
    
    /**
     * Rotations turn only the center about the origin axis; radius and strength stay unchanged.
     */
    public void rotateX(float a){
        center.rotateX(a);
    } // rotateX(float a)
    
    
    public void rotateY(float a){
        center.rotateY(a);
    } // rotateY(float a)
    
    
    public void rotateZ(float a){
        center.rotateZ(a);
    } // rotateZ(float a)
    
    
    /**
     * Applies X, then Y, then Z. Rotations about different axes do not commute, so reordering
     * these calls changes where the center ends up.
     */
    public void rotate(float ax, float ay, float az){
        center.rotateX(ax);
        center.rotateY(ay);
        center.rotateZ(az);
    }
    
    
    public void mirrorX(){
        center.x = - center.x;
    } // mirrorX()
    
    
    public void mirrorY(){
        center.y = - center.y;
    } // mirrorY()
    
    
    public void mirrorZ(){
        center.z = - center.z;
    } // mirrorZ()
    
    
    public Object clone(){
        Coordinate c = (Coordinate)center.clone();
        return(  new Blob(c, radius, strength, leaf, blossom)  );
    } // clone()
    
    
    /**
     * Throws ClassCastException for a non-Blob argument. Equal z gives 0 even when x, y or radius
     * differ, so this order disagrees with equals, and a NaN z compares equal to anything.
     * Example: z 1.5 against 2.0 gives -1.
     */
    public int compareTo(Object alter){

        int out                  = 0;
        float actAlterZ          = center.z;
        float otherAlterZ        = ((Blob)alter).center.z;

        // order by z coordinate of the center
        if( actAlterZ > otherAlterZ )
            out = 1;
        else if( actAlterZ < otherAlterZ )
            out = -1;
        else
            out = 0;

        return( out );
    } // compareTo( Object )
    

    public String toString(){

        String out = "";

        out = out +"x = " +center.x +Constants.EOL;
        out = out +"y = " +center.y +Constants.EOL;
        out = out +"z = " +center.z +Constants.EOL;
        out = out +"r = " +radius   +Constants.EOL;

        return( out );
    } // toString()
    

} // Class Blob
