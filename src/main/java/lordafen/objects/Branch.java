/*
 * Holds branch settings as raw text and renders them as a "//BRANCH" block of #declare statements,
 * one per field, in the same order the fields are declared. No value is checked or converted, and
 * each string is pasted unchanged. For example, "0.5" for bendValue yields "#declare
 * BRANCH_BEND=0.5;", an empty string yields "#declare BRANCH_BEND=;" and null yields "null". clone
 * gives an independent Branch carrying the same values, so one copy can be edited without
 * affecting the other.
 */
package lordafen.objects;

import lordafen.interfaces.Names;

public class Branch implements Names
{
  /**
   * Taken from the system property for each instance, so output lines end with the host platform's
   * separator.
   */
  String EOL = System.getProperty ("line.separator");

  /**
   * Written as BRANCHES directly, with no multiplier, unlike the BUNCHES and BLOSSOMS counts built
   * by Bunch and Blossom.
   */
  public String number;
  public String randomness;
  public String startAt;
  public String areaAtTrunk;
  public String thicknessRatio;
  public String strength;
  /**
   * Bend, curve and snag each come as a value and frequency pair, written to adjacent
   * declarations.
   */
  public String bendValue;
  public String bendFrequency;
  /**
   * horizontalBend, extraNoise, horizontalCurve, turn and alternate feed declarations named as
   * switches, and whatever text they hold is written as is.
   */
  public String horizontalBend;
  public String extraNoise;
  public String curveValue;
  public String curveFrequency;
  public String horizontalCurve;
  public String longitudinal;
  public String snagValue;
  public String snagFrequency;
  public String reduction;
  public String taper;
  public String endEqualizer;
  public String tip;
  public String turn;
  public String alternate;
  public String spiral;
  public String angle;
  public String angleScope;
  public String alignment;
  public String straightenTowardsTop;
  
  public String toString ()
  {
    // Every line follows the pattern "#declare NAME=value;" plus EOL, so adding a setting means
    // adding a field, a line here and a copy in clone.
    String res = "//BRANCH" + EOL;
    res += "#declare BRANCHES=" + number + ";" + EOL;
    res += "#declare BRANCH_RANDOM=" + randomness + ";" + EOL;
    res += "#declare FIRST_BRANCH_AT_TRUNK=" + startAt + ";" + EOL;
    res += "#declare BRANCH_AREA_AT_TRUNK=" + areaAtTrunk + ";" + EOL;
    res += "#declare BRANCH_THICKNESS_CHANGE=" + thicknessRatio + ";" + EOL;
    res += "#declare BRANCH_STRENGTH=" + strength + ";" + EOL;
    res += "#declare BRANCH_BEND=" + bendValue + ";" + EOL;
    res += "#declare BRANCH_BEND_FREQUENCY=" + bendFrequency + ";" + EOL;
    res += "#declare HORIZONTAL_BRANCH_BEND_SWITCH=" + horizontalBend + ";" + EOL;
    res += "#declare EXTRA_NOISE_SWITCH=" + extraNoise + ";" + EOL;
    res += "#declare BRANCH_CURVE=" + curveValue + ";" + EOL;
    res += "#declare BRANCH_CURVE_FREQUENCY=" + curveFrequency + ";" + EOL;
    res += "#declare HORIZONTAL_BRANCH_CURVE_SWITCH=" + horizontalCurve + ";" + EOL;
    res += "#declare BRANCH_LONGITUDINAL_CURVE=" + longitudinal + ";" + EOL;
    res += "#declare BRANCH_SNAG=" + snagValue + ";" + EOL;
    res += "#declare BRANCH_SNAG_FREQUENCY=" + snagFrequency + ";" + EOL;
    res += "#declare BRANCH_REDUCTION=" + reduction + ";" + EOL;
    res += "#declare BRANCH_TAPER=" + taper + ";" + EOL;
    res += "#declare BRANCH_END_EQUALIZER=" + endEqualizer + ";" + EOL;
    res += "#declare BRANCH_TIP=" + tip + ";" + EOL;
    res += "#declare BRANCH_TURN_SWITCH=" + turn + ";" + EOL;
    res += "#declare BRANCH_ALTERNATE_SWITCH=" + alternate + ";" + EOL;
    res += "#declare BRANCH_SPIRAL=" + spiral + ";" + EOL;
    res += "#declare BRANCH_ANGLE=" + angle + ";" + EOL;
    res += "#declare BRANCH_ANGLE_SCOPE=" + angleScope + ";" + EOL;
    res += "#declare BRANCH_ALIGNMENT=" + alignment + ";" + EOL;
    res += "#declare STRAIGHTEN_TOWARDS_TOP=" + straightenTowardsTop + ";" + EOL;
    
    return res;
  }

  public Object clone ()
  {
    // Field-by-field copy; sharing the String references is enough because strings are immutable,
    // and EOL is set again by the constructor.
    Branch res = new Branch ();

    res.number = this.number;
    res.randomness = this.randomness;
    res.startAt = this.startAt;
    res.areaAtTrunk = this.areaAtTrunk;
    res.thicknessRatio = this.thicknessRatio;
    res.strength = this.strength;
    res.bendValue = this.bendValue;
    res.bendFrequency = this.bendFrequency;
    res.horizontalBend = this.horizontalBend;
    res.extraNoise = this.extraNoise;
    res.curveValue = this.curveValue;
    res.curveFrequency = this.curveFrequency;
    res.horizontalCurve = this.horizontalCurve;
    res.longitudinal = this.longitudinal;
    res.snagValue = this.snagValue;
    res.snagFrequency = this.snagFrequency;
    res.reduction = this.reduction;
    res.taper = this.taper;
    res.endEqualizer = this.endEqualizer;
    res.tip = this.tip;
    res.turn = this.turn;
    res.alternate = this.alternate;
    res.spiral = this.spiral;    
    res.angle = this.angle;
    res.angleScope = this.angleScope;
    res.alignment = this.alignment;
    res.straightenTowardsTop = this.straightenTowardsTop;

    return res;
  }
}
