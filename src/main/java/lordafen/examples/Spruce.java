/*
 * Defines a Tree subclass whose only member is a constructor that loads one fixed set of
 * parameters. It stores the given name, sets seven on/off flags, then builds nine section objects
 * in turn, fills every public field with a string literal, and hands each finished section to the
 * matching Tree setter. No value is parsed, computed or range-checked, so the exact text written,
 * signs and trailing ".0" included, is what the Tree holds. Each constructor call creates its own
 * section instances.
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
 * This class is an example of a spruce tree.
 */

public class Spruce extends Tree {
    /**
     * The name is passed to setName unchecked. Of the flags, only root and blossom are off; trunk,
     * branches, twigs, rami and foliage are all switched on.
     */
    public Spruce(String name) {
        this.setName(name);
        this.setRootFlag(false);
        this.setTrunkFlag(true);
        this.setBranchesFlag(true);
        this.setTwigsFlag(true);
        this.setRamiFlag(true);
        this.setFoliageFlag(true);
        this.setBlossomFlag(false);

        // The root section is populated and set even with the root flag false; number, randomness
        // and startAt are "0" while other entries such as length "100" and angle "30" are not.
        Root rootSection = new Root();
        rootSection.number = "0";
        rootSection.randomness = "0";
        rootSection.startAt = "0";
        rootSection.length = "100";
        rootSection.thicknessRatio = "0.6";
        rootSection.strength = "1";
        rootSection.bendValue = "50";
        rootSection.bendFrequency = "1";
        rootSection.curveValue = "30";
        rootSection.curveFrequency = "5";
        rootSection.snagValue = "5";
        rootSection.snagFrequency = "15";
        rootSection.angle = "30";
        rootSection.alignment = "0.6";
        rootSection.turn = "1.0";
        this.setRoot(rootSection);

        // The trunk section is complete before setTrunk is called; among its twelve entries only
        // radius "20", strength "1" and taper "0.75" differ from "0".
        Trunk trunkSection = new Trunk();
        trunkSection.radius = "20";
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

        // This branch block has number "160" and startAt "350", and two negative entries, bend
        // "-80" and angle "-25", whose minus signs are kept inside the strings.
        Branch branchSection = new Branch();
        branchSection.number = "160";
        branchSection.randomness = "7.68";
        branchSection.startAt = "350";
        branchSection.areaAtTrunk = "600";
        branchSection.thicknessRatio = "0.3";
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
        branchSection.angle = "-25";
        branchSection.angleScope = "0";
        branchSection.alignment = "1";
        branchSection.straightenTowardsTop = "0.7";
        this.setBranch(branchSection);

        // Twig thicknessRatio is "1" while strength and tip are "0"; alternate is written "1.0"
        // rather than "1", and since values are stored as strings the two spellings do not compare
        // equal as text.
        Twig twigSection = new Twig();
        twigSection.number = "120";
        twigSection.randomness = "77.37";
        twigSection.startAt = "50";
        twigSection.areaAtBranch = "350";
        twigSection.thicknessRatio = "1";
        twigSection.strength = "0";
        twigSection.horizontalAngle = "0";
        twigSection.horizontalAngleScope = "10";
        twigSection.horizontalAlignment = "0.9";
        twigSection.verticalAngle = "30";
        twigSection.verticalAngleScope = "10";
        twigSection.verticalAlignment = "1.5";
        twigSection.turn = "0";
        twigSection.alternate = "1.0";
        twigSection.curveValue = "0";
        twigSection.curveFrequency = "0";
        twigSection.taper = "1";
        twigSection.tip = "0";
        twigSection.straightenTowardsBranch = "0";
        this.setTwig(twigSection);

        // With the rami flag on, this section sets order "0", number "5" and strength "0.5", with
        // thickness, curve adjustment and curve frequency at "1".
        Rami ramiSection = new Rami();
        ramiSection.ramiOrder = "0";
        ramiSection.ramiNumber = "5";
        ramiSection.ramiThickness = "1";
        ramiSection.ramiCurveAdjustment = "1";
        ramiSection.ramiCurveFrequency = "1";
        ramiSection.ramiStrength = "0.5";
        this.setRami(ramiSection);

        // Bunch startAt is "0" and areaAtTwig "1"; the only negative taper is the branch one at
        // "-1", and of the six offsets only branchX, at "0.25", is nonzero.
        Bunch bunchSection = new Bunch();
        bunchSection.startAt = "0";
        bunchSection.areaAtTwig = "1";
        bunchSection.number = "1";
        bunchSection.majorRadius = "0";
        bunchSection.minorRadius = "0";
        bunchSection.funnelHorizontal = "5";
        bunchSection.funnelVertical = "5";
        bunchSection.funnelRotation = "0";
        bunchSection.horizontalAngle = "80";
        bunchSection.horizontalAngleScope = "5";
        bunchSection.horizontalAlignment = "1";
        bunchSection.verticalAngle = "0";
        bunchSection.verticalAngleScope = "10";
        bunchSection.verticalAlignment = "0.5";
        bunchSection.turn = "0";
        bunchSection.turnShift = "0";
        bunchSection.alternate = "1.0";
        bunchSection.taperTree = "0";
        bunchSection.taperBranch = "-1";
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

        // Bark opens with two R, G, B triples, sunken then raised, both with blue "0";
        // foliageAtEnd is "1" here, and the other ten entries follow before setBark.
        Bark barkSection = new Bark();
        barkSection.sunkenR = "0.36078";
        barkSection.sunkenG = "0.18039";
        barkSection.sunkenB = "0";
        barkSection.raisedR = "0.45882";
        barkSection.raisedG = "0.27843";
        barkSection.raisedB = "0";
        barkSection.foliageAtEnd = "1";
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

        // With the foliage flag on, number is "1", type "Mesh1" and length "90"; the bottom and
        // top blocks repeat the same pair of triples, ("0", "0.4", "0.2") and ("0", "0.4", "0").
        Foliage foliageSection = new Foliage();
        foliageSection.number = "1";
        foliageSection.type = "Mesh1";
        foliageSection.length = "90";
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

        // Blossom is filled and set last although the blossom flag is false; its name is empty,
        // number "0", and r, g and b are all "1".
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
