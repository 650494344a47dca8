/*
 * Declares int constants in Min/Max pairs, grouped under the comment headings for acceleration,
 * leaf proportions, ROOT, TRUNK, BRANCH, TWIG, BUNCH, BARK, FOLIAGE and BLOSSOM. Every bound is
 * written as a small multiplier of the shared scale k, or as a literal 0. There are no methods, no
 * mutable state and no order of calls; the only dependency is that each initializer reads k. In
 * every pair the Min is no greater than its Max. Most Mins are 0, the acceleration and leaf groups
 * start at 1 * k, and the signed pairs are symmetric, such as the angles at plus or minus 90 * k,
 * the bend and curve values at plus or minus 100 * k, and bark depth at plus or minus 5 * k.
 */
package lordafen.interfaces;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers below
 * change nothing. Any class that implements this interface can use the names unqualified, and
 * other code can reach them as Ranges.name. All of them are compile-time constants, so javac
 * copies their values into the code that reads them. After changing a bound here, recompile every
 * user, or old class files will keep the previous number. No instance state exists, so the
 * interface adds no fields to an implementing object.
 */
public interface Ranges {

/**
 * k is the common scale for every bound, and it must stay declared above them. A static
 * initializer that reads another field by its simple name before that field's declaration is a
 * compile-time illegal forward reference. Dividing a bound by k gives back its multiplier, for
 * example trunkSpiralMax 72,000,000 / 100,000 = 720. The largest magnitude here is
 * branchAreaAtTrunkMax at 1000 * k = 100,000,000, well below Integer.MAX_VALUE of 2,147,483,647.
 * Any multiplier above 21,474 would silently overflow int, because 21,475 * 100,000 exceeds that
 * limit. Changing k rescales every pair at once, while their ratios stay the same.
 */
static final int	k = 100000;	

	// radial acceleration
static final int	accRootRadialMin =	1 * k ,
                        accRootRadialMax =	30 * k , // 3000000 
                        accTrunkRadialMin =	1 * k ,
                        accTrunkRadialMax =	30 * k ,
                        accBranchRadialMin =	1 * k ,
                        accBranchRadialMax =	30 * k ,
                        accTwigRadialMin =	1 * k ,
                        accTwigRadialMax =	30 * k ,
                        accRamiRadialMin =	1 * k ,
                        accRamiRadialMax =	30 * k ;	

	// vertical acceleration
static final int	accRootVertMin =	1 * k ,
                        accRootVertMax =	10 * k ,
                        accTrunkVertMin =	1 * k ,
                        accTrunkVertMax =	10 * k ,
                        accBranchVertMin =	1 * k ,
                        accBranchVertMax =	10 * k ,
                        accTwigVertMin =	1 * k ,
                        accTwigVertMax =	10 * k ,
                        accRamiVertMin =	1 * k ,
                        accRamiVertMax =	10 * k ;	

	// leaf proportions
static final int        leafLongitudinalMin = 1 * k ,
                        leafLongitudinalMax = 30 * k ,	
                        leafLatitudinalMin = 1 * k ,
                        leafLatitudinalMax = 30 * k ;

	// ROOT
static final int	rootNumberMin = 	0 ,
                        rootNumberMax = 20 * k ,  // 2,000,000

                        rootStartAtMin = 0 ,	
                        rootStartAtMax = 50 * k ,

                        rootLengthMin = 0 ,
                        rootLengthMax = 300 * k ,	

                        rootRatioMin = 0 ,
                        rootRatioMax = 1 * k ,	 

                        rootStrengthMin = 0 ,
                        rootStrengthMax = 1 * k ,
                        
                        rootAngleMin = -90 * k , // -9,000,000 
                        rootAngleMax = 90 * k ,
                        
                        rootAlignmentMin = 0 ,
                        rootAlignmentMax = 1 * k ,
                        
                        // bend root
                        rootBendValueMin = 0 ,
                        rootBendValueMax = 10 * k ,
                        
                        rootBendFreqMin = 0 ,
                        rootBendFreqMax = 100 * k ,
                        
                        // curve root
                        rootCurveValueMin = 0 ,
                        rootCurveValueMax = 100 * k ,
                        
                        rootCurveFreqMin = 0 ,
                        rootCurveFreqMax = 100 * k ,
                        
                        // snag root
                        rootSnagValueMin = 0 ,
                        rootSnagValueMax = 100 * k ,
                        
                        rootSnagFreqMin = 0 ,
                        rootSnagFreqMax = 100 * k ,	
                        
                        rootTurnMin = 0 ,
                        rootTurnMax = 1 * k ;

	// TRUNK
static final int	
                        trunkRadiusMin = 0 ,
                        trunkRadiusMax = 100 * k ,
                        
                        trunkStrengthMin = 0 ,
                        trunkStrengthMax = k ,
                        
                        trunkSpiralMin = 0 ,
                        trunkSpiralMax = 720 * k ,
                        
                        trunkTaperMin = 0 ,
                        trunkTaperMax = k ,
                        
                        // snag trunk
                        trunkSnagValueMin = 0 ,
                        trunkSnagValueMax = 100 * k ,
                        
                        trunkSnagFreqMin = 0 ,
                        trunkSnagFreqMax = 100 * k ,
                        
                        // curve trunk
                        trunkCurveValueMin = 0 ,
                        trunkCurveValueMax = 100 * k ,
                        
                        trunkCurveFreqMin = 0 ,
                        trunkCurveFreqMax = 100 * k ,
                        
                        // bend trunk xdir
                        trunkBendValueXMin = -100 * k ,
                        trunkBendValueXMax = 100 * k ,
                        
                        trunkBendFreqXMin = 0 ,
                        trunkBendFreqXMax = 100 * k ,
                        
                        // bend trunk zdir
                        trunkBendValueZMin = -100 * k ,
                        trunkBendValueZMax = 100 * k ,
                        
                        trunkBendFreqZMin = 0 ,
                        trunkBendFreqZMax = 100 * k ;
	
	// BRANCH
static final int	
                        branchNumberMin = 0 ,
                        branchNumberMax = 200 * k ,
                        
                        branchStartAtMin = 0 ,
                        branchStartAtMax = 400 * k ,
                        
                        branchAreaAtTrunkMin = 0 ,
                        branchAreaAtTrunkMax = 1000 * k ,	
                        
                        branchThicknessMin = 0 ,
                        branchThicknessMax = k ,
 
                        branchStrengthMin = 0 ,
                        branchStrengthMax = k ,	
                        
                        branchReductionMin = 0 ,
                        branchReductionMax = k ,
                        
                        branchTaperMin = 0 ,
                        branchTaperMax = k ,
                        
                        branchEndEqMin = 0 ,
                        branchEndEqMax = k ,

                        branchTipMin = 0 ,
                        branchTipMax = k ,	
                        
                        branchSpiralMin = 0 ,
                        branchSpiralMax = 720 * k ,
                        
                        branchStraightMin = 0 ,	
                        branchStraightMax = k ,
                        
                        branchAngleMin = -90 * k  , //-9,000,000 
                        branchAngleMax = 90 * k ,
                        
                        branchAngleScopeMin = 0 ,
                        branchAngleScopeMax = k ,
                        
                        branchAlignmentMin = 0 ,
                        branchAlignmentMax = k ,	
                        
                        // bend branch
                        branchBendValueMin = -100 * k ,
                        branchBendValueMax = 100 * k ,
                        
                        branchBendFreqMin = 0  ,
                        branchBendFreqMax = 10 * k  ,
                        
                        branchBendHorizMin = 0 ,
                        branchBendHorizMax = 2 * k ,	
                        
                        // curve branch
                        branchCurveValueMin = -100 * k  ,	
                        branchCurveValueMax = 100 * k  ,
                        
                        branchCurveFreqMin = 0 ,
                        branchCurveFreqMax = 10 * k  ,
                        
                        branchCurveLongMin = 0 ,	
                        branchCurveLongMax = 2 * k ,
                        
                        // snag branch
                        branchSnagValueMin = 0 ,
                        branchSnagValueMax = 100 * k ,	
                        
                        branchSnagFreqMin = 0 ,
                        branchSnagFreqMax = 100 * k ,
                        
                        branchTurnMin = 0 ,
                        branchTurnMax = k ,
                        
                        branchAlternateMin = 0 ,
                        branchAlternateMax = k ,
                        
                        // extra noise branch
                        branchExtraNoiseMin = 0 ,
                        branchExtraNoiseMax = k ,
                        
                        // horizontal branch curve
                        branchHorizCurveMin = 0 ,
                        branchHorizCurveMax = k ;

	// TWIG
static final int	
                        twigNumberMin = 0 ,
                        twigNumberMax = 200 * k ,
                        
                        twigStartAtMin = 0 ,
                        twigStartAtMax = 200 * k ,
                        
                        twigAreaAtMin = 0 ,
                        twigAreaAtMax = 400 * k ,
                        
                        twigThicknessMin = 0 ,
                        twigThicknessMax = k ,
                        
                        twigStrengthMin = 0 ,
                        twigStrengthMax = k ,	
                        
                        twigAngleXMin = 0 ,	
                        twigAngleXMax = 360 * k ,
                        
                        twigScopeXMin = 0 ,
                        twigScopeXMax = k ,
                        
                        twigAlignmentXMin = 0 ,
                        twigAlignmentXMax = k ,
                        
                        twigAngleYMin = 0 ,
                        twigAngleYMax = 360 * k ,
                        
                        twigScopeYMin = 0 ,
                        twigScopeYMax = k ,
                        
                        twigAlignmentYMin = 0 ,
                        twigAlignmentYMax = k ,
                        
                        twigTaperMin = 0 ,
                        twigTaperMax = k ,	
                        
                        twigTipMin = 0 ,
                        twigTipMax = k ,
                        
                        twigStraightMin = 0 ,
                        twigStraightMax = k ,	
                        
                        twigCurveValueMin = 0 ,
                        twigCurveValueMax = 2 * k ,
                        
                        twigCurveFreqMin = 0  ,	
                        twigCurveFreqMax = 4 * k ,
                        
                        twigRamiNumberMin = 0 ,
                        twigRamiNumberMax = 6 * k ,
                        
                        twigRamiThicknessMin = 0 ,
                        twigRamiThicknessMax = k ,
                        
                        twigRamiStrengthMin = 0 ,
                        twigRamiStrengthMax = k ,	
                        
                        twigRamiCurveMin = 0 ,	
                        twigRamiCurveMax = 2 * k ,	
                        
                        twigRamiCurveFreqMin = 0 ,	
                        twigRamiCurveFreqMax = 4 * k ,
                        
                        twigTurnMin = 0 ,
                        twigTurnMax = k ,
                        
                        twigAlternateMin = 0 ,	
                        twigAlternateMax = k ;

	// BUNCH
static final int	
                        bunchNumberMin = 0 ,
                        bunchNumberMax = 10 * k ,	
                        
                        bunchStartMin = 0 ,
                        bunchStartMax = 200 * k ,	
                        
                        bunchAreaMin = 0 ,
                        bunchAreaMax = 400 * k ,
                        
                        bunchMajorRadiusMin = 0 ,
                        bunchMajorRadiusMax = 300 * k ,	
                        
                        bunchMinorRadiusMin = 0 ,
                        bunchMinorRadiusMax = 200 * k ,
                        
                        bunchAngleXMin = 0 ,
                        bunchAngleXMax = 360 * k ,
                        
                        bunchScopeXMin = 0 ,
                        bunchScopeXMax = 10 * k ,
                        
                        bunchAlignmentXMin = 0 ,
                        bunchAlignmentXMax = k ,
                        
                        bunchAngleYMin = 0 ,
                        bunchAngleYMax = 360 * k ,	
                        
                        bunchScopeYMin = 0 ,
                        bunchScopeYMax = 10 * k ,	
                        
                        bunchAlignmentYMin = 0 ,
                        bunchAlignmentYMax = k ,	
                        
                        bunchTurnShiftMin = 0 , 
                        bunchTurnShiftMax = k ,
                        
                        bunchFunnelHorizMin = 0 , 
                        bunchFunnelHorizMax = 100 * k ,
                        
                        bunchFunnelVertMin = 0 ,
                        bunchFunnelVertMax = 100 * k ,
                        
                        bunchFunnelRotationMin = 0 ,
                        bunchFunnelRotationMax = 360 * k ,
                        
                        bunchOffTreeMin = 0 ,
                        bunchOffTreeMax = k ,
                        
                        bunchOffBranchMin = 0 ,
                        bunchOffBranchMax = k ,	
                        
                        bunchOffTwigMin = 0 ,
                        bunchOffTwigMax = k ,
                        
                        bunchTwigXMin = 0 ,
                        bunchTwigXMax = 3 * k ,	
                        
                        bunchTwigYMin = 0 ,
                        bunchTwigYMax = 3 * k ,
                        
                        bunchTwigZMin = 0 ,
                        bunchTwigZMax = 3 * k ,
                        
                        bunchBranchXMin = 0 ,	
                        bunchBranchXMax = 3 * k ,	
                        
                        bunchBranchYMin = 0 ,	
                        bunchBranchYMax = 3 * k ,
                        
                        bunchBranchZMin = 0 ,
                        bunchBranchZMax = 3 * k ,
                        
                        bunchDeformXMin = 0 ,
                        bunchDeformXMax = 3 * k ,
                        
                        bunchDeformYMin = 0 ,
                        bunchDeformYMax = 3 * k ,
                        
                        bunchDeformZMin = 0,
                        bunchDeformZMax = 3 * k ,
                        
                        bunchTurnMin = 0 ,
                        bunchTurnMax = k ,	
                        
                        bunchAlternateMin = 0 ,	
                        bunchAlternateMax = k ;	

	// BARK
static final int	
                        barkWidthMin = 0 ,
                        barkWidthMax = 10 * k ,
                        
                        barkHeightMin = 0 ,		
                        barkHeightMax = 10 * k ,	
                        
                        barkDepthMin = -5 * k  ,
                        barkDepthMax = 5 * k  ,
                        
                        barkShrinkingXMin = 0 ,
                        barkShrinkingXMax = 5 * k  ,
                        
                        barkShrinkingYMin = 0 ,
                        barkShrinkingYMax = 5 * k  ,
                        
                        barkAtEndMin = 0 ,	
                        barkAtEndMax = k ,
                        
                        barkPalmMin = 0 ,
                        barkPalmMax = k ,
                        
                        barkProfileValueMin = 0 ,
                        barkProfileValueMax = 10 * k ,
                        
                        barkBranchChangeMin = 0 ,
                        barkBranchChangeMax = 2 * k ,
                        
                        barkRootChangeMin = 0 ,
                        barkRootChangeMax = 2 * k ,	
                        
                        barkTaperMin = 0 ,
                        barkTaperMax = 10 * k ;	

	// FOLIAGE
static final int

                        foliageNumberMin = 0 ,
                        foliageNumberMax = 500 * k ,
                        
                        foliageLengthMin = 0 ,		
                        foliageLengthMax = 50 * k ,	

                        foliageBreadthMin = 0 ,	
                        foliageBreadthMax = 50 * k ,

                        foliageHeightMin = 0 ,
                        foliageHeightMax = 10 * k ,	

                        foliageTiltMin = 0 ,
                        foliageTiltMax = 360 * k ,	
                        
                        foliageTurnMin = 0 ,
                        foliageTurnMax = 360 * k ,
                        
                        foliageInclinationMin = 0 ,	
                        foliageInclinationMax = 360 * k ,
                        
                        foliageInclinationScopeMin = 0 ,	
                        foliageInclinationScopeMax = 20 * k ,
                        
                        foliageTurbulenceMin = 0 ,
                        foliageTurbulenceMax = k ,	
                        
                        foliageTransitionMin = 0 ,
                        foliageTransitionMax = k ,
                        
                        foliageTransTurbMin = 0 ,
                        foliageTransTurbMax = k ,	
                        
                        foliageGlossMin = 0 ,
                        foliageGlossMax = k ,	

                        foliageFilterMin = 0 ,
                        foliageFilterMax = k ,
                        
                        foliageTransparencyMin = 0 ,	
                        foliageTransparencyMax = k ;	

	// BLOSSOM
static final int	
                        blossomNumberMin = 0 ,
                        blossomNumberMax = 100 * k ,	
                        
                        blossomLengthMin = 0 ,
                        blossomLengthMax = 50 * k ,
                        
                        blossomWidthMin = 0 ,	
                        blossomWidthMax = 50 * k ,
                        
                        blossomInclinationMin = 0 ,	
                        blossomInclinationMax = 360 * k ;	

}
