/*
 * Swing action that forwards its event to the panel's addCondition, the same call AddListener
 * makes for the add button.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds a condition on the insert key.
 */
class InsertKeyAction extends AbstractAction {
	private final FilterConditionPanel panel;

	InsertKeyAction(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.addCondition();
	}
}
