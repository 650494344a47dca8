/*
 * Pine is a preset tree: a constructor taking only a name sets seven part flags (foliage on,
 * blossom off) and then fills nine part objects field by field. Each object goes to its Tree
 * setter right after its last field is assigned (Root, Trunk, Branch, Twig, Rami, Bunch, Bark,
 * Foliage, Blossom). All values are String literals with no parsing or checks here, so every Pine
 * has identical settings apart from its name.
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

public class Pine extends Tree{
    /**
     * The name is passed unchanged to setName; no other argument affects the result.
     */
    public Pine(String name) {

	this.setName(name);
        this.setRootFlag(true);
        this.setTrunkFlag(true);
        this.setBranchesFlag(true);
        this.setTwigsFlag(true);
        this.setRamiFlag(true);
        // Foliage is enabled for this tree, matching the Foliage object below, which has a
        // non-zero number.
        this.setFoliageFlag(true);
        this.setBlossomFlag(false);

        // Root fields are Strings like every other field. Changing one to a non-numeric text
        // compiles and runs here without error.
        Root aRoot = new Root();
	aRoot.number = "4";
	aRoot.randomness = "1.3";
	aRoot.startAt = "6";
	aRoot.length = "150";
	aRoot.thicknessRatio = "0.6";
	aRoot.strength = "1";
	aRoot.bendValue = "50";
	aRoot.bendFrequency = "1";
	aRoot.curveValue = "0";
	aRoot.curveFrequency = "0";
	aRoot.snagValue = "0";
	aRoot.snagFrequency = "0";
	aRoot.angle = "20";
	aRoot.alignment = "0.6";
	aRoot.turn = "1.0";
	this.setRoot(aRoot);

	// Every bend, curve and snag value and frequency on the trunk is "0", and spiral is "0" too.
	// The only non-zero trunk values are radius, strength and taper.
	Trunk aTrunk = new Trunk();
	aTrunk.radius = "18";
	aTrunk.strength = "0.6";
	aTrunk.bendValueX = "0";
	aTrunk.bendFrequencyX = "0";
	aTrunk.bendValueZ = "0";
	aTrunk.bendFrequencyZ = "0";
	aTrunk.curveValue = "0";
	aTrunk.curveFrequency = "0";
	aTrunk.snagValue = "0";
	aTrunk.snagFrequency = "0";
	aTrunk.spiral = "0";
	aTrunk.taper = "0.5";
	this.setTrunk(aTrunk);

	// The branch curve and snag values and frequencies are all "0". Reduction is "0.8" and
	// straightenTowardsTop is "0.6".
	Branch aBranch = new Branch();
	aBranch.number = "30";
	aBranch.randomness = "0.7521";
	aBranch.startAt = "800.0";
	aBranch.areaAtTrunk = "200.0";
	aBranch.thicknessRatio = "0.5";
	aBranch.strength = "1.0";
	aBranch.bendValue = "-80.0";
	aBranch.bendFrequency = "0.75";
	aBranch.horizontalBend = "0";
	aBranch.extraNoise = "0.0";
	aBranch.curveValue = "0";
	aBranch.curveFrequency = "0";
	aBranch.horizontalCurve = "1.0";
	aBranch.longitudinal = "1";
	aBranch.snagValue = "0";
	aBranch.snagFrequency = "0";
	aBranch.reduction = "0.8";
	aBranch.taper = "0.6";
	aBranch.endEqualizer = "1.0";
	aBranch.tip = "0.0";
	aBranch.turn = "0.0";
	aBranch.alternate = "0.0";
	aBranch.spiral = "0.0";
	aBranch.angle = "10.0";
	aBranch.angleScope = "0.0";
	aBranch.alignment = "0.8";
	aBranch.straightenTowardsTop = "0.6"; 
	this.setBranch(aBranch);

	// Twig horizontal and vertical angles are both "-30", with their alignments both "1".
	Twig aTwig = new Twig();
	aTwig.number = "6"; 
	aTwig.randomness = "1.2"; 
	aTwig.startAt = "20"; 
	aTwig.areaAtBranch = "100";
	aTwig.thicknessRatio = "0.5";
	aTwig.strength = "0.6";
	aTwig.horizontalAngle = "-30";
	aTwig.horizontalAngleScope = "0.5";
	aTwig.horizontalAlignment = "1"; 
	aTwig.verticalAngle = "-30";
	aTwig.verticalAngleScope = "0.4"; 
	aTwig.verticalAlignment = "1"; 
	aTwig.turn = "0.0"; 
	aTwig.alternate = "1.0"; 
	aTwig.curveValue = "1";
	aTwig.curveFrequency = "1.0";
	aTwig.taper = "1";
	aTwig.tip = "0";
	aTwig.straightenTowardsBranch = "0"; 
	this.setTwig(aTwig);

	// ramiOrder is "2" and ramiNumber is "1", with thickness "0.8" and strength "0.5".
	Rami aRami = new Rami();
	aRami.ramiOrder = "2"; 
	aRami.ramiNumber = "1"; 
	aRami.ramiThickness = "0.8"; 
	aRami.ramiCurveAdjustment = "0.5";
	aRami.ramiCurveFrequency = "1";
	aRami.ramiStrength = "0.5"; 
	this.setRami(aRami);

	// Bunch is set unconditionally because none of the seven flags covers it. Here taperTree and
	// taperBranch are both "-1".
	Bunch aBunch = new Bunch();
	aBunch.number = "1"; 
	aBunch.startAt = "0"; 
	aBunch.areaAtTwig = "80"; 
	aBunch.majorRadius = "100"; 
	aBunch.minorRadius = "50"; 
	aBunch.funnelHorizontal = "25";
	aBunch.funnelVertical = "25";
	aBunch.funnelRotation = "0";
	aBunch.horizontalAngle = "60";
	aBunch.horizontalAngleScope = "5";
	aBunch.horizontalAlignment = "1";
	aBunch.verticalAngle = "0";
	aBunch.verticalAngleScope = "10";
	aBunch.verticalAlignment = "0.5";
	aBunch.turn = "0.0";
	aBunch.turnShift = "0";
	aBunch.alternate = "0.0";
	aBunch.taperTree = "-1";
	aBunch.taperBranch = "-1";
	aBunch.taperTwig = "0";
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

	// The sunken and raised bark colours are non-zero here, while profile, change and rootChange
	// are all "0" and palm is "0".
	Bark aBark = new Bark();
	aBark.sunkenR = "0.43137";
	aBark.sunkenG = "0.30588";
	aBark.sunkenB = "0.22745";
	aBark.raisedR = "0.49019"; 
	aBark.raisedG = "0.34117"; 
	aBark.raisedB = "0.21176"; 
	aBark.foliageAtEnd = "0"; 
	aBark.width = "1"; 
	aBark.height = "10"; 
	aBark.depth = "-1"; 
	aBark.horizontalShrinking = "0.3"; 
	aBark.verticalShrinking = "1.5"; 
	aBark.profile = "0"; 
	aBark.change = "0"; 
	aBark.taper = "1";
	aBark.rootChange = "0";
	aBark.palm = "0";
	this.setBark(aBark);

	// Foliage number is "180" with type "Mesh1". All four colour triples (bottom 1/2, top 1/2) are
	// the same "0.0", "0.53", "0.0", so both sides and both variants get the same colour.
	Foliage aFoliage = new Foliage();
	aFoliage.number = "180"; 
	aFoliage.type = "Mesh1";
	aFoliage.length = "14"; 
	aFoliage.breadth = "3"; 
	aFoliage.height = "1"; 
	aFoliage.maxTilt = "10"; 
	aFoliage.maxTurn = "10"; 
	aFoliage.inclination = "30"; 
	aFoliage.inclinationScope = "4"; 
	aFoliage.turbulence = "0"; 
	aFoliage.transition = "0"; 
	aFoliage.transitionTurbulence = "0";
	aFoliage.gloss = "0.1"; 
	aFoliage.bottomR1 = "0.0"; 
	aFoliage.bottomG1 = "0.53"; 
	aFoliage.bottomB1 = "0.0"; 
	aFoliage.bottomR2 = "0.0"; 
	aFoliage.bottomG2 = "0.53"; 
	aFoliage.bottomB2 = "0.0"; 
	aFoliage.topR1 = "0.0"; 
	aFoliage.topG1 = "0.53"; 
	aFoliage.topB1 = "0.0"; 
	aFoliage.topR2 = "0.0"; 
	aFoliage.topG2 = "0.53"; 
	aFoliage.topB2 = "0.0";
	this.setFoliage(aFoliage);

	// Blossom is switched off by its flag and its number is "0", yet the object is still filled
	// and set so that the setter is called for every part.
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
