package dev.gui;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * A text field whose widths can be set and that shows its required message as its tooltip.
 */
public class JTextFieldEx extends JTextField implements RequiredComponent {

	/**
	 * Shows the message as the tooltip; <code>null</code> removes it.
	 * @param message the message, or <code>null</code> when not required
	 */
	public void setRequiredMessage(String message) {
		setToolTipText(message);
	}

	/**
	 * Sets the preferred width, keeping the preferred height.
	 * @param width the width in pixels
	 */
	public void setPreferredWidth(int width) {
		setPreferredSize(new Dimension(width, getPreferredSize().height));
	}

	/**
	 * Sets the minimum width, keeping the minimum height.
	 * @param width the width in pixels
	 */
	public void setMinimumWidth(int width) {
		setMinimumSize(new Dimension(width, getMinimumSize().height));
	}
}
