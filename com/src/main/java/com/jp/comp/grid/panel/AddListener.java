package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a condition when the add button is pressed.
 */
class AddListener implements ActionListener {
	private final FilterConditionPanel panel;

	AddListener(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.addCondition();
	}
}
