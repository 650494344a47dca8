package lordafen.lordaFenGenerator;

/**
 * Builds the blossoms as FoliageGenerator builds the leaves: BlossomMesh* and CustomMeshBlossom
 * give a QuadroLeafArray of the named mesh, other names a QuadroBlobArray of blossom blobs. A
 * blossom is blossomLength long and blossomWidth wide and high, tilted by blossomInclination.
 */
public class BlossomGenerator extends FoliageGenerator {

    public BlossomGenerator(Parameters p, boolean mesh, String blossomType) {
        super(p, mesh, blossomType, p.customMeshBlossom, p.blossoms, p.blossomLength, p.blossomWidth,
            p.blossomWidth, 0, 0, p.blossomInclination, 0, true);
    }
}
