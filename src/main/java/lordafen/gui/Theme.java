/*
 * Builds its eight colours once in the constructor and returns them from the DefaultMetalTheme
 * getters, indexes 0 to 7 in palette order, so Metal components paint with this palette.
 */
package lordafen.gui;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * A Metal theme from a palette of eight RGB triples, as in Constants.beigeTheme: primary 1 to 3,
 * secondary 1 to 3, black and white.
 */
public class Theme extends DefaultMetalTheme {
	private ColorUIResource[] colors = new ColorUIResource[8];

	public Theme(int[][] palette) {
		for (int i = 0; i < colors.length; i++) {
			// Only the first three entries of each row are read; a palette with fewer than eight
			// rows, or a row with fewer than three entries, throws ArrayIndexOutOfBoundsException.
			colors[i] = new ColorUIResource(palette[i][0], palette[i][1], palette[i][2]);
		}
	}

	public String getName() {
		return "Lordafen";
	}

	protected ColorUIResource getPrimary1() {
		return colors[0];
	}

	protected ColorUIResource getPrimary2() {
		return colors[1];
	}

	protected ColorUIResource getPrimary3() {
		return colors[2];
	}

	public ColorUIResource getSecondary1() {
		return colors[3];
	}

	public ColorUIResource getSecondary2() {
		return colors[4];
	}

	public ColorUIResource getSecondary3() {
		return colors[5];
	}

	protected ColorUIResource getBlack() {
		return colors[6];
	}

	protected ColorUIResource getWhite() {
		return colors[7];
	}
}
