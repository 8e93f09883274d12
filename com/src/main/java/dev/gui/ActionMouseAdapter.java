package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;

/**
 * A mouse listener that performs an action on a double click.
 */
public class ActionMouseAdapter extends MouseAdapter {

	protected Action action;

	/**
	 * Creates the listener.
	 * @param action the action to perform
	 */
	public ActionMouseAdapter(Action action) {
		this.action = action;
	}

	/**
	 * Performs the action, when enabled, on a double click.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && action.isEnabled()) {
			action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
		}
	}
}
