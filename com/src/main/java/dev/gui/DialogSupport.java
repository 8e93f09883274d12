package dev.gui;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Installs the keys of a dialog with OK and Cancel.
 */
public class DialogSupport {

	/**
	 * Makes Escape press the dialog's Cancel button and Enter its OK button, the default one.
	 * @param dialog the dialog
	 */
	public static void install(final DialogUtil dialog) {
		JRootPane root = dialog.getRootPane();
		root.setDefaultButton(dialog.okButton);
		root.registerKeyboardAction(e -> dialog.cancelButton.doClick(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
}
