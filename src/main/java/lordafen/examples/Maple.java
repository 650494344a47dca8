/*
 * Builds a maple preset in its constructor by writing fixed values into the inherited Tree. It
 * sets the name and part flags, then fills each part's parameter object and passes it to the
 * corresponding setter. Because every field takes string text, a malformed number is accepted at
 * compile time. Most branch, twig and bunch values equal Linden's, so changing a shared value in
 * one template does not change the other.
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
 * Template for maple tree.
 */
public class Maple extends Tree {

	/**
	 * The constructor's only parameter is the name.
	 */
	public Maple(String name) {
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
		// All root fields are "0", matching Linden.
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
		trunk.radius = "18";
		trunk.strength = "0.5";
		// Bend values are 10 on X and Z, each with frequency 1.5, unlike the zero bends in Linden
		// and Eucalyptus.
		trunk.bendValueX = "10";
		trunk.bendFrequencyX = "1.5";
		trunk.bendValueZ = "10";
		trunk.bendFrequencyZ = "1.5";
		trunk.curveValue = "0";
		trunk.curveFrequency = "0";
		trunk.snagValue = "0";
		trunk.snagFrequency = "0";
		trunk.spiral = "0";
		trunk.taper = "0.2";
		setTrunk(trunk);

		// branch
		Branch branch = new Branch();
		// Eight branches with thicknessRatio 0.7; the remaining branch values equal Linden's,
		// including bendValue -30.
		branch.number = "8";
		branch.randomness = "17.892";
		branch.startAt = "300";
		branch.areaAtTrunk = "300";
		branch.thicknessRatio = "0.7";
		branch.strength = "1";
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
		// Compared with Linden, only startAt (30), areaAtBranch (60) and thicknessRatio (0.55)
		// differ here.
		twig.number = "4";
		twig.randomness = "77.37";
		twig.startAt = "30";
		twig.areaAtBranch = "60";
		twig.thicknessRatio = "0.55";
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
		// Order 2 with curve adjustment 1, where Linden uses 0.4.
		rami.ramiOrder = "2";
		rami.ramiNumber = "1";
		rami.ramiThickness = "1";
		rami.ramiCurveAdjustment = "1";
		rami.ramiCurveFrequency = "1";
		rami.ramiStrength = "0.5";
		setRami(rami);

		// bunch
		Bunch bunch = new Bunch();
		// startAt 100 and areaAtTwig 150, against Linden's 50 and 200; the radii and angles are
		// the same as Linden's.
		bunch.startAt = "100";
		bunch.areaAtTwig = "150";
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
		// The bark colours have equal red and green channels, 0.4 sunken and 0.5 raised, with blue
		// 0.1 lower.
		bark.sunkenR = "0.4";
		bark.sunkenG = "0.4";
		bark.sunkenB = "0.3";
		bark.raisedR = "0.5";
		bark.raisedG = "0.5";
		bark.raisedB = "0.4";
		bark.foliageAtEnd = "0";
		// The pattern is width 2 and height 15, and shrinking is 0.2 horizontally and 0.5
		// vertically.
		bark.width = "2";
		bark.height = "15";
		bark.depth = "-1";
		bark.horizontalShrinking = "0.2";
		bark.verticalShrinking = "0.5";
		bark.profile = "0";
		bark.change = "0";
		bark.taper = "1";
		bark.rootChange = "0";
		bark.palm = "0";
		setBark(bark);

		// foliage
		Foliage foliage = new Foliage();
		// There are 50 foliage items of type "Mesh12a", each 40 by 40, the fewest and largest of
		// the three templates.
		foliage.number = "50";
		foliage.type = "Mesh12a";
		foliage.length = "40";
		foliage.breadth = "40";
		foliage.height = "1";
		foliage.maxTilt = "30";
		foliage.maxTurn = "30";
		foliage.inclination = "50";
		foliage.inclinationScope = "10";
		foliage.turbulence = "0.5";
		foliage.transition = "0.5";
		foliage.transitionTurbulence = "0.5";
		foliage.gloss = "0";
		// The red channel is 1.0 in three of the four triples and 0.92 in the fourth, and bottomG2
		// and bottomB2 are both 0.0.
		foliage.bottomR1 = "1.0";
		foliage.bottomG1 = "0.6";
		foliage.bottomB1 = "0.4";
		foliage.bottomR2 = "1.0";
		foliage.bottomG2 = "0.0";
		foliage.bottomB2 = "0.0";
		foliage.topR1 = "1.0";
		foliage.topG1 = "0.6";
		foliage.topB1 = "0.0";
		foliage.topR2 = "0.92";
		foliage.topG2 = "0.93";
		foliage.topB2 = "0.0";
		setFoliage(foliage);

		// blossom
		Blossom blossom = new Blossom();
		// The blossom values are copied unchanged from the other templates and remain disabled by
		// the blossom flag.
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
