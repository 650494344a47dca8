/*
 * Keeps an ordered list of Blob objects and transforms the group as one. Each transform walks the
 * list by index and forwards the same call to every blob, so the whole group moves, scales,
 * rotates or mirrors about the origin. clone duplicates the list together with each blob in it.
 */
package lordafen.objects3D;

import java.util.ArrayList;

import lordafen.interfaces.Transformable;

public class BlobArray implements Cloneable, Transformable{
    
    /**
     * Raw list whose entries must all be Blob, because the transform loops and get(int) cast each
     * entry without checking.
     */
    private ArrayList blobs = null;
    
    
    public BlobArray(){
        blobs = new ArrayList();
    }
    
    
    /**
     * c is only the initial capacity; size stays 0 until add is called.
     */
    public BlobArray(int c){
        blobs = new ArrayList(c);
    }
    
    
    public void add(Blob b){
        blobs.add(b);
    } // add( Blob )
    
    
    /**
     * Returns the internal list itself, so adding, removing or reordering through it changes this
     * BlobArray directly.
     */
    public ArrayList get(){
        return( blobs );
    } // get()
    
    
    /**
     * Throws IndexOutOfBoundsException for i outside 0 to size()-1.
     */
    public Blob get(int i){
        return( (Blob)blobs.get(i) );
    } // get( int )
    
    
    public int size(){
        return( blobs.size() );
    }
    
    
    /**
     * Later blobs shift down one index, so a loop removing by index must not skip the element that
     * moves into slot i.
     */
    public void remove(int i){
        blobs.remove(i);
    } // remove( int )
    
    
    public void trimToSize(){
        blobs.trimToSize();
    } // trimToSize()
    
    
    public void clear(){
        blobs.clear();
    } // clear()    
    
    
    public void translate(float dx, float dy, float dz) {
        for( int i=0; i<blobs.size(); i++)
            ((Blob)blobs.get(i)).translate(dx, dy, dz);
    }
    
    
    public void scale(float s){
        for( int i=0; i<blobs.size(); i++)
            ((Blob)blobs.get(i)).scale(s);
    } // scale( float s )
    
    
    public void scale(float x, float y, float z){
        for( int i=0; i<blobs.size(); i++)
                        ((Blob)blobs.get(i)).scale(x, y, z);
    } // scale( float x, float y, float z )
    
    
    public void rotateX(float a){
        for( int i=0; i<blobs.size(); i++)
                        ((Blob)blobs.get(i)).rotateX(a);
    } // rotateX( float a )
    
    
    public void rotateY(float a){
        for( int i=0; i<blobs.size(); i++)
                        ((Blob)blobs.get(i)).rotateY(a);
    } // rotateY( float a )
    
    
    public void rotateZ(float a){
        for( int i=0; i<blobs.size(); i++)
                        ((Blob)blobs.get(i)).rotateZ(a);
    } // rotateZ( float a )
    
    
    /**
     * Each axis pass finishes over all blobs before the next one starts, which gives every blob
     * the same X-then-Y-then-Z order as Blob.rotate.
     */
    public void rotate(float ax, float ay, float az){
        rotateX(ax);
        rotateY(ay);
        rotateZ(az);
    } // rotate( float ax, float ay, float az )
    
    
    public void mirrorX(){
        for( int i=0; i<blobs.size(); i++)
                        ((Blob)blobs.get(i)).mirrorX();
    } // mirrorX()
    
    
    public void mirrorY(){
        for( int i=0; i<blobs.size(); i++)
                        ((Blob)blobs.get(i)).mirrorY();
    } // mirrorY()
    
    
    public void mirrorZ(){
        for( int i=0; i<blobs.size(); i++)
                        ((Blob)blobs.get(i)).mirrorZ();
    } // mirrorZ()
    
    
    /**
     * Each copy comes from Blob.clone, so it gets its own center object, and its show flag is not
     * carried over.
     */
    public Object clone(){
    
        // deep copy; null if there is no list
        BlobArray out = null;

        if( blobs != null ){
            out = new BlobArray(blobs.size());        
            for(int i=0; i<blobs.size(); i++)
                out.add( (Blob)((Blob)blobs.get(i)).clone()  );
        } /* if */
        
        return( out );
    } // clone()    
    
    
} // Class BlobArray
