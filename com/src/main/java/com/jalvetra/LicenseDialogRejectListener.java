package com.jalvetra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the choice of "reject" to its LicenseDialog.
 */
class LicenseDialogRejectListener implements ActionListener {

	private final LicenseDialog dialog;

	LicenseDialogRejectListener(LicenseDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.rbtnReject_actionPerformed(e);
	}
}
