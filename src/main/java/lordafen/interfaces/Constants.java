/*
 * Shared constants for the application: math factors, text helpers, image file extensions, two
 * colour themes of eight RGB triples each, and leaf UV names.
 */
package lordafen.interfaces;

/**
 * This interface contains all neccesary constants used by the application
 */
public interface Constants {

    float pi = 3.1415927f;
    /**
     * Degrees-to-radians factor, pi / 180, so 90 degrees times this gives about 1.5708.
     */
    float radian = 0.017453292f;
    /**
     * Taken from the running platform, so output line endings follow the host system.
     */
    String EOL = System.getProperty("line.separator");
    String tab = "\t\t\t";
    String[] imageTypes = {"gif", "tga", "iff", "ppm", "pgm", "png", "jpeg", "tiff", "sys", "jpg"};

    // default app theme
    int[][] beigeTheme = {{104, 95, 90}, {164, 150, 145}, {204, 190, 185},
            {111, 111, 111}, {163, 159, 159}, {224, 210, 200}, {0, 0, 0}, {254, 240, 230}};
    // alternate app theme
    int[][] greenTheme = {{115, 117, 107}, {150, 173, 150}, {210, 215, 193},
            {145, 170, 145}, {160, 183, 160}, {193, 221, 193}, {0, 0, 0}, {223, 251, 223}};


    int k = 100000;
    /**
     * Twelve names, numbered 1 to 12 in order.
     */
    String[] leavesUv = {"LeafUv1", "LeafUv2", "LeafUv3", "LeafUv4", "LeafUv5",
            "LeafUv6", "LeafUv7", "LeafUv8", "LeafUv9", "LeafUv10", "LeafUv11", "LeafUv12"};
}
