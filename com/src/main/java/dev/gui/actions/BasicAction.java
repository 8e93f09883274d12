package dev.gui.actions;

import javax.swing.AbstractAction;

/**
 * A Swing action whose label and description can be set.
 */
public abstract class BasicAction extends AbstractAction {

	/** Guard flags read by the components. */
	public static boolean toggleFlag = false;
	public static boolean enabled = false;
	public static boolean active = false;
	public static boolean flag = false;

	/**
	 * Creates an action with the given label.
	 * @param label the label
	 */
	public BasicAction(String label) {
		super(label);
	}

	/**
	 * Sets the label shown for this action.
	 * @param label the label
	 */
	public void setLabel(String label) {
		putValue(NAME, label);
	}

	/**
	 * Sets the description shown as the tooltip of this action.
	 * @param description the description
	 */
	public void setDescription(String description) {
		putValue(SHORT_DESCRIPTION, description);
	}
}
