/*
 * Holds bunch settings as raw text and renders them as a "//BUNCH" block of #declare statements.
 * Most fields map to one declaration each, while the twig arc, branch arc and deform triples are
 * joined into <x, y, z> vectors. The count is written as a multiple of TWIGS. Blossom writes its
 * own count as a multiple of the BUNCHES symbol declared here, so the counts chain. clone gives a
 * separate Bunch with the same values.
 */
package lordafen.objects;

import lordafen.interfaces.Names;

// BUNCH
public class Bunch implements Names
{
  /**
   * Read per instance from the system property, giving platform line endings in the output.
   */
  String EOL = System.getProperty ("line.separator");

  /**
   * Written as a factor of TWIGS, e.g. "4" becomes "#declare BUNCHES=4*TWIGS;".
   */
  public String number;
  public String startAt;
  public String areaAtTwig;
  public String majorRadius;
  public String minorRadius;
  public String funnelHorizontal;
  public String funnelVertical;
  public String funnelRotation;
  public String horizontalAngle;
  public String horizontalAngleScope;
  public String horizontalAlignment;
  public String verticalAngle;
  public String verticalAngleScope;
  public String verticalAlignment;
  public String turn;
  public String turnShift;
  public String alternate;
  /**
   * The three taper fields are written in reverse of their declared order: twig first, then
   * branch, then tree.
   */
  public String taperTree;
  public String taperBranch;
  public String taperTwig;
  /**
   * Each X, Y, Z group is pasted into one vector, so a null part shows up as "null" inside the
   * angle brackets.
   */
  public String twigX;
  public String twigY;
  public String twigZ;
  public String branchX;
  public String branchY;
  public String branchZ;
  public String deformX;
  public String deformY;
  public String deformZ;

  
  public String toString ()
  {
    // Values are unchecked, and each string lands between "=" and ";", so it must already be a
    // valid expression.
    String res = "//BUNCH" + EOL;
    res += "#declare BUNCHES=" + number + "*TWIGS;" + EOL;
    res += "#declare FIRST_BUNCH_AT_TWIG=" + startAt + ";" + EOL;
    res += "#declare BUNCH_AREA_AT_TWIG=" + areaAtTwig + ";" + EOL;
    res += "#declare BUNCH_MAJOR_RADIUS=" + majorRadius + ";" + EOL;
    res += "#declare BUNCH_MINOR_RADIUS=" + minorRadius + ";" + EOL;
    res += "#declare HORIZONTAL_BUNCH_FUNNEL=" + funnelHorizontal + ";" + EOL;
    res += "#declare VERTICAL_BUNCH_FUNNEL=" + funnelVertical + ";" + EOL;
    res += "#declare ROTATION_BUNCH_FUNNEL=" + funnelRotation + ";" + EOL;
    res += "#declare HORIZONTAL_BUNCH_ANGLE=" + horizontalAngle + ";" + EOL;
    // The vertical angle is written before the two scope lines, so output order does not follow
    // field order here.
    res += "#declare VERTICAL_BUNCH_ANGLE=" + verticalAngle + ";" + EOL;
    res += "#declare HORIZONTAL_BUNCH_ANGLE_SCOPE=" + horizontalAngleScope + ";" + EOL;
    res += "#declare VERTICAL_BUNCH_ANGLE_SCOPE=" + verticalAngleScope + ";" + EOL;
    res += "#declare BUNCH_TURN_SWITCH=" + turn + ";" + EOL;
    res += "#declare BUNCH_TURN_SHIFT=" + turnShift + ";" + EOL;
    res += "#declare BUNCH_ALTERNATE_SWITCH=" + alternate + ";" + EOL;
    res += "#declare HORIZONTAL_BUNCH_ALIGNMENT=" + horizontalAlignment + ";" + EOL;
    res += "#declare VERTICAL_BUNCH_ALIGNMENT=" + verticalAlignment + ";" + EOL;
    res += "#declare BUNCH_TAPER_OFF_AT_TWIG=" + taperTwig + ";" + EOL;
    res += "#declare BUNCH_TAPER_OFF_AT_BRANCH=" + taperBranch + ";" + EOL;
    res += "#declare BUNCH_TAPER_OFF_AT_TREE=" + taperTree + ";" + EOL;
    res += "#declare BUNCH_ARC_AT_TWIG=<" + twigX + ", " + twigY + ", " + twigZ + ">;" + EOL;
    res += "#declare BUNCH_ARC_AT_BRANCH=<" + branchX + ", " + branchY + ", " + branchZ + ">;" + EOL;
    res += "#declare BUNCH_DEFORM=<" + deformX + ", " + deformY + ", " + deformZ + ">;" + EOL;

    return res;
  }

  public Object clone ()
  {
    // Field-by-field copy; the shared String references cannot change because strings are
    // immutable, and EOL is set again by the constructor.
    Bunch res = new Bunch ();

    res.number = this.number;
    res.startAt = this.startAt;
    res.areaAtTwig = this.areaAtTwig;
    res.majorRadius = this.majorRadius;
    res.minorRadius = this.minorRadius;
    res.funnelHorizontal = this.funnelHorizontal;
    res.funnelVertical = this.funnelVertical;
    res.funnelRotation = this.funnelRotation;
    res.horizontalAngle = this.horizontalAngle;
    res.horizontalAngleScope = this.horizontalAngleScope;    
    res.horizontalAlignment = this.horizontalAlignment;
    res.verticalAngle = this.verticalAngle;
    res.verticalAngleScope = this.verticalAngleScope;
    res.verticalAlignment = this.verticalAlignment;
    res.turn = this.turn;
    res.turnShift = this.turnShift;
    res.alternate = this.alternate;
    res.taperTree = this.taperTree;
    res.taperBranch = this.taperBranch;
    res.taperTwig = this.taperTwig;
    res.twigX = this.twigX;
    res.twigY = this.twigY;
    res.twigZ = this.twigZ;
    res.branchX = this.branchX;
    res.branchY = this.branchY;
    res.branchZ = this.branchZ;
    res.deformX = this.deformX;
    res.deformY = this.deformY;
    res.deformZ = this.deformZ;

    return res;
  }
}
