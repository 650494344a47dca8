/*
 * Holds the trunk settings of a tree model as text and turns them into a block of #declare
 * statements. Each field is pasted verbatim after its name and ended with a semicolon, so values
 * must already be in a form the target script accepts. clone gives an independent holder with the
 * same values.
 */
package lordafen.objects;

import lordafen.interfaces.Names;

public class Trunk implements Names{

    /**
     * Read once per instance from the JVM, and toString ends every emitted line with it, so the
     * output follows the platform's line separator.
     */
    String EOL = System.getProperty("line.separator");

    public String radius;
    public String strength;
    public String bendValueX;
    public String bendFrequencyX;
    public String bendValueZ;
    public String bendFrequencyZ;
    public String curveValue;
    public String curveFrequency;
    public String snagValue;
    public String snagFrequency;
    public String spiral;
    public String taper;


    /**
     * Fields are concatenated unchecked, so an unset field prints as the text null; for example, a
     * missing taper gives #declare TRUNK_TAPER=null;.
     */
    public String toString(){

        String out = "";

        out = out + "//TRUNK"                                          + EOL;
        out = out + "#declare TRUNK_RADIUS="            +radius        +";"+ EOL;
        out = out + "#declare TRUNK_STRENGTH="          +strength      +";"+ EOL;
        out = out + "#declare TRUNK_BEND_X="            +bendValueX    +";"+ EOL;
        out = out + "#declare TRUNK_BEND_X_FREQUENCY="  +bendFrequencyX+";"+ EOL;
        out = out + "#declare TRUNK_BEND_Z="            +bendValueZ    +";"+ EOL;
        out = out + "#declare TRUNK_BEND_Z_FREQUENCY="  +bendFrequencyZ+";"+ EOL;
        out = out + "#declare TRUNK_CURVE="             +curveValue    +";"+ EOL;
        out = out + "#declare TRUNK_CURVE_FREQUENCY="   +curveFrequency+";"+ EOL;
        out = out + "#declare TRUNK_SNAG="              +snagValue     +";"+ EOL;
        out = out + "#declare TRUNK_SNAG_FREQUENCY="    +snagFrequency +";"+ EOL;
        out = out + "#declare TRUNK_SPIRAL="            +spiral        +";"+ EOL;
        out = out + "#declare TRUNK_TAPER="             +taper         +";"+ EOL;

        return( out );
    }


    /**
     * Builds a new Trunk instead of calling Object.clone, so no Cloneable declaration is needed.
     * The String references are shared, but Strings are immutable and reassigning a field changes
     * only that copy.
     */
    public Object clone(){

        Trunk obj = new Trunk();

        obj.radius         = this.radius        ;
        obj.strength       = this.strength      ;
        obj.bendValueX     = this.bendValueX    ;
        obj.bendFrequencyX = this.bendFrequencyX;
        obj.bendValueZ     = this.bendValueZ    ;
        obj.bendFrequencyZ = this.bendFrequencyZ;
        obj.curveValue     = this.curveValue    ;
        obj.curveFrequency = this.curveFrequency;
        obj.snagValue      = this.snagValue     ;
        obj.snagFrequency  = this.snagFrequency ;
        obj.spiral         = this.spiral        ;
        obj.taper          = this.taper         ;

        return( obj );
    }

}
