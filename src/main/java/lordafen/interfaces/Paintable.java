package lordafen.interfaces;

/**
 *  The <code>Paintable</code> interface is used by graphical components
 *  that paint an element
 */
public interface Paintable {
  /**
   *  Performs the graphical representation of the element
   */
  public abstract void paintElement();
}
