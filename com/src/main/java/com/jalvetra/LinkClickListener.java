package com.jalvetra;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands a click on an AboutPanel's licence link to the panel.
 */
class LinkClickListener extends MouseAdapter {

	private final AboutPanel panel;

	LinkClickListener(AboutPanel panel) {
		this.panel = panel;
	}

	public void mouseClicked(MouseEvent e) {
		panel.onLinkClicked(e);
	}
}
