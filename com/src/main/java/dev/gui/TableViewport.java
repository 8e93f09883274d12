package dev.gui;

import java.awt.Component;

import javax.swing.JViewport;

/**
 * A viewport that takes the background of the table it shows, so the empty area below the rows looks like the table.
 */
public class TableViewport extends JViewport {

	/**
	 * Shows the view and takes its background.
	 * @param view the view
	 */
	@Override
	public void setView(Component view) {
		super.setView(view);
		if (view != null) {
			setBackground(view.getBackground());
		}
	}
}
