package com.jp.comp.grid.panel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates the panel's buttons when the selected condition changes.
 */
class TableSelectionListener implements ListSelectionListener {
	private final FilterConditionPanel panel;

	TableSelectionListener(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		panel.updateButtonStates();
	}
}
