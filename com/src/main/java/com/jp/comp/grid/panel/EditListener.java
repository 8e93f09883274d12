package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edits the selected condition when the edit button is pressed.
 */
class EditListener implements ActionListener {
	private final FilterConditionPanel panel;

	EditListener(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.editCondition();
	}
}
