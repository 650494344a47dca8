/*
 * Builds a preset tree with roots switched off. The constructor names it from the argument, sets
 * the seven part flags, then fills nine part objects in a fixed order and passes each to its
 * setter on the Tree base. Every setting is plain text with no parsing or checking here. Apart
 * from the name, each instance gets identical values.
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

public class Cherry extends Tree {
	public Cherry(String fName) {
		// The base constructor runs first, so the setters below act on an initialised Tree.
		super();
		setName(fName);

		// flags (root off)
		setRootFlag(false);
		setTrunkFlag(true);
		setBranchesFlag(true);
		setTwigsFlag(true);
		setRamiFlag(true);
		setFoliageFlag(true);
		setBlossomFlag(true);

		// root
		Root root = new Root();
		// With the root flag false, every root field is "0". A Root is still built and set, so the
		// base receives one exactly as it does in the other presets.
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
		trunk.radius = "15";
		trunk.strength = "0.5";
		// Bend, curve and snag values and their frequencies are all "0", which leaves only radius,
		// strength, spiral and taper non-zero for this trunk.
		trunk.bendValueX = "0";
		trunk.bendFrequencyX = "0";
		trunk.bendValueZ = "0";
		trunk.bendFrequencyZ = "0";
		trunk.curveValue = "0";
		trunk.curveFrequency = "0";
		trunk.snagValue = "0";
		trunk.snagFrequency = "0";
		trunk.spiral = "50";
		trunk.taper = "0.2";
		setTrunk(trunk);

		// branches
		Branch branch = new Branch();
		// Many branch values are written as decimals even when whole, such as "220.0" and "300.0",
		// while others such as "2" are not. Both forms are stored alike as text.
		branch.number = "20";
		branch.randomness = "0.3591";
		branch.startAt = "220.0";
		branch.areaAtTrunk = "300.0";
		branch.thicknessRatio = "0.4";
		branch.strength = "1.0";
		branch.bendValue = "20.0";
		branch.bendFrequency = "2";
		branch.horizontalBend = "1";
		branch.extraNoise = "0.0";
		branch.curveValue = "15";
		branch.curveFrequency = "1";
		branch.horizontalCurve = "1.0";
		branch.longitudinal = "0.5";
		branch.snagValue = "3";
		branch.snagFrequency = "5";
		branch.reduction = "0.0";
		branch.taper = "0.2";
		branch.endEqualizer = "1.0";
		branch.tip = "0.0";
		branch.turn = "1.0";
		branch.alternate = "0.0";
		branch.spiral = "0.0";
		branch.angle = "40.0";
		branch.angleScope = "0.0";
		branch.alignment = "0.9";
		branch.straightenTowardsTop = "0.6";
		setBranch(branch);

		// twigs
		Twig twig = new Twig();
		twig.number = "5";
		twig.randomness = "0.3774";
		twig.startAt = "50";
		twig.areaAtBranch = "200";
		twig.thicknessRatio = "0.4";
		twig.strength = "1";
		twig.horizontalAngle = "40";
		twig.horizontalAngleScope = "1";
		twig.horizontalAlignment = "1";
		twig.verticalAngle = "40";
		twig.verticalAngleScope = "1";
		twig.verticalAlignment = "1";
		// Twig turn is "0.0" here, while branch and bunch turn are "1.0".
		twig.turn = "0.0";
		twig.alternate = "0.0";
		twig.curveValue = "0.8";
		twig.curveFrequency = "1.0";
		twig.taper = "1";
		twig.tip = "0";
		twig.straightenTowardsBranch = "0";
		setTwig(twig);

		// autobranches
		Rami rami = new Rami();
		rami.ramiOrder = "1";
		rami.ramiNumber = "1";
		// Rami thickness "0.6" is below the "1" of Birch and the "0.8" of Default.
		rami.ramiThickness = "0.6";
		rami.ramiCurveAdjustment = "1";
		rami.ramiCurveFrequency = "1";
		rami.ramiStrength = "1";
		setRami(rami);

		// bunch
		Bunch bunch = new Bunch();
		bunch.number = "2";
		bunch.startAt = "10";
		bunch.areaAtTwig = "80";
		bunch.majorRadius = "100";
		bunch.minorRadius = "80";
		bunch.funnelHorizontal = "40";
		bunch.funnelVertical = "40";
		bunch.funnelRotation = "0";
		bunch.horizontalAngle = "20";
		bunch.horizontalAngleScope = "1";
		bunch.horizontalAlignment = "1";
		bunch.verticalAngle = "30";
		bunch.verticalAngleScope = "1";
		bunch.verticalAlignment = "1";
		bunch.turn = "1.0";
		bunch.turnShift = "1.0";
		bunch.alternate = "0.0";	
		bunch.taperTree = "0";
		bunch.taperBranch = "0";
		bunch.taperTwig = "0";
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
		// Bark channels are given to five decimal places. All of them lie between 0 and 1, and
		// raised red equals raised green at "0.36862".
		bark.sunkenR = "0.30196";
		bark.sunkenG = "0.26666";
		bark.sunkenB = "0.0";
		bark.raisedR = "0.36862";
		bark.raisedG = "0.36862";
		bark.raisedB = "0.0";		
		bark.foliageAtEnd = "0";
		bark.width = "1";
		bark.height = "5";
		bark.depth = "-1";
		bark.horizontalShrinking = "0.3";
		bark.verticalShrinking = "1.5";
		bark.profile = "0";
		bark.change = "0";
		bark.taper = "1";
		bark.rootChange = "0";
		bark.palm = "0";
		setBark(bark);

		// foliage
		Foliage foliage = new Foliage();
		foliage.number = "50";
		// The foliage type is opaque text passed through unchanged.
		foliage.type = "Mesh6b";
		foliage.length = "20";
		foliage.breadth = "10";
		foliage.height = "1";
		foliage.maxTilt = "60";
		foliage.maxTurn = "30";
		foliage.inclination = "50";
		foliage.inclinationScope = "10";
		foliage.turbulence = "0";
		foliage.transition = "0";
		foliage.transitionTurbulence = "0";
		foliage.gloss = "0";

		// All four colour sets repeat "0.17", "0.58", "0.0", so top and bottom and both sets per
		// side end up with one colour.
		foliage.bottomR1 = "0.17";
		foliage.bottomG1 = "0.58";
		foliage.bottomB1 = "0.0";
		foliage.bottomR2 = "0.17";
		foliage.bottomG2 = "0.58";
		foliage.bottomB2 = "0.0";
		foliage.topR1 = "0.17";
		foliage.topG1 = "0.58";
		foliage.topB1 = "0.0";
		foliage.topR2 = "0.17";
		foliage.topG2 = "0.58";
		foliage.topB2 = "0.0";
		setFoliage(foliage);

		// blossom
		Blossom blossom = new Blossom();
		// With the blossom flag true, twenty blossoms are set under the opaque name
		// "BlossomMesh15".
		blossom.name = "BlossomMesh15";
		blossom.number = "20";
		blossom.length = "1";
		blossom.width = "40";
		blossom.inclination = "30";
		blossom.r = "1";
		blossom.g = "1";
		blossom.b = "1";
		setBlossom(blossom);
	}
}
