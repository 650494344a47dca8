/*
 * Holds root settings as text and renders them as a ROOT comment line followed by fifteen #declare
 * lines in a fixed order, to be joined into a larger scene description. clone gives a separate
 * object with the same values.
 */
package lordafen.objects;

import lordafen.interfaces.Names;

public class Root implements Names
{
   String EOL = System.getProperty("line.separator");

   /**
    * Values are pasted into the output unchanged, so each must be valid scene-language text; a
    * null field prints as null.
    */
   public String number;
   public String randomness;
   public String startAt;
   public String length;
   public String thicknessRatio;
   public String strength;
   public String bendValue;
   public String bendFrequency;
   public String curveValue;
   public String curveFrequency;
   public String snagValue;
   public String snagFrequency;
   public String angle;
   public String alignment;
   public String turn;

   public String toString()
   {
      // The leading comment line marks where the root block starts in the combined output. Field
      // names differ from the declared names in places, e.g. startAt feeds FIRST_ROOT_AT_TRUNK and
      // turn feeds ROOT_TURN_SWITCH.
      String str = "//ROOT"+EOL;
      str += "#declare ROOTS=" + number + ";"+EOL;
      str += "#declare ROOT_RANDOM=" + randomness + ";"+EOL;
      str += "#declare FIRST_ROOT_AT_TRUNK=" + startAt + ";"+EOL;
      str += "#declare ROOT_LENGTH=" + length + ";"+EOL;
      str += "#declare ROOT_THICKNESS_CHANGE=" + thicknessRatio + ";"+EOL;
      str += "#declare ROOT_STRENGTH=" + strength + ";"+EOL;
      str += "#declare ROOT_BEND=" + bendValue + ";"+EOL;
      str += "#declare ROOT_BEND_FREQUENCY=" + bendFrequency + ";"+EOL;
      str += "#declare ROOT_CURVE=" + curveValue + ";"+EOL;
      str += "#declare ROOT_CURVE_FREQUENCY=" + curveFrequency + ";"+EOL;
      str += "#declare ROOT_SNAG=" + snagValue + ";"+EOL;
      str += "#declare ROOT_SNAG_FREQUENCY=" + snagFrequency + ";"+EOL;
      str += "#declare ROOT_ANGLE=" + angle + ";"+EOL;
      str += "#declare ROOT_ALIGNMENT=" + alignment + ";"+EOL;
      str += "#declare ROOT_TURN_SWITCH=" + turn + ";"+EOL;
      return str;
   }

   public Object clone()
   {
      // Copies all fifteen fields; because strings are immutable, sharing them still lets each
      // object's fields be reassigned independently.
      Root root = new Root();

      root.number = this.number;
      root.randomness  = this.randomness;
      root.startAt  = this.startAt;
      root.length  = this.length;
      root.thicknessRatio  = this.thicknessRatio;
      root.strength  = this.strength;
      root.bendValue  = this.bendValue;
      root.bendFrequency  = this.bendFrequency;
      root.curveValue  = this.curveValue;
      root.curveFrequency  = this.curveFrequency;
      root.snagValue  = this.snagValue;
      root.snagFrequency  = this.snagFrequency;
      root.angle  = this.angle;
      root.alignment  = this.alignment;
      root.turn  = this.turn;
      return root;
   }
}
