/*
 * Defines a Tree subclass whose only member is a constructor that loads one fixed set of
 * parameters. It stores the given name, sets seven on/off flags, then builds nine section objects
 * in turn, assigns every public field a string literal, and passes each finished section to the
 * matching Tree setter. Values are never parsed or checked here, so text such as "0.0", "0" and
 * "-1" reaches the Tree exactly as written. Each constructor call builds its own section
 * instances.
 */
package lordafen.examples;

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

/**
 * This class is an example of a Willow tree.
 */

public class Willow extends Tree {
    /**
     * The name goes to setName with no check made here; root and blossom are switched off, and
     * trunk, branches, twigs, rami and foliage are switched on.
     */
    public Willow(String name) {
        this.setName(name);
        this.setRootFlag(false);
        this.setTrunkFlag(true);
        this.setBranchesFlag(true);
        this.setTwigsFlag(true);
        this.setRamiFlag(true);
        this.setFoliageFlag(true);
        this.setBlossomFlag(false);

        // All fifteen root entries are "0", and the section is still created and passed to
        // setRoot, matching the constructor's pattern of setting every section whatever its flag.
        Root rootSection = new Root();
        rootSection.number = "0";
        rootSection.randomness = "0";
        rootSection.startAt = "0";
        rootSection.length = "0";
        rootSection.thicknessRatio = "0";
        rootSection.strength = "0";
        rootSection.bendValue = "0";
        rootSection.bendFrequency = "0";
        rootSection.curveValue = "0";
        rootSection.curveFrequency = "0";
        rootSection.snagValue = "0";
        rootSection.snagFrequency = "0";
        rootSection.angle = "0";
        rootSection.alignment = "0";
        rootSection.turn = "0";
        this.setRoot(rootSection);

        // Trunk radius is "26", strength "0.5" and taper "0.2"; both bend values are "0" while
        // their frequencies are "1" and "1.5", and the remaining entries are "0".
        Trunk trunkSection = new Trunk();
        trunkSection.radius = "26";
        trunkSection.strength = "0.5";
        trunkSection.bendValueX = "0";
        trunkSection.bendFrequencyX = "1";
        trunkSection.bendValueZ = "0";
        trunkSection.bendFrequencyZ = "1.5";
        trunkSection.curveValue = "0";
        trunkSection.curveFrequency = "0";
        trunkSection.snagValue = "0";
        trunkSection.snagFrequency = "0";
        trunkSection.spiral = "0";
        trunkSection.taper = "0.2";
        this.setTrunk(trunkSection);

        // Only five branches are requested here, with curveValue "80" and endEqualizer "1";
        // several zero entries are written "0.0", which as text is not the same string as "0".
        Branch branchSection = new Branch();
        branchSection.number = "5";
        branchSection.randomness = "17.6";
        branchSection.startAt = "60";
        branchSection.areaAtTrunk = "80";
        branchSection.thicknessRatio = "0.55";
        branchSection.strength = "1";
        branchSection.bendValue = "0";
        branchSection.bendFrequency = "1";
        branchSection.horizontalBend = "1";
        branchSection.extraNoise = "1.0";
        branchSection.curveValue = "80";
        branchSection.curveFrequency = "1";
        branchSection.horizontalCurve = "0.0";
        branchSection.longitudinal = "0.5";
        branchSection.snagValue = "0";
        branchSection.snagFrequency = "5";
        branchSection.reduction = "0.0";
        branchSection.taper = "0.2";
        branchSection.endEqualizer = "1";
        branchSection.tip = "0";
        branchSection.turn = "0.0";
        branchSection.alternate = "0.0";
        branchSection.spiral = "0";
        branchSection.angle = "40";
        branchSection.angleScope = "0";
        branchSection.alignment = "0.5";
        branchSection.straightenTowardsTop = "0.7";
        this.setBranch(branchSection);

        // Twig number is "6", startAt "100" and areaAtBranch "500"; both angle scopes are "0", and
        // both alignments are "0.6".
        Twig twigSection = new Twig();
        twigSection.number = "6";
        twigSection.randomness = "77.37";
        twigSection.startAt = "100";
        twigSection.areaAtBranch = "500";
        twigSection.thicknessRatio = "0.3";
        twigSection.strength = "0.5";
        twigSection.horizontalAngle = "40";
        twigSection.horizontalAngleScope = "0";
        twigSection.horizontalAlignment = "0.6";
        twigSection.verticalAngle = "20";
        twigSection.verticalAngleScope = "0";
        twigSection.verticalAlignment = "0.6";
        twigSection.turn = "0.0";
        twigSection.alternate = "0.0";
        twigSection.curveValue = "1";
        twigSection.curveFrequency = "1";
        twigSection.taper = "1";
        twigSection.tip = "0";
        twigSection.straightenTowardsBranch = "0.4";
        this.setTwig(twigSection);

        // With the rami flag on, order is "2" and number "1", while thickness, curve adjustment
        // and curve frequency are "1" and strength "0.5".
        Rami ramiSection = new Rami();
        ramiSection.ramiOrder = "2";
        ramiSection.ramiNumber = "1";
        ramiSection.ramiThickness = "1";
        ramiSection.ramiCurveAdjustment = "1";
        ramiSection.ramiCurveFrequency = "1";
        ramiSection.ramiStrength = "0.5";
        this.setRami(ramiSection);

        // Bunch number is "4" with majorRadius "200", minorRadius "100" and both funnels "40"; the
        // branch and twig tapers have opposite signs ("-0.3" and "0.3"), and every offset is "0".
        Bunch bunchSection = new Bunch();
        bunchSection.startAt = "10";
        bunchSection.areaAtTwig = "300";
        bunchSection.number = "4";
        bunchSection.majorRadius = "200";
        bunchSection.minorRadius = "100";
        bunchSection.funnelHorizontal = "40";
        bunchSection.funnelVertical = "40";
        bunchSection.funnelRotation = "0";
        bunchSection.horizontalAngle = "0";
        bunchSection.horizontalAngleScope = "5";
        bunchSection.horizontalAlignment = "1";
        bunchSection.verticalAngle = "30";
        bunchSection.verticalAngleScope = "5";
        bunchSection.verticalAlignment = "1";
        bunchSection.turn = "0.0";
        bunchSection.turnShift = "0";
        bunchSection.alternate = "1.0";
        bunchSection.taperTree = "0";
        bunchSection.taperBranch = "-0.3";
        bunchSection.taperTwig = "0.3";
        bunchSection.twigX = "0";
        bunchSection.twigY = "0";
        bunchSection.twigZ = "0";
        bunchSection.branchX = "0";
        bunchSection.branchY = "0";
        bunchSection.branchZ = "0";
        bunchSection.deformX = "1";
        bunchSection.deformY = "1";
        bunchSection.deformZ = "1";
        this.setBunch(bunchSection);

        // Both bark triples have nonzero blue ("0.39" sunken, "0.49" raised); depth is the
        // negative "-1", and profile, change and rootChange are "0".
        Bark barkSection = new Bark();
        barkSection.sunkenR = "0.4";
        barkSection.sunkenG = "0.44";
        barkSection.sunkenB = "0.39";
        barkSection.raisedR = "0.5";
        barkSection.raisedG = "0.54";
        barkSection.raisedB = "0.49";
        barkSection.foliageAtEnd = "0";
        barkSection.width = "2";
        barkSection.height = "15";
        barkSection.depth = "-1";
        barkSection.horizontalShrinking = "0.2";
        barkSection.verticalShrinking = "0.5";
        barkSection.profile = "0";
        barkSection.change = "0";
        barkSection.taper = "1";
        barkSection.rootChange = "0";
        barkSection.palm = "0";
        this.setBark(barkSection);

        // With the foliage flag on, number is "200" and type "Mesh3"; all four bottom and top
        // triples hold the same ("0.0", "0.6", "0.2"), and turbulence, transition and gloss are
        // "0".
        Foliage foliageSection = new Foliage();
        foliageSection.number = "200";
        foliageSection.type = "Mesh3";
        foliageSection.length = "40";
        foliageSection.breadth = "6";
        foliageSection.height = "1";
        foliageSection.maxTilt = "30";
        foliageSection.maxTurn = "30";
        foliageSection.inclination = "50";
        foliageSection.inclinationScope = "10";
        foliageSection.turbulence = "0";
        foliageSection.transition = "0";
        foliageSection.transitionTurbulence = "0";
        foliageSection.gloss = "0";
        foliageSection.bottomR1 = "0.0";
        foliageSection.bottomG1 = "0.6";
        foliageSection.bottomB1 = "0.2";
        foliageSection.bottomR2 = "0.0";
        foliageSection.bottomG2 = "0.6";
        foliageSection.bottomB2 = "0.2";
        foliageSection.topR1 = "0.0";
        foliageSection.topG1 = "0.6";
        foliageSection.topB1 = "0.2";
        foliageSection.topR2 = "0.0";
        foliageSection.topG2 = "0.6";
        foliageSection.topB2 = "0.2";
        this.setFoliage(foliageSection);

        // Blossom is filled and set last although its flag is false; its name is empty, number
        // "0", and r, g and b are all "1".
        Blossom blossomSection = new Blossom();
        blossomSection.name = "";
        blossomSection.number = "0";
        blossomSection.length = "50";
        blossomSection.width = "100";
        blossomSection.inclination = "0";
        blossomSection.r = "1";
        blossomSection.g = "1";
        blossomSection.b = "1";
        this.setBlossom(blossomSection);
    }
}
