package com.jalvetra;

import javax.swing.JTextField;

/**
 * The read-only field showing the author in an AboutPanel.
 */
class ValueField extends JTextField {

	/**
	 * @param panel the panel it belongs to
	 */
	ValueField(AboutPanel panel) {
	}
}
