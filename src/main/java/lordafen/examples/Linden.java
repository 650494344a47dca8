/*
 * Builds a linden preset by configuring the inherited Tree state in its constructor. It follows
 * the same sequence as the other templates: set the name and part flags, then fill one parameter
 * object per part and hand it to the matching setter. All values are string literals, so numeric
 * form is not checked at compile time. Its branch, twig, bunch and rami settings closely track
 * Maple, apart from the values noted below.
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
 * Template for linden tree.
 */
public class Linden extends Tree {

	/**
	 * Only the name varies between instances; all other parameters are constants in this body.
	 */
	public Linden(String name) {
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
		// Every root field is "0", and the root flag is false.
		root.number = "0";
		root.randomness = "0";
		root.startAt = "0";
		root.length = "0";
		root.thicknessRatio = "0";
		root.strength = "0";
		root.bendValue = "0";
		root.bendFrequency = "0";
		root.curveValue = "0";
		root.curveFrequency = "0";
		root.snagValue = "0";
		root.snagFrequency = "0";
		root.angle = "0";
		root.alignment = "0";
		root.turn = "0";
		setRoot(root);

		// trunk
		Trunk trunk = new Trunk();
		// Radius 20, and every bend, curve and snag value is 0 with its frequency also 0, so the
		// only nonzero trunk amounts are radius, strength and taper.
		trunk.radius = "20";
		trunk.strength = "0.5";
		trunk.bendValueX = "0";
		trunk.bendFrequencyX = "0";
		trunk.bendValueZ = "0";
		trunk.bendFrequencyZ = "0";
		trunk.curveValue = "0";
		trunk.curveFrequency = "0";
		trunk.snagValue = "0";
		trunk.snagFrequency = "0";
		trunk.spiral = "0";
		trunk.taper = "0.2";
		setTrunk(trunk);

		// branch
		Branch branch = new Branch();
		// Twelve branches starting at 300; Maple differs only in number (8), randomness,
		// areaAtTrunk (300 against 500) and thicknessRatio (0.7 against 0.6).
		branch.number = "12";
		branch.randomness = "17.211";
		branch.startAt = "300";
		branch.areaAtTrunk = "500";
		branch.thicknessRatio = "0.6";
		branch.strength = "1";
		// The bend and curve values are negative, -30 and -5, written as signed text.
		branch.bendValue = "-30";
		branch.bendFrequency = "2";
		branch.horizontalBend = "1";
		branch.extraNoise = "1.0";
		branch.curveValue = "-5";
		branch.curveFrequency = "2";
		branch.horizontalCurve = "1.0";
		branch.longitudinal = "0.5";
		branch.snagValue = "3";
		branch.snagFrequency = "5";
		branch.reduction = "0.0";
		branch.taper = "0.2";
		branch.endEqualizer = "1";
		branch.tip = "0";
		branch.turn = "1.0";
		branch.alternate = "0.0";
		branch.spiral = "0";
		branch.angle = "10";
		branch.angleScope = "0";
		branch.alignment = "0.8";
		branch.straightenTowardsTop = "0.6";
		setBranch(branch);

		// twig
		Twig twig = new Twig();
		// Compared with Maple, this twig set differs only in startAt (50 against 30), areaAtBranch
		// (120 against 60) and thicknessRatio (0.45 against 0.55).
		twig.number = "4";
		twig.randomness = "77.37";
		twig.startAt = "50";
		twig.areaAtBranch = "120";
		twig.thicknessRatio = "0.45";
		twig.strength = "0.5";
		twig.horizontalAngle = "0";
		twig.horizontalAngleScope = "0";
		twig.horizontalAlignment = "1";
		twig.verticalAngle = "30";
		twig.verticalAngleScope = "0";
		twig.verticalAlignment = "1";
		twig.turn = "1.0";
		twig.alternate = "0.0";
		twig.curveValue = "0.8";
		twig.curveFrequency = "1";
		twig.taper = "1";
		twig.tip = "0";
		twig.straightenTowardsBranch = "0";
		setTwig(twig);

		// rami
		Rami rami = new Rami();
		rami.ramiOrder = "2";
		rami.ramiNumber = "1";
		rami.ramiThickness = "1";
		// ramiCurveAdjustment is 0.4 here but 1 in the other two templates.
		rami.ramiCurveAdjustment = "0.4";
		rami.ramiCurveFrequency = "1";
		rami.ramiStrength = "0.5";
		setRami(rami);

		// bunch
		Bunch bunch = new Bunch();
		bunch.startAt = "50";
		bunch.areaAtTwig = "200";
		// Three bunches with a major radius of 150 and a minor radius of 50; Maple differs only in
		// startAt and areaAtTwig.
		bunch.number = "3";
		bunch.majorRadius = "150";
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
		bunch.taperTree = "0";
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
		// The green channel is 0.44 sunken and 0.54 raised, each 0.04 above Maple's values of 0.4
		// and 0.5.
		bark.sunkenR = "0.4";
		bark.sunkenG = "0.44";
		bark.sunkenB = "0.3";
		bark.raisedR = "0.5";
		bark.raisedG = "0.54";
		bark.raisedB = "0.4";
		bark.foliageAtEnd = "0";
		// The bark pattern is smaller than Maple's: width 1 and height 5 against 2 and 15, with
		// shrinking 0.1 and 0.2 against 0.2 and 0.5.
		bark.width = "1";
		bark.height = "5";
		bark.depth = "-1";
		bark.horizontalShrinking = "0.1";
		bark.verticalShrinking = "0.2";
		bark.profile = "0";
		bark.change = "0";
		bark.taper = "1";
		bark.rootChange = "0";
		bark.palm = "0";
		setBark(bark);

		// foliage
		Foliage foliage = new Foliage();
		// There are 120 foliage items of the type named by the string "Mesh6b", each 25 long and
		// 20 broad.
		foliage.number = "120";
		foliage.type = "Mesh6b";
		foliage.length = "25";
		foliage.breadth = "20";
		foliage.height = "1";
		foliage.maxTilt = "30";
		foliage.maxTurn = "30";
		foliage.inclination = "50";
		foliage.inclinationScope = "10";
		foliage.turbulence = "0.5";
		foliage.transition = "0.5";
		foliage.transitionTurbulence = "0.5";
		foliage.gloss = "0";
		// The bottom and top colour triples differ by at most 0.04 per channel.
		foliage.bottomR1 = "0.3";
		foliage.bottomG1 = "0.54";
		foliage.bottomB1 = "0.18";
		foliage.bottomR2 = "0.34";
		foliage.bottomG2 = "0.53";
		foliage.bottomB2 = "0.18";
		foliage.topR1 = "0.3";
		foliage.topG1 = "0.53";
		foliage.topB1 = "0.18";
		foliage.topR2 = "0.34";
		foliage.topG2 = "0.55";
		foliage.topB2 = "0.18";
		setFoliage(foliage);

		// blossom
		Blossom blossom = new Blossom();
		// The blossom settings are identical to the other templates, and the blossom flag is off.
		blossom.name = "";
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
