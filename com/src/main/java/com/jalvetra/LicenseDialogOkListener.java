package com.jalvetra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands a press of the OK button to its LicenseDialog.
 */
class LicenseDialogOkListener implements ActionListener {

	private final LicenseDialog dialog;

	LicenseDialogOkListener(LicenseDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.btnOK_actionPerformed(e);
	}
}
