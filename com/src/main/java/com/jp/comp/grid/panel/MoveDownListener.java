package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected condition down when the move down button is pressed.
 */
class MoveDownListener implements ActionListener {
	private final FilterConditionPanel panel;

	MoveDownListener(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.moveRow(1);
	}
}
