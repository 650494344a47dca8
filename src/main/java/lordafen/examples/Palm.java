/*
 * Palm is a preset tree: given a name, its constructor sets seven on/off part flags, with foliage
 * on and blossom off. It then creates, fills and passes nine part objects to the Tree setters one
 * after another (Root, Trunk, Branch, Twig, Rami, Bunch, Bark, Foliage, Blossom). Each object is
 * complete before its setter runs, and the locals are not reused afterwards. Every field value is
 * a literal String, so all Palms differ only by name.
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

public class Palm extends Tree {
    /**
     * The constructor performs no check on the name and simply passes it to setName.
     */
    public Palm(String name) {

	this.setName(name);
        this.setRootFlag(true);
        this.setTrunkFlag(true);
        this.setBranchesFlag(true);
        this.setTwigsFlag(true);
        this.setRamiFlag(true);
        // Unlike Olive, foliage is switched on here, and the Foliage object below carries a
        // non-zero number and a named type to go with it.
        this.setFoliageFlag(true);
        this.setBlossomFlag(false);

        // As in the other presets, values are Strings and are not validated in this class; a value
        // that is not a number would only surface wherever these fields are read.
        Root aRoot = new Root();
	aRoot.number = "5"; 
	aRoot.randomness = "13";
	aRoot.startAt = "150"; 
	aRoot.length = "300";
	aRoot.thicknessRatio = "0.8"; 
	aRoot.strength = "2"; 
	aRoot.bendValue = "50";
	aRoot.bendFrequency = "5";
	aRoot.curveValue = "15";
	aRoot.curveFrequency = "5";
	aRoot.snagValue = "5";
	aRoot.snagFrequency = "10";
	aRoot.angle = "70";
	aRoot.alignment = "0"; 
	aRoot.turn = "1.0";
	this.setRoot(aRoot);

	Trunk aTrunk = new Trunk();
	aTrunk.radius = "26";
	aTrunk.strength = "1"; 
	aTrunk.bendValueX = "-20";
	aTrunk.bendFrequencyX = "1.5";
	aTrunk.bendValueZ = "20";
	aTrunk.bendFrequencyZ = "1.5";
	aTrunk.curveValue = "5";
	aTrunk.curveFrequency = "3";
	aTrunk.snagValue = "0";
	aTrunk.snagFrequency = "10";
	// Trunk spiral is "35" here, while the Olive and Pine presets use "0".
	aTrunk.spiral = "35";
	aTrunk.taper = "0.75";
	this.setTrunk(aTrunk);

	Branch aBranch = new Branch();
	// Branch number "40" with startAt "700" is set here; branch values are written without the
	// trailing ".0" that Olive uses, which makes no difference while they are Strings.
	aBranch.number = "40";
	aBranch.randomness = "13.77";
	aBranch.startAt = "700"; 
	aBranch.areaAtTrunk = "50"; 
	aBranch.thicknessRatio = "0.3"; 
	aBranch.strength = "1";
	aBranch.bendValue = "120";
	aBranch.bendFrequency = "0.75";
	aBranch.horizontalBend = "0";
	aBranch.extraNoise = "0.0";
	aBranch.curveValue = "0";
	aBranch.curveFrequency = "3";
	aBranch.horizontalCurve = "1.0";
	aBranch.longitudinal = "1";
	aBranch.snagValue = "0";
	aBranch.snagFrequency = "5";
	aBranch.reduction = "0"; 
	aBranch.taper = "0.6"; 
	aBranch.endEqualizer = "0";
	aBranch.tip = "0.6";
	aBranch.turn = "0.0";
	aBranch.alternate = "0.0";
	aBranch.spiral = "0";
	aBranch.angle = "-20";
	aBranch.angleScope = "10";
	aBranch.alignment = "0.9";       
	aBranch.straightenTowardsTop = "0.6";
	this.setBranch(aBranch);

	Twig aTwig = new Twig();
	aTwig.number = "70";
	aTwig.randomness = "77.37";
	aTwig.startAt = "50";
	aTwig.areaAtBranch = "350";
	aTwig.thicknessRatio = "1";
	// Twig strength is "0", and curveValue and curveFrequency are both "0" as well.
	aTwig.strength = "0";
	aTwig.horizontalAngle = "0";
	aTwig.horizontalAngleScope = "10";
	aTwig.horizontalAlignment = "0.9";
	aTwig.verticalAngle = "30"; 
	aTwig.verticalAngleScope = "10"; 
	aTwig.verticalAlignment = "1.5"; 
	aTwig.turn = "0.0";
	aTwig.alternate = "1.0";
	aTwig.curveValue = "0";
	aTwig.curveFrequency = "0";  
	aTwig.taper = "1";
	aTwig.tip = "0";
	aTwig.straightenTowardsBranch = "0";
	this.setTwig(aTwig);

	// ramiOrder is "0" here, while ramiNumber is "5".
	Rami aRami = new Rami();
	aRami.ramiOrder = "0";
	aRami.ramiNumber = "5";
	aRami.ramiThickness = "1";
	aRami.ramiCurveAdjustment = "1";
	aRami.ramiCurveFrequency = "1";
	aRami.ramiStrength = "0.5";
	this.setRami(aRami);

	// Bunch has no flag of its own among the seven above, so it is always set. Here both
	// majorRadius and minorRadius are "0" and branchX is "0.25".
	Bunch aBunch = new Bunch();
	aBunch.number = "1";
	aBunch.startAt = "0";
	aBunch.areaAtTwig = "1";
	aBunch.majorRadius = "0";
	aBunch.minorRadius = "0";
	aBunch.funnelHorizontal = "5";
	aBunch.funnelVertical = "5";
	aBunch.funnelRotation = "0";
	aBunch.horizontalAngle = "80";
	aBunch.horizontalAngleScope = "5";
	aBunch.horizontalAlignment = "1";
	aBunch.verticalAngle = "0"; 
	aBunch.verticalAngleScope = "10"; 
	aBunch.verticalAlignment = "0.5"; 
	aBunch.turn = "0.0";
	aBunch.turnShift = "0";
	aBunch.alternate = "1.0";
	aBunch.taperTree = "0";
	aBunch.taperBranch = "-1";
	aBunch.taperTwig = "0";
	aBunch.twigX = "0";
	aBunch.twigY = "0";
	aBunch.twigZ = "0";
	aBunch.branchX = "0.25";
	aBunch.branchY = "0";
	aBunch.branchZ = "0";
	aBunch.deformX = "1";
	aBunch.deformY = "1";
	aBunch.deformZ = "1";
	this.setBunch(aBunch);

	Bark aBark = new Bark();
	aBark.sunkenR = "0";
	aBark.sunkenG = "0";
	aBark.sunkenB = "0";
	aBark.raisedR = "0.5";
	aBark.raisedG = "0.3";
	aBark.raisedB = "0";
	aBark.foliageAtEnd = "1"; 
	aBark.width = "45"; 
	aBark.height = "10"; 
	aBark.depth = "1"; 
	aBark.horizontalShrinking = "0.7"; 
	aBark.verticalShrinking = "3"; 
	aBark.profile = "1"; 
	aBark.change = "1"; 
	aBark.taper = "1";
	aBark.rootChange = "0.7";
	// Bark palm is "0.9" here; both other presets set it to "0".
	aBark.palm = "0.9";
	this.setBark(aBark);

	// Foliage number is "1" and the type is "HF_PALMLEAF". Both colour pairs (bottom 1/2 and top
	// 1/2) have a blue component of "0".
	Foliage aFoliage = new Foliage();
	aFoliage.number = "1"; 
	aFoliage.type = "HF_PALMLEAF";
	aFoliage.length = "80"; 
	aFoliage.breadth = "15"; 
	aFoliage.height = "20"; 
	aFoliage.maxTilt = "10"; 
	aFoliage.maxTurn = "10"; 
	aFoliage.inclination = "35"; 
	aFoliage.inclinationScope = "5"; 
	aFoliage.turbulence = "2"; 
	aFoliage.transition = "0.5"; 
	aFoliage.transitionTurbulence = "0.5";
	aFoliage.gloss = "0.25"; 
	aFoliage.bottomR1 = "0.65"; 
	aFoliage.bottomG1 = "0.55"; 
	aFoliage.bottomB1 = "0"; 
	aFoliage.bottomR2 = "0.4"; 
	aFoliage.bottomG2 = "0.3"; 
	aFoliage.bottomB2 = "0"; 
	aFoliage.topR1 = "0.3"; 
	aFoliage.topG1 = "0.4"; 
	aFoliage.topB1 = "0"; 
	aFoliage.topR2 = "0.4"; 
	aFoliage.topG2 = "0.7"; 
	aFoliage.topB2 = "0";
	this.setFoliage(aFoliage);

	// The Blossom object is still built even though the blossom flag is false, and its number is
	// "0", so every part setter runs for this tree too.
	Blossom aBlossom = new Blossom();
	aBlossom.name = ""; 
	aBlossom.number = "0"; 
	aBlossom.length = "15";
	aBlossom.width = "30";
	aBlossom.inclination = "0";
	aBlossom.r = "1";
	aBlossom.g = "1";
	aBlossom.b = "1";
	this.setBlossom(aBlossom);
    }
}
