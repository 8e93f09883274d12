package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Edits the selected condition on the enter key.
 */
class EditKeyAction extends AbstractAction {
	private final FilterConditionPanel panel;

	EditKeyAction(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.editCondition();
	}
}
