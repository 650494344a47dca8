/*
 * Olive is a preset tree: its constructor takes only a name, sets seven on/off part flags, then
 * builds nine part objects in a fixed order (Root, Trunk, Branch, Twig, Rami, Bunch, Bark,
 * Foliage, Blossom). Each part object is filled field by field with text values and handed to its
 * matching Tree setter before the next one is created. No state is shared between the parts, and
 * apart from the name, every Olive built this way carries the same settings.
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

public class Olive extends Tree {
    /**
     * The name is the only value that comes from the caller; it goes straight to setName and is
     * not examined here.
     */
    public Olive(String name) {

        this.setName(name);
        this.setRootFlag(true);
        this.setTrunkFlag(true);
        this.setBranchesFlag(true);
        this.setTwigsFlag(true);
        this.setRamiFlag(true);
        // Foliage and blossom are switched off for this tree. The Foliage and Blossom objects are
        // still built and set further down, so every part setter is called whatever its flag says.
        this.setFoliageFlag(false);
        this.setBlossomFlag(false);

        // Every field is assigned a String rather than a number. Nothing in this constructor
        // parses or range-checks them, so a malformed value such as a stray letter would not fail
        // here.
        Root aRoot = new Root();
	aRoot.number = "4";
	aRoot.randomness = "13";
	aRoot.startAt = "70";
	aRoot.length = "200";
	aRoot.thicknessRatio = "0.7";
	aRoot.strength = "3";
	aRoot.bendValue = "50";
	aRoot.bendFrequency = "1";
	aRoot.curveValue = "15";
	aRoot.curveFrequency = "5";
	aRoot.snagValue = "5";
	aRoot.snagFrequency = "20";
	aRoot.angle = "45";
	aRoot.alignment = "0.25";
	aRoot.turn = "1.0";
	// Each setter is called only after all fields of its object have been assigned, so the object
	// is complete when it is handed over.
	this.setRoot(aRoot);

	Trunk aTrunk = new Trunk();
	aTrunk.radius = "24";
	aTrunk.strength = "1";
	aTrunk.bendValueX = "-30";
	aTrunk.bendFrequencyX = "1";
	aTrunk.bendValueZ = "30";
	aTrunk.bendFrequencyZ = "1";
	aTrunk.curveValue = "-10";
	aTrunk.curveFrequency = "3";
	aTrunk.snagValue = "5";
	aTrunk.snagFrequency = "10";
	aTrunk.spiral = "0";
	aTrunk.taper = "0.5";
	this.setTrunk(aTrunk);

	// Branch values are written with a decimal point ("5" for number, "150.0" for startAt). Both
	// spellings are plain Strings here, so either form can be used when editing.
	Branch aBranch = new Branch();
	aBranch.number = "5";
	aBranch.randomness = "24.9977";
	aBranch.startAt = "150.0";
	aBranch.areaAtTrunk = "150.0";
	aBranch.thicknessRatio = "0.8";
	aBranch.strength = "3.0";
	aBranch.bendValue = "-40.0";
	aBranch.bendFrequency = "3.0";
	aBranch.horizontalBend = "1.0";
	aBranch.extraNoise = "1.0";
	aBranch.curveValue = "10.0";
	aBranch.curveFrequency = "5.0";
	aBranch.horizontalCurve = "1.0";
	aBranch.longitudinal = "0.4";
	aBranch.snagValue = "5.0";
	aBranch.snagFrequency = "-10.0";
	aBranch.reduction = "0.3";
	aBranch.taper = "0.3";
	aBranch.endEqualizer = "1.0";
	aBranch.tip = "0.0";
	aBranch.turn = "1.0";
	aBranch.alternate = "0.0";
	aBranch.spiral = "0.0";
	aBranch.angle = "20.0";
	aBranch.angleScope = "0.0";
	aBranch.alignment = "0.8";
	aBranch.straightenTowardsTop = "0.0";
	this.setBranch(aBranch);

	Twig aTwig = new Twig();
	aTwig.number = "5";
	aTwig.randomness = "2.37";
	aTwig.startAt = "50";
	aTwig.areaAtBranch = "200";
	aTwig.thicknessRatio = "0.55";
	aTwig.strength = "1";
	aTwig.horizontalAngle = "40";
	aTwig.horizontalAngleScope = "0";
	aTwig.horizontalAlignment = "0.85";
	aTwig.verticalAngle = "40";
	aTwig.verticalAngleScope = "0";
	aTwig.verticalAlignment = "0.85";
	aTwig.turn = "1.0";
	aTwig.alternate = "0.0";
	aTwig.curveValue = "1.1";
	aTwig.curveFrequency = "0.75";
	aTwig.taper = "1";
	aTwig.tip = "0";
	aTwig.straightenTowardsBranch = "0";
	this.setTwig(aTwig);

	// The Rami part has six fields, all prefixed with rami; ramiOrder is "3" for this tree.
	Rami aRami = new Rami();
	aRami.ramiOrder = "3";
	aRami.ramiNumber = "1";
	aRami.ramiThickness = "1";
	aRami.ramiCurveAdjustment = "1";
	aRami.ramiCurveFrequency = "1";
	aRami.ramiStrength = "1";
	this.setRami(aRami);

	// There is no flag for Bunch among the seven set above, so this part is set unconditionally.
	Bunch aBunch = new Bunch();
	aBunch.number = "5";
	aBunch.startAt = "50";
	aBunch.areaAtTwig = "200";
	aBunch.majorRadius = "200";
	aBunch.minorRadius = "50";
	aBunch.funnelHorizontal = "0";
	aBunch.funnelVertical = "0";
	aBunch.funnelRotation = "80";
	aBunch.horizontalAngle = "40";
	aBunch.horizontalAngleScope = "0";
	aBunch.horizontalAlignment = "0.85";
	aBunch.verticalAngle = "-35";
	aBunch.verticalAngleScope = "0";
	aBunch.verticalAlignment = "0.85";
	aBunch.turn = "1.0";
	aBunch.turnShift = "0";
	aBunch.alternate = "0.0";
	aBunch.taperTree = "0";
	aBunch.taperBranch = "0";
	aBunch.taperTwig = "0.3";
	aBunch.twigX = "0";
	aBunch.twigY = "0";
	aBunch.twigZ = "0";
	aBunch.branchX = "0";
	aBunch.branchY = "0";
	aBunch.branchZ = "0";
	aBunch.deformX = "1";
	aBunch.deformY = "1";
	aBunch.deformZ = "1";
	this.setBunch(aBunch);

	// The sunken colour is all "0" and the raised colour is "0.5", "0.3", "0"; palm is "0" here,
	// unlike the Palm preset.
	Bark aBark = new Bark();
	aBark.sunkenR = "0";
	aBark.sunkenG = "0";
	aBark.sunkenB = "0";
	aBark.raisedR = "0.5";
	aBark.raisedG = "0.3";
	aBark.raisedB = "0";
	aBark.foliageAtEnd = "1";
	aBark.width = "8";
	aBark.height = "24";
	aBark.depth = "-1";
	aBark.horizontalShrinking = "0.3";
	aBark.verticalShrinking = "1.5";
	aBark.profile = "0.95";
	aBark.change = "0.95";
	aBark.taper = "1";
	aBark.rootChange = "0.9";
	aBark.palm = "0";
	this.setBark(aBark);

	// Foliage number is "0", in line with the foliage flag being false above, but the remaining
	// sizes and colours are still filled so the object has no unset fields.
	Foliage aFoliage = new Foliage();
	aFoliage.number = "0";
	aFoliage.type = "";
	aFoliage.length = "15";
	aFoliage.breadth = "4";
	aFoliage.height = "2";
	aFoliage.maxTilt = "20";
	aFoliage.maxTurn = "30";
	aFoliage.inclination = "40";
	aFoliage.inclinationScope = "30";
	aFoliage.turbulence = "0.5";
	aFoliage.transition = "0.5";
	aFoliage.transitionTurbulence = "0.5";
	aFoliage.gloss = "0.25";
	aFoliage.bottomR1 = "0.5";
	aFoliage.bottomG1 = "0.3";
	aFoliage.bottomB1 = "0.1";
	aFoliage.bottomR2 = "0.4";
	aFoliage.bottomG2 = "0.5";
	aFoliage.bottomB2 = "0.2";
	aFoliage.topR1 = "0.5";
	aFoliage.topG1 = "0.5";
	aFoliage.topB1 = "0";
	aFoliage.topR2 = "0.3";
	aFoliage.topG2 = "0.5";
	aFoliage.topB2 = "0.3";
	this.setFoliage(aFoliage);

	// Blossom number is "0", matching the false blossom flag. The same eight values appear in all
	// three presets in this package apart from the tree name.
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
