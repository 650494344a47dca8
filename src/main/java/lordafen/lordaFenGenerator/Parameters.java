/*
 * Reads each setting of a Tree's root, trunk, branch, twig, rami, bunch, bark, foliage and blossom
 * parts through number() and stores it in a public field, then derives treeHeight and the twig and
 * branch lengths from what was read. The order of the sections matters: twigs multiplies by
 * branches, bunches by twigs, and leaves and blossoms by bunches, so each must already hold its
 * total. The first field that fails to parse stops the constructor, so no Parameters object is
 * made. FoliageGenerator and BlossomGenerator read these fields directly when they build leaves
 * and blossoms.
 */
package lordafen.lordaFenGenerator;

import lordafen.objects.Bark;
import lordafen.objects.Blossom;
import lordafen.objects.Branch;
import lordafen.objects.Bunch;
import lordafen.objects.Foliage;
import lordafen.objects.Rami;
import lordafen.objects.Root;
import lordafen.objects.Tree;
import lordafen.objects.Trunk;
import lordafen.objects.Twig;
import lordafen.objects3D.TableLeaf;

/**
 * The numeric settings of a Tree, parsed once from its text fields for the generators. The counts
 * are totals, as Tree.toString declares them: twigs = twig number * branches, bunches = bunch
 * number * twigs, leaves and blossoms = their numbers * bunches. Every field is public, so a
 * preview may narrow the counts on its own copy.
 */
public class Parameters
{
   // root
   public float roots, rootRandom, firstRootAtTrunk, rootLength, rootThicknessChange, rootStrength;
   /**
    * None of these fields is checked against a range here, so negative or zero values pass through
    * as parsed.
    */
   public float rootBend, rootBendFrequency, rootCurve, rootCurveFrequency, rootSnag, rootSnagFrequency;
   public float rootAngle, rootAlignment, rootTurnSwitch;

   // trunk
   public float trunkRadius, trunkStrength, trunkBendX, trunkBendXFrequency, trunkBendZ, trunkBendZFrequency;
   public float trunkCurve, trunkCurveFrequency, trunkSnag, trunkSnagFrequency, trunkSpiral, trunkTaper;

   // branch
   public float branches, branchRandom, firstBranchAtTrunk, branchAreaAtTrunk, branchThicknessChange;
   /**
    * The Switch fields are parsed like every other float; nothing in this class limits them to two
    * values.
    */
   public float branchStrength, horizontalBranchBendSwitch, extraNoiseSwitch, branchCurveFrequency;
   public float horizontalBranchCurveSwitch, branchLongitudinalCurve, branchSnagFrequency, branchReduction;
   public float branchTaper, branchEndEqualizer, branchTip, branchTurnSwitch, branchAlternateSwitch;
   /**
    * The angle fields keep whatever unit the text gives; no conversion happens here.
    */
   public float branchSpiral, branchAngle, branchAngleScope, branchAlignment, straightenTowardsTop;

   // twig
   public float twigs, twigRandom, firstTwigAtBranch, twigAreaAtBranch, twigThicknessChange, twigStrength;
   public float horizontalTwigAngle, horizontalTwigAngleScope, horizontalTwigAlignment;
   public float verticalTwigAngle, verticalTwigAngleScope, verticalTwigAlignment;
   public float twigTurnSwitch, twigAlternateSwitch, twigCurveAdjustment, twigTaper, twigTip;
   public float straightenTowardsBranchEnd;

   // rami
   public float twigRamificationOrder, lastRamificationNumber, twigRamificationThicknessChange;
   public float twigRamificationCurveAdjustment, twigRamificationStrength;

   // bunch
   public float bunches, firstBunchAtTwig, bunchAreaAtTwig, bunchMajorRadius, bunchMinorRadius;
   public float horizontalBunchFunnel, verticalBunchFunnel, rotationBunchFunnel;
   public float horizontalBunchAngle, horizontalBunchAngleScope, horizontalBunchAlignment;
   public float verticalBunchAngle, verticalBunchAngleScope, verticalBunchAlignment;
   public float bunchTurnSwitch, bunchTurnShift, bunchAlternateSwitch;
   public float bunchTaperOffAtTree, bunchTaperOffAtBranch, bunchTaperOffAtTwig;
   public float bunchArcAtTwigX, bunchArcAtTwigY, bunchArcAtTwigZ;
   public float bunchArcAtBranchX, bunchArcAtBranchY, bunchArcAtBranchZ;
   public float bunchDeformX, bunchDeformY, bunchDeformZ;

   // bark
   public float barkProfile, branchBarkProfileChange, branchBarkProfileTaperOff, rootBarkProfileChange;

   // foliage
   public String leafType, customMesh;
   /**
    * FoliageGenerator takes leaves as its total count and splits it by bunches; leafLength also
    * enters its bunch unit, which is treeHeight divided by bunchMajorRadius plus bunchMinorRadius
    * plus leafLength.
    */
   public float leaves, leafLength, leafBreadth, leafHeight, maxLeafTilt, maxLeafTurn;
   public float leafInclination, leafInclinationScope;
   public float topR1, topG1, topB1;

   // blossom
   public String blossomType, customMeshBlossom;
   /**
    * BlossomGenerator passes blossomWidth as both the breadth and the height of a blossom, and
    * blossoms as its total count.
    */
   public float blossoms, blossomLength, blossomWidth, blossomInclination;

   /** Tree height: the trunk runs from 0 to treeHeight, the top branch sits at its end. */
   public float treeHeight;
   /** Branch length: its first twig, its twig area and one twig length. */
   public float branchLength;
   /** Twig length up to its last bunch. */
   public float twigLength;
   /** Whole twig length: twigLength and the tip beyond the last bunch. */
   public float wholeTwigLength;
   /** Branch curve, snag and bend with the bend frequency. */
   public float branchCurve, branchSnag, branchBend, branchBendFrequency;
   /** Frequency adjustments of the rami and of the twig curves. */
   public float twigRamificationCurveFrequency, twigCurveFrequency;

   /**
    * @throws NumberFormatException naming the text of the first field that is not a number
    */
   public Parameters(Tree tree) throws NumberFormatException
   {
      // Each part is fetched once; a null part makes the first field access throw
      // NullPointerException, which number() does not catch because the access happens before the
      // call.
      Root root = tree.getRoot();
      roots = number(root.number);
      rootRandom = number(root.randomness);
      firstRootAtTrunk = number(root.startAt);
      rootLength = number(root.length);
      rootThicknessChange = number(root.thicknessRatio);
      rootStrength = number(root.strength);
      rootBend = number(root.bendValue);
      rootBendFrequency = number(root.bendFrequency);
      rootCurve = number(root.curveValue);
      rootCurveFrequency = number(root.curveFrequency);
      rootSnag = number(root.snagValue);
      rootSnagFrequency = number(root.snagFrequency);
      rootAngle = number(root.angle);
      rootAlignment = number(root.alignment);
      rootTurnSwitch = number(root.turn);

      Trunk trunk = tree.getTrunk();
      trunkRadius = number(trunk.radius);
      trunkStrength = number(trunk.strength);
      trunkBendX = number(trunk.bendValueX);
      trunkBendXFrequency = number(trunk.bendFrequencyX);
      trunkBendZ = number(trunk.bendValueZ);
      trunkBendZFrequency = number(trunk.bendFrequencyZ);
      trunkCurve = number(trunk.curveValue);
      trunkCurveFrequency = number(trunk.curveFrequency);
      trunkSnag = number(trunk.snagValue);
      trunkSnagFrequency = number(trunk.snagFrequency);
      trunkSpiral = number(trunk.spiral);
      trunkTaper = number(trunk.taper);

      // Branches are read before the twig section because twigs multiplies by them.
      Branch branch = tree.getBranch();
      branches = number(branch.number);
      branchRandom = number(branch.randomness);
      firstBranchAtTrunk = number(branch.startAt);
      branchAreaAtTrunk = number(branch.areaAtTrunk);
      branchThicknessChange = number(branch.thicknessRatio);
      branchStrength = number(branch.strength);
      // branchBend, its frequency, branchCurve and branchSnag land in fields declared among the
      // derived values, though they are read straight from text like the rest.
      branchBend = number(branch.bendValue);
      branchBendFrequency = number(branch.bendFrequency);
      horizontalBranchBendSwitch = number(branch.horizontalBend);
      extraNoiseSwitch = number(branch.extraNoise);
      branchCurve = number(branch.curveValue);
      branchCurveFrequency = number(branch.curveFrequency);
      horizontalBranchCurveSwitch = number(branch.horizontalCurve);
      branchLongitudinalCurve = number(branch.longitudinal);
      branchSnag = number(branch.snagValue);
      branchSnagFrequency = number(branch.snagFrequency);
      branchReduction = number(branch.reduction);
      branchTaper = number(branch.taper);
      branchEndEqualizer = number(branch.endEqualizer);
      branchTip = number(branch.tip);
      branchTurnSwitch = number(branch.turn);
      branchAlternateSwitch = number(branch.alternate);
      branchSpiral = number(branch.spiral);
      branchAngle = number(branch.angle);
      branchAngleScope = number(branch.angleScope);
      branchAlignment = number(branch.alignment);
      straightenTowardsTop = number(branch.straightenTowardsTop);

      Twig twig = tree.getTwig();
      // For a twig number of 3 and 4 branches, twigs is 12.
      twigs = number(twig.number) * branches;
      twigRandom = number(twig.randomness);
      firstTwigAtBranch = number(twig.startAt);
      twigAreaAtBranch = number(twig.areaAtBranch);
      twigThicknessChange = number(twig.thicknessRatio);
      twigStrength = number(twig.strength);
      horizontalTwigAngle = number(twig.horizontalAngle);
      horizontalTwigAngleScope = number(twig.horizontalAngleScope);
      horizontalTwigAlignment = number(twig.horizontalAlignment);
      verticalTwigAngle = number(twig.verticalAngle);
      verticalTwigAngleScope = number(twig.verticalAngleScope);
      verticalTwigAlignment = number(twig.verticalAlignment);
      twigTurnSwitch = number(twig.turn);
      twigAlternateSwitch = number(twig.alternate);
      twigCurveAdjustment = number(twig.curveValue);
      twigCurveFrequency = number(twig.curveFrequency);
      twigTaper = number(twig.taper);
      twigTip = number(twig.tip);
      straightenTowardsBranchEnd = number(twig.straightenTowardsBranch);

      Rami rami = tree.getRami();
      twigRamificationOrder = number(rami.ramiOrder);
      lastRamificationNumber = number(rami.ramiNumber);
      twigRamificationThicknessChange = number(rami.ramiThickness);
      twigRamificationCurveAdjustment = number(rami.ramiCurveAdjustment);
      // The rami curve frequency goes to twigRamificationCurveFrequency, declared with the derived
      // fields.
      twigRamificationCurveFrequency = number(rami.ramiCurveFrequency);
      twigRamificationStrength = number(rami.ramiStrength);

      Bunch bunch = tree.getBunch();
      // Uses the total twigs from above, so 2 bunches per twig on 12 twigs gives 24.
      bunches = number(bunch.number) * twigs;
      firstBunchAtTwig = number(bunch.startAt);
      bunchAreaAtTwig = number(bunch.areaAtTwig);
      bunchMajorRadius = number(bunch.majorRadius);
      bunchMinorRadius = number(bunch.minorRadius);
      horizontalBunchFunnel = number(bunch.funnelHorizontal);
      verticalBunchFunnel = number(bunch.funnelVertical);
      rotationBunchFunnel = number(bunch.funnelRotation);
      horizontalBunchAngle = number(bunch.horizontalAngle);
      horizontalBunchAngleScope = number(bunch.horizontalAngleScope);
      horizontalBunchAlignment = number(bunch.horizontalAlignment);
      verticalBunchAngle = number(bunch.verticalAngle);
      verticalBunchAngleScope = number(bunch.verticalAngleScope);
      verticalBunchAlignment = number(bunch.verticalAlignment);
      bunchTurnSwitch = number(bunch.turn);
      bunchTurnShift = number(bunch.turnShift);
      bunchAlternateSwitch = number(bunch.alternate);
      bunchTaperOffAtTree = number(bunch.taperTree);
      bunchTaperOffAtBranch = number(bunch.taperBranch);
      bunchTaperOffAtTwig = number(bunch.taperTwig);
      bunchArcAtTwigX = number(bunch.twigX);
      bunchArcAtTwigY = number(bunch.twigY);
      bunchArcAtTwigZ = number(bunch.twigZ);
      bunchArcAtBranchX = number(bunch.branchX);
      bunchArcAtBranchY = number(bunch.branchY);
      bunchArcAtBranchZ = number(bunch.branchZ);
      bunchDeformX = number(bunch.deformX);
      bunchDeformY = number(bunch.deformY);
      bunchDeformZ = number(bunch.deformZ);

      Bark bark = tree.getBark();
      barkProfile = number(bark.profile);
      branchBarkProfileChange = number(bark.change);
      branchBarkProfileTaperOff = number(bark.taper);
      rootBarkProfileChange = number(bark.rootChange);

      Foliage foliage = tree.getFoliage();
      // leafType and customMesh are copied as text without parsing, so they may be null or empty;
      // FoliageGenerator treats a null type as empty.
      leafType = foliage.type;
      // A UV foliage names its shapes in its texture table; the preview shows the first.
      if ("LeafUv".equals(leafType) && foliage.leafArrayElements != null && !foliage.leafArrayElements.isEmpty())
      {
         // The first element must be a TableLeaf, or the cast throws ClassCastException.
         leafType = ((TableLeaf) foliage.leafArrayElements.get(0)).getLeafUvName();
      }
      customMesh = foliage.customMesh;
      // With 5 leaves per bunch and 24 bunches, leaves is 120; blossoms below follow the same
      // rule.
      leaves = number(foliage.number) * bunches;
      leafLength = number(foliage.length);
      leafBreadth = number(foliage.breadth);
      leafHeight = number(foliage.height);
      maxLeafTilt = number(foliage.maxTilt);
      maxLeafTurn = number(foliage.maxTurn);
      leafInclination = number(foliage.inclination);
      leafInclinationScope = number(foliage.inclinationScope);
      topR1 = number(foliage.topR1);
      topG1 = number(foliage.topG1);
      topB1 = number(foliage.topB1);

      Blossom blossom = tree.getBlossom();
      // The blossom's type is taken from its name field.
      blossomType = blossom.name;
      customMeshBlossom = blossom.customMesh;
      blossoms = number(blossom.number) * bunches;
      blossomLength = number(blossom.length);
      blossomWidth = number(blossom.width);
      blossomInclination = number(blossom.inclination);

      // The derived lengths come last because they need the start and area values read above;
      // firstBranchAtTrunk 2 and branchAreaAtTrunk 8 give treeHeight 10.
      treeHeight = firstBranchAtTrunk + branchAreaAtTrunk;
      twigLength = firstBunchAtTwig + bunchAreaAtTwig;
      // twigTip is a fraction of twigLength: twigLength 4 with twigTip 0.25 gives wholeTwigLength
      // 5.
      wholeTwigLength = twigLength * (1 + twigTip);
      // Must follow wholeTwigLength, which it adds: firstTwigAtBranch 1 and twigAreaAtBranch 3
      // with the 5 above give branchLength 9.
      branchLength = firstTwigAtBranch + twigAreaAtBranch + wholeTwigLength;
   }

   /**
    * Turns one text field into a float, accepting whatever Float.parseFloat accepts after
    * trimming, such as "1e3" or "NaN".
    */
   private static float number(String text) throws NumberFormatException
   {
      try
      {
         // Trimming lets padded text such as " 4 " parse; a null text fails here with
         // NullPointerException.
         return Float.parseFloat(text.trim());
      }
      catch (RuntimeException e)
      {
         // Both that NullPointerException and a parse failure end here; the message is the
         // untrimmed text, or "null" for a null field.
         throw new NumberFormatException(String.valueOf(text));
      }
   }
}
