/*
 * Defines a Tree subclass whose only member is a constructor that loads one fixed set of
 * parameters. It stores the given name, sets seven on/off flags, then builds nine section objects
 * in turn, fills every public field with a string literal, and passes each finished section to the
 * matching Tree setter. Nothing is computed, parsed or range-checked, so each value is kept as the
 * exact text written, and "1.0" and "1" remain different strings. Every constructor call creates
 * its own section instances instead of reusing shared ones.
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
 * This class is an example of a Poplar tree.
 */

public class Poplar extends Tree {
    /**
     * The name argument goes straight to setName with no null or blank check here. The flag calls
     * that follow turn trunk, branches and twigs on and leave root, rami, foliage and blossom off;
     * Bunch and Bark get a section below but have no flag of their own.
     */
    public Poplar(String name) {
        this.setName(name);
        this.setRootFlag(false);
        this.setTrunkFlag(true);
        this.setBranchesFlag(true);
        this.setTwigsFlag(true);
        this.setRamiFlag(false);
        this.setFoliageFlag(false);
        this.setBlossomFlag(false);

        // The root section is filled and set even though the root flag is false; no step in this
        // constructor is skipped because of a flag, so every setter receives a fully populated
        // object.
        Root rootSection = new Root();
        rootSection.number = "0";
        rootSection.randomness = "13";
        rootSection.startAt = "2";
        rootSection.length = "100";
        rootSection.thicknessRatio = "0.6";
        rootSection.strength = "3";
        rootSection.bendValue = "50";
        rootSection.bendFrequency = "1";
        rootSection.curveValue = "15";
        rootSection.curveFrequency = "5";
        rootSection.snagValue = "5";
        rootSection.snagFrequency = "20";
        rootSection.angle = "20";
        rootSection.alignment = "1";
        rootSection.turn = "1.0";
        this.setRoot(rootSection);

        // Each section is filled field by field and only then passed to its setter, so the object
        // handed over already holds all its values; of the twelve trunk entries only radius "16",
        // strength "1" and taper "0.75" are nonzero.
        Trunk trunkSection = new Trunk();
        trunkSection.radius = "16";
        trunkSection.strength = "1";
        trunkSection.bendValueX = "0";
        trunkSection.bendFrequencyX = "0";
        trunkSection.bendValueZ = "0";
        trunkSection.bendFrequencyZ = "0";
        trunkSection.curveValue = "0";
        trunkSection.curveFrequency = "0";
        trunkSection.snagValue = "0";
        trunkSection.snagFrequency = "0";
        trunkSection.spiral = "0";
        trunkSection.taper = "0.75";
        this.setTrunk(trunkSection);

        // Negative amounts such as the "-80" bend keep their minus sign inside the string, and
        // decimals such as "7.68" and "0.75" are stored unrounded, because no conversion happens
        // at this point.
        Branch branchSection = new Branch();
        branchSection.number = "80";
        branchSection.randomness = "7.68";
        branchSection.startAt = "50";
        branchSection.areaAtTrunk = "1000";
        branchSection.thicknessRatio = "0.4";
        branchSection.strength = "1";
        branchSection.bendValue = "-80";
        branchSection.bendFrequency = "0.75";
        branchSection.horizontalBend = "0";
        branchSection.extraNoise = "0";
        branchSection.curveValue = "0";
        branchSection.curveFrequency = "0";
        branchSection.horizontalCurve = "1.0";
        branchSection.longitudinal = "1";
        branchSection.snagValue = "0";
        branchSection.snagFrequency = "0";
        branchSection.reduction = "0.5";
        branchSection.taper = "1";
        branchSection.endEqualizer = "0";
        branchSection.tip = "1";
        branchSection.turn = "0";
        branchSection.alternate = "0";
        branchSection.spiral = "0";
        branchSection.angle = "76";
        branchSection.angleScope = "0";
        branchSection.alignment = "0.8";
        branchSection.straightenTowardsTop = "0.7";
        this.setBranch(branchSection);

        // The twig block mixes whole-number and decimal text ("3", "77.37", "0.9"); whatever
        // format is written here is exactly what the Tree receives.
        Twig twigSection = new Twig();
        twigSection.number = "3";
        twigSection.randomness = "77.37";
        twigSection.startAt = "30";
        twigSection.areaAtBranch = "250";
        twigSection.thicknessRatio = "0.6";
        twigSection.strength = "1";
        twigSection.horizontalAngle = "20";
        twigSection.horizontalAngleScope = "1";
        twigSection.horizontalAlignment = "0.9";
        twigSection.verticalAngle = "20";
        twigSection.verticalAngleScope = "1";
        twigSection.verticalAlignment = "1";
        twigSection.turn = "1";
        twigSection.alternate = "0";
        twigSection.curveValue = "1.3";
        twigSection.curveFrequency = "1";
        twigSection.taper = "1";
        twigSection.tip = "1";
        twigSection.straightenTowardsBranch = "1";
        this.setTwig(twigSection);

        // Rami is built and set while the rami flag is false, with order and number both "1" and
        // thickness "0.4".
        Rami ramiSection = new Rami();
        ramiSection.ramiOrder = "1";
        ramiSection.ramiNumber = "1";
        ramiSection.ramiThickness = "0.4";
        ramiSection.ramiCurveAdjustment = "0";
        ramiSection.ramiCurveFrequency = "1";
        ramiSection.ramiStrength = "1";
        this.setRami(ramiSection);

        // Two of the three taper entries are negative ("-1" for tree, "-0.2" for branch) while the
        // twig taper is "0"; of the six offsets only branchX, at "0.25", is nonzero, and all three
        // deform entries are "1".
        Bunch bunchSection = new Bunch();
        bunchSection.startAt = "5";
        bunchSection.areaAtTwig = "120";
        bunchSection.number = "1";
        bunchSection.majorRadius = "0";
        bunchSection.minorRadius = "0";
        bunchSection.funnelHorizontal = "5";
        bunchSection.funnelVertical = "5";
        bunchSection.funnelRotation = "0";
        bunchSection.horizontalAngle = "80";
        bunchSection.horizontalAngleScope = "0";
        bunchSection.horizontalAlignment = "0.85";
        bunchSection.verticalAngle = "0";
        bunchSection.verticalAngleScope = "10";
        bunchSection.verticalAlignment = "0.5";
        bunchSection.turn = "0";
        bunchSection.turnShift = "0";
        bunchSection.alternate = "1";
        bunchSection.taperTree = "-1";
        bunchSection.taperBranch = "-0.2";
        bunchSection.taperTwig = "0";
        bunchSection.twigX = "0";
        bunchSection.twigY = "0";
        bunchSection.twigZ = "0";
        bunchSection.branchX = "0.25";
        bunchSection.branchY = "0";
        bunchSection.branchZ = "0";
        bunchSection.deformX = "1";
        bunchSection.deformY = "1";
        bunchSection.deformZ = "1";
        this.setBunch(bunchSection);

        // The first six bark entries form two R, G, B triples, sunken then raised, and both blue
        // components are "0"; the remaining eleven entries follow in one run before setBark.
        Bark barkSection = new Bark();
        barkSection.sunkenR = "0.25098";
        barkSection.sunkenG = "0.25098";
        barkSection.sunkenB = "0";
        barkSection.raisedR = "0.36862";
        barkSection.raisedG = "0.33333";
        barkSection.raisedB = "0";
        barkSection.foliageAtEnd = "0";
        barkSection.width = "6";
        barkSection.height = "30";
        barkSection.depth = "1";
        barkSection.horizontalShrinking = "1";
        barkSection.verticalShrinking = "1";
        barkSection.profile = "1";
        barkSection.change = "1";
        barkSection.taper = "1";
        barkSection.rootChange = "0.7";
        barkSection.palm = "0";
        this.setBark(barkSection);

        // The foliage type is an empty string and number is "0" while the foliage flag is false;
        // bottom and top hold the same two triples, ("0", "0.4", "0.2") for the first and ("0",
        // "0.4", "0") for the second.
        Foliage foliageSection = new Foliage();
        foliageSection.number = "0";
        foliageSection.type = "";
        foliageSection.length = "20";
        foliageSection.breadth = "10";
        foliageSection.height = "1";
        foliageSection.maxTilt = "10";
        foliageSection.maxTurn = "10";
        foliageSection.inclination = "35";
        foliageSection.inclinationScope = "5";
        foliageSection.turbulence = "0.5";
        foliageSection.transition = "0.5";
        foliageSection.transitionTurbulence = "0.25";
        foliageSection.gloss = "0.25";
        foliageSection.bottomR1 = "0";
        foliageSection.bottomG1 = "0.4";
        foliageSection.bottomB1 = "0.2";
        foliageSection.bottomR2 = "0";
        foliageSection.bottomG2 = "0.4";
        foliageSection.bottomB2 = "0";
        foliageSection.topR1 = "0";
        foliageSection.topG1 = "0.4";
        foliageSection.topB1 = "0.2";
        foliageSection.topR2 = "0";
        foliageSection.topG2 = "0.4";
        foliageSection.topB2 = "0";
        this.setFoliage(foliageSection);

        // Blossom comes last and, like rami and foliage, is filled and set although its flag is
        // false; its name is empty, number "0", and r, g and b are all "1".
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
