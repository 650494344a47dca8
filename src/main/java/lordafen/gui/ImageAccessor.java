/*
 * Shows a thumbnail of the file selected in a file chooser. It listens for selected-file changes,
 * loads the new file as an icon, keeps either that icon or a copy scaled to width 100 as the
 * thumbnail, and repaints; paintComponent then centres the thumbnail.
 */
package lordafen.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * File chooser accessory that shows a thumbnail of the selected image. Types that Java cannot
 * read (tga, iff, ppm and the like) show an empty box.
 */
public class ImageAccessor extends JComponent implements PropertyChangeListener {
	private static final int SIZE = 100;
	private ImageIcon thumbnail = null;

	public ImageAccessor(JFileChooser fc) {
		setPreferredSize(new Dimension(SIZE + 10, SIZE + 10));
		fc.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
			File file = (File) e.getNewValue();
			// Cleared first, so a folder, no selection or an unreadable file leaves the box empty.
			thumbnail = null;
			if (file != null && file.isFile()) {
				ImageIcon icon = new ImageIcon(file.getPath());
				if (icon.getIconWidth() > 0) {
					// An image wider or taller than 100 is scaled to width 100, with its height
					// kept in proportion (-1): 400x200 becomes 100x50.
					thumbnail = icon.getIconWidth() > SIZE || icon.getIconHeight() > SIZE
						? new ImageIcon(icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_DEFAULT))
						: icon;
				}
			}
			repaint();
		}
	}

	protected void paintComponent(Graphics g) {
		if (thumbnail != null) {
			// A 100-wide thumbnail in the 110-wide box starts at x = 5.
			int x = Math.max(0, (getWidth() - thumbnail.getIconWidth()) / 2);
			int y = Math.max(0, (getHeight() - thumbnail.getIconHeight()) / 2);
			thumbnail.paintIcon(this, g, x, y);
		}
	}

}
