/*
 * Builds tree leaf geometry as nested Blob arrays from one Parameters object. generateDeclarations
 * lays one ramification out as a chain of blobs along Y, then copies, shrinks, turns and offsets
 * that chain into the set held in wholeRami by twigRamificationOrder. generate builds that set
 * first, then walks branch, twig and bunch positions t1, t2 and t3, passing a clone of wholeRami
 * per bunch to placeBunch and nesting the results by branch, twig and bunch. placeBunch shapes and
 * turns each bunch, then placeOnTwig moves it along its twig and placeTwig carries it onto branch
 * and trunk.
 */
package lordafen.lordaFenGenerator;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Transformable;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.objects3D.QuadroBlobArray;
import lordafen.objects3D.QuintetBlobArray;
import lordafen.objects3D.TripleBlobArray;

/**
 * Implementing Constants is what supplies pi, the only constant used in the sine terms below;
 * every size, count and position here is a float.
 */
public class RamiGenerator implements Constants {

    /**
     * Every method reads this object and none writes it, and values are read afresh on each call,
     * so edits made to it between calls take effect on the next generate.
     */
    private Parameters parameters;
    /**
     * The base ramification chain in treeHeight units, rebuilt whenever generateDeclarations
     * passes its guard; after its build loop the order branches only clone it.
     */
    private BlobArray singleRami;
    /**
     * Holds the latest side copy in orders 2 and 3; earlier copies stay reachable only through
     * wholeRami.
     */
    private BlobArray rotatedRami;
    /**
     * The ramification set that generate copies for each bunch. It stays null until an order of 1,
     * 2 or 3 builds it, and keeps its last value when a later call builds nothing.
     */
    private DoubleBlobArray wholeRami;
    /**
     * Result of the last build; generate also returns it as it stands when its guard fails, which
     * is null before any full build.
     */
    private QuintetBlobArray ramis;
    /**
     * Bunches of the twig being filled in generate's t3 loop; a new list is made for each twig.
     */
    private TripleBlobArray bunchList;
    /**
     * Twigs of the branch being filled in generate's t2 loop; a new list is made for each branch.
     */
    private QuadroBlobArray twigList;
    
    /**
     * Only stores the reference; generateDeclarations and generate build the geometry.
     */
    public RamiGenerator (Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Thread.interrupted reads and clears the current thread's interrupt flag, so the interrupt is
     * handed on as the exception rather than left set. generate calls this at the start of each
     * branch.
     */
    public void checkThreadStatus() throws InterruptedException {
      if (Thread.interrupted()) {
          throw new InterruptedException();
      }
    }

    /**
     * Builds singleRami and then wholeRami. When any guard value is at or below zero it returns at
     * once and leaves every field as it was, so wholeRami can still hold the set from an earlier
     * call.
     */
    public void generateDeclarations () {

        
        // generate requires branches, twigs and bunches of at least 1 before calling, so values
        // between 0 and 1 pass only when this method is called directly.
        if (!((parameters.branches > 0.0f) &&
            (parameters.twigs > 0.0f) &&
            (parameters.bunches > 0.0f) &&
            (parameters.twigRamificationOrder > 0.0f) &&
            (parameters.twigRamificationStrength > 0.0f))) {
            return;
        }
        
        Blob blob;
        
    //Building the Twig Ramifications
        singleRami = new BlobArray(100);
        
        // The step treeHeight / twigRamificationStrength / 200 is computed in double and narrowed back
        // into the float j by +=. treeHeight = 100 and strength 1 give j = 1, 1.5, ..., 99.5, which is 198
        // blobs. A treeHeight at or below 1 leaves singleRami empty.
        for (float j = 1.0F; j < parameters.treeHeight; j += parameters.treeHeight / parameters.twigRamificationStrength / 200.0) {
            // Each step gets a new Blob whose two sizes are five and ten times trunkRadius; the
            // scale calls that follow multiply its size by thickness, taper, unit and correction
            // factors before any translate.
            blob = new Blob(parameters.trunkRadius * 5.0f, parameters.trunkRadius * 10.0f);
            //Scaliamo una sfera primitiva in modo che abbia un raggio parametrizzato
            blob.scale(parameters.trunkRadius / 90.0f);
            //Gli facciamo affusolare la punta
            blob.scale((parameters.treeHeight - j) / parameters.treeHeight);
            blob.scale(parameters.branchThicknessChange);
            // This is the reciprocal of the scale by (bunchMajorRadius + bunchMinorRadius +
            // leafLength) / treeHeight in generate, so blob sizes survive that shrink. treeHeight = 100 with a sum
            // of 10 gives x10 here and x0.1 there.
            blob.scale(parameters.treeHeight / (parameters.bunchMajorRadius + parameters.bunchMinorRadius + parameters.leafLength));
            blob.scale(parameters.twigThicknessChange);
            blob.scale(parameters.twigRamificationThicknessChange);
            
            //Aggiustiamo la Lunghezza Max al Fusto
            blob.scale((parameters.treeHeight - parameters.firstBranchAtTrunk * parameters.trunkTaper) / parameters.treeHeight);
            // Each of these three ratios is the share of a length left after its first-item
            // offset: wholeTwigLength = 40 and firstBunchAtTwig = 10 give 0.75. The trunk one
            // first multiplies firstBranchAtTrunk by trunkTaper.
            blob.scale((parameters.wholeTwigLength - parameters.firstBunchAtTwig) / parameters.wholeTwigLength);
            blob.scale((parameters.branchLength - parameters.firstTwigAtBranch) / parameters.branchLength);
             
            // Negative taper values make generate's taper scale grow above 1 further along. This
            // divides that growth out, using the far end of the twig area. For example,
            // bunchTaperOffAtBranch = -0.5 with firstTwigAtBranch + twigAreaAtBranch equal to branchLength
            // gives 1/1.5 ≈ 0.67.
            if (parameters.bunchTaperOffAtBranch < 0.0f)
                blob.scale(1.0f / (1.0f - parameters.bunchTaperOffAtBranch * (parameters.firstTwigAtBranch + parameters.twigAreaAtBranch) / parameters.branchLength));
            // The same correction for the tree and twig tapers, each taken at the far end of its
            // own area.
            if (parameters.bunchTaperOffAtTree < 0.0f)
                blob.scale(1.0f / (1.0f - parameters.bunchTaperOffAtTree * (parameters.firstBranchAtTrunk + parameters.branchAreaAtTrunk) / parameters.treeHeight));
            if (parameters.bunchTaperOffAtTwig < 0.0f)
                blob.scale(1.0f / (1.0f - parameters.bunchTaperOffAtTwig * (parameters.firstBunchAtTwig + parameters.bunchAreaAtTwig) / parameters.wholeTwigLength));
             
            //Set Scalings for Bunches
            float deformY = 1.0f / parameters.bunchDeformY;
            // Reciprocal of the bunchDeformY factor that placeBunch applies along one axis, so
            // bunchDeformY = 2 gives 0.5 here and 2 there; bunchDeformY must be nonzero.
            blob.scale(deformY);
            //Set Twig Arc
            float twigArcY = 1.0f / (1.0f + parameters.bunchArcAtTwigY);
            // Reciprocal of placeBunch's Y twig-arc factor 1 + bunchArcAtTwigY·twigArc at twigArc
            // = 1: bunchArcAtTwigY = 0.5 gives 1/1.5 ≈ 0.67 here. bunchArcAtTwigY must not be -1.
            blob.scale(twigArcY);
            // The same for the branch arc, using bunchArcAtBranchY.
            float branchArcY = 1.0f / (1.0f + parameters.bunchArcAtBranchY);
            blob.scale(branchArcY);
            
            // The offsets below are factor * sin(π/2 * sin(k*x)), so they always stay within
            // ±factor. The factor fades from (treeHeight - 1)/treeHeight at the base to near 0 at the tip. The
            // per-axis constants 5.123, 4.789 and 5.456 differ so the axes do not move together,
            // and ExtraSnag uses the same three in a rotated order.
            float curveFactor = ((parameters.treeHeight - j)/parameters.treeHeight) * parameters.twigCurveAdjustment * parameters.twigRamificationCurveAdjustment;
            //Snag
            blob.translate(
            (float)(parameters.branchSnag * Math.sin(pi / 2 *
            (Math.sin(5.123f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * j / parameters.treeHeight))) * curveFactor),
            (float)(parameters.branchSnag * Math.sin(pi / 2 *
            (Math.sin(4.789f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * j / parameters.treeHeight))) * curveFactor),
            (float)(parameters.branchSnag * Math.sin(pi / 2 *
            (Math.sin(5.456f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * j / parameters.treeHeight))) * curveFactor)
            );
            
            
            //ExtraSnag
            blob.translate(
            (float)(parameters.branchCurve * Math.sin(pi / 2 *
            (Math.sin(5.456f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * j / parameters.treeHeight))) * curveFactor),
            (float)(parameters.branchCurve * Math.sin(pi / 2 *
            (Math.sin(5.123f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * j / parameters.treeHeight))) * curveFactor),
            (float)(parameters.branchCurve * Math.sin(pi / 2 *
            (Math.sin(4.789f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * j / parameters.treeHeight))) * curveFactor)
            );
            
            //TWIG: Noise (Additional to the Snag)
            curveFactor = parameters.twigCurveAdjustment * parameters.twigRamificationCurveAdjustment;
            // The Y component is j itself, which strings the blobs along Y. The X and Z noise uses
            // a curve factor without the (treeHeight - j)/treeHeight fade, so it does not shrink toward the tip.
            blob.translate(
            (float)(parameters.branchBend * Math.sin(pi / 2 *
            (Math.sin(5.371f * parameters.branchBendFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * j / parameters.treeHeight))) * curveFactor),
            j,
            (float)(parameters.branchBend * Math.sin(pi / 2 *
            (Math.sin(5.937f * parameters.branchBendFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * j / parameters.treeHeight))) * curveFactor)
            );
            
            //Ramification Spiral Effect Around Branch
            blob.rotateY( (float)(parameters.branchSpiral * Math.sin(j / parameters.treeHeight * (pi / 2))) );
            
            // Blobs go in by rising j, so the array runs from base to tip.
            singleRami.add(blob);
            
        }
        
        // The loop can add more than the initial 100 blobs; trimming drops spare capacity before
        // the copies below are made.
        singleRami.trimToSize();
        
        // Orders are compared exactly, so a value such as 1.5 passes the guard, matches no branch
        // and builds no new wholeRami.
        if (parameters.twigRamificationOrder == 1.0f) {
            // Order 1: the set is one copy of the chain, with no sides.
            wholeRami = new DoubleBlobArray(1);
            BlobArray list = (BlobArray)singleRami.clone();
            wholeRami.add(list);
        }
        
        else if (parameters.twigRamificationOrder == 2.0f) {
            
            //Whole Ramification
            wholeRami = new DoubleBlobArray(20);
            BlobArray wrappingRami;
            // Side ramifications start at treeHeight/N and step by treeHeight/N, with N = lastRamificationNumber +
            // 1. treeHeight = 100 and lastRamificationNumber = 4 give l = 20, 40, 60, 80: four sides plus
            // the main copy. The step must be positive for the loop to end, so
            // lastRamificationNumber + 1 must be above 0. A lastRamificationNumber of 0 keeps only
            // the main copy.
            float l = parameters.treeHeight / (parameters.lastRamificationNumber + 1.0f);
            // The plain chain goes in first, untransformed, so index 0 of wholeRami is the main
            // stem and the sides follow by rising l.
            wrappingRami = (BlobArray)singleRami.clone();
            wholeRami.add(wrappingRami);
            while (l < parameters.treeHeight) {
                // Every side starts as a clone of singleRami rather than of an earlier side.
                rotatedRami = (BlobArray)singleRami.clone();
                // Side ramifications get shorter toward the top: with treeHeight = 100, l = 20 gives 0.8
                // and l = 80 gives 0.2.
                rotatedRami.scale(1.0f - (l/parameters.treeHeight));
                // A large multiple of a sine of l serves as a repeatable scatter angle, spreading
                // the sides around the stem without a random generator.
                rotatedRami.rotateY( (float)(1234.56701f * Math.sin(l * 4.56f * pi)) );
                // A positive rotationBunchFunnel selects one tilt plus a second scatter turn;
                // otherwise verticalBunchFunnel and horizontalBunchFunnel tilt the side about Z
                // and X.
                if (parameters.rotationBunchFunnel > 0.0f) {
                    // With N = lastRamificationNumber + 1, the factor N²/(N² - 1) cancels (1 -
                    // l²/treeHeight²) at the first side ramification, l = treeHeight/N. That one tilts by exactly
                    // -rotationBunchFunnel/2 and later ones tilt less, down toward 0 near treeHeight.
                    // Example with N = 5: 25/24 ≈ 1.042 times 1 - 1/25 = 0.96 gives 1. N = 1 never
                    // reaches this point because l then starts at treeHeight.
                    rotatedRami.rotateZ(-(parameters.rotationBunchFunnel / 2.0f) * (1.0f - l*l / (parameters.treeHeight * parameters.treeHeight)) *
                            ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1.0f)));
                    // A second scatter turn after the tilt, so tilted sides lean out in varied
                    // directions.
                    rotatedRami.rotateY( (float)(777.0f * Math.sin(2.37f * l * pi)) );
                }
                else {
                    // a makes sin + a equal ±1 with the sign of the sine, a zero sine counting as
                    // positive: sin = -0.3 gives a = -0.7 and a sum of -1, sin = 0.4 gives a = 0.6
                    // and 1.
                    float a, b;
                    if (Math.sin(l * pi / 2.0f) < 0.0f)
                        a = -(float)(1 + Math.sin(l * pi / 2.0f));
                    else
                        a = (float)(1 - Math.sin(l * pi / 2.0f));
                    // So b is ±verticalBunchFunnel/2 · (1 - l²/treeHeight²) · N²/(N² - 1), with N
                    // = lastRamificationNumber + 1, signed by sin(l·π/2); as with the funnel tilt,
                    // its size is exactly verticalBunchFunnel/2 at l = treeHeight/N.
                    b = (float)((parameters.verticalBunchFunnel / 2.0f) * (1.0f - l*l/(parameters.treeHeight * parameters.treeHeight)) *
                            (Math.sin(l * pi / 2) + a) * ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1.0f)));
                    rotatedRami.rotateZ(b);
                    // The horizontal tilt repeats the sign trick with sin(l·π), twice the
                    // frequency, and rotates about X.
                    if (Math.sin(l * pi) < 0.0f)
                        a = -(float)(1 + Math.sin(l * pi));
                    else
                        a = (float)(1 - Math.sin(l * pi));
                    b = (float)((parameters.horizontalBunchFunnel / 2) * (1.0f - l*l / (parameters.treeHeight * parameters.treeHeight)) *
                            (Math.sin(l * pi) + a) * ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1.0f)));
                    rotatedRami.rotateX(b);
                }
                // These offsets and the spiral turn after them repeat, with l in place of j, what
                // each chain blob gets in the build loop, so a side is moved as a main-chain blob
                // at j = l would be.
                float curveFactor = ((parameters.treeHeight - l)/parameters.treeHeight) * parameters.twigCurveAdjustment * parameters.twigRamificationCurveAdjustment;
                rotatedRami.translate(
                (float)(parameters.branchSnag * Math.sin(pi / 2 *
                (Math.sin(5.123f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l / parameters.treeHeight))) * curveFactor),
                (float)(parameters.branchSnag * Math.sin(pi / 2 *
                (Math.sin(4.789f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l / parameters.treeHeight))) * curveFactor),
                (float)(parameters.branchSnag * Math.sin(pi / 2 *
                (Math.sin(5.456f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l / parameters.treeHeight))) * curveFactor)
                );
                rotatedRami.translate(
                (float)(parameters.branchCurve * Math.sin(pi / 2 *
                (Math.sin(5.456f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l / parameters.treeHeight))) * curveFactor),
                (float)(parameters.branchCurve * Math.sin(pi / 2 *
                (Math.sin(5.123f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l / parameters.treeHeight))) * curveFactor),
                (float)(parameters.branchCurve * Math.sin(pi / 2 *
                (Math.sin(4.789f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l / parameters.treeHeight))) * curveFactor)
                );
                // Drops the height fade, as the chain's noise step does.
                curveFactor = parameters.twigCurveAdjustment * parameters.twigRamificationCurveAdjustment;
                rotatedRami.translate(
                (float)(parameters.branchBend * Math.sin(pi / 2 *
                (Math.sin(5.371f * parameters.branchBendFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l / parameters.treeHeight))) * curveFactor),
                l,
                (float)(parameters.branchBend * Math.sin(pi / 2 *
                (Math.sin(5.937f * parameters.branchBendFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l / parameters.treeHeight))) * curveFactor)
                );
                rotatedRami.rotateY( (float)(parameters.branchSpiral * Math.sin(l / parameters.treeHeight * (pi / 2))) );
                wholeRami.add(rotatedRami);
                // Steps by the same amount as the start value, so sides sit at multiples of
                // treeHeight/N below treeHeight.
                l += parameters.treeHeight / (parameters.lastRamificationNumber + 1.0f);
                }
            wholeRami.trimToSize();
        }
        
        else if (parameters.twigRamificationOrder == 3.0f) {
            
            //Hypothetical Double Ramification
            wholeRami = new DoubleBlobArray(20);
            // Order 3 nests order 2: for each outer position l2 it builds a group of one plain
            // chain plus sides at every l3, then places the whole group at l2 the way order 2
            // places a single side.
            float l2, l3;
            l2 = parameters.treeHeight / (parameters.lastRamificationNumber + 1.0f);
            rotatedRami = (BlobArray)singleRami.clone();
            // As in order 2, the untransformed main chain comes first.
            wholeRami.add(rotatedRami);
            while (l2 < parameters.treeHeight) {
                // l3 restarts for each group, so every group has sides at the same inner
                // positions.
                l3 = parameters.treeHeight / (parameters.lastRamificationNumber + 1.0f);
                // Index 0 of each group is a plain chain that gets only the group's l2 transforms,
                // which makes it the group's own stem.
                BlobArray newRami = (BlobArray)singleRami.clone();
                DoubleBlobArray newBunch = new DoubleBlobArray();
                newBunch.add(newRami);
                while (l3 < parameters.treeHeight) {
                    newRami = (BlobArray)singleRami.clone();
                    // Scale, scatter, tilt, offsets and spiral for each inner side match order 2
                    // step for step, with l3 as the position.
                    newRami.scale(1.0f - l3 / parameters.treeHeight);
                    newRami.rotateY( (float)(1234.56701f * Math.sin(l3 * 4.56f * pi)) );
                    if (parameters.rotationBunchFunnel > 0.0f) {
                        newRami.rotateZ(-(parameters.rotationBunchFunnel / 2.0f) * (1.0f - l3*l3/ (parameters.treeHeight * parameters.treeHeight)) *
                            ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1.0f)));
                        newRami.rotateY( (float)(777.0f * Math.sin(2.37f * l3 * pi)) );
                    }
                    else {
                        float a, b;
                        if (Math.sin(l3 * pi / 2.0f) < 0.0f)
                            a = -(float)(1 + Math.sin(l3 * pi / 2.0f));
                        else
                            a = (float)(1 - Math.sin(l3 * pi / 2.0f));
                        b = (float)((parameters.verticalBunchFunnel / 2.0f) * (1.0f - l3*l3/(parameters.treeHeight * parameters.treeHeight)) *
                                (Math.sin(l3 * pi / 2) + a) * ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1.0f)));
                        newRami.rotateZ(b);
                        if (Math.sin(l3 * pi) < 0.0f)
                            a = -(float)(1 + Math.sin(l3 * pi));
                        else
                            a = (float)(1 - Math.sin(l3 * pi));
                        b = (float)((parameters.horizontalBunchFunnel / 2) * (1.0f - l3*l3 / (parameters.treeHeight * parameters.treeHeight)) *
                                (Math.sin(l3 * pi) + a) * ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1.0f)));
                        newRami.rotateX(b);
                    }
                    // The one step order 2 lacks: the opposite of the scatter turn the whole group
                    // gets at l2 below, plus 180.
                    newRami.rotateY((float) (-1234.56701f * Math.sin(l2 * 4.56f * pi) + 180));
                    float curveFactor = ((parameters.treeHeight - l3)/parameters.treeHeight) * parameters.twigCurveAdjustment * parameters.twigRamificationCurveAdjustment;
                    newRami.translate(
                    (float)(parameters.branchSnag * Math.sin(pi / 2 *
                    (Math.sin(5.123f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l3 / parameters.treeHeight))) * curveFactor),
                    (float)(parameters.branchSnag * Math.sin(pi / 2 *
                    (Math.sin(4.789f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l3 / parameters.treeHeight))) * curveFactor),
                    (float)(parameters.branchSnag * Math.sin(pi / 2 *
                    (Math.sin(5.456f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l3 / parameters.treeHeight))) * curveFactor)
                    );
                    newRami.translate(
                    (float)(parameters.branchCurve * Math.sin(pi / 2 *
                    (Math.sin(5.456f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l3 / parameters.treeHeight))) * curveFactor),
                    (float)(parameters.branchCurve * Math.sin(pi / 2 *
                    (Math.sin(5.123f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l3 / parameters.treeHeight))) * curveFactor),
                    (float)(parameters.branchCurve * Math.sin(pi / 2 *
                    (Math.sin(4.789f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l3 / parameters.treeHeight))) * curveFactor)
                    );
                    curveFactor = parameters.twigCurveAdjustment * parameters.twigRamificationCurveAdjustment;
                    newRami.translate(
                    (float)(parameters.branchBend * Math.sin(pi / 2 *
                    (Math.sin(5.371f * parameters.branchBendFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l3 / parameters.treeHeight))) * curveFactor),
                    l3,
                    (float)(parameters.branchBend * Math.sin(pi / 2 *
                    (Math.sin(5.937f * parameters.branchBendFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l3 / parameters.treeHeight))) * curveFactor)
                    );
                    newRami.rotateY((float) (parameters.branchSpiral * Math.sin(l3 / parameters.treeHeight * (pi / 2))) );
                    // Inner sides follow the group's stem by rising l3.
                    newBunch.add(newRami);
                    l3 += parameters.treeHeight / (parameters.lastRamificationNumber + 1.0f);
            }
            // From here the whole group is treated as order 2 treats one side, with l2 as the
            // position.
            newBunch.scale(1.0f - l2 / parameters.treeHeight );
            newBunch.rotateY( (float)(1234.56701f * Math.sin(l2 * 4.56f * pi)) );
            if (parameters.rotationBunchFunnel > 0.0f) {
                newBunch.rotateZ(-(parameters.rotationBunchFunnel / 2.0f) * (1.0f - l2*l2 / (parameters.treeHeight * parameters.treeHeight)) *
                        ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1)));
                newBunch.rotateY( (float)(777.0f * Math.sin(2.37f * l2 * pi)) );
            }
            else {
                float a, b;
                if (Math.sin(l2 * pi / 2.0f) < 0.0f)
                    a = -(float)(1 + Math.sin(l2 * pi / 2.0f));
                else
                    a = (float)(1 - Math.sin(l2 * pi / 2.0f));
                b = (float)((parameters.verticalBunchFunnel / 2.0f) * (1.0f - l2*l2/(parameters.treeHeight * parameters.treeHeight)) *
                        (Math.sin(l2 * pi / 2) + a) * ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1.0f)));
                newBunch.rotateZ(b);
                if (Math.sin(l2 * pi) < 0.0f)
                    a = -(float)(1 + Math.sin(l2 * pi));
                else
                    a = (float)(1 - Math.sin(l2 * pi));
                b = (float)((parameters.horizontalBunchFunnel / 2) * (1.0f - l2*l2/(parameters.treeHeight * parameters.treeHeight)) *
                        (Math.sin(l2 * pi) + a) * ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) / ((parameters.lastRamificationNumber + 1.0f) * (parameters.lastRamificationNumber + 1.0f) - 1.0f)));
                newBunch.rotateX(b);
            }
            float curveFactor = ((parameters.treeHeight - l2) / parameters.treeHeight) * parameters.twigCurveAdjustment * parameters.twigRamificationCurveAdjustment;
            newBunch.translate(
            (float)(parameters.branchSnag * Math.sin(pi / 2 *
            (Math.sin(5.123f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l2 / parameters.treeHeight))) * curveFactor),
            (float)(parameters.branchSnag * Math.sin(pi / 2 *
            (Math.sin(4.789f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l2 / parameters.treeHeight))) * curveFactor),
            (float)(parameters.branchSnag * Math.sin(pi / 2 *
            (Math.sin(5.456f * parameters.branchSnagFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l2 / parameters.treeHeight))) * curveFactor)
            );
            newBunch.translate(
            (float)(parameters.branchCurve * Math.sin(pi / 2 *
            (Math.sin(5.456f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l2 / parameters.treeHeight))) * curveFactor),
            (float)(parameters.branchCurve * Math.sin(pi / 2 *
            (Math.sin(5.123f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l2 / parameters.treeHeight))) * curveFactor),
            (float)(parameters.branchCurve * Math.sin(pi / 2 *
            (Math.sin(4.789f * parameters.branchCurveFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l2 / parameters.treeHeight))) * curveFactor)
            );
            curveFactor = parameters.twigCurveAdjustment * parameters.twigRamificationCurveAdjustment;
            newBunch.translate(
            (float)(parameters.branchBend * Math.sin(pi / 2 *
            (Math.sin(5.371f * parameters.branchBendFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l2 / parameters.treeHeight))) * curveFactor),
            l2,
            (float)(parameters.branchBend * Math.sin(pi / 2 *
            (Math.sin(5.937f * parameters.branchBendFrequency * parameters.twigCurveFrequency * parameters.twigRamificationCurveFrequency * l2/parameters.treeHeight))) * curveFactor)
            );
            newBunch.rotateY((float) (parameters.branchSpiral * Math.sin(l2 / parameters.treeHeight * (pi / 2))) );
            // Groups are flattened into wholeRami one chain at a time, so with K positions the set
            // holds 1 + K(K + 1) chains: treeHeight = 100 and lastRamificationNumber = 4 give K =
            // 4 and 21 chains.
            for (int i = 0; i < newBunch.size(); i++)
                wholeRami.add(newBunch.get(i));
            l2 += parameters.treeHeight / (parameters.lastRamificationNumber + 1.0f);
            }
            wholeRami.trimToSize();
        }
        
    }

 
  /**
   * Returns the bunches nested as branch, twig, bunch, ramification and blob levels. When the
   * guard fails or no set exists it returns ramis as it stands. An interrupt from
   * checkThreadStatus leaves ramis holding the branches finished so far.
   */
  public QuintetBlobArray generate () throws InterruptedException {

        // Counts must be at least 1 here, not just above 0 as in generateDeclarations, so values
        // between 0 and 1 stop here.
        if (!((parameters.branches >= 1.0f) && (parameters.twigs >= 1.0f) && (parameters.bunches >= 1.0f) &&
                (parameters.twigRamificationOrder > 0.0f) && (parameters.twigRamificationStrength > 0.0f))) {
            return ramis;
        }
        
    // Building of the Twig Ramifications        
        generateDeclarations();
        // An order other than 1, 2 or 3 builds no wholeRami, so there is nothing to place.
        if (wholeRami == null) return ramis;
        
    // Final Blobs Generation
        ramis = new QuintetBlobArray(10);
    //Tronco
    float t1 = 1.0f;
    //branches
    while (t1 < 100.0f) {
      // Runs once per branch before its twigs, so an interrupt is seen at the next branch
      // boundary.
      checkThreadStatus();
      
    //Branch
    float t2 = 1.0f;
    // The field is rebound to a new list, not cleared, so lists already stored in ramis keep their
    // contents.
    twigList = new QuadroBlobArray(20);
    while (t2 < parameters.treeHeight) {
      
    //Twigs
    float t3 = 1.0f;
    // A new bunch list per twig, rebound in the same way as twigList.
    bunchList = new TripleBlobArray(10);
    while (t3 < parameters.twigLength) {
      
          //WholeRami
        DoubleBlobArray bunch = (DoubleBlobArray)wholeRami.clone();
        // Each bunch starts from its own clone of the set; placeBunch needs t3 for the spot on the
        // twig, t2 for the twig on the branch and t1 for the branch on the trunk.
        placeBunch(bunch, t1, t2, t3);
        bunchList.add(bunch);
        // t3 steps by twigLength / (bunches/twigs). Three bunches per twig with twigLength = 30 gives 1, 11, 21. A
        // twigLength at or below 1 adds an empty bunch list.
        t3 += parameters.twigLength / parameters.bunches * parameters.twigs;
    }
        
    // t2 steps by treeHeight / (twigs/branches). treeHeight = 100, twigs = 20 and branches = 5 give 1, 26, 51, 76,
    // four twigs per branch. A treeHeight at or below 1 leaves this branch's twig list empty.
    t2 += parameters.treeHeight / parameters.twigs * parameters.branches;
    bunchList.trimToSize();
    twigList.add(bunchList);
    }
    // Branches use a fixed 0 to 100 scale, not treeHeight: branches = 5 steps t1 by 20, giving 1,
    // 21, 41, 61, 81. placeTwig turns t1 into a trunk height through firstBranchAtTrunk and
    // branchAreaAtTrunk.
    t1 += 100.0f / parameters.branches;
    twigList.trimToSize();
    ramis.add(twigList);
    }
    ramis.trimToSize();
    return ramis;
  }

  /**
   * Turns a bunch built along Y in treeHeight units into its place: bunch t3 of twig t2 of branch t1, with
   * the same steps as the loop counters of generate.
   */
  void placeBunch(Transformable bunch, float t1, float t2, float t3) {
        // wholeRami is built in treeHeight units; this shrinks it to bunch size. Each blob was scaled by
        // the reciprocal in generateDeclarations.
        bunch.scale((parameters.bunchMajorRadius + parameters.bunchMinorRadius + parameters.leafLength) / parameters.treeHeight);
        // A quarter turn about Z before the deform, arc and angle steps, so they act on the bunch
        // in that turned pose; the rotateZ(90) before placeOnTwig turns it back by the same
        // amount.
        bunch.rotateZ(-90);
        
        //Bunch Deformations Initialization
        bunch.scale(parameters.bunchDeformX, parameters.bunchDeformY, parameters.bunchDeformZ);
        //Set Twig Arc
        float twigArc = (float)Math.sin(pi * (t3 * ((parameters.bunches / parameters.twigs + 1.0f) / (parameters.bunches / parameters.twigs)) / parameters.twigLength));
        // twigArc is sin(π·t3·(p + 1)/p/twigLength) with p = bunches/twigs, rising and falling
        // along the twig. With p = 3 and twigLength = 30, t3 = 1, 11 and 21 give about 0.14, 1.0
        // and 0.21, and each axis is scaled by 1 + arc·twigArc.
        bunch.scale(1.0f + parameters.bunchArcAtTwigX * twigArc, 1.0f + parameters.bunchArcAtTwigY * twigArc,
                1.0f + parameters.bunchArcAtTwigZ * twigArc);
        //Set Branch Arc
        float branchArc = (float)Math.sin(pi * (t2 * ((parameters.twigs / parameters.branches + 1.0f) / (parameters.twigs / parameters.branches)) / parameters.treeHeight));
        // The same shape for the branch with q = twigs/branches over treeHeight: treeHeight = 100
        // and q = 4 give about 0.85 at t2 = 26 and 0.16 at t2 = 76.
        bunch.scale(1.0f + parameters.bunchArcAtBranchX * branchArc, 1.0f + parameters.bunchArcAtBranchY * branchArc,
                1.0f + parameters.bunchArcAtBranchZ * branchArc);
        
        // The exact opposite of placeTwig's first X turn for the same t2; both vanish when
        // twigAlternateSwitch is 1. Large multiples of sines and cosines of a position serve
        // throughout as repeatable scatter angles.
        bunch.rotateX( (float)(-1456.0 * Math.cos(parameters.branchRandom * 7.19f * t2 * pi) * (1.0 - parameters.twigAlternateSwitch)) );
        // Turns keyed to t3 and t2 that grow with bunchTurnShift; the bunchTurnSwitch turns after
        // the angle steps use the same sines with the opposite sign.
        bunch.rotateX( (float)(-1234.0 * Math.sin(7.77f * t3 * pi) * parameters.bunchTurnShift) );
        bunch.rotateX( (float)(-1234.0 * Math.sin(7.77f * t2 * pi) * parameters.bunchTurnShift) );
        // Same angle, opposite sign, as the spiral turn placeOnTwig gives this part about Y at the
        // same twig position, applied here about X while the bunch is still turned by the
        // rotateZ(-90).
        bunch.rotateX( (float)(-parameters.branchSpiral * Math.sin((parameters.firstBunchAtTwig
                + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength) / parameters.treeHeight * (pi / 2))) );
        // The opposite of placeTwig's twigRandom turn for the same t1; it too fades out as
        // twigAlternateSwitch reaches 1.
        bunch.rotateX( (float)(-1234.0 * Math.sin(parameters.twigRandom * 4.77f * t1 * pi)
                * (1.0f - parameters.twigAlternateSwitch)) );
        // The opposite of the twig spiral turn at the end of placeTwig's noise steps; the sine
        // argument is the same.
        bunch.rotateX( (float)(-parameters.branchSpiral * Math.sin((parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight * (pi / 2))) );
        // Horizontal scatter of up to ±horizontalBunchAngleScope/2, keyed to t3.
        bunch.rotateY( (float)(parameters.horizontalBunchAngleScope / 2.0f
                * Math.sin(7.77 * t3 * pi)) );
        
        //Vertical Bunch Angle
        float verticalShift;
        // With at most one bunch per twig there is no drift along the twig. Otherwise the drift
        // grows with (t3/twigLength)²: verticalBunchAngle = 40, alignment 1, twigLength = 30 and
        // t3 = 21 give -40·0.49 ≈ -19.6.
        if (parameters.bunches / parameters.twigs > 1.0f)
            verticalShift = -(parameters.verticalBunchAngle * (t3 * t3) / (parameters.twigLength * parameters.twigLength) * parameters.verticalBunchAlignment);
        else
            verticalShift = 0.0f;
        // Net Z turn: a scatter of up to ±verticalBunchAngleScope/2 plus the base angle less the
        // drift, 40 - 19.6 = 20.4 in the example above.
        bunch.rotateZ( (float)(parameters.verticalBunchAngleScope / 2.0f * Math.sin(9.77f * t3 * pi)
                + (parameters.verticalBunchAngle + verticalShift)) );
        
        //Horizontal Bunch Angle
        float horizontalAngle;
        // An exact compare: only bunches/twigs equal to 1 takes the first form, keyed to t2 and
        // starting from horizontalBunchAngle; any other ratio takes the second, with no constant
        // term and growing with (t3/twigLength)². In both, k = (position - 1)/step is the item's
        // index and sin(kπ - π/2) is -1 for even k and 1 for odd k. The factor 1 - s + s·sin(...)
        // is then 1 - 2s or 1, so bunchAlternateSwitch s = 1 flips every other item to -1.
        if (parameters.bunches / parameters.twigs == 1.0)
            horizontalAngle = (float)((parameters.horizontalBunchAngle
                    - parameters.horizontalBunchAngle * (t2 * t2) / (parameters.treeHeight * parameters.treeHeight) * parameters.horizontalBunchAlignment)
                    * (1.0f - parameters.bunchAlternateSwitch + parameters.bunchAlternateSwitch * Math.sin((t2
                    / (parameters.treeHeight / parameters.twigs * parameters.branches) - 1.0f / (parameters.treeHeight / parameters.twigs * parameters.branches)) * pi
                    - pi / 2)));
        else
            horizontalAngle = (float)(-(parameters.horizontalBunchAngle * (t3 * t3) / (parameters.twigLength * parameters.twigLength)
                    * parameters.horizontalBunchAlignment) * (1.0f - parameters.bunchAlternateSwitch
                    + parameters.bunchAlternateSwitch * Math.sin((t3 / (parameters.twigLength / (parameters.bunches / parameters.twigs))
                    - 1.0f / (parameters.twigLength / (parameters.bunches / parameters.twigs))) * pi - pi / 2)));
        bunch.rotateY(horizontalAngle);
        
        // The bunchTurnSwitch turns, using the sines of the turns near the top with the opposite
        // sign.
        bunch.rotateX( (float)(1234.0 * Math.sin(7.77f * t3 * pi) * parameters.bunchTurnSwitch) );
        bunch.rotateX( (float)(1234.0 * Math.sin(7.77f * t2 * pi) * parameters.bunchTurnSwitch) );
        
        //Bunch Taper Off
        bunch.scale(1.0f - parameters.bunchTaperOffAtTree * t1 / 100.0f);
        // Linear shrink by position: tree taper over t1/100, twig taper over t3/twigLength and
        // branch taper over t2/treeHeight. bunchTaperOffAtTwig = 0.5 halves the bunch at t3 =
        // twigLength; negative tapers grow bunches, which the blob scales in generateDeclarations
        // counter.
        bunch.scale(1.0f - parameters.bunchTaperOffAtTwig * t3 / parameters.twigLength);
        bunch.scale(1.0f - parameters.bunchTaperOffAtBranch * t2 / parameters.treeHeight);
        // Turns the bunch back from the rotateZ(-90) at the top; placeOnTwig works on a part laid
        // along Y.
        bunch.rotateZ(90.0f);
        // placeOnTwig moves the bunch out along its twig in twig units first; placeTwig then
        // carries the twig and its bunch onto the branch and trunk.
        placeOnTwig(bunch, t1, t2, t3);
        placeTwig(bunch, t1, t2);
  }

  /**
   * Moves what sits at bunch place t3 of a twig out along the twig, with the twig's snag, curve,
   * noise and spiral, in tree units from the twig's base.
   */
  void placeOnTwig(Transformable part, float t1, float t2, float t3) {
        // Keyed to t2, so every bunch on one twig shares this turn; it is paired with the reversed
        // turn at the end of the method, around the offsets and spiral.
        part.rotateY( (float)(-1234.0 * Math.sin(4.77f * t2 * pi) * parameters.twigTurnSwitch) );
        
        //Snag
        float curveFactor = (parameters.treeHeight
                - (parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight * (parameters.wholeTwigLength / parameters.treeHeight) * parameters.twigCurveAdjustment
                * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop)
                * (1.0f - t2 / parameters.treeHeight * parameters.straightenTowardsBranchEnd);
        // Each offset depends on the bunch's twig position s = (firstBunchAtTwig + (twigLength -
        // firstBunchAtTwig)/twigLength·t3)·treeHeight/wholeTwigLength: 5, 30, t3 = 11, 100 and 40
        // give s ≈ 35.4. curveFactor fades by (treeHeight - s)/treeHeight, scales by
        // wholeTwigLength/treeHeight, and falls with straightenTowardsTop over t1/100 and
        // straightenTowardsBranchEnd over t2/treeHeight; here 0.646·0.4 ≈ 0.26 before those.
        part.translate(
        (float)(parameters.branchSnag * Math.sin(pi / 2 * Math.sin(5.123 * parameters.branchSnagFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight)) * curveFactor),
        (float)(parameters.branchSnag * Math.sin(pi / 2 * Math.sin(4.789 * parameters.branchSnagFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight)) * curveFactor),
        (float)(parameters.branchSnag * Math.sin(pi / 2 * Math.sin(5.456 * parameters.branchSnagFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight)) * curveFactor)
        );
        
        //ExtraSnag
        curveFactor = (parameters.treeHeight
                - (parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight * (parameters.wholeTwigLength / parameters.treeHeight) * parameters.twigCurveAdjustment
                * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop)
                * (1.0f - t2 / parameters.treeHeight * parameters.straightenTowardsBranchEnd);
        // curveFactor was rebuilt from the same terms, so it equals the snag's; the constants
        // 5.456, 5.123 and 4.789 are the snag's in rotated order, as in generateDeclarations.
        part.translate(
        (float)(parameters.branchCurve * Math.sin(pi / 2 * Math.sin(5.456f * parameters.branchCurveFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight)) * curveFactor),
        (float)(parameters.branchCurve * Math.sin(pi / 2 * Math.sin(5.123f * parameters.branchCurveFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight)) * curveFactor),
        (float)(parameters.branchCurve * Math.sin(pi / 2 * Math.sin(4.789f * parameters.branchCurveFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight)) * curveFactor)
        );
        
        //BUNCH: Noise Fix (Additional to the Snag)
        float twigToTree = parameters.wholeTwigLength / parameters.treeHeight;
        // Y is s·wholeTwigLength/treeHeight, the distance along the twig in its own units, ≈ 14.2
        // in the example above. For X, extraNoiseSwitch blends inside the outer sine between
        // sin(π/2·sin(a)) at 1 and sin(a) at 0, with a =
        // 5.371·branchBendFrequency·twigCurveFrequency·s/treeHeight. Z uses only the double-sine
        // form, scaled by horizontalBranchBendSwitch. Neither has the (treeHeight - s) fade of the
        // snag.
        part.translate(
        (float)(parameters.branchBend * Math.sin(parameters.extraNoiseSwitch * pi / 2.0f
                * Math.sin(5.371f * parameters.branchBendFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight) + (1.0f - parameters.extraNoiseSwitch) * 5.371f * parameters.branchBendFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight) * twigToTree * parameters.twigCurveAdjustment * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop)
                * (1.0f - t2 / parameters.treeHeight * parameters.straightenTowardsBranchEnd)),
        (parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength) * twigToTree,
        (float)(parameters.branchBend * Math.sin(pi / 2 * Math.sin(5.937 * parameters.branchBendFrequency * parameters.twigCurveFrequency
                * ((parameters.firstBunchAtTwig + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength))
                / parameters.treeHeight)) * parameters.horizontalBranchBendSwitch * twigToTree * parameters.twigCurveAdjustment
                * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop)
                * (1.0f - t2 / parameters.treeHeight * parameters.straightenTowardsBranchEnd))
        );
        
        //BUNCH: Spiral Effect Around Branch
        part.rotateY( (float)(parameters.branchSpiral * Math.sin((parameters.firstBunchAtTwig
                + (parameters.twigLength - parameters.firstBunchAtTwig) / parameters.twigLength * t3) * (parameters.treeHeight / parameters.wholeTwigLength) / parameters.treeHeight * (pi / 2))) );
        // Reverses the twigTurnSwitch turn from the top of this method.
        part.rotateY( (float)(1234.0 * Math.sin(4.77f * t2 * pi) * parameters.twigTurnSwitch) );
  }

  /**
   * Turns a twig, or what a twig carries, built along Y in tree units from the twig's base, into
   * its place: twig t2 of branch t1.
   */
  void placeTwig(Transformable part, float t1, float t2) {
        //Curving the Rami to Adapt to the Branches
        part.scale((parameters.firstTwigAtBranch + parameters.twigAreaAtBranch + parameters.wholeTwigLength * (1.0f - parameters.branchTaper)
                - parameters.firstTwigAtBranch * parameters.branchTaper * parameters.branchLength / parameters.treeHeight)
                / (parameters.firstTwigAtBranch + parameters.twigAreaAtBranch + parameters.wholeTwigLength * (1.0f - parameters.branchTaper)));
        // Shrinks further along the branch. A = 50, Z = 20, T = 0.5 and t2 = treeHeight give (60 - 25)/60
        // ≈ 0.58; at t2 = 0 the scale is 1.
        part.scale((parameters.twigAreaAtBranch + parameters.wholeTwigLength * (1.0f - parameters.branchTaper)
                - t2 * parameters.branchTaper * parameters.twigAreaAtBranch / parameters.treeHeight)
                / (parameters.twigAreaAtBranch + parameters.wholeTwigLength * (1.0f - parameters.branchTaper)));
        // Lifts the twig into treeHeight units for the branch-level offsets. The branchLength/treeHeight factor in Branch
        // Reduction brings the size back, leaving only the branchReduction term; branchLength = 50 and treeHeight
        // = 100 give x2 here and x0.5 there.
        part.scale(parameters.treeHeight / parameters.branchLength);
        // A quarter turn about Z so the vertical and horizontal twig angles act in that pose;
        // rotateZ(90) after them turns back. The first scale of this method depends on no
        // position: firstTwigAtBranch = 10, twigAreaAtBranch = 50, wholeTwigLength = 20,
        // branchTaper = 0.5, branchLength = 50 and treeHeight = 100 give 67.5/70 ≈ 0.96.
        part.rotateZ(-90.0f);
        
        //Twig Angles
        part.rotateZ( (float)(parameters.verticalTwigAngleScope * Math.sin(9.77f * t2 * t2 * pi)
                + (parameters.verticalTwigAngle
                - parameters.verticalTwigAngle * (t2 * t2) / (parameters.treeHeight * parameters.treeHeight) * parameters.verticalTwigAlignment)) );
        // The vertical step before this gives verticalTwigAngle·(1 -
        // (t2/treeHeight)²·verticalTwigAlignment) plus a ±verticalTwigAngleScope scatter: 60 with
        // alignment 1 at t2 = 51 of 100 gives 44.4. This horizontal step has the same form times
        // an alternation factor, where k = (t2 - 1)/step is the twig index and sin(kπ - π/2) is -1
        // for even k and 1 for odd k, so twigAlternateSwitch = 1 sends every other twig to the
        // opposite side.
        part.rotateY( (float)((parameters.horizontalTwigAngleScope * Math.sin(7.77f * t2 * t2 * pi)
                + (parameters.horizontalTwigAngle
                - parameters.horizontalTwigAngle * (t2 * t2) / (parameters.treeHeight * parameters.treeHeight) * parameters.horizontalTwigAlignment))
                * (1.0f - parameters.twigAlternateSwitch + parameters.twigAlternateSwitch * Math.sin((t2
                / (parameters.treeHeight / parameters.twigs * parameters.branches) - 1.0f / (parameters.treeHeight / parameters.twigs * parameters.branches)) * pi
                - pi / 2))) );
        // The opposite of placeBunch's first X turn for the same t2; both vanish at
        // twigAlternateSwitch = 1.
        part.rotateX( (float)(1456.0 * Math.cos(parameters.branchRandom * 7.19f * t2 * pi)
                * (1.0f - parameters.twigAlternateSwitch)) );
        // Turns the twig back after the angle steps.
        part.rotateZ(90.0f);
        // Keyed to t1 only, so all twigs of one branch share it; placeBunch applies the opposite
        // about X, and both vanish at twigAlternateSwitch = 1.
        part.rotateY( (float)(1234.0 * Math.sin(parameters.twigRandom * 4.77f * t1 * pi)
                * (1.0f - parameters.twigAlternateSwitch)) );
        // Paired with the reversed branchTurnSwitch turn after the twig spiral below.
        part.rotateY( (float)(-1234.0 * Math.sin(4.77f * t1 * pi) * parameters.branchTurnSwitch) );
        
        //BRANCH: Snag
        float branchSnagFactor = (parameters.treeHeight - (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight)) / parameters.treeHeight
                * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop);
        // The twig's spot on the branch in treeHeight units is b =
        // firstTwigAtBranch/branchLength·treeHeight + t2·twigAreaAtBranch/branchLength: 10, 50,
        // branchLength = 50, treeHeight = 100 and t2 = 51 give 20 + 51 = 71. branchSnagFactor
        // fades by (treeHeight - b)/treeHeight, 0.29 here, before straightening.
        part.translate(
        (float)(parameters.branchSnag * Math.sin(pi / 2 * Math.sin(5.123f * parameters.branchSnagFrequency
                * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight)) * branchSnagFactor),
        (float)(parameters.branchSnag * Math.sin(pi / 2 * Math.sin(4.789f * parameters.branchSnagFrequency
                * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight)) * branchSnagFactor),
        (float)(parameters.branchSnag * Math.sin(pi / 2 * Math.sin(5.456f * parameters.branchSnagFrequency
                * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight)) * branchSnagFactor)
        );
        
        //BRANCH: Curve
        float branchCurveFactor = (parameters.treeHeight - (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight)) / parameters.treeHeight;
        // Same fade as the snag but without straightening in the factor; each component applies
        // straightenTowardsTop itself, Y is scaled by branchLongitudinalCurve and Z by
        // horizontalBranchCurveSwitch.
        part.translate(
        (float)(parameters.branchCurve * Math.sin(pi / 2 * Math.sin(5.456f * parameters.branchCurveFrequency
                * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight)) * branchCurveFactor
                * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop)),
        (float)(parameters.branchCurve * Math.sin(pi / 2 * Math.sin(5.123f * parameters.branchCurveFrequency
                * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight)) * branchCurveFactor
                * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop) * parameters.branchLongitudinalCurve),
        (float)(parameters.branchCurve * Math.sin(pi / 2 * Math.sin(4.789f * parameters.branchCurveFrequency
                * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight)) * branchCurveFactor
                * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop) * parameters.horizontalBranchCurveSwitch)
        );
        
        //BRANCH: Noise (Additional to the Snag)
        part.translate(
        (float)(-(parameters.branchBend * Math.sin(parameters.extraNoiseSwitch * pi / 2.0f
                * Math.sin(5.371f * parameters.branchBendFrequency * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight) + (1.0f - parameters.extraNoiseSwitch)
                * (5.371f * parameters.branchBendFrequency * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight)))
                * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop)),
        parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight,
        (float)(parameters.branchBend * Math.sin(parameters.extraNoiseSwitch * pi / 2.0f * Math.sin(5.937f
                * parameters.branchBendFrequency * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight) + (1.0 - parameters.extraNoiseSwitch)
                * (5.937f * parameters.branchBendFrequency * (parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight))
                * parameters.horizontalBranchBendSwitch * (1.0f - t1 / 100.0f * parameters.straightenTowardsTop))
        );
        
        //TWIG: Spiral Effect Around Branch
        part.rotateY( (float)(parameters.branchSpiral * Math.sin((parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight
                + t2 * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight) / parameters.treeHeight) / parameters.treeHeight * (pi / 2))) );
        // Reverses the branchTurnSwitch turn made before the branch offsets. The noise step
        // between puts b on Y, moving the twig's base to its spot along the branch, and blends
        // both X and Z through extraNoiseSwitch, where placeOnTwig blends only X; X is negated.
        part.rotateY( (float)(1234.0 * Math.sin(4.77f * t1 * pi) * parameters.branchTurnSwitch) );
        // A quarter turn about Z before branch reduction and angles. The reduction brings
        // treeHeight units back to branch length and shrinks higher branches: branchReduction =
        // 0.5 at t1 = 81 leaves 0.595. The branch angle is branchAngle + t1/100·(90 -
        // branchAngle)·branchAlignment plus a ±branchAngleScope scatter: 30 with alignment 1 at t1
        // = 41 gives 54.6.
        part.rotateZ(-90.0f);
        
        //Branch Reduction
        part.scale(parameters.branchLength / parameters.treeHeight * (1.0f - t1 / 100.0f * parameters.branchReduction));
        
        //Branch Angles
        part.rotateZ( (float)(parameters.branchAngle + t1 / 100.0f * (90.0f - parameters.branchAngle) * parameters.branchAlignment
                + parameters.branchAngleScope * Math.sin(9.77f * t1 * t1 * pi)) );
        // Spreads branches around the trunk: the scatter term fades as branchAlternateSwitch
        // reaches 1 while the alternation term grows. k = (t1 - 1)/(100/branches) is the branch
        // index, so with the switch at 1 the turn is 90·(-1) + 90 = 0 for k = 0 and 90 + 90 = 180
        // for k = 1.
        part.rotateY( (float)(1456.0 * Math.cos(parameters.branchRandom * 7.19f * t1 * pi)
                * (1.0f - parameters.branchAlternateSwitch) + 90.0f * parameters.branchAlternateSwitch * Math.sin((t1
                / (100.0f / parameters.branches) - 1.0f / (100.0f / parameters.branches)) * pi - pi / 2)
                + 90.0) );
        
        //TRUNK: Snag
        float trunkSnagFactor = (parameters.treeHeight - (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f)) / parameters.treeHeight;
        // The branch sits at trunk height h = firstBranchAtTrunk + t1·branchAreaAtTrunk/100: 20
        // and 70 at t1 = 41 give 48.7, and the snag fades by (treeHeight - h)/treeHeight, 0.513 at
        // treeHeight = 100.
        part.translate(
        (float)(parameters.trunkSnag * Math.sin(pi / 2 * Math.sin(5.123f
                * parameters.trunkSnagFrequency * (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f)
                / parameters.treeHeight)) * trunkSnagFactor),
        (float)(parameters.trunkSnag * Math.sin(pi / 2 * Math.sin(4.789f
                * parameters.trunkSnagFrequency * (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f)
                / parameters.treeHeight)) * trunkSnagFactor),
        (float)(parameters.trunkSnag * Math.sin(pi / 2 * Math.sin(5.456f
                * parameters.trunkSnagFrequency * (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f)
                / parameters.treeHeight)) * trunkSnagFactor)
        );
        
        //TRUNK: Curve
        float trunkCurveFactor = (parameters.treeHeight - (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f)) / parameters.treeHeight;
        // Curve uses the snag's constants in rotated order with the same fade. The bend step next
        // has no fade and a 1.5 frequency boost, and puts h on Y, lifting the branch to its trunk
        // height; the spiral then turns it by trunkSpiral·sin(h/(0.6·treeHeight)).
        part.translate(
        (float)(parameters.trunkCurve * Math.sin(pi / 2 * Math.sin(5.456f
                * parameters.trunkCurveFrequency * (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f)
                / parameters.treeHeight)) * trunkCurveFactor),
        (float)(parameters.trunkCurve * Math.sin(pi / 2 * Math.sin(5.123f
                * parameters.trunkCurveFrequency * (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f)
                / parameters.treeHeight)) * trunkCurveFactor),
        (float)(parameters.trunkCurve * Math.sin(pi / 2 * Math.sin(4.789f
                * parameters.trunkCurveFrequency * (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f)
                / parameters.treeHeight)) * trunkCurveFactor)
        );
        
        //TRUNK: Bend and Altitude
        part.translate(
        (float)(parameters.trunkBendX * Math.sin(pi / 2 * Math.sin(5.371f
                * parameters.trunkBendXFrequency * 1.5f
                * (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f) / parameters.treeHeight))),
        parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f,
        (float)(parameters.trunkBendZ * Math.sin(pi / 2 * Math.sin(5.937f
                * parameters.trunkBendZFrequency * 1.5f
                * (parameters.firstBranchAtTrunk + t1 * parameters.branchAreaAtTrunk / 100.0f) / parameters.treeHeight)))
        );
        
        //TRUNK: Spiral Effect
        part.rotateY( (float)(parameters.trunkSpiral * Math.sin((parameters.firstBranchAtTrunk
                + t1 * parameters.branchAreaAtTrunk / 100.0f) / (parameters.treeHeight * 3.0f / 5.0f))) );
        
  }
  
}
