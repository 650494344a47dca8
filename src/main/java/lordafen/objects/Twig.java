/*
 * Holds the twig settings of a tree model as text and renders them as #declare statements, one per
 * field, in a fixed order; clone produces a copy of every setting. No value is parsed or
 * validated: each is inserted into the output as given, and the twig count is written relative to
 * a BRANCHES identifier that this class never declares.
 */
package lordafen.objects;

import lordafen.interfaces.Names;

public class Twig implements Names{

    /**
     * Read per instance from the JVM; every emitted line ends with it.
     */
    String EOL = System.getProperty("line.separator");

    /**
     * Written as a multiplier rather than an absolute count: the value is placed in front of
     * *BRANCHES in the TWIGS line.
     */
    public String number;
    public String randomness;
    public String startAt;
    public String areaAtBranch;
    public String thicknessRatio;
    public String strength;
    public String horizontalAngle;
    public String horizontalAngleScope;
    public String horizontalAlignment;
    public String verticalAngle;
    public String verticalAngleScope;
    public String verticalAlignment;
    public String turn;
    public String alternate;
    public String curveValue;
    public String curveFrequency;
    public String taper;
    public String tip;
    public String straightenTowardsBranch;


    /**
     * Builds the text by repeated concatenation, one line per field, each ending with EOL. A null
     * field prints as null, for example #declare TWIG_TIP=null;.
     */
    public String toString(){

        String out = "";

        out = out + "//TWIG"                                                             + EOL;
        // Example: number "3" yields #declare TWIGS=3*BRANCHES;, so the script evaluating this
        // line needs BRANCHES declared before it. A value like 1+1 would bind as 1+1*BRANCHES
        // because it is inserted without parentheses.
        out = out + "#declare TWIGS="                              +number              +"*BRANCHES;" + EOL;
        out = out + "#declare TWIG_RANDOM="                        +randomness          +";" + EOL;
        out = out + "#declare FIRST_TWIG_AT_BRANCH="               +startAt             +";" + EOL;
        out = out + "#declare TWIG_AREA_AT_BRANCH="                +areaAtBranch        +";" + EOL;
        out = out + "#declare TWIG_THICKNESS_CHANGE="              +thicknessRatio      +";" + EOL;
        out = out + "#declare TWIG_STRENGTH="                      +strength            +";" + EOL;
        out = out + "#declare HORIZONTAL_TWIG_ANGLE="              +horizontalAngle     +";" + EOL;
        out = out + "#declare HORIZONTAL_TWIG_ANGLE_SCOPE="        +horizontalAngleScope+";" + EOL;
        out = out + "#declare HORIZONTAL_TWIG_ALIGNMENT="          +horizontalAlignment +";" + EOL;
        out = out + "#declare VERTICAL_TWIG_ANGLE="                +verticalAngle       +";" + EOL;
        out = out + "#declare VERTICAL_TWIG_ANGLE_SCOPE="          +verticalAngleScope  +";" + EOL;
        out = out + "#declare VERTICAL_TWIG_ALIGNMENT="            +verticalAlignment   +";" + EOL;
        out = out + "#declare TWIG_TURN_SWITCH="                   +turn                +";" + EOL;
        out = out + "#declare TWIG_ALTERNATE_SWITCH="              +alternate           +";" + EOL;
        out = out + "#declare TWIG_CURVE_ADJUSTMENT="              +curveValue          +";" + EOL;
        out = out + "#declare TWIG_CURVE_FREQUENCY_ADJUSTMENT="    +curveFrequency      +";" + EOL;
        out = out + "#declare TWIG_TAPER="                         +taper               +";" + EOL;
        out = out + "#declare TWIG_TIP="                           +tip                 +";" + EOL;
        // The emitted name ends in _END and does not mirror the field name, so search by the
        // emitted name when matching output lines to fields.
        out = out + "#declare STRAIGHTEN_TOWARDS_BRANCH_END="      +straightenTowardsBranch +";" + EOL;

        return( out );
    }


    /**
     * Copies field by field instead of calling Object.clone; a field added to the class must also
     * be copied here, or the clone keeps it null.
     */
    public Object clone(){

        Twig obj = new Twig();

        obj.number               = this.number              ;
        obj.randomness           = this.randomness          ;
        obj.startAt              = this.startAt             ;
        obj.areaAtBranch         = this.areaAtBranch        ;
        obj.thicknessRatio       = this.thicknessRatio      ;
        obj.strength             = this.strength            ;
        obj.horizontalAngle      = this.horizontalAngle     ;
        obj.horizontalAngleScope = this.horizontalAngleScope;
        obj.horizontalAlignment  = this.horizontalAlignment ;
        obj.verticalAngle        = this.verticalAngle       ;
        obj.verticalAngleScope   = this.verticalAngleScope  ;
        obj.verticalAlignment    = this.verticalAlignment   ;
        obj.turn                 = this.turn                ;
        obj.alternate            = this.alternate           ;
        obj.curveValue           = this.curveValue          ;
        obj.curveFrequency       = this.curveFrequency      ;
        obj.taper                = this.taper               ;
        obj.tip                  = this.tip                 ;
        obj.straightenTowardsBranch = this.straightenTowardsBranch;

        return( obj );
    }

}
