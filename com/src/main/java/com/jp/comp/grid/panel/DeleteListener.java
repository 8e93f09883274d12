package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes the selected condition when the delete button is pressed.
 */
class DeleteListener implements ActionListener {
	private final FilterConditionPanel panel;

	DeleteListener(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.deleteCondition();
	}
}
