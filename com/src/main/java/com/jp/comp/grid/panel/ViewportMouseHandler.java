package com.jp.comp.grid.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Adds a condition on a click in the empty part of the table's viewport.
 */
class ViewportMouseHandler extends MouseAdapter {
	private final FilterConditionPanel panel;

	ViewportMouseHandler(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		panel.addCondition();
	}
}
