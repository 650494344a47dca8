/*
 * Builds the baseline preset tree with every part flag switched on. The constructor names it from
 * the argument, sets the seven flags, then fills nine part objects in a fixed order and hands each
 * to its Tree setter. All values are unchecked text. Many of them are "0", which switches off the
 * finer shaping that Birch and Cherry use.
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

public class Default extends Tree {

	public Default(String fName) {
		// The base constructor must run before the setters, and the name is set before any part.
		super();
		setName(fName);	

		// flags
		setRootFlag(true);
		setTrunkFlag(true);
		setBranchesFlag(true);
		setTwigsFlag(true);
		setRamiFlag(true);
		setFoliageFlag(true);	
		setBlossomFlag(true);

		// root
		Root root = new Root();
		// Four roots of length "100" are used. Curve and snag values and their frequencies are
		// "0", so only bending shapes them.
		root.number = "4";
		root.randomness = "1.3";
		root.startAt = "10";
		root.length = "100";
		root.thicknessRatio = "0.5";
		root.strength = "1";
		root.bendValue = "50";
		root.bendFrequency = "1";
		root.curveValue = "0";
		root.curveFrequency = "0";
		root.snagValue = "0";
		root.snagFrequency = "0";
		root.angle = "30";
		root.alignment = "0.6";
		root.turn = "1.0";
		setRoot(root);

		// trunk
		Trunk trunk = new Trunk();
		// Only radius, strength and taper are non-zero here. Taper "0.8" is four times the "0.2"
		// of the other presets.
		trunk.radius = "15";
		trunk.strength = "0.6";	
		trunk.bendValueX = "0";
		trunk.bendFrequencyX = "0";
		trunk.bendValueZ = "0";
		trunk.bendFrequencyZ = "0";
		trunk.curveValue = "0";
		trunk.curveFrequency = "0";
		trunk.snagValue = "0";
		trunk.snagFrequency = "0";
		trunk.spiral = "0";
		trunk.taper = "0.8";
		setTrunk(trunk);

		// branches
		Branch branch = new Branch();
		// Most branch shaping fields are "0"; bend "30" and the angle "30.0" give the main shape.
		branch.number = "4";
		branch.randomness = "0.6371";
		branch.startAt = "200";
		branch.areaAtTrunk = "200";
		branch.thicknessRatio = "0.6";
		branch.strength = "1";
		branch.bendValue = "30";
		branch.bendFrequency = "1";
		branch.horizontalBend = "0";
		branch.extraNoise = "0";
		branch.curveValue = "0";
		branch.curveFrequency = "0";
		branch.horizontalCurve = "0";
		branch.longitudinal = "0";
		branch.snagValue = "0";
		branch.snagFrequency = "0";
		branch.reduction = "0";
		branch.taper = "0.6";
		branch.endEqualizer = "1";
		branch.tip = "0";
		branch.turn = "0";
		branch.alternate = "0";
		branch.spiral = "0";
		branch.angle = "30.0";
		branch.angleScope = "0";
		branch.alignment = "1";
		branch.straightenTowardsTop = "0.6";
		setBranch(branch);

		// twigs
		Twig twig = new Twig();
		twig.number = "3";
		// Twig randomness is "0.1035", the lowest twig randomness of the three presets.
		twig.randomness = "0.1035";
		twig.startAt = "40";
		twig.areaAtBranch = "120";
		twig.thicknessRatio = "0.6";
		twig.strength = "1";
		twig.horizontalAngle = "30";
		twig.horizontalAngleScope = "0";
		twig.horizontalAlignment = "1";
		twig.verticalAngle = "30";
		twig.verticalAngleScope = "0";
		twig.verticalAlignment = "1";
		twig.turn = "1.0";
		twig.alternate = "0";
		twig.curveValue = "1.0";
		twig.curveFrequency = "1.0";
		twig.taper = "1";
		twig.tip = "0";
		twig.straightenTowardsBranch = "0";
		setTwig(twig);

		// autobranches
		Rami rami = new Rami();
		// Rami order is "2", between Cherry's "1" and Birch's "3".
		rami.ramiOrder = "2";
		rami.ramiNumber = "1";
		rami.ramiThickness = "0.8";
		rami.ramiCurveAdjustment = "0.5";
		rami.ramiCurveFrequency = "1.0";
		rami.ramiStrength = "1";
		setRami(rami);

		// bunch
		Bunch bunch = new Bunch();
		bunch.number = "1";
		bunch.startAt = "10";
		bunch.areaAtTwig = "200";
		bunch.majorRadius = "150";
		bunch.minorRadius = "50";
		bunch.funnelHorizontal = "80";
		bunch.funnelVertical = "80";
		bunch.funnelRotation = "0";
		// Angle, scope and alignment are all "0" in both directions. The other presets set
		// alignment to "1".
		bunch.horizontalAngle = "0";
		bunch.horizontalAngleScope = "0";
		bunch.horizontalAlignment = "0";
		bunch.verticalAngle = "0";
		bunch.verticalAngleScope = "0";
		bunch.verticalAlignment = "0";
		bunch.turn = "1.0";
		bunch.turnShift = "1";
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
		// Every bark colour channel stays within 0 to 1, and the blue channels are "0.0".
		bark.sunkenR = "0.4";
		bark.sunkenG = "0.2";
		bark.sunkenB = "0.0";
		bark.raisedR = "0.6";
		bark.raisedG = "0.4";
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
		foliage.number = "20";
		// The type is opaque text handed over unchanged.
		foliage.type = "Mesh6b";
		foliage.length = "40";
		foliage.breadth = "30";
		foliage.height = "1";
		foliage.maxTilt = "30";
		foliage.maxTurn = "30";
		foliage.inclination = "50";
		foliage.inclinationScope = "10";
		foliage.turbulence = "0.5";
		foliage.transition = "0.5";
		foliage.transitionTurbulence = "0.5";
		foliage.gloss = "0.1";

		// All four colour sets repeat "0.3", "0.54", "0.18", so the foliage has a single colour on
		// both sides.
		foliage.bottomR1 = "0.3";
		foliage.bottomG1 = "0.54";
		foliage.bottomB1 = "0.18";
		foliage.bottomR2 = "0.3";
		foliage.bottomG2 = "0.54";
		foliage.bottomB2 = "0.18";
		foliage.topR1 = "0.3";
		foliage.topG1 = "0.54";
		foliage.topB1 = "0.18";
		foliage.topR2 = "0.3";
		foliage.topG2 = "0.54";
		foliage.topB2 = "0.18";
		setFoliage(foliage);

		// blossom
		Blossom blossom = new Blossom();
		// The blossom flag is on, with ten blossoms of length and width "20" under the opaque name
		// "BlossomMesh5".
		blossom.name = "BlossomMesh5";
		blossom.number = "10";
		blossom.length = "20";
		blossom.width = "20";
		blossom.inclination = "0";
		blossom.r = "1";
		blossom.g = "1";
		blossom.b = "1";
		setBlossom(blossom);
	}
}
