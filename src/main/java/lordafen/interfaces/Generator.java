package lordafen.interfaces;

import java.io.IOException;

import lordafen.gui.LordafenException;

/**
 * The <code>Generator</code> interface represents the mesh generator
 *
 * @see lordafen.objects.Maker
 */
public interface Generator {
    /**
     * Generates the <code>Mesh</code> object(s) containing the vertices and faces of a 3D object
     *
     * @throws java.lang.InterruptedException   if the thread is stopped before its done
     * @throws lordafen.gui.LordafenException     if an essential user variable is missed
     * @throws java.io.IOException              if a file cannot be accessed
     * @throws java.lang.NumberFormatException  if a <code>JTextField</code> containing a number is empty
     */
    public void generateMesh() throws InterruptedException, LordafenException,
                                      IOException, NumberFormatException;
}
