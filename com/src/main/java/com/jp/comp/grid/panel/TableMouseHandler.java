package com.jp.comp.grid.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Edits the selected condition on a double click in the table.
 */
class TableMouseHandler extends MouseAdapter {
	private final FilterConditionPanel panel;

	TableMouseHandler(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			panel.editCondition();
		}
	}
}
