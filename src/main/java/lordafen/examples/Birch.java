/*
 * Builds a preset tree from fixed text values. The constructor names it after the caller's
 * argument, sets seven part flags on the Tree base, then fills nine part objects and hands each
 * one to the base through its own setter. Every setting is a string that nothing here parses or
 * checks, so the code that reads these fields decides what "15.397", "-30" or "0.0" mean. The name
 * is the only input; every other value is the same for each instance.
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
 * The blossom flag is false for this preset, yet a Blossom is still built and set below, so the
 * base receives all nine part objects whatever the flags say.
 */
public class Birch extends Tree {
	public Birch(String fName) {

		// The base constructor runs before any setter, so each later call writes onto an already
		// initialised Tree.
		super();
		setName(fName);

		// flags
		setRootFlag(true);
		setTrunkFlag(true);
		setBranchesFlag(true);
		setTwigsFlag(true);
		setRamiFlag(true);
		setFoliageFlag(true);	
		setBlossomFlag(false);

		// root
		Root root = new Root();
		// Values mix whole-number text such as "4" with decimal text such as "0.6", and the two
		// forms sit side by side in the same object.
		root.number = "4";
		root.randomness = "173";
		root.startAt = "30";
		root.length = "200";
		root.thicknessRatio = "0.6";
		root.strength = "1";
		root.bendValue = "50";
		root.bendFrequency = "1";
		root.curveValue = "30";
		root.curveFrequency = "5";
		root.snagValue = "5";
		root.snagFrequency = "15";
		root.angle = "30";
		root.alignment = "0.6";
		root.turn = "1.0";
		setRoot(root);

		// trunk
		Trunk trunk = new Trunk();
		trunk.radius = "20";
		trunk.strength = "0.5";	
		// Bend is given separately along X ("15", frequency "1.5") and along Z ("20", frequency
		// "1.5"), whereas Branch has a single bendValue.
		trunk.bendValueX = "15";
		trunk.bendFrequencyX = "1.5";
		trunk.bendValueZ = "20";
		trunk.bendFrequencyZ = "1.5";
		trunk.curveValue = "10";
		trunk.curveFrequency = "5";
		trunk.snagValue = "5";
		trunk.snagFrequency = "10";
		trunk.spiral = "50";
		trunk.taper = "0.2";
		setTrunk(trunk);

		// branches
		Branch branch = new Branch();
		branch.number = "7";
		branch.randomness = "15.397";
		branch.startAt = "300";
		branch.areaAtTrunk = "300";
		branch.thicknessRatio = "0.7";
		branch.strength = "1";
		// Negative text such as "-30" here and "-5" for curveValue is stored as is; an edited
		// value should keep a form that the readers of these fields accept.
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
		branch.angle = "35";
		branch.angleScope = "0";
		branch.alignment = "0.8";
		branch.straightenTowardsTop = "0.6";
		setBranch(branch);

		// twigs
		Twig twig = new Twig();
		twig.number = "5";
		twig.randomness = "77.37";
		twig.startAt = "50";
		twig.areaAtBranch = "100";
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

		// autobranches
		Rami rami = new Rami();
		// Rami order is "3" here, against "1" for Cherry and "2" for Default.
		rami.ramiOrder = "3";
		rami.ramiNumber = "1";
		rami.ramiThickness = "1";
		rami.ramiCurveAdjustment = "1";
		rami.ramiCurveFrequency = "1";
		rami.ramiStrength = "0.5";
		setRami(rami);

		// bunch
		Bunch bunch = new Bunch();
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
		// The branch and twig tapers take opposite signs, "-0.3" and "0.3", while taperTree stays
		// at "0".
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
		// Sunken channels are all "0" and raised channels all "1", the two ends of the 0 to 1
		// range that every colour value in these presets stays within.
		bark.sunkenR = "0";
		bark.sunkenG = "0";
		bark.sunkenB = "0";
		bark.raisedR = "1";
		bark.raisedG = "1";
		bark.raisedB = "1";      
		bark.foliageAtEnd = "1";
		bark.width = "60";
		bark.height = "15";
		bark.depth = "-1";
		bark.horizontalShrinking = "0.2";
		bark.verticalShrinking = "2";
		bark.profile = "0";
		bark.change = "0";
		bark.taper = "1";
		bark.rootChange = "0";
		bark.palm = "0.2";
		setBark(bark);

		// foliage
		Foliage foliage = new Foliage();
		foliage.number = "200";
		// The type is kept as opaque text and handed over unchanged.
		foliage.type = "HF_LEAF_tex";
		foliage.length = "10";
		foliage.breadth = "7";
		foliage.height = "1";
		foliage.maxTilt = "30";
		foliage.maxTurn = "30";
		foliage.inclination = "50";
		foliage.inclinationScope = "10";
		foliage.turbulence = "0.5";
		foliage.transition = "0.4";
		foliage.transitionTurbulence = "0.25";
		foliage.gloss = "0";
		// Colours come in two sets per side. Here the sets differ, for example bottom red "0.5"
		// against "0.4" and top green "0.5" against "0.8", while Cherry and Default give both sets
		// the same values.
		foliage.bottomR1 = "0.5";
		foliage.bottomG1 = "0.4";
		foliage.bottomB1 = "0";
		foliage.bottomR2 = "0.4";
		foliage.bottomG2 = "0.5";
		foliage.bottomB2 = "0";
		foliage.topR1 = "0.5";
		foliage.topG1 = "0.5";
		foliage.topB1 = "0";
		foliage.topR2 = "0.3";
		foliage.topG2 = "0.8";
		foliage.topB2 = "0";
		setFoliage(foliage);

		// blossom
		Blossom blossom = new Blossom();
		blossom.name = "";
		// The blossom count is "0" to match the flag being off. The object is still filled and
		// set, so the base holds a Blossom instance.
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
