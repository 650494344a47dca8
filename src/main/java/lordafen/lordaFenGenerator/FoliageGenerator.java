package lordafen.lordaFenGenerator;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lordafen.interfaces.Constants;
import lordafen.interfaces.Transformable;
import lordafen.objects3D.Blob;
import lordafen.objects3D.BlobArray;
import lordafen.objects3D.Coordinate;
import lordafen.objects3D.DoubleBlobArray;
import lordafen.objects3D.DoubleLeafArray;
import lordafen.objects3D.LeafArray;
import lordafen.objects3D.LeafMesh;
import lordafen.objects3D.QuadroBlobArray;
import lordafen.objects3D.QuadroLeafArray;
import lordafen.objects3D.Triangle;
import lordafen.objects3D.TripleBlobArray;
import lordafen.objects3D.TripleLeafArray;

/**
 * Builds the leaves: per branch, per twig, per bunch, its leaves. Mesh types (Mesh*, LeafUv*,
 * CustomMesh) give a QuadroLeafArray of copies of the named mesh; other types give a
 * QuadroBlobArray with one leaf blob per leaf. The bunches sit where RamiGenerator puts the rami.
 */
public class FoliageGenerator implements Constants {
    private static final Pattern TRIANGLE = Pattern.compile("triangle\\s*\\{([^}]*)\\}");
    private static final Pattern VECTOR = Pattern.compile(
        "<\\s*([-+.0-9eE]+)\\s*,\\s*([-+.0-9eE]+)\\s*,\\s*([-+.0-9eE]+)\\s*>");

    private Parameters p;
    private RamiGenerator placer;
    private boolean mesh;
    private String type, customMesh;
    private float count, length, breadth, height, maxTilt, maxTurn, inclination, inclinationScope;
    private boolean blossom;

    /**
     * @param mesh true to build mesh leaves when leafType names a mesh; false builds leaf blobs
     */
    public FoliageGenerator(Parameters p, boolean mesh, String leafType) {
        this(p, mesh, leafType, p.customMesh, p.leaves, p.leafLength, p.leafBreadth, p.leafHeight,
            p.maxLeafTilt, p.maxLeafTurn, p.leafInclination, p.leafInclinationScope, false);
    }

    FoliageGenerator(Parameters p, boolean mesh, String type, String customMesh, float count,
                     float length, float breadth, float height, float maxTilt, float maxTurn,
                     float inclination, float inclinationScope, boolean blossom) {
        this.p = p;
        this.placer = new RamiGenerator(p);
        this.type = type == null ? "" : type;
        this.mesh = mesh && (this.type.startsWith("Mesh") || this.type.startsWith("LeafUv")
            || this.type.startsWith("CustomMesh") || this.type.startsWith("BlossomMesh"));
        this.customMesh = customMesh;
        this.count = count;
        this.length = length;
        this.breadth = breadth;
        this.height = height;
        this.maxTilt = maxTilt;
        this.maxTurn = maxTurn;
        this.inclination = inclination;
        this.inclinationScope = inclinationScope;
        this.blossom = blossom;
    }

    /**
     * Returns null unless there is at least one branch, twig and bunch and at least one leaf. Each
     * bunch holds count / bunches leaves, rounded.
     */
    public Object generate() throws InterruptedException {
        if (!(p.branches >= 1 && p.twigs >= 1 && p.bunches >= 1 && count >= 1)) {
            return null;
        }
        int perBunch = Math.max(1, Math.round(count / p.bunches));
        LeafMesh template = mesh ? template() : null;
        Object foliage = mesh ? (Object) new QuadroLeafArray(10) : new QuadroBlobArray(10);
        for (float t1 = 1; t1 < 100; t1 += 100f / p.branches) {
            placer.checkThreadStatus();
            Object twigList = mesh ? (Object) new TripleLeafArray(20) : new TripleBlobArray(20);
            for (float t2 = 1; t2 < p.treeHeight; t2 += p.treeHeight / p.twigs * p.branches) {
                Object bunchList = mesh ? (Object) new DoubleLeafArray(10) : new DoubleBlobArray(10);
                for (float t3 = 1; t3 < p.twigLength; t3 += p.twigLength / p.bunches * p.twigs) {
                    Transformable bunch = bunch(template, perBunch);
                    placer.placeBunch(bunch, t1, t2, t3);
                    add(bunchList, bunch);
                }
                add(twigList, bunchList);
            }
            add(foliage, twigList);
        }
        return foliage;
    }

    /**
     * One bunch in treeHeight units along Y, as RamiGenerator builds its rami: placeBunch shrinks treeHeight to
     * the bunch's reach, majorRadius + minorRadius + leafLength. Leaf k of n sits at k+1 n+1ths of
     * the major radius up the axis, minorRadius out from it, turned 137.5 degrees from the last.
     */
    private Transformable bunch(LeafMesh template, int n) {
        float unit = p.treeHeight / (p.bunchMajorRadius + p.bunchMinorRadius + p.leafLength);
        LeafArray leaves = new LeafArray(n);
        BlobArray blobs = new BlobArray(n);
        for (int k = 0; k < n; k++) {
            float f = (k + 1f) / (n + 1f);
            Transformable leaf;
            if (template != null) {
                // A one-leaf array to turn it; the bunch holds the same leaf.
                LeafArray one = new LeafArray(1);
                one.add((LeafMesh) template.clone());
                leaves.add(one.get(0));
                leaf = one;
            } else {
                leaf = new Blob(new Coordinate(0.5f, 0, 0), 0.5f, 1f, !blossom, blossom);
                blobs.add((Blob) leaf);
            }
            leaf.scale(length * unit, height * unit, breadth * unit);
            leaf.rotateZ((float)(inclination + inclinationScope * Math.sin(9.77 * k)
                + maxTilt * Math.sin(7.19 * k * k)));
            leaf.rotateY((float)(maxTurn * Math.sin(4.77 * k)));
            leaf.translate((float)(p.bunchMinorRadius * unit * Math.sin(Math.PI * f)), 0, 0);
            leaf.rotateY(137.5f * k);
            leaf.translate(0, f * p.bunchMajorRadius * unit, 0);
        }
        return template != null ? (Transformable) leaves : blobs;
    }

    /**
     * The named mesh in its own unit: Mesh3 is Leaf3, LeafUv2 is LeafUv2, BlossomMesh5 is
     * Blossom5; CustomMesh and CustomMeshBlossom read the triangles of the custom mesh text.
     */
    private LeafMesh template() {
        if (type.startsWith("CustomMesh")) {
            LeafMesh custom = new LeafMesh();
            custom.name = type;
            custom.triangles = new ArrayList();
            Matcher triangle = TRIANGLE.matcher(customMesh == null ? "" : customMesh);
            while (triangle.find()) {
                Matcher v = VECTOR.matcher(triangle.group(1));
                float[] c = new float[9];
                for (int i = 0; i < 9; i += 3) {
                    if (!v.find()) {
                        throw new IllegalArgumentException(triangle.group());
                    }
                    for (int j = 0; j < 3; j++) {
                        c[i + j] = Float.parseFloat(v.group(j + 1));
                    }
                }
                custom.triangles.add(new Triangle(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8]));
            }
            return custom;
        }
        String name = type.startsWith("Mesh") ? "Leaf" + type.substring(4)
            : type.startsWith("BlossomMesh") ? "Blossom" + type.substring(11) : type;
        try {
            return (LeafMesh) Class.forName("lordafen.objects3D." + name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type, e);
        }
    }

    private static void add(Object list, Object element) {
        if (list instanceof QuadroLeafArray) ((QuadroLeafArray) list).add((TripleLeafArray) element);
        else if (list instanceof TripleLeafArray) ((TripleLeafArray) list).add((DoubleLeafArray) element);
        else if (list instanceof DoubleLeafArray) ((DoubleLeafArray) list).add((LeafArray) element);
        else if (list instanceof QuadroBlobArray) ((QuadroBlobArray) list).add((TripleBlobArray) element);
        else if (list instanceof TripleBlobArray) ((TripleBlobArray) list).add((DoubleBlobArray) element);
        else ((DoubleBlobArray) list).add((BlobArray) element);
    }
}
