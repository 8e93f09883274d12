package com.jalvetra;

import javax.swing.JLabel;

/**
 * The label showing an AboutPanel's title.
 */
class TitleLabel extends JLabel {

	/**
	 * @param panel the panel it belongs to
	 */
	TitleLabel(AboutPanel panel) {
	}
}
