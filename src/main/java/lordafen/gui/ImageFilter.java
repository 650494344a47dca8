/*
 * Accepts folders, so the chooser can still move between them, and files whose extension is listed
 * in imageTypes; getDescription names the same types.
 */
package lordafen.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import lordafen.interfaces.Constants;

/**
 * Shows folders and the image files whose extension is one of Constants.imageTypes, any case.
 */
public class ImageFilter extends FileFilter implements Constants {

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return false;
		}
		// The text after the last dot, lower-cased: "Bark.PNG" gives "png", so only lower-case
		// entries of imageTypes can match.
		String extension = name.substring(dot + 1).toLowerCase();
		for (int i = 0; i < imageTypes.length; i++) {
			if (imageTypes[i].equals(extension)) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		StringBuffer description = new StringBuffer("Images (");
		for (int i = 0; i < imageTypes.length; i++) {
			description.append(i == 0 ? "*." : ", *.").append(imageTypes[i]);
		}
		return description.append(")").toString();
	}
}
