package com.jalvetra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands a press of the OK button to its MessageDialog.
 */
class MessageDialogOkListener implements ActionListener {

	private final MessageDialog dialog;

	MessageDialogOkListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.btnOk_actionPerformed(e);
	}
}
