package dev.gui;

import javax.swing.JFrame;

/**
 * The hidden frame that owns dialogs shown without a visible parent. While such a dialog is shown the frame
 * carries its title, so the dialog has an entry in the task bar.
 */
public class OwnerFrame extends JFrame {

	/**
	 * Creates the frame, undecorated and without size.
	 */
	public OwnerFrame() {
		setUndecorated(true);
	}

	/**
	 * Shows the frame with the title of the dialog just shown.
	 * @param title the dialog's title
	 */
	public void dialogShown(String title) {
		setTitle(title);
		setVisible(true);
	}

	/**
	 * Hides the frame and clears its title after its dialog was hidden.
	 */
	public void dialogHidden() {
		setVisible(false);
		setTitle(null);
	}
}
