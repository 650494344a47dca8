package lordafen.lordaFenGenerator;

import lordafen.interfaces.Constants;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.DoubleBlobArray;

/**
 * Builds the root system as one BlobArray per root, collected in a DoubleBlobArray. Each Blob is
 * built upright and then moved and turned into place.
 */
public class RootGenerator implements Constants {
    private Parameters p;
    private DoubleBlobArray roots;
    
    public RootGenerator(Parameters p) {
        this.p = p;
    }
    
    /**
     * Thread.interrupted() also clears the flag. A caller that catches the exception sees the
     * thread as no longer interrupted.
     */
    public void checkThreadStatus() throws InterruptedException {
		// Throw if the current thread has been interrupted
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
    }
    
    /**
     * Builds roots only when rootStrength is positive and at least one root is asked for.
     * Otherwise the roots field is returned untouched.
     */
    public DoubleBlobArray generate() throws InterruptedException {
        
        ///////////
		//
		// Create the root system
		//
		///////////

        if (p.rootStrength > 0 && p.roots >= 1) {
            // Starts with room for 10 roots. The array is trimmed before it is returned, so this
            // is only a starting size.
            roots = new DoubleBlobArray(10);

    		//////////
    		// Add root
    		//////////
    		
    		for (float a = 1; a < 100; a += (float)100 / p.roots) { // root index along trunk
    			
    			// The index a runs from 1 toward 100 in steps of 100 / roots, so about p.roots
    			// roots are made. With roots = 4 the step is 25, giving a = 1, 26, 51, 76.
    			// Interruption is checked once per root, never inside the height loop.
    			checkThreadStatus();
    			
    			// One blob every treeHeight / 150 / rootStrength of height, so about 150 * rootStrength
    			// blobs per root. With treeHeight = 300 and rootStrength = 1, h = 1, 3, ..., 299 gives 150
    			// blobs. Each blob is first scaled by treeHeight / rootLength and later by rootLength /
    			// treeHeight, so only the offsets added between those two scales keep treeHeight as their unit.
    			BlobArray root = new BlobArray(100);
    			
    			
    			// Create coordinates for the root
    			for (float h = 1; h < p.treeHeight; h += p.treeHeight / (float)150 / p.rootStrength) { // for each height
    			    
    				// Create a primary blob for the bud station
    				Blob b = new Blob(p.trunkRadius * 5, p.trunkRadius * 10);
    
    				// Scale length to zero at top
    				b.scale((p.treeHeight - h) / p.treeHeight);
    				// Scale by the trunk radius
    				b.scale(p.trunkRadius / 90);
    				// Set thickness change
    				b.scale(p.rootThicknessChange);
    
    				// Scale straight length of root
    				b.scale(p.treeHeight / p.rootLength);
    
    				// Vary the thickness along the root
    				// Calculate scale
    				float k = 1 - p.barkProfile * .9f * p.rootBarkProfileChange;
    				// Thickness factor along the root. With barkProfile = 0.5 and
    				// rootBarkProfileChange = 1, l = 1.125.
    				float l = 1 + p.barkProfile * .25f * p.rootBarkProfileChange;
    				// Scale the blob by the bark profile factor
    				b.scale(l);
    
    	            // General root rotation for variation
                    b.rotateY((float)(12347.3f * Math.sin(3.77f * h * (float)Math.PI)));

    				// Stretch sideways according to sine wave to produce snags
    				b.translate(
    							(float)(p.rootSnag * Math.sin((float)(Math.PI / 2) * Math.sin(5.789f * p.rootSnagFrequency * h / p.treeHeight)) * ((p.treeHeight - h) / p.treeHeight)), 
    							(float)(p.rootSnag * Math.sin((float)(Math.PI / 2) * Math.sin(4.4321f * p.rootSnagFrequency * h / p.treeHeight)) * ((p.treeHeight - h) / p.treeHeight)),
    							(float)(p.rootSnag * Math.sin((float)(Math.PI / 2) * Math.sin(5.0f * p.rootSnagFrequency * h / p.treeHeight)) * ((p.treeHeight - h) / p.treeHeight))
    						);
    				// Stretch sideways according to sine wave to produce curves
    				b.translate(
    							(float)(p.rootCurve * Math.sin((float)(Math.PI / 2) * Math.sin(5.123f * p.rootCurveFrequency * h / p.treeHeight)) * ((p.treeHeight - h) / p.treeHeight)), 
    							(float)(p.rootCurve * Math.sin((float)(Math.PI / 2) * Math.sin(4.789f * p.rootCurveFrequency * h / p.treeHeight)) * ((p.treeHeight - h) / p.treeHeight)),
    							(float)(p.rootCurve * Math.sin((float)(Math.PI / 2) * Math.sin(5.456f * p.rootCurveFrequency * h / p.treeHeight)) * ((p.treeHeight - h) / p.treeHeight))
    						);
    				// Bend the locus of the root
    				// Bend the blob according to a triganometical equation
    				b.translate(
    							(float)(p.rootBend * Math.sin((float)(Math.PI / 2) * Math.sin(5.371f * p.rootBendFrequency * h / p.treeHeight))), 
    							h, 
    							(float)(p.rootBend * Math.sin((float)(Math.PI / 2) * Math.sin(5.937f * p.rootBendFrequency * h / p.treeHeight)))
    						);
    				
                    // Turn the root depending on its index
                    b.rotateY((float)(1234.773f * Math.sin(4.77f * a * (float)Math.PI) * p.rootTurnSwitch));
    				    				
    				// Rotate root 90 degrees from vertical
    				b.rotateZ(-90);
    				// Turn root around in the horizontal plane
    				b.rotateY(180f);
    
    				// Scale up according to required length
    				b.scale(p.rootLength / p.treeHeight);
    				// Rotate according to the angle to the vertical
    				// Rotate according to the angle of alignment with the straight
    				b.rotateZ(p.rootAngle + a / 100 * p.rootAlignment * (90 - p.rootAngle));
    				// Rotate 180 degrees plus a sine wave in the Y-axis to give a random direction in the horizontal plane
                    b.rotateY((float)(1456.371f * Math.sin(p.rootRandom * 71.19f * a * (float)Math.PI) + 180));
    				
    					// Sway from side to side
    					b.translate(
    								(float)(p.trunkSnag * Math.sin((float)(Math.PI / 2) * Math.sin(5.123f * p.trunkSnagFrequency * (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / p.treeHeight)) * ((p.treeHeight - (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100)) / p.treeHeight)), 
    								(float)(p.trunkSnag * Math.sin((float)(Math.PI / 2) * Math.sin(4.789f * p.trunkSnagFrequency * (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / p.treeHeight)) * ((p.treeHeight - (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100)) / p.treeHeight)),
    								(float)(p.trunkSnag * Math.sin((float)(Math.PI / 2) * Math.sin(5.456f * p.trunkSnagFrequency * (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / p.treeHeight)) * ((p.treeHeight - (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100)) / p.treeHeight))
    							);
    					// Sway from side to side
    					b.translate(
    								(float)(p.trunkCurve * Math.sin((float)(Math.PI / 2) * Math.sin(5.456f * p.trunkCurveFrequency * (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / p.treeHeight)) * ((p.treeHeight - (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100)) / p.treeHeight)), 
    								(float)(p.trunkCurve * Math.sin((float)(Math.PI / 2) * Math.sin(5.123f * p.trunkCurveFrequency * (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / p.treeHeight)) * ((p.treeHeight - (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100)) / p.treeHeight)),
    								(float)(p.trunkCurve * Math.sin((float)(Math.PI / 2) * Math.sin(4.789f * p.trunkCurveFrequency * (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / p.treeHeight)) * ((p.treeHeight - (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100)) / p.treeHeight))
    							);
    					// Bend locus of trunk
    					b.translate(
    								(float)(p.trunkBendX * Math.sin((float)(Math.PI / 2) * Math.sin(5.371f * p.trunkBendXFrequency * 1.5f * (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / p.treeHeight))), 
    								(p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100), 
    								(float)(p.trunkBendZ * Math.sin((float)(Math.PI / 2) * Math.sin(5.937f * p.trunkBendZFrequency * 1.5f * (p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / p.treeHeight)))
    							);
    					// Spiral the locus of the trunk
    			 		b.rotateY((float)(p.trunkSpiral * Math.sin((p.firstRootAtTrunk - p.firstRootAtTrunk * a / 100) / (p.treeHeight * 3f / 5f))));
    					
    				// Add blob to root
    				root.add(b);
    			}
    	
    			// Frees the unused part of the 100-slot capacity once the root has all its blobs.
    			root.trimToSize();
    			// Add the root to the root system
    			roots.add(root);
    		} // ends roots loop
        }
        
		//////////
		// Trim the DoubleBlobArray to optimize memory usage
		//////////
		if (roots != null) roots.trimToSize();

		// May be null when no root system has ever been built.
		return roots;
    }
}
