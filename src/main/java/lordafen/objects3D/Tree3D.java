package lordafen.objects3D;

import java.awt.Rectangle;
import java.util.ArrayList;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Leaf;

/**
 * Class representing whole 3D tree object.
 *
 */
public class Tree3D implements Constants{
	
	
	/** Public name of tree */
	public String name;
	
	/** Blob surface threshold value */
	public float threshold;
	
	/**
	 * Normalize surface threshold parameters. In case, if final tree will scale
	 * to smaller scene box, this parameter, set to scale, will prevent a holes
	 * in blob surface.
	 */
	public float normalizer;
	
	public int ramiOrder;
	
	/**
	 * This holds one BlobArray per root, indexed by rootIndex.
	 */
	private DoubleBlobArray roots;
	
	/**
	 * This holds the trunk blobs. The first blob is the pivot for trunk transforms and for
	 * unitScale, and the last blob is where joinElements attaches a branch.
	 */
	private BlobArray trunk;
	
	/**
	 * This holds one BlobArray per branch. twigs, rami, foliage and blossom use the same branch
	 * index, and removeBranch keeps them all aligned.
	 */
	private DoubleBlobArray branches;
	
	/**
	 * For each branch this holds a DoubleBlobArray with one BlobArray per twig, at the branch's
	 * index.
	 */
	private TripleBlobArray twigs;
	
	/**
	 * The nesting is branch, twig, ramus. Each ramus is a DoubleBlobArray of BlobArrays.
	 */
	private QuintetBlobArray rami;
	
	/**
	 * This is either a QuadroLeafArray or a QuadroBlobArray, nested by branch, twig, ramus and
	 * leaf. meshFoliageFlag must name the stored type, because most methods cast by the flag and a
	 * mismatch throws ClassCastException.
	 */
	private Object foliage;
	
	/**
	 * This has the same layout as foliage, and meshBlossomFlag must name the stored type.
	 */
	private Object blossom;
	
	/**
	 * This is the cached bounding box, written only by unitScale and center.
	 */
	private ArrayList minMax;
	
	/**
	 * This is the view rectangle from the last center(Rectangle) call.
	 */
	private Rectangle lastRectangle;
	
	/** Scale factor for all meshes in tree (set by scale unity method) */
	public float meshScale;
	
	/** True, if foliage was built from 3D meshes, false otherwise. */
	public boolean meshFoliageFlag;
	
	/** True, if blossom was built from 3D meshes, false otherwise. */
	public boolean meshBlossomFlag;
		
	/**
	 * Sets reference to series of blobs array in roots.
	 * @param roots series of blobs array in roots
	 */
	public void setRoot(DoubleBlobArray roots){
		this.roots=roots;
	}
	
	public DoubleBlobArray getRoot(){
		return roots;
	}
	
	/**
	 * Sets reference to series of blobs array in trunk.
	 * @param trunk series of blobs array in trunk
	 */
	public void setTrunk(BlobArray trunk){
		this.trunk=trunk;
	}
	
	public BlobArray getTrunk(){
		return trunk;
	}
	
	/**
	 * Sets reference to series of blobs array in branches.
	 * @param branches series of blobs array in branches
	 */
	public void setBranches(DoubleBlobArray branches){
		this.branches=branches;
	}
	
	public DoubleBlobArray getBranches(){
		return branches;
	}
	
	/**
	 * Sets reference to series of blobs array in twigs.
	 * @param twigs series of blobs array in twigs
	 */
	public void setTwigs(TripleBlobArray twigs){
		this.twigs=twigs;
	}
	
	public TripleBlobArray getTwigs(){
		return twigs;
	}
	
	/**
	 * Sets reference to series of blobs array in rami.
	 * @param rami series of blobs array in rami
	 */
	public void setRami(QuintetBlobArray rami){
		this.rami=rami;
	}
	
	public QuintetBlobArray getRami(){
		return rami;
	}
	
	/**
	 * Sets reference to series of blobs or leaves array in foliage.
	 * @param foliage series of blobs or leaves array in foliage
	 */
	public void setFoliage(Object foliage){
		this.foliage=foliage;
	}
	
	public Object getFoliage(){
		return foliage;
	}
	
	/**
	 * Sets reference to series of blobs or leaves array in blossom.
	 * @param blossom series of blobs or leaves array in blossom
	 */
	public void setBlossom(Object blossom){
		this.blossom=blossom;
	}
	
	public Object getBlossom(){
		return blossom;
	}
	
	/**
	 * Returns reference to first blob in trunk.
	 * @return reference to first blob in trunk.
	 */
	public Blob getFirstBlobInTrunk(){
		
		// The result is null when the trunk is unset or empty; unitScale relies on this to fall
		// back to the roots.
		Blob tmpBlob=null;
		
		if(trunk!=null&&trunk.size()!=0){
			
			tmpBlob=trunk.get(0);
		}
		
		return tmpBlob;
	}
	
	/**
	 * Returns minimum and maximum values of coordinates for x, y and z
	 * in tree3D object.
	 * @return ArrayList with extremum coordinate values.
	 */
	public ArrayList getMinMax(){
		
		ArrayList<Coordinate> minMax=new ArrayList(2);
		Coordinate min=new Coordinate();
		Coordinate max=new Coordinate();		
		
		Blob tmpBlob=null;
		Coordinate tmpCoordinate=null;
		float minX=0,minY=0,minZ=0;
		float maxX=0,maxY=0,maxZ=0;
		// The first blob found, in whichever part, seeds both min and max, so the extremes are not
		// pulled toward 0.
		boolean init=true;
		
		//get minimum and maximum in roots
		if(roots!=null){
			
			for(int i=0;i<roots.size();i++){
				
				BlobArray array=roots.get(i);
				
				for(int j=0;j<array.size();j++){
					
					tmpBlob=array.get(j);
					
					
					if(init){
						tmpCoordinate=tmpBlob.center;
						minX=tmpCoordinate.x;
						minY=tmpCoordinate.y;
						minZ=tmpCoordinate.z;
						maxX=minX;
						maxY=minY;
						maxZ=minZ;			
						init=false;						
					}
					else{

						tmpCoordinate=tmpBlob.center;					
						if(tmpCoordinate.x<minX){
							minX=tmpCoordinate.x;
						}
						if(tmpCoordinate.x>maxX){
							maxX=tmpCoordinate.x;
						}						
						if(tmpCoordinate.y<minY){
							minY=tmpCoordinate.y;
						}
						if(tmpCoordinate.y>maxY){
							maxY=tmpCoordinate.y;
						}						
						if(tmpCoordinate.z<minZ){
							minZ=tmpCoordinate.z;
						}
						if(tmpCoordinate.z>maxZ){
							maxZ=tmpCoordinate.z;
						}
					}
				}
			}
		}
	
		//get minimum and maximum in tunk
		if(trunk!=null){

			for(int i=0;i<trunk.size();i++){
				
				tmpBlob=trunk.get(i);

				if(init){
					tmpCoordinate=tmpBlob.center;
					minX=tmpCoordinate.x;
					minY=tmpCoordinate.y;
					minZ=tmpCoordinate.z;					
					maxX=minX;
					maxY=minY;
					maxZ=minZ;
					init=false;					
				}
				else{

					tmpCoordinate=tmpBlob.center;
					if(tmpCoordinate.x<minX){
						minX=tmpCoordinate.x;
					}
					if(tmpCoordinate.x>maxX){
						maxX=tmpCoordinate.x;
					}
					if(tmpCoordinate.y<minY){
						minY=tmpCoordinate.y;
					}
					if(tmpCoordinate.y>maxY){
						maxY=tmpCoordinate.y;
					}
					if(tmpCoordinate.z<minZ){
						minZ=tmpCoordinate.z;
					}
					if(tmpCoordinate.z>maxZ){
						maxZ=tmpCoordinate.z;
					}
				}
			}
		}
		
		//get minimum and maximum in branches
		if(branches!=null){						
		
			for(int i=0;i<branches.size();i++){

				BlobArray array=branches.get(i);
				
				for(int j=0;j<array.size();j++){
					
					tmpBlob=array.get(j);
				
					if(init){
						tmpCoordinate=tmpBlob.center;
						minX=tmpCoordinate.x;
						minY=tmpCoordinate.y;
						minZ=tmpCoordinate.z;						
						maxX=minX;
						maxY=minY;
						maxZ=minZ;
						init=false;						
					}
					else{

						tmpCoordinate=tmpBlob.center;										

						if(tmpCoordinate.x<minX){
							minX=tmpCoordinate.x;
						}
						if(tmpCoordinate.x>maxX){
							maxX=tmpCoordinate.x;
						}						
						if(tmpCoordinate.y<minY){
							minY=tmpCoordinate.y;
						}
						if(tmpCoordinate.y>maxY){
							maxY=tmpCoordinate.y;
						}						
						if(tmpCoordinate.z<minZ){
							minZ=tmpCoordinate.z;
						}
						if(tmpCoordinate.z>maxZ){
							maxZ=tmpCoordinate.z;
						}
					}
				}
			}
		}
		
		//get minimum and maximum in twigs
		if(twigs!=null){
		
			// The nesting here is three levels: branch, twig, blob.
			for(int i=0;i<twigs.size();i++){
				
				DoubleBlobArray array=twigs.get(i);

				for(int j=0;j<array.size();j++){
					
					BlobArray array1=array.get(j);

					for(int k=0;k<array1.size();k++){
						
						tmpBlob=array1.get(k);

						if(init){
							tmpCoordinate=tmpBlob.center;
							minX=tmpCoordinate.x;
							minY=tmpCoordinate.y;
							minZ=tmpCoordinate.z;							
							maxX=minX;
							maxY=minY;
							maxZ=minZ;
							init=false;							
						}
						else{

							tmpCoordinate=tmpBlob.center;														

							if(tmpCoordinate.x<minX){
								minX=tmpCoordinate.x;
							}
							if(tmpCoordinate.x>maxX){
								maxX=tmpCoordinate.x;
							}							
							if(tmpCoordinate.y<minY){
								minY=tmpCoordinate.y;
							}
							if(tmpCoordinate.y>maxY){
								maxY=tmpCoordinate.y;
							}							
							if(tmpCoordinate.z<minZ){
								minZ=tmpCoordinate.z;
							}
							if(tmpCoordinate.z>maxZ){
								maxZ=tmpCoordinate.z;
							}
						}
					}
				}
			}
		}
		
		//get minimum and maximum in rami
		if(rami!=null){
		
			// The nesting here is five levels: branch, twig, ramus, BlobArray, blob.
			for(int i=0;i<rami.size();i++){
				
				QuadroBlobArray array=rami.get(i);

				for(int j=0;j<array.size();j++){
					
					TripleBlobArray array1=array.get(j);

					for(int k=0;k<array1.size();k++){
						
						DoubleBlobArray array2=array1.get(k);

						for(int l=0;l<array2.size();l++){
							
							BlobArray array3=array2.get(l);							
							
							for(int m=0;m<array3.size();m++){

								tmpBlob=array3.get(m);

								if(init){
									tmpCoordinate=tmpBlob.center;
									minX=tmpCoordinate.x;
									minY=tmpCoordinate.y;
									minZ=tmpCoordinate.z;							
									maxX=minX;
									maxY=minY;
									maxZ=minZ;
									init=false;							
								}
								else{

									tmpCoordinate=tmpBlob.center;	

									if(tmpCoordinate.x<minX){
										minX=tmpCoordinate.x;
									}
									if(tmpCoordinate.x>maxX){
										maxX=tmpCoordinate.x;
									}							
									if(tmpCoordinate.y<minY){
										minY=tmpCoordinate.y;
									}
									if(tmpCoordinate.y>maxY){
										maxY=tmpCoordinate.y;
									}							
									if(tmpCoordinate.z<minZ){
										minZ=tmpCoordinate.z;
									}
									if(tmpCoordinate.z>maxZ){
										maxZ=tmpCoordinate.z;
									}
								}
							}
						}
					}
				}
			}
		}
		
		min.set(minX,minY,minZ);
		max.set(maxX,maxY,maxZ);
		minMax.add(min);
		minMax.add(max);
		return minMax;
	}
	
	/**
	 * This reads the box cached in the minMax field by the last unitScale or center call, not a
	 * fresh one. It must follow one of those calls, since the field has no other writer.
	 */
	public Coordinate getMinimumCoordinate(){
		
		Coordinate minimum=(Coordinate)minMax.get(0);
		return minimum;
	}
	
	/**
	 * This is index 1 of the same cached list, so the same precondition holds.
	 */
	public Coordinate getMaximumCoordinate(){
		
		Coordinate maximum=(Coordinate)minMax.get(1);
		return maximum;
	}
	
	/**
	 * Translate coordinates of all blobs in tree.
	 * @param vX scalar value of movement parallel to x axes
	 * @param vY scalar value of movement parallel to y axes
	 * @param vZ scalar value of movement parallel to z axes
	 */
	public void translateTree(float vX, float vY, float vZ){
		
		// Every part moves by the same vector. Unset or empty parts are skipped.
		if(roots!=null&&roots.size()!=0){
			roots.translate(vX,vY,vZ);
		}
	
		if(trunk!=null&&trunk.size()!=0){
			trunk.translate(vX,vY,vZ);
		}
		
		if(branches!=null&&branches.size()!=0){
			branches.translate(vX,vY,vZ);
		}		
		
		if(twigs!=null&&twigs.size()!=0){
			twigs.translate(vX,vY,vZ);
		}	
	
		if(rami!=null&&rami.size()!=0){
			rami.translate(vX,vY,vZ);
		}
		
		// Foliage and blossom are cast according to their mesh flags.
		if(foliage!=null){
			if(meshFoliageFlag){
				((QuadroLeafArray)foliage).translate(vX,vY,vZ);				
			}
			else{
				((QuadroBlobArray)foliage).translate(vX,vY,vZ);
			}
		}
	
		if(blossom!=null){
			if(meshBlossomFlag){
				((QuadroLeafArray)blossom).translate(vX,vY,vZ);				
			}
			else{
				((QuadroBlobArray)blossom).translate(vX,vY,vZ);
			}
		}
	}
	
	/**
	 * Translate coordinates of all blobs in specified roots.
	 * @param rootIndex index of roots
	 * @param vX scalar value of movement parallel to x axes
	 * @param vY scalar value of movement parallel to y axes
	 * @param vZ scalar value of movement parallel to z axes
	 */
	public void translateRoot(int rootIndex, float vX, float vY, float vZ){

		BlobArray array;		
	
		// Only this method checks its index range. An index outside 0..size-1 does nothing.
		if(roots!=null&&roots.size()!=0){
			if(rootIndex<roots.size()&&rootIndex>=0){
				array=roots.get(rootIndex);
				if(array!=null){
					array.translate(vX,vY,vZ);
				}
			}
		}
	}
	
	/**
	 * Translate coordinates of all blobs in trunk.
	 * @param vX scalar value of movement parallel to x axes
	 * @param vY scalar value of movement parallel to y axes
	 * @param vZ scalar value of movement parallel to z axes
	 */
	public void translateTrunk(float vX, float vY, float vZ){
	
		if(trunk!=null&&trunk.size()!=0){
			trunk.translate(vX,vY,vZ);
		}
	}
	
	/**
	 * Translate coordinates of all blobs of specified branch. Method translate
	 * all blobs in branch and twigs, rami, foliage and blossom substructure.
	 * @param branchIndex index of branch
	 * @param vX scalar value of movement parallel to x axes
	 * @param vY scalar value of movement parallel to y axes
	 * @param vZ scalar value of movement parallel to z axes
	 */
	public void translateBranch(int branchIndex, float vX, float vY, float vZ){

		BlobArray array;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
	
		// The same branchIndex selects the branch and its entries in twigs, rami, foliage and
		// blossom, so the whole substructure moves together.
		if(branches!=null&&branches.size()!=0){
			
			array=branches.get(branchIndex);
			if(array!=null){
				array.translate(vX,vY,vZ);
			}
			
			if(twigs!=null){
				array2=twigs.get(branchIndex);
				if(array2!=null){
					array2.translate(vX,vY,vZ);
				}
			}

			if(rami!=null){
				array3=rami.get(branchIndex);
				if(array3!=null){
					array3.translate(vX,vY,vZ);
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(vX,vY,vZ);
					}	
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(vX,vY,vZ);
					}
				}
			}
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(vX,vY,vZ);
					}	
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(vX,vY,vZ);
					}
				}
			}
		}
	}
	
	/**
	 * Translate coordinates of all blobs of specified twig. Method translate
	 * all blobs in twig and rami, foliage and blossom substructure.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param vX scalar value of movement parallel to x axes
	 * @param vY scalar value of movement parallel to y axes
	 * @param vZ scalar value of movement parallel to z axes
	 */	
	public void translateTwig(int branchIndex, int twigIndex,
		float vX, float vY, float vZ){

		DoubleBlobArray array2;
		QuadroBlobArray array3;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){

			// twigs[branch][twig] is the twig's own BlobArray. rami[branch][twig] holds all rami
			// of that twig, and they move along with it.
			array2=twigs.get(branchIndex);
			if(array2!=null){
				array2.get(twigIndex).translate(vX,vY,vZ);
			}

			if(rami!=null){
				array3=rami.get(branchIndex);
				if(array3!=null){
					array3.get(twigIndex).translate(vX,vY,vZ);
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.get(twigIndex).translate(vX,vY,vZ);
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.get(twigIndex).translate(vX,vY,vZ);
					}
				}
			}
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.get(twigIndex).translate(vX,vY,vZ);
					}					
				}
				else{					
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.get(twigIndex).translate(vX,vY,vZ);
					}
				}
			}			
		}
	}
	
	/**
	 * Translate coordinates of all blobs of specified ramus. Method translate
	 * all blobs in ramus, foliage and blossom substructure.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param ramusIndex index of ramus
	 * @param vX scalar value of movement parallel to x axes
	 * @param vY scalar value of movement parallel to y axes
	 * @param vZ scalar value of movement parallel to z axes
	 */	
	public void translateRami(int branchIndex, int twigIndex, int ramusIndex,
		float vX, float vY, float vZ){

		QuadroBlobArray array3;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){

			if(rami!=null&&rami.size()!=0){
				
				// This moves one ramus together with the foliage and blossom of the same ramus,
				// all found at [branch][twig][ramus].
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array6=array3.get(twigIndex);
					if(array6!=null){
						array6.get(ramusIndex).translate(vX,vY,vZ);
					}
				}
				
				if(foliage!=null){
					
					if(meshFoliageFlag){
						TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								array5.get(ramusIndex).translate(vX,vY,vZ);
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								array5.get(ramusIndex).translate(vX,vY,vZ);
							}
						}						
					}
				}
		
				if(blossom!=null){
					
					if(meshBlossomFlag){
						TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								array5.get(ramusIndex).translate(vX,vY,vZ);
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								array5.get(ramusIndex).translate(vX,vY,vZ);
							}								
						}
					}
				}
			}
		}
	}
	
	/**
	 * Scale coordinates of all blobs in specified roots.
	 * @param rootIndex index of roots
	 * @param scale scale factor
	 */
	public void scaleRoot(int rootIndex, float scale){
		
		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		BlobArray array;

		// Scaling is done about the root's first blob: it is moved to 0,0,0, scaled, then moved
		// back. Example: with the first blob at (2,0,0) and another at (4,0,0), a scale of 0.5
		// leaves the first in place and brings the other to (3,0,0).
		if(roots!=null&&roots.size()!=0){
			array=roots.get(rootIndex);
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.scale(scale);
				array.translate(deltaX,deltaY,deltaZ);
			}
		}
	}
	
	/**
	 * Scale coordinates of all blobs in trunk.
	 * @param scale scale factor
	 */
	public void scaleTrunk(float scale){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		
		// The pivot is the first trunk blob, so the trunk base stays where it is.
		if(trunk!=null&&trunk.size()!=0){
			tmpBlob=trunk.get(0);
			deltaX=tmpBlob.center.x;
			deltaY=tmpBlob.center.y;
			deltaZ=tmpBlob.center.z;
			trunk.translate(-deltaX,-deltaY,-deltaZ);
			trunk.scale(scale);
			trunk.translate(deltaX,deltaY,deltaZ);
		}				
	}
	
	/**
	 * Scale coordinates of all blobs in selected branch and it's substructure.
	 * @param branchIndex index of branch
	 * @param scale scale factor
	 */
	public void scaleBranch(int branchIndex, float scale){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		BlobArray array;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
	
		if(branches!=null&&branches.size()!=0){
			
			// The branch's first blob is also the pivot for the rest of the substructure. Twigs,
			// rami, foliage and blossom therefore keep their places relative to the branch.
			array=branches.get(branchIndex);
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.scale(scale);
				array.translate(deltaX,deltaY,deltaZ);
			}
			
			if(twigs!=null){
				array2=twigs.get(branchIndex);
				if(array2!=null){
					array2.translate(-deltaX,-deltaY,-deltaZ);
					array2.scale(scale);
					array2.translate(deltaX,deltaY,deltaZ);
				}
			}
			
			if(rami!=null){
				array3=rami.get(branchIndex);
				if(array3!=null){
					array3.translate(-deltaX,-deltaY,-deltaZ);
					array3.scale(scale);
					array3.translate(deltaX,deltaY,deltaZ);
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.scale(scale);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.scale(scale);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
			}
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.scale(scale);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.scale(scale);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
			}
		}
	}
	
	/**
	 * Scale coordinates of all blobs in selected twig and it's substructure.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param scale scale factor
	 */
	public void scaleTwig(int branchIndex, int twigIndex, float scale){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
		BlobArray array;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){

			array2=twigs.get(branchIndex);
			if(array2!=null){
				array=array2.get(twigIndex);
			}
			else{
				array=null;
			}
			// The twig's first blob is the pivot for the twig itself and for its rami, foliage and
			// blossom.
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.scale(scale);
				array.translate(deltaX,deltaY,deltaZ);
			}
			
			if(rami!=null){
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array6=array3.get(twigIndex);
					if(array6!=null){
						array6.translate(-deltaX,-deltaY,-deltaZ);
						array6.scale(scale);
						array6.translate(deltaX,deltaY,deltaZ);
					}
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						DoubleLeafArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.scale(scale);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						DoubleBlobArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.scale(scale);
							array5.translate(deltaX,deltaY,deltaZ);
						}							
					}
				}
			}
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						DoubleLeafArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.scale(scale);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						DoubleBlobArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.scale(scale);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
			}			
		}
	}
	
	/**
	 * Scale coordinates of all blobs in selected ramus and it's substructure.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param ramusIndex index of ramus
	 * @param scale scale factor
	 */
	public void scaleRami(int branchIndex, int twigIndex, int ramusIndex,
		float scale){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		QuadroBlobArray array3;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){

			if(rami!=null&&rami.size()!=0){
				
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array8=array3.get(twigIndex);
					if(array8!=null){
						DoubleBlobArray array6=array8.get(ramusIndex);
						if(array6!=null){
							// The pivot is the first blob of the ramus's first BlobArray. The same
							// deltas are reused for the foliage and blossom of that ramus.
							BlobArray array7=array6.get(0);
							if(array7!=null){

								tmpBlob=array7.get(0);
								deltaX=tmpBlob.center.x;
								deltaY=tmpBlob.center.y;
								deltaZ=tmpBlob.center.z;
								array6.translate(-deltaX,-deltaY,-deltaZ);
								array6.scale(scale);
								array6.translate(deltaX,deltaY,deltaZ);
							}
						}
					}
				}
				
				if(foliage!=null){
					
					if(meshFoliageFlag){
						TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								LeafArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.scale(scale);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								BlobArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.scale(scale);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
				}
		
				if(blossom!=null){
					
					if(meshBlossomFlag){
						TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								LeafArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.scale(scale);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								BlobArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.scale(scale);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
				}				
			}
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified roots, around x axis of roots.
	 * @param rootIndex index of roots
	 * @param angle float value of angle in radians
	 */
	public void rotateRootX(int rootIndex, float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		BlobArray array;
	
		// The rotation is about an axis parallel to x through the root's first blob, using the
		// same move, transform, move back order as scaleRoot.
		if(roots!=null&&roots.size()!=0){
			array=roots.get(rootIndex);
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateX(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified roots, around y axis of roots.
	 * @param rootIndex index of roots
	 * @param angle float value of angle in radians
	 */
	public void rotateRootY(int rootIndex, float angle){
		
		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		BlobArray array;
		
		// The pivot is the same as in rotateRootX, with the rotation about y.
		if(roots!=null&&roots.size()!=0){
			array=roots.get(rootIndex);
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateY(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified roots, around z axis of roots.
	 * @param rootIndex index of roots
	 * @param angle float value of angle in radians
	 */	
	public void rotateRootZ(int rootIndex, float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		BlobArray array;		

		// The pivot is the same as in rotateRootX, with the rotation about z.
		if(roots!=null&&roots.size()!=0){
			array=roots.get(rootIndex);
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateZ(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified trunk, around x axis of
	 * trunk.
	 * @param angle float value of angle in radians
	 */
	public void rotateTrunkX(float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		
		// The axis passes through the first trunk blob, so the trunk base stays fixed.
		if(trunk!=null&&trunk.size()!=0){
			tmpBlob=trunk.get(0);
			deltaX=tmpBlob.center.x;
			deltaY=tmpBlob.center.y;
			deltaZ=tmpBlob.center.z;
			trunk.translate(-deltaX,-deltaY,-deltaZ);
			trunk.rotateX(angle);
			trunk.translate(deltaX,deltaY,deltaZ);
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified trunk, around y axis of
	 * trunk.
	 * @param angle float value of angle in radians
	 */
	public void rotateTrunkY(float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		
		if(trunk!=null&&trunk.size()!=0){
			tmpBlob=trunk.get(0);
			deltaX=tmpBlob.center.x;
			deltaY=tmpBlob.center.y;
			deltaZ=tmpBlob.center.z;
			trunk.translate(-deltaX,-deltaY,-deltaZ);
			trunk.rotateY(angle);
			trunk.translate(deltaX,deltaY,deltaZ);
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified trunk, around z axis of
	 * trunk.
	 * @param angle float value of angle in radians
	 */
	public void rotateTrunkZ(float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		
		if(trunk!=null&&trunk.size()!=0){
			tmpBlob=trunk.get(0);
			deltaX=tmpBlob.center.x;
			deltaY=tmpBlob.center.y;
			deltaZ=tmpBlob.center.z;
			trunk.translate(-deltaX,-deltaY,-deltaZ);
			trunk.rotateZ(angle);
			trunk.translate(deltaX,deltaY,deltaZ);
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified branch, around x axis of
	 * branch.
	 * @param branchIndex index of branch
	 * @param angle float value of angle in radians
	 */
	public void rotateBranchX(int branchIndex, float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		BlobArray array;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
	
		// Every part of the branch rotates about the same axis through the branch's first blob,
		// which keeps twigs, rami and leaves attached.
		if(branches!=null&&branches.size()!=0){
			array=branches.get(branchIndex);
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateX(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
			
			if(twigs!=null&&twigs.size()!=0){
				array2=twigs.get(branchIndex);
				if(array2!=null){
					array2.translate(-deltaX,-deltaY,-deltaZ);
					array2.rotateX(angle);
					array2.translate(deltaX,deltaY,deltaZ);
				}
			}
			
			if(rami!=null&&rami.size()!=0){
				array3=rami.get(branchIndex);
				if(array3!=null){
					array3.translate(-deltaX,-deltaY,-deltaZ);
					array3.rotateX(angle);
					array3.translate(deltaX,deltaY,deltaZ);
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateX(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateX(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}		
			}			
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateX(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
				else{		
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateX(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}			
				}
			}			
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified branch, around y axis of
	 * branch.
	 * @param branchIndex index of branch
	 * @param angle float value of angle in radians
	 */
	public void rotateBranchY(int branchIndex, float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;		
		BlobArray array;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
	
		if(branches!=null&&branches.size()!=0){
			array=branches.get(branchIndex);
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateY(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
			
			if(twigs!=null&&twigs.size()!=0){
				array2=twigs.get(branchIndex);
				if(array2!=null){
					array2.translate(-deltaX,-deltaY,-deltaZ);
					array2.rotateY(angle);
					array2.translate(deltaX,deltaY,deltaZ);
				}
			}

			if(rami!=null&&rami.size()!=0){
				array3=rami.get(branchIndex);
				if(array3!=null){
					array3.translate(-deltaX,-deltaY,-deltaZ);
					array3.rotateY(angle);
					array3.translate(deltaX,deltaY,deltaZ);
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateY(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateY(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
			}
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateY(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateY(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
			}
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified branch, around z axis of
	 * branch.
	 * @param branchIndex index of branch
	 * @param angle float value of angle in radians
	 */
	public void rotateBranchZ(int branchIndex, float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;		
		BlobArray array;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
	
		if(branches!=null&&branches.size()!=0){
			array=branches.get(branchIndex);
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateZ(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
			
			if(twigs!=null&&twigs.size()!=0){
				array2=twigs.get(branchIndex);
				if(array2!=null){
					array2.translate(-deltaX,-deltaY,-deltaZ);
					array2.rotateZ(angle);
					array2.translate(deltaX,deltaY,deltaZ);
				}
			}
			
			if(rami!=null&&rami.size()!=0){
				array3=rami.get(branchIndex);
				if(array3!=null){
					array3.translate(-deltaX,-deltaY,-deltaZ);
					array3.rotateZ(angle);
					array3.translate(deltaX,deltaY,deltaZ);
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateZ(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateZ(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}		
			}
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateZ(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						array4.translate(-deltaX,-deltaY,-deltaZ);
						array4.rotateZ(angle);
						array4.translate(deltaX,deltaY,deltaZ);
					}
				}				
			}
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified twig, around x axis of
	 * twig.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param angle float value of angle in radians
	 */	
	public void rotateTwigX(int branchIndex, int twigIndex, float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
		BlobArray array;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){
	
			array2=twigs.get(branchIndex);
			if(array2!=null){
				array=array2.get(twigIndex);
			}
			else{
				array=null;
			}
			// The axis passes through the twig's first blob and is shared by its rami, foliage and
			// blossom.
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateX(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
			
			if(rami!=null&&rami.size()!=0){
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array6=array3.get(twigIndex);
					if(array6!=null){
						array6.translate(-deltaX,-deltaY,-deltaZ);
						array6.rotateX(angle);
						array6.translate(deltaX,deltaY,deltaZ);
					}
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						DoubleLeafArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateX(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						DoubleBlobArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateX(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
			}
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						DoubleLeafArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateX(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}					
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						DoubleBlobArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateX(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
			}			
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified twig, around y axis of
	 * twig.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param angle float value of angle in radians
	 */
	public void rotateTwigY(int branchIndex, int twigIndex, float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
		BlobArray array;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){
			
			array2=twigs.get(branchIndex);
			if(array2!=null){
				array=array2.get(twigIndex);
			}
			else{
				array=null;
			}
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateY(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
			
			if(rami!=null&&rami.size()!=0){
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array6=array3.get(twigIndex);
					if(array6!=null){
						array6.translate(-deltaX,-deltaY,-deltaZ);
						array6.rotateY(angle);
						array6.translate(deltaX,deltaY,deltaZ);
					}
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						DoubleLeafArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateY(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						DoubleBlobArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateY(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
			}

			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						DoubleLeafArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateY(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}					
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						DoubleBlobArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateY(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
			}			
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified twig, around z axis of
	 * twig.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param angle float value of angle in radians
	 */
	public void rotateTwigZ(int branchIndex, int twigIndex, float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		DoubleBlobArray array2;
		QuadroBlobArray array3;
		BlobArray array;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){
			
			array2=twigs.get(branchIndex);
			if(array2!=null){
				array=array2.get(twigIndex);
			}
			else{
				array=null;
			}
			if(array!=null){
				tmpBlob=array.get(0);
				deltaX=tmpBlob.center.x;
				deltaY=tmpBlob.center.y;
				deltaZ=tmpBlob.center.z;
				array.translate(-deltaX,-deltaY,-deltaZ);
				array.rotateZ(angle);
				array.translate(deltaX,deltaY,deltaZ);
			}
			
			if(rami!=null&&rami.size()!=0){
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array6=array3.get(twigIndex);
					if(array6!=null){
						array6.translate(-deltaX,-deltaY,-deltaZ);
						array6.rotateZ(angle);
						array6.translate(deltaX,deltaY,deltaZ);
					}
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
					if(array4!=null){
						DoubleLeafArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateZ(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
					if(array4!=null){
						DoubleBlobArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateZ(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
			}
	
			if(blossom!=null){
				
				if(meshBlossomFlag){
					TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
					if(array4!=null){
						DoubleLeafArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateZ(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}					
				}
				else{
					TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
					if(array4!=null){
						DoubleBlobArray array5=array4.get(twigIndex);
						if(array5!=null){
							array5.translate(-deltaX,-deltaY,-deltaZ);
							array5.rotateZ(angle);
							array5.translate(deltaX,deltaY,deltaZ);
						}
					}
				}
			}			
		}
	}
	
	/**
	 * Rotate coordinates of all blobs in specified ramus, around x axis of
	 * ramus.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param ramusIndex index of ramus
	 * @param angle float value of angle in radians
	 */	
	public void rotateRamiX(int branchIndex, int twigIndex, int ramusIndex,
		float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		QuadroBlobArray array3;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){

			if(rami!=null&&rami.size()!=0){
				
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array8=array3.get(twigIndex);
					if(array8!=null){
						DoubleBlobArray array6=array8.get(ramusIndex);
						if(array6!=null){
							// The axis passes through the first blob of the ramus's first
							// BlobArray and is shared by that ramus's foliage and blossom.
							BlobArray array7=array6.get(0);
							if(array7!=null){

								tmpBlob=array7.get(0);
								deltaX=tmpBlob.center.x;
								deltaY=tmpBlob.center.y;
								deltaZ=tmpBlob.center.z;
								array6.translate(-deltaX,-deltaY,-deltaZ);
								array6.rotateX(angle);
								array6.translate(deltaX,deltaY,deltaZ);
							}
						}
					}
				}
				
				if(foliage!=null){
					
					if(meshFoliageFlag){
						TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								LeafArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateX(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								BlobArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateX(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
				}
		
				if(blossom!=null){
					
					if(meshBlossomFlag){
						TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								LeafArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateX(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								BlobArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateX(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
				}				
			}
		}
	}

	/**
	 * Rotate coordinates of all blobs in specified ramus, around y axis of
	 * ramus.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param ramusIndex index of ramus
	 * @param angle float value of angle in radians
	 */	
	public void rotateRamiY(int branchIndex, int twigIndex, int ramusIndex,
		float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		QuadroBlobArray array3;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){

			if(rami!=null&&rami.size()!=0){
				
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array8=array3.get(twigIndex);
					if(array8!=null){
						DoubleBlobArray array6=array8.get(ramusIndex);
						if(array6!=null){
							BlobArray array7=array6.get(0);
							if(array7!=null){

								tmpBlob=array7.get(0);
								deltaX=tmpBlob.center.x;
								deltaY=tmpBlob.center.y;
								deltaZ=tmpBlob.center.z;
								array6.translate(-deltaX,-deltaY,-deltaZ);
								array6.rotateY(angle);
								array6.translate(deltaX,deltaY,deltaZ);
							}
						}
					}
				}
				
				if(foliage!=null){
					
					if(meshFoliageFlag){
						TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								LeafArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateY(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								BlobArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateY(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
				}
		
				if(blossom!=null){
					
					if(meshBlossomFlag){
						TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								LeafArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateY(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								BlobArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateY(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
				}				
			}
		}	
	}
		
	/**
	 * Rotate coordinates of all blobs in specified ramus, around z axis of
	 * ramus.
	 * @param branchIndex index of branch
	 * @param twigIndex index of twig
	 * @param ramusIndex index of ramus
	 * @param angle float value of angle in radians
	 */	
	public void rotateRamiZ(int branchIndex, int twigIndex, int ramusIndex,
		float angle){

		Blob tmpBlob;
		float deltaX=0,deltaY=0,deltaZ=0;
		QuadroBlobArray array3;
		
		if(branches!=null&&branches.size()!=0&&twigs!=null&&twigs.size()!=0){

			if(rami!=null&&rami.size()!=0){
				
				array3=rami.get(branchIndex);
				if(array3!=null){
					TripleBlobArray array8=array3.get(twigIndex);
					if(array8!=null){
						DoubleBlobArray array6=array8.get(ramusIndex);
						if(array6!=null){
							BlobArray array7=array6.get(0);
							if(array7!=null){

								tmpBlob=array7.get(0);
								deltaX=tmpBlob.center.x;
								deltaY=tmpBlob.center.y;
								deltaZ=tmpBlob.center.z;
								array6.translate(-deltaX,-deltaY,-deltaZ);
								array6.rotateZ(angle);
								array6.translate(deltaX,deltaY,deltaZ);
							}
						}
					}
				}
				
				if(foliage!=null){
					
					if(meshFoliageFlag){
						TripleLeafArray array4=((QuadroLeafArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								LeafArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateZ(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)foliage).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								BlobArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateZ(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
				}
		
				if(blossom!=null){
					
					if(meshBlossomFlag){
						TripleLeafArray array4=((QuadroLeafArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleLeafArray array5=array4.get(twigIndex);
							if(array5!=null){
								LeafArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateZ(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
					else{
						TripleBlobArray array4=((QuadroBlobArray)blossom).get(branchIndex);
						if(array4!=null){
							DoubleBlobArray array5=array4.get(twigIndex);
							if(array5!=null){
								BlobArray array6=array5.get(ramusIndex);
								if(array6!=null){
									array6.translate(-deltaX,-deltaY,-deltaZ);
									array6.rotateZ(angle);
									array6.translate(deltaX,deltaY,deltaZ);					
								}
							}
						}
					}
				}				
			}
		}
	}
	
	/**
	 * Removes all blobs from DoubleBlobArray on specified index position.
	 * @param rootIndex index of part of structure
	 */	
	public void removeRoot(int rootIndex){
		
		// No other part is indexed by root, so only roots changes.
		if(roots!=null&&roots.size()>0){
			
			roots.remove(rootIndex);
		}		
	}
	
	/**
	 * Removes all blobs from BlobArray representing trunk.
	 */
	public void removeTrunk(){

		if(trunk!=null&&trunk.size()>0){

			// The trunk list is emptied, not unset. getFirstBlobInTrunk then returns null, and
			// unitScale falls back to the roots.
			trunk.clear();		
		}
	}
	
	/**
	 * Removes all blobs from DoubleBlobArray on specified index position. And globally
	 * from foliage, blossom, twigs and rami next depended to this branch.
	 * @param branchIndex index of part of structure
	 */	
	public void removeBranch(int branchIndex){
		
		if(branches!=null&&branches.size()>0){
			
			// The same index is removed from twigs, rami, foliage and blossom, so the remaining
			// branches stay aligned across all of them.
			branches.remove(branchIndex);
			
			if(twigs!=null&&twigs.size()>0){
				twigs.remove(branchIndex);
			}

			if(rami!=null&&rami.size()>0){
				rami.remove(branchIndex);
			}
		
			if(foliage!=null){
				if(meshFoliageFlag){
					((QuadroLeafArray)foliage).remove(branchIndex);					
				}
				else{
					((QuadroBlobArray)foliage).remove(branchIndex);
				}
			}
				
			if(blossom!=null){
				if(meshBlossomFlag){
					((QuadroLeafArray)blossom).remove(branchIndex);
				}
				else{
					((QuadroBlobArray)blossom).remove(branchIndex);
				}
			}
		}
	}
	
	/**
	 * Removes all blobs from DoubleBlobArray on specified index position. And globally
	 * from foliage, blossom and rami.
	 * @param branchIndex index of part of structure
	 * @param twigIndex index of part of structure
	 */	
	public void removeTwig(int branchIndex, int twigIndex){
		
		DoubleBlobArray array;
		QuadroBlobArray array1;
		TripleBlobArray array2;
		TripleLeafArray array3;
		
		// twigIndex is removed from this branch's twig list and from the matching rami, foliage
		// and blossom entries; branches itself is untouched.
		if(branches!=null&&twigs!=null&&twigs.size()>0){
		
			array=twigs.get(branchIndex);
			if(array!=null&&array.size()>0){

				array.remove(twigIndex);
			}
			
			if(rami!=null){
				
				array1=rami.get(branchIndex);
				if(array1!=null&&array1.size()>0){
					
					array1.remove(twigIndex);
				}			
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					array3=(((QuadroLeafArray)foliage)).get(branchIndex);
					if(array3!=null){
						array3.remove(twigIndex);
					}				
				}
				else{
					array2=(((QuadroBlobArray)foliage)).get(branchIndex);
					if(array2!=null){
						array2.remove(twigIndex);
					}
				}
			}
			
			if(blossom!=null){
				
				if(meshBlossomFlag){
					array3=(((QuadroLeafArray)blossom)).get(branchIndex);
					if(array3!=null){
						array3.remove(twigIndex);
					}
				}
				else{
					array2=(((QuadroBlobArray)blossom)).get(branchIndex);
					if(array2!=null){
						array2.remove(twigIndex);
					}
				}
			}
		}
	}
	
	/**
	 * Removes ramus on specified index position. And globally
	 * from foliage and blossom.
	 * @param branchIndex index of part of structure
	 * @param twigIndex index of part of structure
	 * @param ramusIndex index of part of structure
	 */	
	public void removeRami(int branchIndex, int twigIndex, int ramusIndex){
		
		DoubleBlobArray array;
		QuadroBlobArray array1;
		TripleBlobArray array2;
		TripleLeafArray array3;
		DoubleLeafArray array4;
		
		// The ramus at [branch][twig][ramus] is removed from rami, foliage and blossom; the twig's
		// BlobArray is left as it is.
		if(branches!=null&&twigs!=null&&rami!=null&&rami.size()>0){
			
			array1=rami.get(branchIndex);
			if(array1!=null&&array1.size()>0){
				
				array2=array1.get(twigIndex);
				if(array2!=null&&array2.size()>0){
				
					array2.remove(ramusIndex);
				}
			}
			
			if(foliage!=null){
				
				if(meshFoliageFlag){
					array3=(((QuadroLeafArray)foliage)).get(branchIndex);
					if(array3!=null){				
						array4=((array3)).get(twigIndex);
						if(array4!=null){
							array4.remove(ramusIndex);
						}
					}
				}
				else{
					array2=(((QuadroBlobArray)foliage)).get(branchIndex);
					if(array2!=null){				
						array=((array2)).get(twigIndex);
						if(array!=null){
							array.remove(ramusIndex);
						}
					}
				}
			}
			
			if(blossom!=null){
				
				if(meshBlossomFlag){
					array3=(((QuadroLeafArray)blossom)).get(branchIndex);
					if(array3!=null){				
						array4=((array3)).get(twigIndex);
						if(array4!=null){
							array4.remove(ramusIndex);
						}
					}
				}
				else{
					array2=(((QuadroBlobArray)blossom)).get(branchIndex);
					if(array2!=null){				
						array=((array2)).get(twigIndex);
						if(array!=null){
							array.remove(ramusIndex);
						}
					}
				}
			}
		}
	}

	/**
	 * Scale coordinates of all blobs and leaves.
	 * @param scale scale factor
	 */
	public void scaleTree(float scale){
		
		// Every part is scaled about 0,0,0. unitScale and center translate first so that the point
		// they choose stays fixed.
		if(roots!=null&&roots.size()!=0){
			roots.scale(scale);
		}
		if(trunk!=null&&trunk.size()!=0){
			trunk.scale(scale);
		}
		if(branches!=null&&branches.size()!=0){
			branches.scale(scale);
		}
		if(twigs!=null&&twigs.size()!=0){
			twigs.scale(scale);
		}
		if(rami!=null&&rami.size()!=0){
			rami.scale(scale);
		}
		if(foliage!=null){
			if(meshFoliageFlag){
				((QuadroLeafArray)foliage).scale(scale);
			}
			else{
				((QuadroBlobArray)foliage).scale(scale);
			}
		}
		if(blossom!=null){
			if(meshBlossomFlag){
				((QuadroLeafArray)blossom).scale(scale);
			}
			else{
				((QuadroBlobArray)blossom).scale(scale);
			}
		}
	}
	
	/**
	 * Rotate coordinates of all blobs, around x axis. Rotating center is
	 * placed to coordinates: <0.0,0.0,0.0>.
	 * @param angle float value of angle in radians
	 */
	public void rotateTreeX(float angle){
		
		if(roots!=null&&roots.size()!=0){
			roots.rotateX(angle);
		}
		if(trunk!=null&&trunk.size()!=0){
			trunk.rotateX(angle);
		}
		if(branches!=null&&branches.size()!=0){
			branches.rotateX(angle);
		}
		if(twigs!=null&&twigs.size()!=0){
			twigs.rotateX(angle);
		}
		if(rami!=null&&rami.size()!=0){
			rami.rotateX(angle);
		}
		if(foliage!=null){
			if(meshFoliageFlag){
				((QuadroLeafArray)foliage).rotateX(angle);
			}
			else{
				((QuadroBlobArray)foliage).rotateX(angle);
			}
		}
		if(blossom!=null){
			if(meshBlossomFlag){
				((QuadroLeafArray)blossom).rotateX(angle);
			}
			else{
				((QuadroBlobArray)blossom).rotateX(angle);
			}
		}		
	}	
	
	/**
	 * Rotate coordinates of all blobs, around Y axis. Rotating center is
	 * placed to coordinates: <0.0,0.0,0.0>.
	 * @param angle float value of angle in radians
	 */
	public void rotateTreeY(float angle){
		
		if(roots!=null&&roots.size()!=0){
			roots.rotateY(angle);
		}
		if(trunk!=null&&trunk.size()!=0){
			trunk.rotateY(angle);
		}
		if(branches!=null&&branches.size()!=0){
			branches.rotateY(angle);
		}
		if(twigs!=null&&twigs.size()!=0){
			twigs.rotateY(angle);
		}
		if(rami!=null&&rami.size()!=0){
			rami.rotateY(angle);
		}
		if(foliage!=null){
			if(meshFoliageFlag){
				((QuadroLeafArray)foliage).rotateY(angle);
			}
			else{
				((QuadroBlobArray)foliage).rotateY(angle);
			}
		}
		if(blossom!=null){
			if(meshBlossomFlag){
				((QuadroLeafArray)blossom).rotateY(angle);
			}
			else{
				((QuadroBlobArray)blossom).rotateY(angle);
			}
		}		
	}
	
	/**
	 * Rotate coordinates of all blobs, around Z axis. Rotating center is
	 * placed to coordinates: <0.0,0.0,0.0>.
	 * @param angle float value of angle in radians
	 */
	public void rotateTreeZ(float angle){
		
		if(roots!=null&&roots.size()!=0){
			roots.rotateZ(angle);
		}
		if(trunk!=null&&trunk.size()!=0){
			trunk.rotateZ(angle);
		}
		if(branches!=null&&branches.size()!=0){
			branches.rotateZ(angle);
		}
		if(twigs!=null&&twigs.size()!=0){
			twigs.rotateZ(angle);
		}
		if(rami!=null&&rami.size()!=0){
			rami.rotateZ(angle);
		}
		if(foliage!=null){
			if(meshFoliageFlag){
				((QuadroLeafArray)foliage).rotateZ(angle);
			}
			else{
				((QuadroBlobArray)foliage).rotateZ(angle);
			}
		}
		if(blossom!=null){
			if(meshBlossomFlag){
				((QuadroLeafArray)blossom).rotateZ(angle);
			}
			else{
				((QuadroBlobArray)blossom).rotateZ(angle);
			}
		}		
	}
	
	/**
	 * Scale and locate the whole tree to occupy volume of 1 cubic unit.
	 * Regardless final scaling factor is located base of first blob in trunk.
	 */
	public void unitScale(){
		
		Blob origin;
		Coordinate tmpCoordinates,min,max;
		float vX,vY,vZ,scaleFactor;
		
		// The box is stored in the field so getMinimumCoordinate and getMaximumCoordinate can read
		// it. It covers blob centers of roots, trunk, branches, twigs and rami, not foliage or
		// blossom.
		minMax=getMinMax();
		min=getMinimumCoordinate();
		max=getMaximumCoordinate();
		vX=Math.abs(max.x-min.x);
		vY=Math.abs(max.y-min.y);
		vZ=Math.abs(max.z-min.z);
		scaleFactor=1;
		
		// The longest extent is mapped to 1. Ties go to x first and then to y; z is chosen only
		// when it is strictly the longest. Example: extents 4, 10 and 2 give a factor of 0.1.
		if(vX>=vY&&vX>=vZ){
			scaleFactor=1/vX;
		}
		if(vY>vX&&vY>=vZ){
			scaleFactor=1/vY;
		}
		if(vZ>vX&&vZ>vY){
			scaleFactor=1/vZ;
		}
		
		// meshScale is the longest extent itself, 10 in the example above, the inverse of the
		// factor applied to the blobs.
		meshScale=1/scaleFactor;
		
		// The point kept at 0,0,0 is the first trunk blob, else the first root blob, else the
		// bounding box. Translating before scaling matters: scaleTree scales about 0,0,0, so only
		// the point moved there stays put.
		origin=getFirstBlobInTrunk();
		if(origin!=null){
			// A copy of the center is taken. The blob itself belongs to the tree and moves with
			// it.
			tmpCoordinates=(Coordinate)origin.center.clone();
			translateTree(-tmpCoordinates.x,-tmpCoordinates.y,-tmpCoordinates.z);
			scaleTree(scaleFactor);
		}
		else{
			
			// This branch is reached when the trunk is unset or empty, including after
			// removeTrunk.
			if(roots!=null&&roots.size()!=0){
				origin=roots.getFirstBlob();
			}
			
			if(origin!=null){
				tmpCoordinates=(Coordinate)origin.center.clone();
				translateTree(-tmpCoordinates.x,-tmpCoordinates.y,-tmpCoordinates.z);
				scaleTree(scaleFactor);						
			}
			else{
				
				// With no blob to pivot on, x and z end up centred on 0, and y ends up spanning
				// -vY to 0. Example: min (2,1,3) with extents 4, 10 and 2 gives x -2..2, y -10..0
				// and z -1..1. Scaling by 0.1 then gives x -0.2..0.2, y -1..0 and z -0.1..0.1.
				translateTree(-min.x,-min.y,-min.z);
				translateTree(-vX/2,-vY,-vZ/2);
				scaleTree(scaleFactor);			
			}
		}
	}

	/**
	 * Center objects scene within the last used view rectangle.
	 */
	public void center(){
		
		// This needs a prior call to center(Rectangle), because lastRectangle is set nowhere else
		// in this class.
		center(lastRectangle);
	}

	/**
	 * Center objects scene. Scales the tree to fit the given rectangle and
	 * places the middle of its bounding box in the middle of the rectangle.
	 * @param viewSize rectangle of the view
	 */
	public void center(Rectangle viewSize){
		
		Coordinate min,max;
		float vX,vY,scaleFactor,frameWidth,frameHeight;
		
		// The rectangle is stored so center() can repeat the fit on the same view.
		lastRectangle=viewSize;
		minMax=getMinMax();
		min=getMinimumCoordinate();
		max=getMaximumCoordinate();
		vX=Math.abs(max.x-min.x);
		vY=Math.abs(max.y-min.y);
		// This leaves a 20-unit margin on each side of the view.
		frameWidth=viewSize.width-40;
		frameHeight=viewSize.height-40;		
		
		scaleFactor=1;
		vX=Math.abs(max.x-min.x);
		vY=Math.abs(max.y-min.y);
		
		// The longer of x and y is fitted to its frame dimension, and the factor shrinks if the
		// other side would overflow. Only x and y are measured; z is neither measured nor moved,
		// though scaleTree still scales it. Example: a 440 by 340 view gives a 400 by 300 frame.
		// Extents of 8 by 4 give 50, and 4*50=200 fits in 300. Equal extents take the else branch.
		if(vX>vY){
			scaleFactor=frameWidth/vX;
			if(vY*scaleFactor>frameHeight){
				scaleFactor=frameHeight/vY;
			}
		}
		else{
			scaleFactor=frameHeight/vY;
			if(vX*scaleFactor>frameWidth){
				scaleFactor=frameWidth/vX;
			}			
		}
		
		// These two moves put the middle of the box at 0,0, so the scaling that follows keeps that
		// middle in place.
		translateTree(-min.x,-min.y,0);
		translateTree(-vX/2,-vY/2,0);		
		scaleTree(scaleFactor);
		// width and height are ints, so the halves use integer division. A width of 441 puts the
		// middle at 220.
		translateTree(viewSize.width/2,viewSize.height/2,0);
	}

	/**
	 * Merges all blobs from Tree3D object to one array. Method provide blobs
	 * sorted by function's nesting. Mesh leaves in foliage and blossom are
	 * converted to blobs, each with center in the first vertex of its first
	 * triangle and radius of the leaf.
	 * 
	 * @return array of blob elements
	 */
	public ArrayList getAllBlobs(){
		
		// The list starts with room for 1000 blobs and is trimmed before it is returned.
		ArrayList<Blob> allBlobs=new ArrayList<Blob>(1000);
		Coordinate base;
		
		// Blobs are added in the order roots, trunk, branches, twigs, rami, foliage, blossom.
		if(roots!=null&&roots.size()!=0){
			
			for(int i=0;i<roots.size();i++){
				
				BlobArray array=roots.get(i);
				for(int j=0;j<array.size();j++){
					
					allBlobs.add(array.get(j));
				}				
			}
		}

		if(trunk!=null&&trunk.size()!=0){
			
			for(int i=0;i<trunk.size();i++){
								
				allBlobs.add(trunk.get(i));
			}
		}

		
		if(branches!=null&&branches.size()!=0){
			
			for(int i=0;i<branches.size();i++){
				
				BlobArray array=branches.get(i);
				for(int j=0;j<array.size();j++){
					
					allBlobs.add(array.get(j));
				}
			}
		}

		if(twigs!=null&&twigs.size()!=0){
			
			for(int i=0;i<twigs.size();i++){
				
				DoubleBlobArray array=twigs.get(i);
				for(int j=0;j<array.size();j++){
					
					BlobArray array1=array.get(j);
					for(int k=0;k<array1.size();k++){
						
						allBlobs.add(array1.get(k));
					}
				}
			}
		}

		if(rami!=null&&rami.size()!=0){
			
			for(int i=0;i<rami.size();i++){
				
				QuadroBlobArray array=rami.get(i);
				for(int j=0;j<array.size();j++){
					
					TripleBlobArray array1=array.get(j);
					for(int k=0;k<array1.size();k++){
						
						DoubleBlobArray array2=array1.get(k);
						for(int l=0;l<array2.size();l++){
							
							BlobArray array3=array2.get(l);
							for(int m=0;m<array3.size();m++){
								
								allBlobs.add(array3.get(m));
							}
						}
					}
				}
			}
		}

		if(foliage!=null){
			
			// Here the type is tested with instanceof rather than with meshFoliageFlag.
			if(foliage instanceof QuadroBlobArray){

				for(int i=0;i<((QuadroBlobArray)foliage).size();i++){
					
					TripleBlobArray array=((QuadroBlobArray)foliage).get(i);
					for(int j=0;j<array.size();j++){
						
						DoubleBlobArray array1=array.get(j);
						for(int k=0;k<array1.size();k++){
					
							BlobArray array2=array1.get(k);
							for(int l=0;l<array2.size();l++){
								
								allBlobs.add(array2.get(l));
							}
						}
					}
				}
			}
			else{
				
				Triangle triangle;
				
				base=null;
				triangle=null;
				
				for(int i=0;i<((QuadroLeafArray)foliage).size();i++){
					
					TripleLeafArray array=((QuadroLeafArray)foliage).get(i);
					for(int j=0;j<array.size();j++){
						
						DoubleLeafArray array1=array.get(j);
						for(int k=0;k<array1.size();k++){
							
							LeafArray array2=array1.get(k);
							for(int l=0;l<array2.size();l++){
								
								Leaf leaf=array2.get(l);
								triangle=(Triangle)leaf.getTriangles().get(0);
								base=triangle.c1;
								allBlobs.add(new Blob(base,leaf.getRadius(),0,true));
							}
						}
					}
				}
			}
		}

		if(blossom!=null){
					
			// Here the type is tested with instanceof rather than with meshBlossomFlag.
			if(blossom instanceof QuadroBlobArray){		

				for(int i=0;i<((QuadroBlobArray)blossom).size();i++){
					
					TripleBlobArray array=((QuadroBlobArray)blossom).get(i);
					for(int j=0;j<array.size();j++){
						
						DoubleBlobArray array1=array.get(j);
						for(int k=0;k<array1.size();k++){
					
							BlobArray array2=array1.get(k);
							for(int l=0;l<array2.size();l++){
								
								allBlobs.add(array2.get(l));
							}
						}
					}
				}
			}
			else{
				
				Triangle triangle;
				
				base=null;
				triangle=null;
				
				for(int i=0;i<((QuadroLeafArray)blossom).size();i++){
					
					TripleLeafArray array=((QuadroLeafArray)blossom).get(i);
					for(int j=0;j<array.size();j++){
						
						DoubleLeafArray array1=array.get(j);
						for(int k=0;k<array1.size();k++){
							
							LeafArray array2=array1.get(k);
							for(int l=0;l<array2.size();l++){
								
								Leaf leaf=array2.get(l);
								triangle=(Triangle)leaf.getTriangles().get(0);
								base=triangle.c1;
								allBlobs.add(new Blob(base,leaf.getRadius(),0,false,true));
							}
						}
					}
				}
			}
		}

		allBlobs.trimToSize();
		return allBlobs;
	}
	
	/**
	 * Join disjointed elements of tree object. Method moves all distal elements to
	 * base of proximal. Trunk is final proximal part of tree and will remain on
	 * the place defined by X and Y axes.
	 */
	public void joinElements(){
		
		Blob a,b;
		BlobArray array;
		DoubleBlobArray array1;
		QuadroBlobArray array2;
		TripleBlobArray array3;
		float deltaX,deltaY,deltaZ;
		
		// The trunk's top is its last blob. Only the last branch is moved, so that its first blob
		// lands on the trunk top. translateBranch carries that branch's twigs, rami, foliage and
		// blossom along with it.
		if(trunk!=null&&trunk.size()!=0&&
			branches!=null&&branches.size()!=0){
			
			a=trunk.get(trunk.size()-1);
			b=branches.get(branches.size()-1).get(0);
			deltaX=a.center.x-b.center.x;
			deltaY=a.center.y-b.center.y;
			deltaZ=a.center.z-b.center.z;
			// The shift is the trunk top minus the branch start. Example: a trunk top at (0,5,0)
			// and a branch start at (1,4,0) give a shift of (-1,1,0).
			translateBranch(branches.size()-1,deltaX,deltaY,deltaZ);
		}
		
		// This step runs after the branch step, so each branch end is read at its new position. It
		// assumes twigs has an entry for every branch index and that no branch array is empty. For
		// branch i only its last twig is moved, and that twig's first blob is placed on the
		// branch's last blob.
		if(branches!=null&&branches.size()!=0&&
			twigs!=null&&twigs.size()!=0){
			for(int i=0;i<branches.size();i++){
				a=branches.get(i).get(branches.get(i).size()-1);
				array1=twigs.get(i);
				b=array1.get(array1.size()-1).get(0);
				deltaX=a.center.x-b.center.x;
				deltaY=a.center.y-b.center.y;
				deltaZ=a.center.z-b.center.z;				
				translateTwig(i,array1.size()-1,deltaX,deltaY,deltaZ);
			}
		}
		
		// This step runs last, once branches and twigs have settled. It assumes rami is indexed
		// like twigs, by branch and then twig. For each twig only the last ramus is moved, placing
		// the first blob of its first BlobArray on the twig's last blob.
		if(twigs!=null&&twigs.size()!=0&&
			rami!=null&&rami.size()!=0){
			for(int i=0;i<twigs.size();i++){

				array1=twigs.get(i);				
				array2=rami.get(i);
				
				for(int j=0;j<array1.size();j++){
					
					array=array1.get(j);
					a=array.get(array.size()-1);
					array3=array2.get(j);
					b=array3.get(array3.size()-1).get(0).get(0);
					deltaX=a.center.x-b.center.x;
					deltaY=a.center.y-b.center.y;
					deltaZ=a.center.z-b.center.z;									
					translateRami(i,j,array3.size()-1,deltaX,deltaY,deltaZ);
				}
			}
		}
	}

	/**
	 * Returns array of leaf elements.
	 * 
	 * @return array of leaf elements
	 */
	public ArrayList getLeavesArray(){

		// The result is null, not an empty list, when there is no foliage. Its elements are
		// clone() results, Leaf or Blob according to meshFoliageFlag.
		ArrayList leavesArray=null;
		
		if(foliage!=null){
					
			leavesArray=new ArrayList(1000);
			
			if(meshFoliageFlag){
				
				for(int i=0;i<((QuadroLeafArray)foliage).size();i++){
					
					TripleLeafArray array=((QuadroLeafArray)foliage).get(i);
					for(int j=0;j<array.size();j++){
						
						DoubleLeafArray array1=array.get(j);
						for(int k=0;k<array1.size();k++){
							
							LeafArray array2=array1.get(k);
							for(int l=0;l<array2.size();l++){
								
								Leaf leaf=array2.get(l);
								leavesArray.add(leaf.clone());
							}
						}
					}
				}	
			}
			else{
				
				for(int i=0;i<((QuadroBlobArray)foliage).size();i++){
					
					TripleBlobArray array=((QuadroBlobArray)foliage).get(i);
					for(int j=0;j<array.size();j++){
						
						DoubleBlobArray array1=array.get(j);
						for(int k=0;k<array1.size();k++){
							
							BlobArray array2=array1.get(k);
							for(int l=0;l<array2.size();l++){
								
								Blob blob=array2.get(l);
								leavesArray.add((Blob)blob.clone());
							}
						}
					}
				}				
			}
		}
		
		return leavesArray;
	}

	/**
	 * Returns array of blossom elements.
	 * 
	 * @return array of blossom elements
	 */
	public ArrayList getBlossomsArray(){

		// The result is null, not an empty list, when there is no blossom. Its elements are
		// clone() results, Leaf or Blob according to meshBlossomFlag.
		ArrayList blossomsArray=null;
		
		if(blossom!=null){
					
			blossomsArray=new ArrayList(1000);
			
			if(meshBlossomFlag){
				
				for(int i=0;i<((QuadroLeafArray)blossom).size();i++){
					
					TripleLeafArray array=((QuadroLeafArray)blossom).get(i);
					for(int j=0;j<array.size();j++){
						
						DoubleLeafArray array1=array.get(j);
						for(int k=0;k<array1.size();k++){
							
							LeafArray array2=array1.get(k);
							for(int l=0;l<array2.size();l++){
								
								Leaf leaf=array2.get(l);
								blossomsArray.add(leaf.clone());
							}
						}
					}
				}	
			}
			else{
				
				for(int i=0;i<((QuadroBlobArray)blossom).size();i++){
					
					TripleBlobArray array=((QuadroBlobArray)blossom).get(i);
					for(int j=0;j<array.size();j++){
						
						DoubleBlobArray array1=array.get(j);
						for(int k=0;k<array1.size();k++){
							
							BlobArray array2=array1.get(k);
							for(int l=0;l<array2.size();l++){
								
								Blob blob=array2.get(l);
								blossomsArray.add((Blob)blob.clone());
							}
						}
					}
				}				
			}
		}
		
		return blossomsArray;
	}
}
