package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Deletes the selected condition on the delete key.
 */
class DeleteKeyAction extends AbstractAction {
	private final FilterConditionPanel panel;

	DeleteKeyAction(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.deleteCondition();
	}
}
