/*
 * Turns a set of leaf settings, all held as text, into scene-description source: an include line,
 * an optional leaf mesh definition, a block of #declare statements for size, orientation, colours
 * and surface, and, for image-mapped leaf types, one textured mesh per entry of leafArrayElements.
 * toString does all the work in one pass and checks the prefix of type ("Mesh", "CustomMesh" or
 * "LeafUv") at several points to decide which blocks appear. clone produces a separate Foliage
 * with the same settings so it can be edited on its own.
 */
package lordafen.objects;

import java.util.ArrayList;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Names;
import lordafen.objects3D.Leaf1;
import lordafen.objects3D.Leaf10;
import lordafen.objects3D.Leaf12a;
import lordafen.objects3D.Leaf12b;
import lordafen.objects3D.Leaf24;
import lordafen.objects3D.Leaf3;
import lordafen.objects3D.Leaf4;
import lordafen.objects3D.Leaf4a;
import lordafen.objects3D.Leaf6a;
import lordafen.objects3D.Leaf6b;
import lordafen.objects3D.LeafMesh;
import lordafen.objects3D.LeafUv1;
import lordafen.objects3D.LeafUv10;
import lordafen.objects3D.LeafUv11;
import lordafen.objects3D.LeafUv12;
import lordafen.objects3D.LeafUv2;
import lordafen.objects3D.LeafUv3;
import lordafen.objects3D.LeafUv4;
import lordafen.objects3D.LeafUv5;
import lordafen.objects3D.LeafUv6;
import lordafen.objects3D.LeafUv7;
import lordafen.objects3D.LeafUv8;
import lordafen.objects3D.LeafUv9;
import lordafen.objects3D.TableLeaf;

public class Foliage implements Names, Constants
{
   public boolean withFoliage = true;

   /**
    * Each setting below is stored as text and pasted verbatim into the output, so it must already
    * be a valid expression in the scene language; a null field is written out as the word null.
    */
   public String number;
   public String type;
   public String length;
   public String breadth;
   public String height;
   public String maxTilt;
   public String maxTurn;
   public String inclination;
   public String inclinationScope;
   public String turbulence;
   public String transition;
   public String transitionTurbulence;
   public String gloss;

   /**
    * Two bottom and two top colours, each split into red, green and blue components; toString
    * appends the same filter/transparency suffix to all four.
    */
   public String bottomR1, bottomG1, bottomB1;
   public String bottomR2, bottomG2, bottomB2;
   public String topR1, topG1, topB1;
   public String topR2, topG2, topB2;

   /**
    * Body of a mesh block, emitted only when type starts with CustomMesh and this text is
    * non-empty.
    */
   public String customMesh;
   public String filter;
   public String transparency;

   /**
    * Written verbatim ahead of the LeafArray[i] assignments, and only when type starts with
    * LeafUv.
    */
   public String leafArrayDeclaration;
   /**
    * Raw list whose elements toString casts to TableLeaf; an element's position in the list
    * becomes its LeafArray index.
    */
   public ArrayList leafArrayElements;

   public String toString()
   {
      String str = "//FOLIAGE" + EOL;
      str += "#include \"TOMLEAF.inc\"" + EOL;

      // A null type is replaced with a quoted NONE and kept in the field, so later calls and
      // clones see that value; it then matches none of the Mesh, CustomMesh or LeafUv prefixes.
      if (type == null)
      {
         type = "\"NONE\"";
      }

      // Each Mesh name selects one fixed leaf-shape class whose toString output is inserted here;
      // a Mesh name with no matching branch, such as Mesh2, adds nothing.
      if (type.startsWith("Mesh"))
      { 
         if (type.equals("Mesh1"))
         {
            Leaf1 ldd = new Leaf1();
            str += ldd.toString();
         }
         else if (type.equals("Mesh3"))
         {
            Leaf3 ldd = new Leaf3();
            str += ldd.toString();
         }
         else if (type.equals("Mesh4"))
         {
            Leaf4 ldd = new Leaf4();
            str += ldd.toString();
         }
         else if (type.equals("Mesh4a"))
         {
            Leaf4a ldd = new Leaf4a();
            str += ldd.toString();
         }
         else if (type.equals("Mesh6a"))
         {
            Leaf6a ldd = new Leaf6a();
            str += ldd.toString();
         }
         else if (type.equals("Mesh6b"))
         {
            Leaf6b ldd = new Leaf6b();
            str += ldd.toString();
         }
         else if (type.equals("Mesh10"))
         {
            Leaf10 ldd = new Leaf10();
            str += ldd.toString();
         }
         else if (type.equals("Mesh12a"))
         {
            Leaf12a ldd = new Leaf12a();
            str += ldd.toString();
         }
         else if (type.equals("Mesh12b"))
         {
            Leaf12b ldd = new Leaf12b();
            str += ldd.toString();
         }
         else if (type.equals("Mesh24"))
         {
            Leaf24 ldd = new Leaf24();
            str += ldd.toString();
         }
      }
      else if (type.startsWith("CustomMesh"))
      {
         // The custom mesh is declared under the fixed name CustomMesh only when text was
         // supplied; otherwise no mesh is declared at all.
         if (customMesh != null && customMesh.length() != 0)
         {
            str += "#declare CustomMesh = mesh {" + EOL;
            str += customMesh + EOL;
            str += "};" + EOL;
         }
      }

      // LeafUv names are wrapped in quotes so LEAF_TYPE becomes a string; any other type is
      // written raw, e.g. the default quoted NONE is already a string literal.
      if (type.startsWith("LeafUv"))
      {
         str += "#declare LEAF_TYPE=\""+type+"\";"+EOL;
      }
      else
      {
         str += "#declare LEAF_TYPE="+type+";"+EOL;
      }
      // The multiplication is left to the scene text: a number of 5 gives LEAVES=5*BUNCHES;, and
      // BUNCHES is not declared by this class.
      str += "#declare LEAVES="+ number + "*BUNCHES;"+EOL;
      str += "#declare LEAF_LENGTH="+ length +";"+EOL;
      str += "#declare LEAF_BREADTH="+ breadth +";"+EOL;
      str += "#declare LEAF_HEIGHT="+ height +";"+EOL;
      str += "#declare MAX_LEAF_TILT="+ maxTilt + ";"+EOL;
      str += "#declare MAX_LEAF_TURN="+ maxTurn + ";"+EOL;
      str += "#declare LEAF_INCLINATION="+ inclination + ";"+EOL;
      str += "#declare LEAF_INCLINATION_SCOPE="+ inclinationScope + ";"+EOL;

      // Builds the extra colour components shared by all four colours. With filter 0.3 and no
      // transparency the suffix is ", 0.3", giving <r, g, b, 0.3>; with only transparency 0.4 it
      // is ", 0, 0.4", so zero fills the filter slot and transparency stays fifth; with neither,
      // the colours keep three components.
      String filter3 = "";
      if (filter == null || filter.length() == 0)
      {
         if (transparency == null || transparency.length() == 0)
         {
            filter3 = "";
         }
         else
         {
            filter3 = ", 0, "+transparency;
         }
      }
      else
      {
         if (transparency == null || transparency.length() == 0)
         {
            filter3 = ", " + filter;
         }
         else
         {
            filter3 = ", " + filter+", "+transparency;
         }
      }

      str += "#declare BOTTOM_COLOR_1=<"+bottomR1+", "+bottomG1+", "+bottomB1+filter3+ ">;"+EOL;
      str += "#declare BOTTOM_COLOR_2=<"+bottomR2+", "+bottomG2+", "+bottomB2+filter3+">;"+EOL;
      str += "#declare TOP_COLOR_1=<"+topR1+", "+topG1+", "+topB1+filter3+">;"+EOL;
      str += "#declare TOP_COLOR_2=<"+topR2+", "+topG2+", "+topB2+filter3+">;"+EOL;

      str += "#declare COLOR_TURB=" + turbulence + ";"+EOL;
      str += "#declare TRANSITION_BOTTOM_TOP=" + transition + ";"+EOL;
      str += "#declare TRANSITION_TURB=" + transitionTurbulence + ";"+EOL;
      str += "#declare FOLIAGE_GLOSS=" + gloss + ";"+EOL;

      // Separate FOLIAGE_FILTER and FOLIAGE_TRANSPARENCY declarations appear only for non-empty
      // values, following the same emptiness checks as the colour suffix.
      if (filter != null && filter.length() != 0)
      {
         str += "#declare FOLIAGE_FILTER=" + filter + ";"+EOL;
      }
      if (transparency != null && transparency.length() != 0)
      {
         str += "#declare FOLIAGE_TRANSPARENCY=" + transparency + ";"+EOL;
      }

      // For image-mapped leaves, each TableLeaf entry selects a LeafUv shape by name; that shape
      // is built and then written as a textured mesh at LeafArray[i].
      if (type.startsWith("LeafUv"))//may contains  Image Mapped (2D) Leaves
      {
         str += leafArrayDeclaration + EOL;
         LeafMesh leafObject = null;
         TableLeaf leafTable = null;
         for (int i = 0; i<leafArrayElements.size(); i++)
         {
            leafTable = (TableLeaf) leafArrayElements.get(i);
            String leafObjectName = leafTable.getLeafUvName();
            if (leafObjectName.equals("LeafUv1"))
            {
               leafObject = new LeafUv1();
            }
            else if (leafObjectName.equals("LeafUv2"))
            {
               leafObject = new LeafUv2();
            }
            else if (leafObjectName.equals("LeafUv3"))
            {
               leafObject = new LeafUv3();
            }
            else if (leafObjectName.equals("LeafUv4"))
            {
               leafObject = new LeafUv4();
            }
            else if (leafObjectName.equals("LeafUv5"))
            {
               leafObject = new LeafUv5();
            }
            else if (leafObjectName.equals("LeafUv6"))
            {
               leafObject = new LeafUv6();
            }
            else if (leafObjectName.equals("LeafUv7"))
            {
               leafObject = new LeafUv7();
            }
            else if (leafObjectName.equals("LeafUv8"))
            {
               leafObject = new LeafUv8();
            }
            else if (leafObjectName.equals("LeafUv9"))
            {
               leafObject = new LeafUv9();
            }
            else if (leafObjectName.equals("LeafUv10"))
            {
               leafObject = new LeafUv10();
            }
            else if (leafObjectName.equals("LeafUv11"))
            {
               leafObject = new LeafUv11();
            }
            else if (leafObjectName.equals("LeafUv12"))
            {
               leafObject = new LeafUv12();
            }
            // Latitudinal and longitudinal values override the shape's own settings only when
            // present; buildLeaf has to run after these setters and before toStringUv, which
            // writes out the geometry that buildLeaf prepares.
            if (leafTable.getLatitudinal() != null)
            {
               leafObject.setLatitudinal(leafTable.getLatitudinal());
            }
            if (leafTable.getLongitudinal() != null)
            {
               leafObject.setLongitudinal(leafTable.getLongitudinal());
            }
            leafObject.buildLeaf();
            String leafText = null;
            String imageText = null;
            String bumpText = null;
            str += "#declare LeafArray["+i+"] = mesh {"+EOL;//LeafUv{...aLeafUv}
            leafText = leafObject.toStringUv();
            str += leafText;
            // The image is applied with uv_mapping and map_type 0 and rotated a quarter turn about
            // z; the image type and file name come straight from the table entry, with the name
            // put inside quotes.
            imageText = "texture {"+EOL +
                        "pigment{uv_mapping"+EOL +
                        "image_map{" + leafTable.getImageType() +" \""+leafTable.getImageName()+"\""+
                        " map_type 0} rotate z*90}"+EOL;
            str += imageText;
            // A bump normal is added only when both bump type and bump name are set, and bump_size
            // only when given, e.g. type png, name b.png and size 2 give normal{bump_map{png
            // "b.png" map_type 0} bump_size 2}.
            if (leafTable.getBumpType() != null)
            {
               String bumpType = leafTable.getBumpType().trim();
               if (leafTable.getBumpName() != null)
               {
                  String bumpName = leafTable.getBumpName().trim();
                  bumpText = "normal{bump_map{" + bumpType +" \""+bumpName+"\" "+"map_type 0}";
                  if (leafTable.getBumpSize() != null)
                  {
                     bumpText += " bump_size "+leafTable.getBumpSize();
                  }
                  bumpText += "}";
                  str += bumpText;
                  str += EOL;
               }
            }
            // Closes the texture after its finish and translation, then closes the mesh and ends
            // the declaration; this line is written for every entry, with or without a bump map.
            str += "finish {diffuse 0.8} translate -z*0.5}};"+EOL;
         }
      }

      return str;
   }

   /**
    * Copies each text field by reference, and strings are immutable. ArrayList.clone gives a new
    * list holding the same TableLeaf objects, so editing an entry affects both copies while adding
    * or removing entries does not. A null list stays null in the copy.
    */
   public Object clone()
   {
      Foliage foliage = new Foliage();

      foliage.number = this.number;
      foliage.type  = this.type;
      foliage.length  = this.length;
      foliage.breadth  = this.breadth;
      foliage.height  = this.height;
      foliage.maxTilt  = this.maxTilt;
      foliage.maxTurn  = this.maxTurn;
      foliage.inclination  = this.inclination;
      foliage.inclinationScope  = this.inclinationScope;
      foliage.turbulence  = this.turbulence;
      foliage.transition  = this.transition;
      foliage.transitionTurbulence  = this.transitionTurbulence;
      foliage.gloss  = this.gloss;

      foliage.bottomR1 = this.bottomR1;
      foliage.bottomG1 = this.bottomG1;
      foliage.bottomB1 = this.bottomB1;
      foliage.bottomR2 = this.bottomR2;
      foliage.bottomG2 = this.bottomG2;
      foliage.bottomB2 = this.bottomB2;
      foliage.topR1 = this.topR1;
      foliage.topG1 = this.topG1;
      foliage.topB1 = this.topB1;
      foliage.topR2 = this.topR2;
      foliage.topG2 = this.topG2;
      foliage.topB2 = this.topB2;

      foliage.customMesh  = this.customMesh;
      foliage.filter  = this.filter;
      foliage.transparency  = this.transparency;

      foliage.leafArrayDeclaration = leafArrayDeclaration;
      if (leafArrayElements != null)
      {
         foliage.leafArrayElements = (ArrayList)this.leafArrayElements.clone();
      }
      return foliage;
   }
}
