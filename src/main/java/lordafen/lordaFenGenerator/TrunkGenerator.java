package lordafen.lordaFenGenerator;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Transformable;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;

/**
 * Builds the trunk as one BlobArray, from the ground up to the tree height treeHeight, on the same locus
 * (bend, curve, snag and spiral) that RootGenerator and BranchGenerator follow for the roots and
 * branches they attach to it.
 */
public class TrunkGenerator implements Constants {
    private Parameters p;

    public TrunkGenerator(Parameters p) {
        this.p = p;
    }

    /**
     * Returns null when trunkStrength is not positive. With treeHeight = 100 and trunkStrength = 1 the
     * heights are h = 1, 1.67, ..., so about 150 blobs.
     */
    public BlobArray generate() {
        if (p.trunkStrength <= 0) {
            return null;
        }
        BlobArray trunk = new BlobArray(150);
        for (float h = 1; h < p.treeHeight; h += p.treeHeight / 150f / p.trunkStrength) {
            Blob b = new Blob(p.trunkRadius * 5, p.trunkRadius * 10);
            b.scale(p.trunkRadius / 90);
            // Taper towards the top: trunkTaper = 1 ends the trunk in a point at treeHeight.
            b.scale((p.treeHeight - h * p.trunkTaper) / p.treeHeight);
            b.rotateY((float)(12347.3f * Math.sin(3.77f * h * (float)Math.PI)));
            placeOnTrunk(b, h);
            trunk.add(b);
        }
        trunk.trimToSize();
        return trunk;
    }

    /**
     * Moves what sits on the trunk axis at height 0 up to height h, with the trunk's snag, curve,
     * bend and spiral at that height.
     */
    void placeOnTrunk(Transformable t, float h) {
        float fade = (p.treeHeight - h) / p.treeHeight;
        t.translate(
            (float)(p.trunkSnag * Math.sin((Math.PI / 2) * Math.sin(5.123 * p.trunkSnagFrequency * h / p.treeHeight)) * fade),
            (float)(p.trunkSnag * Math.sin((Math.PI / 2) * Math.sin(4.789 * p.trunkSnagFrequency * h / p.treeHeight)) * fade),
            (float)(p.trunkSnag * Math.sin((Math.PI / 2) * Math.sin(5.456 * p.trunkSnagFrequency * h / p.treeHeight)) * fade));
        t.translate(
            (float)(p.trunkCurve * Math.sin((Math.PI / 2) * Math.sin(5.456 * p.trunkCurveFrequency * h / p.treeHeight)) * fade),
            (float)(p.trunkCurve * Math.sin((Math.PI / 2) * Math.sin(5.123 * p.trunkCurveFrequency * h / p.treeHeight)) * fade),
            (float)(p.trunkCurve * Math.sin((Math.PI / 2) * Math.sin(4.789 * p.trunkCurveFrequency * h / p.treeHeight)) * fade));
        t.translate(
            (float)(p.trunkBendX * Math.sin((Math.PI / 2) * Math.sin(5.371 * p.trunkBendXFrequency * 1.5f * h / p.treeHeight))),
            h,
            (float)(p.trunkBendZ * Math.sin((Math.PI / 2) * Math.sin(5.937 * p.trunkBendZFrequency * 1.5f * h / p.treeHeight))));
        t.rotateY((float)(p.trunkSpiral * Math.sin(h / (p.treeHeight * 3f / 5f))));
    }
}
