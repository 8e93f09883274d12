package com.jalvetra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands a press of the Cancel button to its LicenseDialog.
 */
class LicenseDialogCancelListener implements ActionListener {

	private final LicenseDialog dialog;

	LicenseDialogCancelListener(LicenseDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.btnCancel_actionPerformed(e);
	}
}
