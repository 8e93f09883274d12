package dev.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog that keeps the result it was closed with.
 */
public class BasicDialog extends JDialog {

	protected int result;

	/**
	 * Creates a dialog owned by the given frame.
	 * @param owner the owner, or <code>null</code>
	 */
	public BasicDialog(Frame owner) {
		super(owner);
	}

	/**
	 * Creates a dialog owned by the given dialog.
	 * @param owner the owner
	 */
	public BasicDialog(Dialog owner) {
		super(owner);
	}

	/**
	 * @return the result the dialog was closed with
	 */
	public int getResult() {
		return result;
	}

	/**
	 * Sets the result the dialog is closed with.
	 * @param result the result
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * Centres the dialog on its owner when the owner is showing, else on the screen.
	 */
	public void positionOnScreen() {
		Window owner = getOwner();
		setLocationRelativeTo(owner != null && owner.isShowing() ? owner : null);
	}
}
