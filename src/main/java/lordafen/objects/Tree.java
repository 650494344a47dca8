/*
 * Groups the nine parts of one tree description with a name and seven has-flags, and joins their
 * text into a single scene source. The flags and the part references are set independently: no
 * setter changes the other, and toString reads only the parts. Callers fill the tree through the
 * setters and then call toString, which writes the name as a comment line and appends each part's
 * own output in a fixed order: root, trunk, branch, twig, rami, bunch, bark, foliage, blossom.
 */
package lordafen.objects;

public class Tree
{
   /**
    * Platform line separator from the system property; here it ends only the name line, and each
    * part ends its own lines.
    */
   String EOL = System.getProperty("line.separator");

   private String name;

   /**
    * Seven flags for nine parts, since bunch and bark have none. The flags start false and are
    * only stored and returned; nothing in this class derives them from the parts.
    */
   private boolean hasRoot = false;
   private boolean hasTrunk = false;
   private boolean hasBranches = false;
   private boolean hasTwigs = false;
   private boolean hasRami = false;
   private boolean hasFoliage = false;
   private boolean hasBlossom = false;

   /**
    * Parts start null, and toString dereferences every one, so all nine must be set first or it
    * throws NullPointerException.
    */
   private Root root;
   private Trunk trunk;
   private Branch branch;
   private Twig twig;
   private Rami rami;
   private Bunch bunch;
   private Bark bark;
   private Foliage foliage;
   private Blossom blossom;

   //----------------------------------------------------------------------------------------------
   // Getters
   //----------------------------------------------------------------------------------------------
   public String getName()
   {
      return name;
   }

   public boolean getRootFlag()
   {
      return hasRoot;
   }

   public boolean getTrunkFlag()
   {
      return hasTrunk;
   }

   public boolean getBranchesFlag()
   {
      return hasBranches;
   }

   public boolean getTwigsFlag()
   {
      return hasTwigs;
   }

   public boolean getRamiFlag()
   {
      return hasRami;
   }

   public boolean getFoliageFlag()
   {
      return hasFoliage;
   }

   public boolean getBlossomFlag()
   {
      return hasBlossom;
   }

   public Root getRoot()
   {
      return root;
   }

   public Trunk getTrunk()
   {
      return trunk;
   }

   public Branch getBranch()
   {
      return branch;
   }

   public Twig getTwig()
   {
      return twig;
   }

   public Rami getRami()
   {
      return rami;
   }

   public Bunch getBunch()
   {
      return bunch;
   }

   public Bark getBark()
   {
      return bark;
   }

   public Foliage getFoliage()
   {
      return foliage;
   }

   public Blossom getBlossom()
   {
      return blossom;
   }

   //end group Getters

   //----------------------------------------------------------------------------------------------
   // Setters
   //----------------------------------------------------------------------------------------------
   public void setName(String n)
   {
      name = n;
   }

   public void setRootFlag(boolean f)
   {
      hasRoot = f;
   }

   public void setTrunkFlag(boolean f)
   {
      hasTrunk = f;
   }

   public void setBranchesFlag(boolean f)
   {
      hasBranches = f;
   }

   public void setTwigsFlag(boolean f)
   {
      hasTwigs = f;
   }

   public void setRamiFlag(boolean f)
   {
      hasRami = f;
   }

   public void setFoliageFlag(boolean f)
   {
      hasFoliage = f;
   }

   public void setBlossomFlag(boolean f)
   {
      hasBlossom = f;
   }

   public void setRoot(Root r)
   {
      this.root = r;
   }

   public void setTrunk(Trunk t)
   {
      this.trunk = t;
   }

   public void setBranch(Branch b)
   {
      this.branch = b;
   }

   public void setTwig(Twig t)
   {
      this.twig = t;
   }

   public void setRami(Rami r)
   {
      this.rami = r;
   }

   public void setBunch(Bunch b)
   {
      this.bunch= b;
   }

   public void setBark(Bark b)
   {
      this.bark = b;
   }

   public void setFoliage(Foliage f)
   {
      this.foliage = f;
   }

   public void setBlossom(Blossom b)
   {
      this.blossom = b;
   }

   //end group Setters
  //----------------------------------------------------------------------------------------------
   // Methods
   //----------------------------------------------------------------------------------------------
   public String toString()
   {
      // Starts from an empty string, and the order of the appends below is the order of the blocks
      // in the output. Calling this also runs Foliage.toString, which replaces a null foliage type
      // with a quoted NONE.
      String tree = new String();

      tree += "// TREE_NAME=" + name + ";"+EOL;
      tree += root.toString();
      tree += trunk.toString();
      tree += branch.toString();
      tree += twig.toString();
      tree += rami.toString();
      tree += bunch.toString();
      tree += bark.toString();
      tree += foliage.toString();
      tree += blossom.toString();     
      return tree;
   }
}
