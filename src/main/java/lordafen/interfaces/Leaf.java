package lordafen.interfaces;

import java.util.ArrayList;

/**
 * The <code>Leaf</code> interface represents a 3D object used by the 3D engine to build a 3D leaf element
 */
public interface Leaf extends Cloneable {
    /**
     * Returns the <code>ArrayList</code> containing all triangle vertices and uv texture coordinates
     * of the leaf.
     *
     * @return the ArrayList containing all triangle vertices and uv texture coordinates of the leaf
     */
    ArrayList getTriangles();

    /**
     * Returns the max radius of leaf geometry in any of its turns.
     *
     * @return the max radius of leaf geometry in any of its turns
     */
    float getRadius();

    /**
     * Performs a translation of the sprite along the 3 coordinate axis
     *
     * @param x the translation length along the x axis
     * @param y the translation length along the y axis
     * @param z the translation length along the z axis
     */
    void translate(float x, float y, float z);

    /**
     * Scales the size of the sprite
     *
     * @param s the scale factor
     */
    void scale(float s);

    /**
     * Scales the size of the sprite
     *
     * @param sx the scale factor along the x axis
     * @param sy the scale factor along the y axis
     * @param sz the scale factor along the z axis
     */
    void scale(float sx, float sy, float sz);

    /**
     * Rotates the sprite in 3D space around axes in degrees
     *
     * @param ax the angle of rotation along the x axis
     * @param ay the angle of rotation along the y axis
     * @param az the angle of rotation along the z axis
     */
    void rotate(float ax, float ay, float az);

    /**
     * Rotates the sprite around the x axis in degrees
     *
     * @param ax the angle of rotation along the x axis
     */
    void rotateX(float ax);

    /**
     * Rotates the sprite around the y axis in degrees
     *
     * @param ay the angle of rotation along the y axis
     */
    void rotateY(float ay);

    /**
     * Rotates the sprite around the z axis in degrees
     *
     * @param az the angle of rotation along the z axis
     */
    void rotateZ(float az);

    /**
     * Mirrors the sprite along the x axis
     */
    void mirrorX();

    /**
     * Mirrors the sprite along the y axis
     */
    void mirrorY();

    /**
     * Mirrors the sprite along the z axis
     */
    void mirrorZ();

    /**
     * Sets number of sprite latitudinal turns
     *
     * @param value the number of latitudinal turns
     */
    void setLatitudinal(int value);

    /**
     * Sets number of sprite longitudinal turns
     *
     * @param value the number of longitudinal turns
     */
    void setLongitudinal(int value);

    /**
     * Returns number of sprite latitudinal turns
     *
     * @return the number of latitudinal turns
     */
    int getLatitudinal();

    /**
     * Returns number of sprite longitudinal turns
     *
     * @return the number of longitudinal turns
     */
    int getLongitudinal();

    /**
     * Builds the leaf triangles
     */
    void buildLeaf();

    /**
     * Creates and returns a copy of this leaf
     *
     * @see java.lang.Cloneable
     */
    Object clone();

    /**
     * Sets the index of the current leaf texture
     *
     * @param index the leaf texture index
     */
    void setTextureIndex(int index);

    /**
     * Returns the index of the current leaf texture
     *
     * @return the leaf texture index
     */
    int getTextureIndex();
}
