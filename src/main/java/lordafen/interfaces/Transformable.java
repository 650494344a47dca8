/*
 * Declares ten transforms with no implementations: translation, uniform and per-axis scaling,
 * per-axis and combined rotation, and mirroring.
 */
package lordafen.interfaces;

public interface Transformable 
{
	void translate(float x, float y, float z);
	void scale(float s);
	void scale(float x, float y, float z);
	void rotateX(float a);
	void rotateY(float a);
	void rotateZ(float a);
	void rotate(float x, float y, float z);
	void mirrorX();
	void mirrorY();
	void mirrorZ();
}
