package com.jalvetra;

import javax.swing.JLabel;

/**
 * The label showing an AboutPanel's title.
 */
class StatusLabel extends JLabel {

	/**
	 * @param panel the panel it belongs to
	 */
	StatusLabel(AboutPanel panel) {
	}
}
