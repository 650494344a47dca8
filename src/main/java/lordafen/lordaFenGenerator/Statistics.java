/*
 * Computes mesh statistics for a generated Tree3D: triangle, vertex, leaf and blossom counts, and
 * faces per element, based on the sampling settings in Accuracy. Wood counts come from walking
 * each nested blob collection, stepping along each element's blobs by that category's vertical
 * stride and adding two triangles for each radial segment of every ring sampled. Vertex and face
 * figures are then derived from those triangle totals divided by the element counts. Foliage and
 * blossom triangles are counted from each leaf's own triangle list, while their vertex counts
 * measure the distinct corners of the first leaf only and multiply by the leaf count. Nothing is
 * cached: every getter walks the model again, and the aggregate getters call the per-category ones
 * in turn.
 */
package lordafen.lordaFenGenerator;

import java.util.ArrayList;
import java.util.Hashtable;

import lordafen.objects3D.BlobArray;
import lordafen.objects3D.Coordinate;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.objects3D.DoubleLeafArray;
import lordafen.objects3D.LeafArray;
import lordafen.objects3D.QuadroBlobArray;
import lordafen.objects3D.QuadroLeafArray;
import lordafen.objects3D.QuintetBlobArray;
import lordafen.objects3D.Tree3D;
import lordafen.objects3D.Triangle;
import lordafen.objects3D.TripleBlobArray;
import lordafen.objects3D.TripleLeafArray;

public class Statistics {
    /**
     * The model whose root, trunk, branch, twig, rami, foliage and blossom collections are walked;
     * the per-category getters dereference it directly, so it must be non-null before any of them
     * is called.
     */
    private Tree3D t3D;
    /**
     * Supplies, for each wood category, the blob stride (the Vertical fields) and the segments per
     * ring (the Radial fields); strides must be at least 1, otherwise the counting loops never
     * advance.
     */
    private Accuracy accuracy;

    /**
     * Keeps both references as passed, so every statistic reflects the state of that same model at
     * the moment it is requested.
     */
    public Statistics(Tree3D t3D, Accuracy accuracy) {
        this.t3D = t3D;
        this.accuracy = accuracy;
    }

    public long getNumberOfTriangles() {
        long nTris = 0;
        // Returns 0 before touching any category when no model is set.
        if (t3D == null) return 0;
        // Sums wood, foliage and blossom triangles; each term walks its own part of the tree, so
        // one call traverses the whole model.
        nTris += getRootTriangles() + getTrunkTriangles() + getBranchTriangles() + getTwigTriangles() + getRamiTriangles()+ getFoliageTriangles()  + getBlossomTriangles();
        return nTris;
    }

    public long getNumberOfWoodTriangles() {
        long nTris = 0;
        if (t3D == null) return 0;
        nTris += getRootTriangles() + getTrunkTriangles() + getBranchTriangles() + getTwigTriangles() + getRamiTriangles();
        return nTris;
    }

    public long getNumberOfVertexes() {
        long nVerts = 0;
        if (t3D == null) return 0;
        // Wood categories only; foliage and blossom vertices are reported separately by
        // getFoliageVertexes and getBlossomVertexes.
        nVerts += getRootVertexes() + getTrunkVertexes() + getBranchVertexes() + getTwigVertexes() + getRamiVertexes();
        return nVerts;
    }

    /**
     * Maps a count to a width by decade, adding 3 per extra digit: 1-99 gives 10, 100-999 gives
     * 13, up to 100000-999999 giving 22. Everything else falls into the final else and gets 25,
     * which covers one million and above but also zero and negative counts; for example n = 250
     * gives 13 and n = 0 gives 25.
     */
    public long getFaceLength(long n) {
        long faceLength = 0;
        if (n > 0 && n < 100) faceLength = 10;
        else if (n >= 100 && n < 1000) faceLength = 13;
        else if (n >= 1000 && n < 10000) faceLength = 16;
        else if (n >= 10000 && n < 100000) faceLength = 19;
        else if (n >= 100000 && n < 1000000) faceLength = 22;
        else faceLength = 25;
        return faceLength;
    }
    
    public long getRootTriangles() {
        long nTris = 0;

        // Null when the tree has no root system, in which case 0 is returned.
        DoubleBlobArray rootSystem = t3D.getRoot();

        // Calulate the required nunmber of triangles
        // = for each root
        if (rootSystem != null) {
            // Each sampled ring adds 2 * rootRadial triangles, one quad per radial segment split
            // into two, so with rootRadial 8 the 38 rings in the example below give 608 triangles
            // for that root.
            for (int a = 0; a < rootSystem.size(); a++) {
                
                // = for each blob along the root
                BlobArray root = rootSystem.get(a);
                ArrayList bArray = root.get();
                // Steps through the blobs by rootVertical, so a root contributes ceil(size /
                // rootVertical) rings; with 150 blobs and a stride of 4, i runs 0, 4, ..., 148,
                // which is 38 rings.
                for (int i = 0; i < bArray.size(); i += accuracy.rootVertical) {
                    
                    // = create the blob for display
                    for (int j = 0; j < accuracy.rootRadial; j++) {
                        // Two triangles for each index
                        nTris += 2;
                    }

                }
            }
        } else return nTris;
        // An empty root system also yields 0, since the outer loop never runs.
        return nTris;
    }

    public long getRootVertexes() {
        long nTris = 0;
        long nVerts = 0;
        // Guards the division below against a missing or empty root system.
        if (getNumberOfRoots() > 0) {
            // nTris / 2 is the total of ring segments over all roots; dividing by the root count
            // gives an average per root, one extra ring of rootRadial is added to each, and the
            // result is multiplied back. Example: 3 roots of 38 rings at rootRadial 8 give 1824
            // triangles, 912 / 3 = 304, plus 8 = 312, times 3 = 936; the division is integer, so
            // uneven roots round the average down.
            nTris = getRootTriangles();
            // Assume each one triangle strip
            nVerts = ((nTris / 2) / getNumberOfRoots()) + accuracy.rootRadial;
            nVerts *= getNumberOfRoots();
        }
        return nVerts;
    }

    public long getTrunkTriangles() {
        long nTris = 0;
        // Calulate the required nunmber of triangles
        BlobArray trunk = t3D.getTrunk();
        // Requires both the trunk and its blob list; otherwise the trunk contributes no triangles.
        if ((trunk != null) && (trunk.get() != null)) {
            
            // = for each blob along the trunk
            ArrayList bArray = trunk.get();
            // Same stride rule as for roots: one ring per trunkVertical blobs, each adding 2 *
            // trunkRadial triangles.
            for (int i = 0; i < bArray.size(); i += accuracy.trunkVertical) {
                
                // = create the blob for display
                for (int j = 0; j < accuracy.trunkRadial; j++) {
                    // Two triangles for each index
                    nTris += 2;
                }
                
            }
        } else return nTris;
            
        return nTris;

    }

    public long getTrunkVertexes() {
        long trunkTri = getTrunkTriangles();
        if (trunkTri == 0) return 0;
        // Half the triangles equals rings times trunkRadial.
        long nVerts = trunkTri / 2;
        // A single ring, where nVerts equals trunkRadial, is doubled, which matches adding
        // trunkRadial, so both branches give (rings + 1) * trunkRadial; 10 rings at 8 segments
        // give 80 + 8 = 88.
        if (nVerts == accuracy.trunkRadial) nVerts *= 2;
        else nVerts += accuracy.trunkRadial;
        return nVerts;
    }

    public long getBranchTriangles() {
        long nTris = 0;
        // Calulate the required nunmber of triangles
        // = for each branch
        DoubleBlobArray branches = t3D.getBranches();
        // Each entry is one branch, counted exactly like a root but with branchVertical and
        // branchRadial.
        if (branches != null) {
            for (int a = 0; a < branches.size(); a++) {
                
                // = for each blob along the branch
                BlobArray branch = branches.get(a);
                ArrayList bArray = branch.get();
                // One ring per branchVertical blobs; a branch shorter than the stride still gives
                // one ring from index 0.
                for (int i = 0; i < bArray.size(); i += accuracy.branchVertical) {
                    
                    // = create the blob for display
                    for (int j = 0; j < accuracy.branchRadial; j++) {
                        // Two triangles for each index
                        nTris += 2;
                    }
                }
            }
        } else return nTris;

        return nTris;
    }

    public long getBranchVertexes() {
        long nTris = 0;
        long nVerts = 0;
        // Same averaging as for roots: segments per branch rounded down, plus one ring of
        // branchRadial, times the branch count.
        if (getNumberOfBranches() > 0) {
            nTris = getBranchTriangles();
            // Assume each one triangle strip
            nVerts = ((nTris / 2) / getNumberOfBranches()) + accuracy.branchRadial;
            nVerts *= getNumberOfBranches();
        }
        return nVerts;
    }

    public long getTwigTriangles() {
        long nTris = 0;
        TripleBlobArray twigs = t3D.getTwigs();

        // Calulate the required nunmber of triangles
        // = for each twig
        if (twigs != null) {
            // Twigs are grouped: each DoubleBlobArray is one group, and every BlobArray inside it
            // is one twig walked with twigVertical and twigRadial.
            for (int a = 0; a < twigs.size(); a++) {

                DoubleBlobArray dbArray = twigs.get(a);
                for (int b = 0; b < dbArray.size(); b++) {
                    
                    ArrayList twig = dbArray.get(b).get();
                    // One ring per twigVertical blobs of this twig.
                    for (int i = 0; i < twig.size(); i += accuracy.twigVertical) {

                        // = create the blob for display
                        for (int j = 0; j < accuracy.twigRadial; j++) {
                            nTris += 2;
                        }
                    }
                }
            }
        } else return nTris;

        return nTris;
    }

    public long getTwigVertexes() {
        long nTris = 0;
        long nVerts = 0;
        // getNumberOfTwigs counts every twig across all groups, so the average below is per twig
        // rather than per group.
        if (getNumberOfTwigs() > 0) {
            nTris = getTwigTriangles();
            // Assume each one triangle strip
            nVerts = ((nTris / 2) / getNumberOfTwigs()) + accuracy.twigRadial;
            nVerts *= getNumberOfTwigs();
        }
        return nVerts;
    }

    public long getRamiTriangles() {
        long nTris = 0;

        /*  
        ramus
        |-ramuslets                     (QuadroBlobArray of TripleBlobArray)
        |---ramuslet                    (TripleBlobArray of DoubleBlobArray)
        |-----branchlets                (DoubleBlobArray of BlobArray)
        |-------branchlet               (BlobArray of Blob)
        |---------coordinates           (Blob of Coordinate)    
        */        
        // Calulate the required nunmber of triangles
        // = for each branch
        QuintetBlobArray ramis = t3D.getRami();
        if (ramis != null) {
            // Four levels of nesting are unwrapped, and each innermost BlobArray is one branchlet
            // counted like a branch with ramiVertical and ramiRadial.
            for (int a = 0; a < ramis.size(); a++) {
                
                QuadroBlobArray r = ramis.get(a);
                for (int b = 0; b < r.size(); b++) {
                    
                    TripleBlobArray t = r.get(b);
                    for (int c = 0; c < t.size(); c++) {
                        
                        DoubleBlobArray d = t.get(c);
                        for (int d1 = 0; d1 < d.size(); d1++) {
                            
                            // = for each blob along the branch
                            ArrayList branch = d.get(d1).get();
                            // One ring per ramiVertical blobs, each adding 2 * ramiRadial
                            // triangles.
                            for (int i = 0; i < branch.size(); i += accuracy.ramiVertical) {
                              
                              // = create the blob for display
                              for (int j = 0; j < accuracy.ramiRadial; j++) {
                                  // Two triangles for each index
                                  nTris += 2;
                              }
                            }
                        }
                    }
                }
            }
        } else return nTris;
        return nTris;
    }

    public long getRamiVertexes() {
        long nTris = 0;
        long nVerts = 0;
        // The average is taken per innermost branchlet, since getNumberOfRamis counts those.
        if (getNumberOfRamis() > 0) {
            nTris = getRamiTriangles();
            // Assume each one triangle strip
            nVerts = ((nTris / 2) / getNumberOfRamis()) + accuracy.ramiRadial;
            nVerts *= getNumberOfRamis();
        }
        return nVerts;
    }

    public long getFoliageTriangles() {
        long nTris = 0;
        
        // Only a QuadroLeafArray is counted; null foliage or any other type gives 0.
        if ((t3D.getFoliage() != null) && (t3D.getFoliage() instanceof QuadroLeafArray)) {
            QuadroLeafArray qbArray = (QuadroLeafArray)t3D.getFoliage();

            // = for each QuadroLeafArray
            for (int i = 0; i < qbArray.size(); i++) {
                
                // = for each TripleLeafArray
                TripleLeafArray tLeafArray = qbArray.get(i);
                // Null entries are skipped at this level and at each level below, so gaps in the
                // nested arrays do not stop the count.
                if (tLeafArray != null) {
                
                    for (int j = 0; j < tLeafArray.size(); j++) {
                        
                        // = for each DoubleLeafArray
                        DoubleLeafArray dbArray = tLeafArray.get(j);
                        if (dbArray != null) {
                            
                            // = for each leaf cluster in the LeafArray
                            for (int k = 0; k < dbArray.size(); k++) {
                                
                                LeafArray lArray = dbArray.get(k);
                                if (lArray != null) {
    
                                    // = for each leaf in the cluster
                                    for (int l = 0; l < lArray.size(); l++) {
    
                                        // Count the triangles of the leaf
                                        ArrayList tArray = lArray.get(l).getTriangles();
                                        // Unlike wood, leaf triangles are counted one per entry of
                                        // the leaf's own triangle list, so the Accuracy settings
                                        // play no part here.
                                        for (int m = 0; m < tArray.size(); m++) {
                                            // One triangles for each index
                                            nTris += 1;
                                        }
                                        
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return nTris;
    }

    public long getNumberOfLeaves() {
        long nLeaves = 0;
        // Same traversal and null skipping as getFoliageTriangles, but adds one per leaf instead
        // of its triangles.
        if (t3D.getFoliage() != null && t3D.getFoliage() instanceof QuadroLeafArray) {
            QuadroLeafArray qbArray = (QuadroLeafArray)t3D.getFoliage();

            // = for each QuadroLeafArray
            for (int i = 0; i < qbArray.size(); i++) {
                
                // = for each TripleLeafArray
                TripleLeafArray tLeafArray = qbArray.get(i);
                if (tLeafArray != null) {
                
                    for (int j = 0; j < tLeafArray.size(); j++) {
                        
                        // = for each DoubleLeafArray
                        DoubleLeafArray dbArray = tLeafArray.get(j);
                        if (dbArray != null) {
                            
                            // = for each leaf cluster in the LeafArray
                            for (int k = 0; k < dbArray.size(); k++) {
                                
                                LeafArray lArray = dbArray.get(k);
                                if (lArray != null) {
    
                                    // = for each leaf in the cluster
                                    for (int l = 0; l < lArray.size(); l++) {

                                        nLeaves += 1;
                                        
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return nLeaves;
    }

    public long getFoliageVertexes() {
        long nVerts = 0;
        if (t3D.getFoliage() != null && t3D.getFoliage() instanceof QuadroLeafArray) {
            QuadroLeafArray qbArray = (QuadroLeafArray)t3D.getFoliage();

            if (qbArray != null) {
                // Samples index 0 at every level, so only the first leaf of the first cluster is
                // measured and the result assumes every leaf has the same number of distinct
                // corners.
                TripleLeafArray tLeafArray = qbArray.get(0);
                if (tLeafArray != null) {
                    DoubleLeafArray dbArray = tLeafArray.get(0);
                    if (dbArray != null) {
                        LeafArray lArray = dbArray.get(0);
                        if (lArray != null) {
                            ArrayList tArray = lArray.get(0).getTriangles();
                            // Used as a set: keys are coordinate strings, values are empty
                            // placeholders, and only the number of keys matters.
                            Hashtable triCoords = new Hashtable();
                            for (int j = 0; j < tArray.size(); j++) {
                                // For each triangle
                                Triangle tri = (Triangle)tArray.get(j);
                                
                                // Add coordinate 1 to the Hashtable
                                Coordinate c = tri.c1;
                                // The key is x, y and z turned into strings and joined, so two
                                // corners with equal float coordinates give the same key and are
                                // counted once.
                                StringBuffer sb = new StringBuffer();
                                sb.append(String.valueOf(c.x));
                                sb.append(String.valueOf(c.y));
                                sb.append(String.valueOf(c.z));
                                String lookup = sb.toString();
                                // A corner already seen skips the put, so shared corners between
                                // triangles do not raise the count.
                                if (triCoords.get(lookup) == null) {
                                    triCoords.put(lookup, "");
                                }
                                
                                // Add coordinate 2 to the Hashtable
                                c = tri.c2;
                                sb = new StringBuffer();
                                sb.append(String.valueOf(c.x));
                                sb.append(String.valueOf(c.y));
                                sb.append(String.valueOf(c.z));
                                lookup = sb.toString();
                                if (triCoords.get(lookup) == null) {
                                    triCoords.put(lookup, "");
                                }
                                
                                // Add coordinate 3 to the Hashtable
                                c = tri.c3;
                                sb = new StringBuffer();
                                sb.append(String.valueOf(c.x));
                                sb.append(String.valueOf(c.y));
                                sb.append(String.valueOf(c.z));
                                lookup = sb.toString();
                                if (triCoords.get(lookup) == null) {
                                    triCoords.put(lookup, "");
                                }
                                
                            }

                            // For a leaf of two triangles sharing an edge, the six corners give
                            // four distinct keys, so nVerts is 4 here.
                            nVerts = triCoords.size();  
                                                                
                            // Scales the sampled count by the total leaf count, which walks all
                            // the foliage again; 4 corners and 100 leaves give 400.
                            nVerts *= getNumberOfLeaves();
                        }
                    }
                }
            }
            
        }
        return nVerts;
    }

    public long getBlossomTriangles() {
        long nTris = 0;
        
        // Blossoms use the same nested layout and rules as foliage: only a QuadroLeafArray counts,
        // and null entries are skipped.
        if ((t3D.getBlossom() != null) && (t3D.getBlossom() instanceof QuadroLeafArray)) {
            QuadroLeafArray qbArray = (QuadroLeafArray)t3D.getBlossom();

            // = for each QuadroLeafArray
            for (int i = 0; i < qbArray.size(); i++) {
                
                // = for each TripleLeafArray
                TripleLeafArray tLeafArray = qbArray.get(i);
                if (tLeafArray != null) {
                
                    for (int j = 0; j < tLeafArray.size(); j++) {
                        
                        // = for each DoubleLeafArray
                        DoubleLeafArray dbArray = tLeafArray.get(j);
                        if (dbArray != null) {
                            
                            // = for each blossom cluster in the LeafArray
                            for (int k = 0; k < dbArray.size(); k++) {
                                
                                LeafArray lArray = dbArray.get(k);
                                if (lArray != null) {
    
                                    // = for each blossom in the cluster
                                    for (int l = 0; l < lArray.size(); l++) {
    
                                        // Count the triangles of the blossom
                                        ArrayList tArray = lArray.get(l).getTriangles();
                                        // One per triangle in the blossom's own list, independent
                                        // of the Accuracy settings.
                                        for (int m = 0; m < tArray.size(); m++) {
                                            // One triangles for each index
                                            nTris += 1;
                                        }
                                        
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return nTris;
    }

    public long getNumberOfBlossoms() {
        long nBlossoms = 0;
        // Same traversal as getBlossomTriangles, adding one per blossom.
        if (t3D.getBlossom() != null && t3D.getBlossom() instanceof QuadroLeafArray) {
            QuadroLeafArray qbArray = (QuadroLeafArray)t3D.getBlossom();

            // = for each QuadroLeafArray
            for (int i = 0; i < qbArray.size(); i++) {
                
                // = for each TripleLeafArray
                TripleLeafArray tLeafArray = qbArray.get(i);
                if (tLeafArray != null) {
                
                    for (int j = 0; j < tLeafArray.size(); j++) {
                        
                        // = for each DoubleLeafArray
                        DoubleLeafArray dbArray = tLeafArray.get(j);
                        if (dbArray != null) {
                            
                            // = for each blossom cluster in the LeafArray
                            for (int k = 0; k < dbArray.size(); k++) {
                                
                                LeafArray lArray = dbArray.get(k);
                                if (lArray != null) {
    
                                    // = for each blossom in the cluster
                                    for (int l = 0; l < lArray.size(); l++) {

                                        nBlossoms += 1;
                                        
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return nBlossoms;
    }

    public long getBlossomVertexes() {
        long nVerts = 0;
        if (t3D.getBlossom() != null && t3D.getBlossom() instanceof QuadroLeafArray) {
            QuadroLeafArray qbArray = (QuadroLeafArray)t3D.getBlossom();

            if (qbArray != null) {
                // As for foliage, only the first blossom of the first cluster is measured, and its
                // distinct corners stand for every blossom.
                TripleLeafArray tLeafArray = qbArray.get(0);
                if (tLeafArray != null) {
                    DoubleLeafArray dbArray = tLeafArray.get(0);
                    if (dbArray != null) {
                        LeafArray lArray = dbArray.get(0);
                        if (lArray != null) {
                            ArrayList tArray = lArray.get(0).getTriangles();
                            Hashtable triCoords = new Hashtable();
                            for (int j = 0; j < tArray.size(); j++) {
                                // For each triangle
                                Triangle tri = (Triangle)tArray.get(j);
                                
                                // Add coordinate 1 to the Hashtable
                                Coordinate c = tri.c1;
                                StringBuffer sb = new StringBuffer();
                                sb.append(String.valueOf(c.x));
                                sb.append(String.valueOf(c.y));
                                sb.append(String.valueOf(c.z));
                                String lookup = sb.toString();
                                if (triCoords.get(lookup) == null) {
                                    triCoords.put(lookup, "");
                                }
                                
                                // Add coordinate 2 to the Hashtable
                                c = tri.c2;
                                sb = new StringBuffer();
                                sb.append(String.valueOf(c.x));
                                sb.append(String.valueOf(c.y));
                                sb.append(String.valueOf(c.z));
                                lookup = sb.toString();
                                if (triCoords.get(lookup) == null) {
                                    triCoords.put(lookup, "");
                                }
                                
                                // Add coordinate 3 to the Hashtable
                                c = tri.c3;
                                sb = new StringBuffer();
                                sb.append(String.valueOf(c.x));
                                sb.append(String.valueOf(c.y));
                                sb.append(String.valueOf(c.z));
                                lookup = sb.toString();
                                if (triCoords.get(lookup) == null) {
                                    triCoords.put(lookup, "");
                                }
                                
                            }

                            // Distinct corners of the sampled blossom, found with the same string
                            // keys as getFoliageVertexes.
                            nVerts = triCoords.size();  
                                                                
                            // Multiplies by the blossom count, which walks the blossom hierarchy
                            // again.
                            nVerts *= getNumberOfBlossoms();
                        }
                    }
                }
            }
            
        }
        return nVerts;
    }

////////////
// Get the number of roots, branches, twigs and rami, and the faces per element
////////////

    public long getNumberOfRoots() {
        // The number of roots is the size of the outer root array.
        if (t3D.getRoot() != null) return t3D.getRoot().size();
        else return 0;
    }

    public long getNumberOfBranches() {
        if (t3D.getBranches() != null) return t3D.getBranches().size();
        else return 0;
    }

    public long getNumberOfTwigs() {
        long nTwigs = 0;
        // Counts every twig across all groups, which equals the sum of the group sizes.
        if (t3D.getTwigs() != null) {
            TripleBlobArray twigs = t3D.getTwigs();
            long nBranches = twigs.size();
            // For each branch
            for (int a = 0; a < nBranches; a++) {
                DoubleBlobArray dbArray = twigs.get(a);
                for (int b = 0; b < dbArray.size(); b++) {
                    nTwigs ++;
                }
            }
        } else return 0;
        return nTwigs;
    }

    public long getNumberOfRamis() {
        long nRamis = 0;
        // Counts the innermost BlobArrays, the same units getRamiTriangles walks.
        if (t3D.getRami() != null) {
            QuintetBlobArray ramis = t3D.getRami();
            for (int a = 0; a < ramis.size(); a++) {
                
                QuadroBlobArray r = ramis.get(a);
                for (int b = 0; b < r.size(); b++) {
                    
                    TripleBlobArray t = r.get(b);
                    for (int c = 0; c < t.size(); c++) {
                        
                        DoubleBlobArray d = t.get(c);
                        for (int d1 = 0; d1 < d.size(); d1++) {
                            
                        	nRamis++;
                        }
                    }
                }
            }
        } else return 0;
        return nRamis;
    }

    public long getNumberOfRootFaces() {
        // Faces per root: ring segments (triangles / 2) divided by the root count, rounded down;
        // 1824 triangles over 3 roots give 304.
        if (getNumberOfRoots() > 0) return ((getRootTriangles() / 2) / getNumberOfRoots());
        else return 0;
    }

    public long getNumberOfTrunkFaces() {
        // One trunk, so no division; getTrunkTriangles itself returns 0 when the trunk's blob list
        // is null.
        if (t3D.getTrunk() != null) return (getTrunkTriangles() / 2);
        else return 0;
    }

    public long getNumberOfBranchFaces() {
        // Faces per branch, rounded down by integer division; 0 without branches, which also
        // avoids dividing by zero.
        if (getNumberOfBranches() > 0) return ((getBranchTriangles() / 2) / getNumberOfBranches());
        else return 0;
    }

    public long getNumberOfTwigFaces() {
        // Faces per individual twig, not per group, since the divisor counts every twig.
        if (getNumberOfTwigs() > 0) return ((getTwigTriangles() / 2) / getNumberOfTwigs());
        else return 0;
    }

    public long getNumberOfRamiFaces() {
        // Faces per innermost branchlet, rounded down; 0 when the tree has no rami.
        if (getNumberOfRamis() > 0) return ((getRamiTriangles() / 2) / getNumberOfRamis());
        else return 0;
    }

}
