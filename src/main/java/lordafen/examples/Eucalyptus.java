/*
 * Builds a eucalyptus preset entirely inside its constructor by filling in the inherited Tree
 * state. It sets the name, switches each part type on or off, then fills one parameter object per
 * part and passes each to the matching Tree setter. Each object is completely filled before its
 * setter is called. Every parameter is a string literal, so the compiler checks none of them as
 * numbers, and a mistyped value shows up only where Tree reads it.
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
 * Template for eucalyptus tree.
 */
public class Eucalyptus extends Tree {

	/**
	 * The name is the only input; every other setting is fixed here, so two Eucalyptus instances
	 * differ only by name when they are constructed.
	 */
	public Eucalyptus(String name) {
		// identification
		setName(name);
		// object types to generate
		setRootFlag(false);
		setTrunkFlag(true);
		setBranchesFlag(true);
		setTwigsFlag(true);
		setRamiFlag(true);
		setFoliageFlag(true);
		setBlossomFlag(false);

		// root
		Root root = new Root();
		root.number = "0";
		root.randomness = "173";
		root.startAt = "10";
		root.length = "140";
		root.thicknessRatio = "0.6";
		root.strength = "1";
		root.bendValue = "50";
		root.bendFrequency = "1";
		root.curveValue = "30";
		root.curveFrequency = "5";
		root.snagValue = "5";
		root.snagFrequency = "15";
		root.angle = "20";
		root.alignment = "0.6";
		root.turn = "1.0";
		setRoot(root);

		// trunk
		Trunk trunk = new Trunk();
		trunk.radius = "17";
		trunk.strength = "0.5";
		// Both bend values are 0 while their frequencies stay at 1.5, and curve and snag values
		// are also 0 with nonzero frequencies; spiral 50 is the only nonzero spiral among the
		// three templates.
		trunk.bendValueX = "0";
		trunk.bendFrequencyX = "1.5";
		trunk.bendValueZ = "0";
		trunk.bendFrequencyZ = "1.5";
		trunk.curveValue = "0";
		trunk.curveFrequency = "5";
		trunk.snagValue = "0";
		trunk.snagFrequency = "10";
		trunk.spiral = "50";
		trunk.taper = "0.2";
		setTrunk(trunk);

		// branch
		Branch branch = new Branch();
		// Fifty branches, against 12 in Linden and 8 in Maple.
		branch.number = "50";
		branch.randomness = "53";
		branch.startAt = "100";
		branch.areaAtTrunk = "400";
		branch.thicknessRatio = "0.4";
		branch.strength = "1";
		branch.bendValue = "10";
		branch.bendFrequency = "1";
		branch.horizontalBend = "1";
		branch.extraNoise = "0.0";
		branch.curveValue = "5";
		branch.curveFrequency = "2";
		branch.horizontalCurve = "0.0";
		branch.longitudinal = "1";
		branch.snagValue = "0";
		branch.snagFrequency = "5";
		// Reduction is 0.8 here, while the other templates use 0.0.
		branch.reduction = "0.8";
		branch.taper = "0.2";
		branch.endEqualizer = "1";
		branch.tip = "0";
		branch.turn = "0.0";
		branch.alternate = "0.0";
		branch.spiral = "0";
		branch.angle = "15";
		branch.angleScope = "0";
		branch.alignment = "0.7";
		branch.straightenTowardsTop = "1";
		setBranch(branch);

		// twig
		Twig twig = new Twig();
		twig.number = "3";
		twig.randomness = "77.37";
		twig.startAt = "10";
		twig.areaAtBranch = "60";
		twig.thicknessRatio = "0.3";
		twig.strength = "0.6";
		twig.horizontalAngle = "10";
		twig.horizontalAngleScope = "0";
		twig.horizontalAlignment = "1";
		twig.verticalAngle = "10";
		twig.verticalAngleScope = "0";
		twig.verticalAlignment = "1";
		twig.turn = "1.0";
		twig.alternate = "0.0";
		twig.curveValue = "0.8";
		twig.curveFrequency = "1";
		twig.taper = "1";
		twig.tip = "0";
		// This twig value is 0.7, while Linden and Maple set it to 0.
		twig.straightenTowardsBranch = "0.7";
		setTwig(twig);

		// rami
		Rami rami = new Rami();
		// Order 1, while the other two templates use 2.
		rami.ramiOrder = "1";
		rami.ramiNumber = "1";
		rami.ramiThickness = "1";
		rami.ramiCurveAdjustment = "1";
		rami.ramiCurveFrequency = "1";
		rami.ramiStrength = "0.5";
		setRami(rami);

		// bunch
		Bunch bunch = new Bunch();
		bunch.startAt = "20";
		bunch.areaAtTwig = "100";
		bunch.number = "1";
		bunch.majorRadius = "50";
		bunch.minorRadius = "50";
		bunch.funnelHorizontal = "40";
		bunch.funnelVertical = "40";
		bunch.funnelRotation = "0";
		bunch.horizontalAngle = "0";
		bunch.horizontalAngleScope = "5";
		bunch.horizontalAlignment = "1";
		bunch.verticalAngle = "30";
		bunch.verticalAngleScope = "5";
		bunch.verticalAlignment = "1";
		bunch.turn = "1.0";
		bunch.turnShift = "1";
		bunch.alternate = "0.0";
		// Negative amounts are just text with a leading minus sign; taperTree is -0.8 here but 0
		// in the others.
		bunch.taperTree = "-0.8";
		bunch.taperBranch = "-0.3";
		bunch.taperTwig = "0.3";
		bunch.twigX = "0";
		bunch.twigY = "0";
		bunch.twigZ = "0";
		bunch.branchX = "0";
		bunch.branchY = "0";
		bunch.branchZ = "0";
		bunch.deformX = "1";
		bunch.deformY = "1";
		bunch.deformZ = "1";
		setBunch(bunch);

		// bark
		Bark bark = new Bark();
		// Each colour channel is a decimal between 0 and 1, and both blue channels are 0. The
		// value 0.32941 is stored exactly as written.
		bark.sunkenR = "0.2";
		bark.sunkenG = "0.2";
		bark.sunkenB = "0";
		bark.raisedR = "0.32941";
		bark.raisedG = "0.38039";
		bark.raisedB = "0";
		// foliageAtEnd is 1 and palm is 0.2 here, while both are 0 in Linden and Maple.
		bark.foliageAtEnd = "1";
		bark.width = "3";
		bark.height = "20";
		bark.depth = "-1";
		bark.horizontalShrinking = "1";
		bark.verticalShrinking = "2";
		bark.profile = "0";
		bark.change = "0";
		bark.taper = "1";
		bark.rootChange = "0";
		bark.palm = "0.2";
		setBark(bark);

		// foliage
		Foliage foliage = new Foliage();
		foliage.number = "500";
		// The foliage type is chosen by a name string rather than a constant, so a misspelt name
		// still compiles.
		foliage.type = "Mesh1";
		foliage.length = "15";
		foliage.breadth = "2";
		foliage.height = "1";
		foliage.maxTilt = "30";
		foliage.maxTurn = "30";
		foliage.inclination = "50";
		foliage.inclinationScope = "10";
		foliage.turbulence = "0.5";
		foliage.transition = "0.4";
		foliage.transitionTurbulence = "0.25";
		foliage.gloss = "0";
		// Bottom and top each get two RGB triples, with suffixes 1 and 2.
		foliage.bottomR1 = "0.0";
		foliage.bottomG1 = "0.4";
		foliage.bottomB1 = "0.2";
		foliage.bottomR2 = "0.0";
		foliage.bottomG2 = "0.6";
		foliage.bottomB2 = "0.2";
		foliage.topR1 = "0.0";
		foliage.topG1 = "0.4";
		foliage.topB1 = "0.0";
		foliage.topR2 = "0.0";
		foliage.topG2 = "0.6";
		foliage.topB2 = "0.4";
		setFoliage(foliage);

		// blossom
		Blossom blossom = new Blossom();
		blossom.name = "";
		// The blossom count is "0" and the blossom flag is false, and these values match Linden
		// and Maple exactly.
		blossom.number = "0";
		blossom.length = "50";
		blossom.width = "100";
		blossom.inclination = "0";
		blossom.r = "1";
		blossom.g = "1";
		blossom.b = "1";
		setBlossom(blossom);
	}
}
