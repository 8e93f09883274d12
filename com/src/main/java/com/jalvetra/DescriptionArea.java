package com.jalvetra;

import javax.swing.JTextArea;

/**
 * The text area showing an AboutPanel's description.
 */
class DescriptionArea extends JTextArea {

	/**
	 * @param panel the panel it belongs to
	 */
	DescriptionArea(AboutPanel panel) {
	}
}
