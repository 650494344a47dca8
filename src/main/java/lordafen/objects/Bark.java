/*
 * Holds bark settings as raw text and turns them into a "//BARK" block of #declare statements, one
 * per setting. The three sunken and the three raised colour parts are joined into <r, g, b>
 * vectors. Values are pasted in unchanged, so each must already be a valid expression in the
 * target scene language. Image and bump settings are written only as commented lines, and only
 * when their guards pass. clone yields a separate Bark with the same values.
 */
package lordafen.objects;

import lordafen.interfaces.Names;

public class Bark implements Names
{
  /**
   * Read per instance from the system property, so the generated text uses the host platform's
   * line ending.
   */
  String EOL = System.getProperty ("line.separator");

  public String sunkenR;
  public String sunkenG;
  public String sunkenB;
  
  public String raisedR;
  public String raisedG;
  public String raisedB;
  
  public String foliageAtEnd;
  
  public String width;
  public String height;
  public String depth;
  
  public String horizontalShrinking;
  public String verticalShrinking;
  public String profile;
  public String change;
  public String taper;
  
  public String rootChange;
  
  public String palm;
  
  public String imageType;
  public String imageName;
  
  public String bumpType;
  public String bumpName;
  public String bumpSize;
  
  public String toString ()
  {
    // Output order differs from field order, e.g. SCAR_DEPTH follows the two shrinking lines, and
    // a null field prints as the text "null".
    String res = "//BARK" + EOL;
    res += "#declare SUNKEN_TRUNK_COLOR=<"+sunkenR+", "+sunkenG+", "+sunkenB+">;"+EOL;
    res += "#declare RAISED_TRUNK_COLOR=<"+raisedR+", "+raisedG+", "+raisedB+">;"+EOL;
    res += "#declare FOLIAGE_COLOR_AT_BRANCH_END=" + foliageAtEnd + ";" + EOL;
    res += "#declare TRUNK_SCAR_WIDTH=" + width + ";" + EOL;
    res += "#declare TRUNK_SCAR_HEIGHT=" + height + ";" + EOL;
    res += "#declare HORIZONTAL_SCAR_SHRINKING=" + horizontalShrinking + ";" + EOL;
    res += "#declare VERTICAL_SCAR_SHRINKING=" + verticalShrinking + ";" + EOL;
    res += "#declare SCAR_DEPTH=" + depth + ";" + EOL;
    res += "#declare BARK_PROFILE=" + profile + ";" + EOL;
    res += "#declare BRANCH_BARK_PROFILE_CHANGE=" + change + ";" + EOL;
    res += "#declare BRANCH_BARK_PROFILE_TAPER_OFF=" + taper + ";" + EOL;
    res += "#declare ROOT_BARK_PROFILE_CHANGE=" + rootChange + ";" + EOL;
    res += "#declare PALM_TRUNK=" + palm + ";" + EOL;
    // Both parts are needed, but an empty imageName still passes, unlike the bump check below.
    if (imageName!=null && imageType!=null)
    {
      res += "// IMAGE_TYPE="+imageType+";" + EOL;
      res += "// IMAGE_NAME="+imageName+";" + EOL;
    }
    // A blank bumpName such as "  " skips the whole bump block, and bumpSize is written only
    // inside it.
    if (bumpName!=null && bumpName.trim().length()!=0 && bumpType!=null)
    {
      res += "// BUMP_TYPE="+bumpType+";" + EOL;
      res += "// BUMP_NAME="+bumpName+";" + EOL;
      if (bumpSize != null)
        res += "// BUMP_SIZE="+bumpSize+";" + EOL;
    }
    return res;
  }

  public Object clone ()
  {
    // Built through the constructor, so EOL is read again; copying the String references is enough
    // because strings are immutable.
    Bark res = new Bark ();

    res.sunkenR = this.sunkenR;
    res.sunkenG = this.sunkenG;
    res.sunkenB = this.sunkenB;
    res.raisedR = this.raisedR;
    res.raisedG = this.raisedG;
    res.raisedB = this.raisedB;    
    res.foliageAtEnd = this.foliageAtEnd;
    res.width = this.width;
    res.height = this.height;
    res.depth = this.depth;
    res.horizontalShrinking = this.horizontalShrinking;
    res.verticalShrinking = this.verticalShrinking;
    res.profile = this.profile;
    res.change = this.change;
    res.taper = this.taper;
    res.rootChange = this.rootChange;
    res.palm = this.palm; 
    res.imageType = this.imageType;
    res.imageName = this.imageName;
    res.bumpType = this.bumpType;
    res.bumpName = this.bumpName;
    res.bumpSize = this.bumpSize;
    
    return res;
  }
}
