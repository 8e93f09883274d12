package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected condition up when the move up button is pressed.
 */
class MoveUpListener implements ActionListener {
	private final FilterConditionPanel panel;

	MoveUpListener(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.moveRow(0);
	}
}
