package com.jalvetra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the choice of "accept" to its LicenseDialog.
 */
class LicenseDialogAcceptListener implements ActionListener {

	private final LicenseDialog dialog;

	LicenseDialogAcceptListener(LicenseDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.rbtnAccept_actionPerformed(e);
	}
}
