package dev.kit.appshell.actions;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import dev.gui.actions.BasicAction;

/**
 * Gives the common kinds of actions their accelerator and the look and feel's icon.
 */
public class ActionUtil {

	/**
	 * Makes the action an edit action: Enter.
	 * @param action the action
	 */
	public static void initEditAction(BasicAction action) {
		init(action, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "FileChooser.detailsViewIcon");
	}

	/**
	 * Makes the action a delete action: Delete.
	 * @param action the action
	 */
	public static void initDeleteAction(BasicAction action) {
		init(action, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "InternalFrame.closeIcon");
	}

	/**
	 * Makes the action a new action: Ctrl+N.
	 * @param action the action
	 */
	public static void initNewAction(BasicAction action) {
		init(action, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK), "FileView.fileIcon");
	}

	private static void init(BasicAction action, KeyStroke accelerator, String iconKey) {
		action.putValue(Action.ACCELERATOR_KEY, accelerator);
		action.putValue(Action.SMALL_ICON, UIManager.getIcon(iconKey));
	}
}
