package dev.gui;

import java.awt.MediaTracker;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads resources that lie beside classes.
 */
public class ResourceLoader {

	/**
	 * Loads an icon from a resource of the given class.
	 * @param owner the class whose resource it is
	 * @param name the name of the resource, relative to the class's package or absolute
	 * @return the icon, or <code>null</code> when there is no such image
	 */
	public static ImageIcon loadIcon(Class<?> owner, String name) {
		URL url = owner.getResource(name);
		ImageIcon icon = url != null ? new ImageIcon(url) : null;
		return icon != null && icon.getImageLoadStatus() == MediaTracker.COMPLETE ? icon : null;
	}
}
