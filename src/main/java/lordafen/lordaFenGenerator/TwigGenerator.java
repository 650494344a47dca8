package lordafen.lordaFenGenerator;

import lordafen.interfaces.Constants;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.objects3D.TripleBlobArray;

/**
 * Builds the twigs: per branch, per twig, one BlobArray. Each twig runs from its place on the
 * branch through the places of its bunches, which RamiGenerator puts on the same twig line, so
 * twigs, rami, leaves and blossoms meet.
 */
public class TwigGenerator implements Constants {
    private Parameters p;
    private RamiGenerator placer;

    public TwigGenerator(Parameters p) {
        this.p = p;
        this.placer = new RamiGenerator(p);
    }

    /**
     * Returns null unless there is at least one branch and one twig and twigStrength is positive.
     * The loops step as RamiGenerator's: twig t2 of branch t1 sits where its bunches sit.
     */
    public TripleBlobArray generate() throws InterruptedException {
        if (!(p.branches >= 1 && p.twigs >= 1 && p.twigStrength > 0)) {
            return null;
        }
        TripleBlobArray twigs = new TripleBlobArray(10);
        for (float t1 = 1; t1 < 100; t1 += 100f / p.branches) {
            placer.checkThreadStatus();
            DoubleBlobArray twigList = new DoubleBlobArray(20);
            for (float t2 = 1; t2 < p.treeHeight; t2 += p.treeHeight / p.twigs * p.branches) {
                BlobArray twig = new BlobArray(50);
                float span = p.twigLength - p.firstBunchAtTwig;
                // 50 * twigStrength blobs from the branch (j = 0) to the twig's end (j = wholeTwigLength).
                for (float j = 0; j <= p.wholeTwigLength; j += p.wholeTwigLength / 50f / p.twigStrength) {
                    Blob b = new Blob(p.trunkRadius * 5, p.trunkRadius * 10);
                    b.scale(p.trunkRadius / 90);
                    b.scale(p.branchThicknessChange * p.twigThicknessChange);
                    b.scale((p.wholeTwigLength - j * p.twigTaper) / p.wholeTwigLength);
                    // The bunch place t3 whose height on the twig is j.
                    placer.placeOnTwig(b, t1, t2, span == 0 ? j : (j - p.firstBunchAtTwig) * p.twigLength / span);
                    twig.add(b);
                    if (p.wholeTwigLength <= 0) break;
                }
                twig.trimToSize();
                placer.placeTwig(twig, t1, t2);
                twigList.add(twig);
            }
            twigList.trimToSize();
            twigs.add(twigList);
        }
        twigs.trimToSize();
        return twigs;
    }
}
