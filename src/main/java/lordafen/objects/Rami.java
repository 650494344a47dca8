/*
 * Holds twig-ramification settings as text and writes them out as six #declare lines, each value
 * pasted verbatim and each line ended by the platform line separator; clone gives a copy that
 * shares the same strings.
 */
package lordafen.objects;

import lordafen.interfaces.Names;

public class Rami implements Names
{
   /**
    * Read from the line.separator system property, so output line endings follow the running
    * platform.
    */
   String EOL = System.getProperty("line.separator");

   public String ramiOrder;
   public String ramiNumber;
   public String ramiThickness;
   public String ramiCurveAdjustment;
   public String ramiCurveFrequency;
   public String ramiStrength;

   public String toString()
   {
      String str = "#declare TWIG_RAMIFICATION_ORDER=" + ramiOrder + ";"+EOL;
      str += "#declare LAST_RAMIFICATION_NUMBER=" + ramiNumber + ";"+EOL;
      str += "#declare TWIG_RAMIFICATION_THICKNESS_CHANGE=" + ramiThickness + ";"+EOL;
      str += "#declare TWIG_RAMIFICATION_CURVE_ADJUSTMENT=" + ramiCurveAdjustment + ";"+EOL;
      str += "#declare RAMI_CURVE_FREQUENCY_ADJUSTMENT=" + ramiCurveFrequency + ";"+EOL;
      str += "#declare TWIG_RAMIFICATION_STRENGTH=" + ramiStrength + ";"+EOL;
      return str;
   }

   /**
    * Field-by-field copy; the copy reads its own EOL again from the system property.
    */
   public Object clone()
   {
      Rami rami = new Rami();

      rami.ramiOrder = this.ramiOrder;
      rami.ramiNumber  = this.ramiNumber;
      rami.ramiThickness  = this.ramiThickness;
      rami.ramiCurveAdjustment  = this.ramiCurveAdjustment;
      rami.ramiCurveFrequency  = this.ramiCurveFrequency;
      rami.ramiStrength  = this.ramiStrength;
      return rami;
   }
}
