/*
 * Builds the branch geometry of a tree from a shared Parameters object. For each branch, spaced
 * evenly over the branch zone, it stacks Blob cross-sections at rising positions and scales each
 * by taper, bark profile and thickness factors. Each section is then displaced by sine-based snag,
 * curve and bend offsets, laid on its side, tilted, turned and moved to its attachment height on
 * the trunk. The Blobs of one branch form a BlobArray, and generate returns all of them in one
 * DoubleBlobArray. Generate checks the thread's interrupt flag once per branch, so a caller can
 * cancel it by interrupting the thread.
 */
package lordafen.lordaFenGenerator;

import lordafen.interfaces.Constants;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.DoubleBlobArray;

public class BranchGenerator implements Constants
{
    /**
     * Read on every generate call and never written here, so changes the caller makes to it before
     * a call shape that call's result.
     */
    private Parameters parameters;
    /**
     * Replaced by a new DoubleBlobArray on each generate call that passes the guard, so an array
     * returned earlier is not refilled by a later call.
     */
    private DoubleBlobArray branches;

    public BranchGenerator(Parameters parameters)
    {
        this.parameters = parameters;
    }

    /**
     * Thread.interrupted also clears the flag, so the interrupt is reported once, as a checked
     * exception; generate calls this at the start of each branch.
     */
    public void checkThreadStatus() throws InterruptedException
    {
        if(Thread.interrupted())  {throw new InterruptedException();}
    }

    public DoubleBlobArray generate() throws InterruptedException
    {
        // Null is returned when branches is below 1 or branchStrength is 0 or below. The later
        // division by branchStrength is never reached with zero.
        if(!(this.parameters.branches < 1.0f || this.parameters.branchStrength <= 0))
        {
	        if(this.parameters.branchStrength > 0 && this.parameters.branches >= 1.0)
	        {
	        	// Starts with room for ten branches; it grows as needed and is trimmed before it
	        	// is returned.
	        	this.branches = new DoubleBlobArray(10);
	         	BlobArray pieces = null;
	         	Blob shape = null;
	         	float position, taperScale, tipLength, barkScale, barkScaleStrong;
	         	float twigArea;
	         	float twigZone;

	            // branchCounter runs from 1 below 100 in steps of 100/branches. For example,
	            // branches=4 gives 1, 26, 51, 76, which is four branches. branchCounter/100 is used
	            // below as the fraction along the branch zone.
	            for(float branchCounter = 1.0f; branchCounter < 100.0; branchCounter+=(100.0/this.parameters.branches))     //progress / counter for the branches
		        {
	                // Checked once per branch, so an interrupt takes effect only after the pieces
	                // of the current branch are finished.
	                checkThreadStatus();
		            // Holds the stacked cross-sections of one branch, in the order their positions
		            // grow.
		            pieces = new BlobArray(50);
		            // position is the piece's height along the unrotated branch in
		            // treeHeight-scaled units. It feeds the offsets and is also the Y translation
		            // that stacks the pieces.
		            position = 1;
		            // With r = twigs/branches, twigArea shrinks to (r-1)/r of twigAreaAtBranch.
		            // For example, 20 twigs over 4 branches gives r=5 and 0.8 of it, while r at or
		            // below 1 keeps the whole area.
		            if (parameters.twigs / parameters.branches > 1) {twigArea = (parameters.twigs / parameters.branches - 1) / (parameters.twigs / parameters.branches) * parameters.twigAreaAtBranch;}
		            else {twigArea = parameters.twigAreaAtBranch;}

		            // tipLength is twigAreaAtBranch/r scaled by branchTip, so r=5 gives
		            // 0.2*twigAreaAtBranch*branchTip; there is no extra length when r is 1 or
		            // less.
		            if (parameters.twigs / parameters.branches > 1) {tipLength = parameters.twigAreaAtBranch / (parameters.twigs / parameters.branches) * parameters.branchTip;}
		            else { tipLength = 0; }

		            //build Branching of this level
			        while(position <= ((parameters.firstTwigAtBranch + twigArea + tipLength + parameters.branchTip * parameters.wholeTwigLength * (1 - parameters.branchTaper)) / parameters.branchLength * parameters.treeHeight))
			        {            //building the single Branches
		    	        // Pieces are added while position stays within firstTwigAtBranch +
		    	        // twigArea + tipLength + branchTip*wholeTwigLength*(1-branchTaper),
		    	        // converted by treeHeight/branchLength. Each pass makes a new Blob, so the
		    	        // transforms below touch only this piece.
		    	        shape = new Blob(parameters.trunkRadius * 5, parameters.trunkRadius * 10);
	    		        shape.scale(parameters.trunkRadius / 90);

			            // With L = firstTwigAtBranch + twigAreaAtBranch +
			            // wholeTwigLength*(1-branchTaper), the factor is (L -
			            // position*branchTaper*branchLength/treeHeight)/L. It is 1 at position 0,
			            // falls linearly along the branch, and stays 1 when branchTaper is 0.
			            taperScale = (parameters.firstTwigAtBranch + parameters.twigAreaAtBranch + parameters.wholeTwigLength * (1 - parameters.branchTaper) - position * parameters.branchTaper * parameters.branchLength / parameters.treeHeight) / (parameters.firstTwigAtBranch + parameters.twigAreaAtBranch + parameters.wholeTwigLength * (1 - parameters.branchTaper));
		    	        shape.scale(taperScale);

	    	            barkScaleStrong = (float)(1 + (1 - parameters.branchBarkProfileTaperOff * (position) / (parameters.firstTwigAtBranch + parameters.twigAreaAtBranch + parameters.twigLength)) * (-parameters.barkProfile * 0.9 * parameters.branchBarkProfileChange));
    	                // barkScale is 1 minus 0.25*barkProfile*branchBarkProfileChange times a
    	                // weight that starts at 1 and falls with position when
    	                // branchBarkProfileTaperOff is above 0. For example, taper-off 0,
    	                // barkProfile 0.4 and change 1 give a constant 0.9.
    	                barkScale = (float)(1 + (1 - parameters.branchBarkProfileTaperOff * (position) / (parameters.firstTwigAtBranch + parameters.twigAreaAtBranch + parameters.twigLength)) * (-parameters.barkProfile * 0.25 * parameters.branchBarkProfileChange));
                        shape.scale(barkScale);

	    	            // These three scales thin the branch by the trunk taper at its attachment
	    	            // height, and by the branch length ratio branchLength/treeHeight.
	    	            shape.scale((parameters.treeHeight-parameters.firstBranchAtTrunk*parameters.trunkTaper) / (parameters.treeHeight));   //takes away diam of first branches at the trunk!
		    	        shape.scale((parameters.treeHeight-parameters.branchAreaAtTrunk*(branchCounter/100.0f)*parameters.trunkTaper) / (parameters.treeHeight));
				        // This treeHeight/branchLength factor is cancelled by the
				        // branchLength/treeHeight length scale later. The cross-section therefore
				        // keeps its size, while the position offsets added in between are scaled
				        // only by that later factor.
				        shape.scale(1.0f / (parameters.branchLength / parameters.treeHeight));

					    shape.scale(parameters.branchThicknessChange);

			        // End thinning applies only past the first twig and only when branchTip is 0.
			        // twigZone is the scaled twig zone length it is measured over.
			        if ((position > parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight) && (parameters.twigAreaAtBranch >= 1))
			        {
					    if(parameters.branchTip == 0)
					    {
						    // The piece is scaled by 1 -
						    // branchEndEqualizer*t*(1-twigThicknessChange), with t the distance
						    // past the first twig as a fraction of twigZone. For example,
						    // equalizer 1 and t=1 leave twigThicknessChange of the section.
						    if (parameters.twigs / parameters.branches >1){twigZone = ((parameters.twigs / parameters.branches-1) / (parameters.twigs / parameters.branches)) * (parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight);}
						    else {twigZone = parameters.twigAreaAtBranch / parameters.branchLength * parameters.treeHeight;}

						    {shape.scale((1 - parameters.branchEndEqualizer * ((position - parameters.firstTwigAtBranch / parameters.branchLength * parameters.treeHeight) / twigZone) * (1 - parameters.twigThicknessChange)));}

					    }
				    }
				    // A yaw derived only from position; nothing random is used, so equal
				    // parameters repeat the same turns.
				    shape.rotateY((float) (12347.3 * Math.sin(3.77 * position * position * (float) Math.PI)));

                    // Wobble amplitudes fall linearly to zero as position nears treeHeight.
                    // straightenTowardsTop damps them further for branches higher up.
                    shape.translate(
                            (float) ((parameters.branchSnag) * Math.sin(((float) Math.PI / 2) * Math.sin(5.123 * parameters.branchSnagFrequency * position / (parameters.treeHeight)))
                                    * (((parameters.treeHeight) - position) / (parameters.treeHeight)) *
                                    (1 - branchCounter / 100.0f * parameters.straightenTowardsTop)),
                            (float) ((parameters.branchSnag) * Math.sin(((float) Math.PI / 2) * Math.sin(4.789 * parameters.branchSnagFrequency * position / (parameters.treeHeight)))
                                    * (((parameters.treeHeight) - position) / (parameters.treeHeight)) *
                                    (1 - branchCounter / 100.0f * parameters.straightenTowardsTop)),
                            (float) ((parameters.branchSnag) * Math.sin(((float) Math.PI / 2) * Math.sin(5.456 * parameters.branchSnagFrequency * position / (parameters.treeHeight)))
                                    * (((parameters.treeHeight) - position) / (parameters.treeHeight)) *
                                    (1 - branchCounter / 100.0f * parameters.straightenTowardsTop)));


                    // The Y component is further weighted by branchLongitudinalCurve and the Z
                    // component by horizontalBranchCurveSwitch, so setting the switch to 0 keeps
                    // the curve out of Z.
                    shape.translate(
                            (float) (parameters.branchCurve * Math.sin(((float) Math.PI / 2) * Math.sin(5.456 * parameters.branchCurveFrequency * position / parameters.treeHeight))
                                    * (((parameters.treeHeight) - position) / (parameters.treeHeight)) *
                                    (1 - branchCounter / 100.0f * parameters.straightenTowardsTop)),
                            (float) (parameters.branchCurve * Math.sin(((float) Math.PI / 2) * Math.sin(5.123 * parameters.branchCurveFrequency * position / parameters.treeHeight))
                                    * (((parameters.treeHeight) - position) / (parameters.treeHeight)) * parameters.branchLongitudinalCurve *
                                    (1 - branchCounter / 100.0f * parameters.straightenTowardsTop)),
                            (float) (parameters.branchCurve * Math.sin(((float) Math.PI / 2) * Math.sin(4.789 * parameters.branchCurveFrequency * position / parameters.treeHeight))
                                    * (((parameters.treeHeight) - position) / (parameters.treeHeight)) * parameters.horizontalBranchCurveSwitch *
                                    (1 - branchCounter / 100.0f * parameters.straightenTowardsTop)));

                    // extraNoiseSwitch blends between the nested sine (at 1) and a plain sine of
                    // the same linear argument (at 0). The Y component is position itself, which
                    // is what stacks the pieces into a branch.
                    shape.translate(
                            (float) (parameters.branchBend * Math.sin(parameters.extraNoiseSwitch * (float) Math.PI / 2.0f * Math.sin(5.371 * parameters.branchBendFrequency * position / parameters.treeHeight) + (1 - parameters.extraNoiseSwitch) * 5.371 * parameters.branchBendFrequency * position / parameters.treeHeight)
		                            * -1 * (1 - branchCounter / 100.0f * parameters.straightenTowardsTop)),
                            position,
		                    (float) ((parameters.branchBend) * Math.sin(parameters.extraNoiseSwitch * (float) Math.PI / 2.0f * Math.sin(5.937 * parameters.branchBendFrequency * position / parameters.treeHeight) + (1 - parameters.extraNoiseSwitch) * 5.937 * parameters.branchBendFrequency * position / parameters.treeHeight)
		                            * (parameters.horizontalBranchBendSwitch) * (1 - branchCounter / 100.0f * parameters.straightenTowardsTop)));


			        // The spiral angle grows as sin(position/treeHeight*PI/2), reaching
			        // branchSpiral when position equals treeHeight.
			        shape.rotateY((float) (parameters.branchSpiral * Math.sin((position / parameters.treeHeight) * ((float) Math.PI / 2))));
			        // A per-branch yaw from branchCounter; a branchTurnSwitch of 0 removes it.
			        shape.rotateY((float)(1234 * Math.sin((4.77) * (branchCounter) * (float) Math.PI) * parameters.branchTurnSwitch));

				    // Every step above acts on the upright stack. This turn lays it down, so the
				    // tilt, yaw and trunk offsets below act on the whole branch as a unit.
				    shape.rotateZ( -90.0f);                                       //horizontal position
				    // branchReduction shortens later branches. For example, 0.5 at branchCounter
				    // 51 gives 1-0.255 = 0.745 of branchLength/treeHeight.
				    shape.scale(parameters.branchLength / parameters.treeHeight * (1 - branchCounter / 100 * parameters.branchReduction));       //Branch length
				    // The tilt runs from branchAngle at the first branch toward 90 as branchCounter
				    // nears 100, scaled by branchAlignment, plus a sine jitter. For example, 30,
				    // alignment 1 and branchCounter 51 give 60.6 before the jitter.
				    shape.rotateZ((float)(parameters.branchAngle  + branchCounter / 100 * (90.0f - parameters.branchAngle) * parameters.branchAlignment + parameters.branchAngleScope * Math.sin(9.77 * branchCounter * branchCounter * (float) Math.PI)));
	                // branchCounter = 1 + i*(100/branches), so the sine argument is i*PI - PI/2.
	                // With branchAlternateSwitch=1, the yaw is 0 for even i and 180 for odd i,
	                // which alternates the sides. With the switch at 0, the 1456*cos term gives a
	                // fixed scatter.
	                shape.rotateY((float)(1456 * Math.cos(parameters.branchRandom * 7.19 * branchCounter * (float) Math.PI) * (1 - parameters.branchAlternateSwitch) + 90 * parameters.branchAlternateSwitch * Math.sin((branchCounter / (100.0f / parameters.branches) - 1.0f / (100.0f / parameters.branches)) * (float) Math.PI - ((float) Math.PI / 2)) + 90));

			        // The attachment height is firstBranchAtTrunk +
			        // branchCounter*branchAreaAtTrunk/100. The snag, curve and bend offsets at that
			        // height move the branch base along with the trunk.
			        shape.translate(
                            (float) (parameters.trunkSnag * Math.sin(((float) Math.PI / 2) * Math.sin(5.123 * parameters.trunkSnagFrequency * (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / parameters.treeHeight))
                                    * ((parameters.treeHeight - (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100))) / parameters.treeHeight)),
                            (float) (parameters.trunkSnag * Math.sin(((float) Math.PI / 2) * Math.sin(4.789 * parameters.trunkSnagFrequency * (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / parameters.treeHeight))
                                    * ((parameters.treeHeight - (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100))) / parameters.treeHeight))
                            ,
                            (float) (parameters.trunkSnag * Math.sin(((float) Math.PI / 2) * Math.sin(5.456 * parameters.trunkSnagFrequency * (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / parameters.treeHeight))
                                    * ((parameters.treeHeight - (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100))) / parameters.treeHeight))
                    );

			        shape.translate(
                            (float) (parameters.trunkCurve * Math.sin(((float) Math.PI / 2) * Math.sin(5.456 * parameters.trunkCurveFrequency * (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / parameters.treeHeight))
                                    * ((parameters.treeHeight - (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100))) / parameters.treeHeight))
                            ,
                            (float) (parameters.trunkCurve * Math.sin(((float) Math.PI / 2) * Math.sin(5.123 * parameters.trunkCurveFrequency * (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / parameters.treeHeight))
                                    * ((parameters.treeHeight - (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100))) / parameters.treeHeight))
                            ,
                            (float) (parameters.trunkCurve * Math.sin(((float) Math.PI / 2) * Math.sin(4.789 * parameters.trunkCurveFrequency * (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / parameters.treeHeight))
                                    * ((parameters.treeHeight - (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100))) / parameters.treeHeight)));

                    // The Y component is the attachment height, which lifts the branch base onto
                    // the trunk. Unlike snag and curve, these bend offsets have no falloff toward
                    // the top, and their frequency is multiplied by 1.5.
                    shape.translate(
                            (float) (parameters.trunkBendX * Math.sin(((float) Math.PI / 2) * Math.sin(5.371 * parameters.trunkBendXFrequency * 1.5f * (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / parameters.treeHeight))),
                            parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100),
                            (float) (parameters.trunkBendZ * Math.sin(((float) Math.PI / 2) * Math.sin(5.937 * parameters.trunkBendZFrequency * 1.5f * (parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / parameters.treeHeight))));

				    // The yaw follows trunkSpiral at the attachment height, with the sine argument
				    // height/(0.6*treeHeight).
				    shape.rotateY((float)(parameters.trunkSpiral * Math.sin(((parameters.firstBranchAtTrunk + (branchCounter * parameters.branchAreaAtTrunk / 100)) / (parameters.treeHeight * 3.0f / 5.0f)))));

				    pieces.add(shape);

				    // The step is treeHeight/branchStrength/300. For example, treeHeight=300 and strength=10 give
				    // 0.1, so a higher strength packs pieces more densely.
				    position = (float) (position + parameters.treeHeight / parameters.branchStrength / 300.0);
			        }

				    // A branch whose loop bound is below the starting position of 1 still adds an
				    // empty BlobArray, so branches.size() matches the number of counter steps.
				    pieces.trimToSize();
			        branches.add(pieces);
		        }
	        }
	        branches.trimToSize();
	        return branches;
        }else{return null;}
    }
}
