package com.jalvetra;

import javax.swing.JTextField;

/**
 * The read-only field showing the author in an AboutPanel.
 */
class AuthorField extends JTextField {

	/**
	 * @param panel the panel it belongs to
	 */
	AuthorField(AboutPanel panel) {
	}
}
