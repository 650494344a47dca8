package lordafen.interfaces;

/**
 *  This interface contains all neccesary Tree parameter keys
 *
 *  <p>
 *  Tree parameters are kept in a 2 dimentional array of float values:<br>
 *  parameter[BRANCHES][BranchNr] -> the Branch number of a Branch<br>
 *  parameter[TWIGS][TwigNr] -> the Twig number of a Twig<br>
 *  parameter[LEAVES][LeafNr] -> the Leaf nr for current Leaf<br>
 *  parameter[BLOSSOMS][BlossomNr] -> the Blossom nr for current Blossom<br>
 *  parameter[ROOTS][RootNr] -> the Root number of a Root
 *  </p>
 *  <p>
 *  If no sub-key is used at first level, like TREE_NAME,
 *  then the array key becomes parameter[TreeParameter][0]
 *  </p>
 *
 * @see lordafen.objects.Tree
 * @see lordafen.gui.PropertyPanel
 * @see lordafen.objects.Maker
 */
public interface Names {
    /**
     * TREE_NAME has no sub-key, so it is stored at parameter[TREE_NAME][0]. Each constant's value
     * equals its name, and the value is what acts as the key, so changing a value changes the key.
     */
    String TREE_NAME = "TREE_NAME";
    //***************   1st-level KEYS of the parameter array list   ***************

    // 1 dim key to access 2 dim parameter array AND user interface combo components
    String BRANCHES = "BRANCHES";
    /**
     * BRANCHES and the other keys here index both the parameter array and the matching combo
     * components. The element number is the second index.
     */
    String TWIGS = "TWIGS";
    String BUNCHES = "BUNCHES";
    String LEAVES = "LEAVES";
    String BLOSSOMS = "BLOSSOMS";
    String ROOTS = "ROOTS";

    // so as to include some degree of randomness when creating array
    String BRANCH_RANDOM = "BRANCH_RANDOM";
    /**
     * Each element type that has a randomness key gets its own entry, separate from its shape
     * parameters.
     */
    String TWIG_RANDOM = "TWIG_RANDOM";
    String ROOT_RANDOM = "ROOT_RANDOM";

    //***************               2nd-level keys            ***************

    // Unique keys ONLY for the trunk element.
    String TRUNK_RADIUS = "TRUNK_RADIUS";
    // this is the modifier of first abscissa
    String TRUNK_STRENGTH = "TRUNK_STRENGTH";
    /**
     * Bend, curve and snag each pair with a _FREQUENCY key. Trunk bend is split into separate X
     * and Z keys, each with its own frequency.
     */
    String TRUNK_BEND_X = "TRUNK_BEND_X";
    String TRUNK_BEND_Z = "TRUNK_BEND_Z";
    String TRUNK_BEND_X_FREQUENCY = "TRUNK_BEND_X_FREQUENCY";
    String TRUNK_BEND_Z_FREQUENCY = "TRUNK_BEND_Z_FREQUENCY";
    String TRUNK_CURVE = "TRUNK_CURVE";
    String TRUNK_CURVE_FREQUENCY = "TRUNK_CURVE_FREQUENCY";
    String TRUNK_SNAG = "TRUNK_SNAG";
    String TRUNK_SNAG_FREQUENCY = "TRUNK_SNAG_FREQUENCY";
    String TRUNK_SPIRAL = "TRUNK_SPIRAL";
    // decrease of trunk diameter per latitude level
    String TRUNK_TAPER = "TRUNK_TAPER";

    // Branch element parameters
    String FIRST_BRANCH_AT_TRUNK = "FIRST_BRANCH_AT_TRUNK";
    /**
     * The FIRST_..._AT_... and ..._AREA_AT_... keys come in pairs for branches, twigs and bunches,
     * each placing the child along its parent.
     */
    String BRANCH_AREA_AT_TRUNK = "BRANCH_AREA_AT_TRUNK";
    // change of branch thickness emerging from trunk region
    String BRANCH_THICKNESS_CHANGE = "BRANCH_THICKNESS_CHANGE";
    // Branch abscissas parameters
    String BRANCH_STRENGTH = "BRANCH_STRENGTH"; // this is the modifier of first abscissa
    String BRANCH_BEND = "BRANCH_BEND";
    String BRANCH_BEND_FREQUENCY = "BRANCH_BEND_FREQUENCY";
    /**
     * Switch keys are held as float values in the parameter array, like every other parameter.
     */
    String HORIZONTAL_BRANCH_BEND_SWITCH = "HORIZONTAL_BRANCH_BEND_SWITCH";
    String EXTRA_NOISE_SWITCH = "EXTRA_NOISE_SWITCH";
    String BRANCH_CURVE = "BRANCH_CURVE";
    String BRANCH_CURVE_FREQUENCY = "BRANCH_CURVE_FREQUENCY";
    String HORIZONTAL_BRANCH_CURVE_SWITCH = "HORIZONTAL_BRANCH_CURVE_SWITCH";
    String BRANCH_LONGITUDINAL_CURVE = "BRANCH_LONGITUDINAL_CURVE";
    String BRANCH_SNAG = "BRANCH_SNAG";
    String BRANCH_SNAG_FREQUENCY = "BRANCH_SNAG_FREQUENCY";
    String BRANCH_REDUCTION = "BRANCH_REDUCTION";
    String BRANCH_TAPER = "BRANCH_TAPER";
    String BRANCH_END_EQUALIZER = "BRANCH_END_EQUALIZER";
    // Branch end point
    String BRANCH_TIP = "BRANCH_TIP";

    // Branch angle parameters
    String BRANCH_TURN_SWITCH = "BRANCH_TURN_SWITCH";
    String BRANCH_ALTERNATE_SWITCH = "BRANCH_ALTERNATE_SWITCH";
    String BRANCH_SPIRAL = "BRANCH_SPIRAL";
    String BRANCH_ANGLE = "BRANCH_ANGLE";
    String BRANCH_ANGLE_SCOPE = "BRANCH_ANGLE_SCOPE";
    String BRANCH_ALIGNMENT = "BRANCH_ALIGNMENT";
    String STRAIGHTEN_TOWARDS_TOP = "STRAIGHTEN_TOWARDS_TOP";

    // Twig element parameters
    String FIRST_TWIG_AT_BRANCH = "FIRST_TWIG_AT_BRANCH";
    String TWIG_AREA_AT_BRANCH = "TWIG_AREA_AT_BRANCH";
    /**
     * The STRENGTH keys for trunk, branch, twig, ramification and root all modify the first
     * abscissa of their element.
     */
    String TWIG_STRENGTH = "TWIG_STRENGTH"; // this is the modifier of first abscissa
    String TWIG_THICKNESS_CHANGE = "TWIG_THICKNESS_CHANGE";
    String HORIZONTAL_TWIG_ANGLE = "HORIZONTAL_TWIG_ANGLE";
    String VERTICAL_TWIG_ANGLE = "VERTICAL_TWIG_ANGLE";
    String HORIZONTAL_TWIG_ANGLE_SCOPE = "HORIZONTAL_TWIG_ANGLE_SCOPE";
    String VERTICAL_TWIG_ANGLE_SCOPE = "VERTICAL_TWIG_ANGLE_SCOPE";
    String HORIZONTAL_TWIG_ALIGNMENT = "HORIZONTAL_TWIG_ALIGNMENT";
    String VERTICAL_TWIG_ALIGNMENT = "VERTICAL_TWIG_ALIGNMENT";
    String TWIG_TURN_SWITCH = "TWIG_TURN_SWITCH";
    String TWIG_ALTERNATE_SWITCH = "TWIG_ALTERNATE_SWITCH";
    String TWIG_CURVE_ADJUSTMENT = "TWIG_CURVE_ADJUSTMENT";
    String TWIG_CURVE_FREQUENCY_ADJUSTMENT = "TWIG_CURVE_FREQUENCY_ADJUSTMENT";
    // decrease of twig thickness per level
    String TWIG_TAPER = "TWIG_TAPER";
    // Twig end point
    String TWIG_TIP = "TWIG_TIP";
    String STRAIGHTEN_TOWARDS_BRANCH_END = "STRAIGHTEN_TOWARDS_BRANCH_END";

    // Ramification twigs' own properties
    String TWIG_RAMIFICATION_ORDER = "TWIG_RAMIFICATION_ORDER";
    /**
     * The ramification keys form a separate group from the plain twig keys, so the two can be set
     * independently.
     */
    String LAST_RAMIFICATION_NUMBER = "LAST_RAMIFICATION_NUMBER";
    String TWIG_RAMIFICATION_THICKNESS_CHANGE = "TWIG_RAMIFICATION_THICKNESS_CHANGE";
    String TWIG_RAMIFICATION_CURVE_ADJUSTMENT = "TWIG_RAMIFICATION_CURVE_ADJUSTMENT";
    String RAMI_CURVE_FREQUENCY_ADJUSTMENT = "RAMI_CURVE_FREQUENCY_ADJUSTMENT";
    String TWIG_RAMIFICATION_STRENGTH = "TWIG_RAMIFICATION_STRENGTH"; // this is the modifier of first abscissa

    // Bunch element parameters
    String FIRST_BUNCH_AT_TWIG = "FIRST_BUNCH_AT_TWIG";
    String BUNCH_AREA_AT_TWIG = "BUNCH_AREA_AT_TWIG";
    /**
     * Bunch keys fall into groups: radii, funnels, angles with scopes, turn and alternate
     * switches, alignments, and taper and arc at each parent level.
     */
    String BUNCH_MAJOR_RADIUS = "BUNCH_MAJOR_RADIUS";
    String BUNCH_MINOR_RADIUS = "BUNCH_MINOR_RADIUS";
    String HORIZONTAL_BUNCH_FUNNEL = "HORIZONTAL_BUNCH_FUNNEL";
    String VERTICAL_BUNCH_FUNNEL = "VERTICAL_BUNCH_FUNNEL";
    String ROTATION_BUNCH_FUNNEL = "ROTATION_BUNCH_FUNNEL";
    String HORIZONTAL_BUNCH_ANGLE = "HORIZONTAL_BUNCH_ANGLE";
    String VERTICAL_BUNCH_ANGLE = "VERTICAL_BUNCH_ANGLE";
    String HORIZONTAL_BUNCH_ANGLE_SCOPE = "HORIZONTAL_BUNCH_ANGLE_SCOPE";
    String VERTICAL_BUNCH_ANGLE_SCOPE = "VERTICAL_BUNCH_ANGLE_SCOPE";
    String BUNCH_TURN_SWITCH = "BUNCH_TURN_SWITCH";
    String BUNCH_TURN_SHIFT = "BUNCH_TURN_SHIFT";
    String BUNCH_ALTERNATE_SWITCH = "BUNCH_ALTERNATE_SWITCH";
    String HORIZONTAL_BUNCH_ALIGNMENT = "HORIZONTAL_BUNCH_ALIGNMENT";
    String VERTICAL_BUNCH_ALIGNMENT = "VERTICAL_BUNCH_ALIGNMENT";
    String BUNCH_TAPER_OFF_AT_TWIG = "BUNCH_TAPER_OFF_AT_TWIG";
    String BUNCH_TAPER_OFF_AT_BRANCH = "BUNCH_TAPER_OFF_AT_BRANCH";
    String BUNCH_TAPER_OFF_AT_TREE = "BUNCH_TAPER_OFF_AT_TREE";
    String BUNCH_ARC_AT_TWIG = "BUNCH_ARC_AT_TWIG";
    String BUNCH_ARC_AT_BRANCH = "BUNCH_ARC_AT_BRANCH";

    // Deformation options
    String BUNCH_DEFORM = "BUNCH_DEFORM";

    // Leaf element parameters
    String LEAF_TYPE = "LEAF_TYPE";
    String LEAF_LENGTH = "LEAF_LENGTH";
    String LEAF_BREADTH = "LEAF_BREADTH";
    String LEAF_HEIGHT = "LEAF_HEIGHT";
    String MAX_LEAF_TILT = "MAX_LEAF_TILT";
    String MAX_LEAF_TURN = "MAX_LEAF_TURN";
    String LEAF_INCLINATION = "LEAF_INCLINATION";
    String LEAF_INCLINATION_SCOPE = "LEAF_INCLINATION_SCOPE";

    // Blossom element parameters
    String BLOSSOM = "BLOSSOM";
    String BLOSSOM_LENGTH = "BLOSSOM_LENGTH";
    String BLOSSOM_WIDTH = "BLOSSOM_WIDTH";
    String BLOSSOM_INCLINATION = "BLOSSOM_INCLINATION";
    String BLOSSOM_COLOR = "BLOSSOM_COLOR";

    // Root element parameters
    String FIRST_ROOT_AT_TRUNK = "FIRST_ROOT_AT_TRUNK";
    /**
     * Roots reuse the branch pattern of strength, bend, curve and snag with frequencies. Unlike
     * branches, they add their own ROOT_LENGTH key.
     */
    String ROOT_LENGTH = "ROOT_LENGTH";
    String ROOT_THICKNESS_CHANGE = "ROOT_THICKNESS_CHANGE";
    // Root abscissas parameters
    String ROOT_STRENGTH = "ROOT_STRENGTH"; // this is the modifier of first abscissa
    String ROOT_BEND = "ROOT_BEND";
    String ROOT_BEND_FREQUENCY = "ROOT_BEND_FREQUENCY";
    String ROOT_CURVE = "ROOT_CURVE";
    String ROOT_CURVE_FREQUENCY = "ROOT_CURVE_FREQUENCY";
    String ROOT_SNAG = "ROOT_SNAG";
    String ROOT_SNAG_FREQUENCY = "ROOT_SNAG_FREQUENCY";
    // Root angle parameters
    String ROOT_TURN_SWITCH = "ROOT_TURN_SWITCH";
    String ROOT_ANGLE = "ROOT_ANGLE";
    String ROOT_ALIGNMENT = "ROOT_ALIGNMENT";

    //***************            3rd-level KEYS             ***************
    // Coloring parameters
    String SUNKEN_TRUNK_COLOR = "SUNKEN_TRUNK_COLOR";
    String RAISED_TRUNK_COLOR = "RAISED_TRUNK_COLOR";
    String FOLIAGE_COLOR_AT_BRANCH_END = "FOLIAGE_COLOR_AT_BRANCH_END";

    // Trunk scar parameters
    String TRUNK_SCAR_WIDTH = "TRUNK_SCAR_WIDTH";
    String TRUNK_SCAR_HEIGHT = "TRUNK_SCAR_HEIGHT";
    String HORIZONTAL_SCAR_SHRINKING = "HORIZONTAL_SCAR_SHRINKING";
    String VERTICAL_SCAR_SHRINKING = "VERTICAL_SCAR_SHRINKING";
    // how much inside the trunk surface the scar appears
    String SCAR_DEPTH = "SCAR_DEPTH";
    // switch to create a palm-like trunk
    String PALM_TRUNK = "PALM_TRUNK";

    // TreeBark parameters
    String BARK_PROFILE = "BARK_PROFILE";
    /**
     * Branch bark profile has both a change key and a taper-off key, while roots only have a
     * change key.
     */
    String BRANCH_BARK_PROFILE_CHANGE = "BRANCH_BARK_PROFILE_CHANGE";
    String BRANCH_BARK_PROFILE_TAPER_OFF = "BRANCH_BARK_PROFILE_TAPER_OFF";
    String ROOT_BARK_PROFILE_CHANGE = "ROOT_BARK_PROFILE_CHANGE";

    // Image parameters
    String IMAGE_TYPE = "IMAGE_TYPE";
    String IMAGE_NAME = "IMAGE_NAME";
    String BUMP_TYPE = "BUMP_TYPE";
    String BUMP_NAME = "BUMP_NAME";
    String BUMP_SIZE = "BUMP_SIZE";

    // Color parameters
    String BOTTOM_COLOR_1 = "BOTTOM_COLOR_1";
    String BOTTOM_COLOR_2 = "BOTTOM_COLOR_2";
    String TOP_COLOR_1 = "TOP_COLOR_1";
    String TOP_COLOR_2 = "TOP_COLOR_2";
    String COLOR_TURB = "COLOR_TURB";
    String TRANSITION_BOTTOM_TOP = "TRANSITION_BOTTOM_TOP";
    String TRANSITION_TURB = "TRANSITION_TURB";
    String FOLIAGE_GLOSS = "FOLIAGE_GLOSS";
    String FOLIAGE_FILTER = "FOLIAGE_FILTER";
    String FOLIAGE_TRANSPARENCY = "FOLIAGE_TRANSPARENCY";
}
