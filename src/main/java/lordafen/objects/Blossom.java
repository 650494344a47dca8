/*
 * Produces the "//BLOSSOM" block. Depending on name, it may first append a predefined blossom mesh
 * or wrap a custom mesh, and it then declares the blossom choice, count, size, inclination and
 * colour.
 */
package lordafen.objects;

import lordafen.interfaces.Names;
import lordafen.objects3D.Blossom10;
import lordafen.objects3D.Blossom15;
import lordafen.objects3D.Blossom16;
import lordafen.objects3D.Blossom35;
import lordafen.objects3D.Blossom5;
import lordafen.objects3D.Blossom6;

public class Blossom implements Names
{
  String EOL = System.getProperty ("line.separator");

  public boolean withBlossom=true;
  public String name;
  public String number;
  public String length;
  public String width;
  public String inclination;
  public String r;
  public String g;
  public String b;
  public String customMesh;
  
  public String toString ()
  {
    String res = "//BLOSSOM" + EOL;
    // This change to name persists, so a later clone or a second call sees "\"NONE\"".
    if (name==null) name="\"NONE\""; // force name to NONE when none is set
    // Only the six exact names below add a mesh; any other name starting with BlossomMesh adds
    // none but is still declared as BLOSSOM.
    if (name.startsWith("BlossomMesh"))
    {
      if (name.equals("BlossomMesh5"))
      {
        Blossom5 blossom = new Blossom5();
        res += blossom.toString();        
      }
      else if (name.equals("BlossomMesh6"))
      {
        Blossom6 blossom = new Blossom6();
        res += blossom.toString();
      }
      else if (name.equals("BlossomMesh10"))
      {
        Blossom10 blossom = new Blossom10();
        res += blossom.toString();
      }
      else if (name.equals("BlossomMesh15"))
      {
        Blossom15 blossom = new Blossom15();
        res += blossom.toString();
      }
      else if (name.equals("BlossomMesh16"))
      {
        Blossom16 blossom = new Blossom16();
        res += blossom.toString();
      }
      else if (name.equals("BlossomMesh35"))
      {
        Blossom35 blossom = new Blossom35();
        res += blossom.toString();
      }
    }
    else if (name.equals("CustomMeshBlossom") && customMesh != null && customMesh.length() != 0)
    {
      // Reached only when name is exactly CustomMeshBlossom and customMesh is non-empty; the text
      // goes in verbatim between "mesh {" and "};". Otherwise no mesh is declared, yet
      // BLOSSOM=CustomMeshBlossom is still written.
      res += "#declare CustomMeshBlossom = mesh {" + EOL;
      res += customMesh + EOL;
      res += "};" + EOL;
    }
    // With withBlossom false only this BLOSSOM line is dropped; the count, size and colour lines
    // are still written.
    if (withBlossom)
      res += "#declare BLOSSOM=" + name + ";" + EOL;
    // The count is scaled by the BUNCHES symbol, e.g. number "3" gives "#declare
    // BLOSSOMS=3*BUNCHES;".
    res += "#declare BLOSSOMS=" + number + "*BUNCHES;" + EOL;
    res += "#declare BLOSSOM_LENGTH=" + length + ";" + EOL;
    res += "#declare BLOSSOM_WIDTH=" + width + ";" + EOL;
    res += "#declare BLOSSOM_INCLINATION=" + inclination + ";" + EOL;
    res += "#declare BLOSSOM_COLOR=<"+r+", "+g+", "+b+">;" + EOL;

    return res;
  }

  public Object clone ()
  {
    // Copies every field, including a name already set to NONE by an earlier toString call.
    Blossom res = new Blossom ();

    res.withBlossom = this.withBlossom;
    res.name = this.name;
    res.number = this.number;
    res.length = this.length;
    res.width = this.width;
    res.inclination = this.inclination;
    res.r = this.r;
    res.g = this.g;
    res.b = this.b;
    res.customMesh = this.customMesh;

    return res;
  }
}
