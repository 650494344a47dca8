package lordafen.interfaces;

import lordafen.objects.Tree;

/**
 * The Randomizer interface represents the tree randomization mechanism
 *
 * @see lordafen.objects.Tree
 */
public interface Randomizer {
    /**
     * Randomizes the roots
     */
    void randomizeRoots();

    /**
     * Randomizes the branches
     */
    void randomizeBranches();

    /**
     * Randomizes the twigs
     */
    void randomizeTwigs();

    /**
     * Returns the current tree
     *
     * @return the current tree
     */
    Tree getTree();

    /**
     * Sets the tree in the preview panel
     *
     * @see lordafen.objects.Tree
     */
    void setTreeInPreviewPanel();
}
