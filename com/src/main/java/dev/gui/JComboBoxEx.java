package dev.gui;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * A combo box whose widths can be set.
 */
public class JComboBoxEx extends JComboBox<Object> {

	/**
	 * Creates a combo box listing the given items.
	 * @param items the items
	 */
	public JComboBoxEx(Object[] items) {
		super(items);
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
