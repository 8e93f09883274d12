package dev.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A dialog with an extra control, an OK and a Cancel button in a row at the bottom of its content pane.
 */
public class DialogUtil extends BasicDialog {

	/** Result of a dialog closed with OK. */
	public static final int OK = 1;
	/** Result of a dialog closed with Cancel. */
	public static final int CANCEL = 2;

	protected JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
	protected JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
	protected JPanel extraControl = new JPanel();
	protected JPanel buttonRow = new JPanel(new BorderLayout());

	/**
	 * Creates a dialog without an owner.
	 */
	public DialogUtil() {
		this((Frame) null);
	}

	/**
	 * Creates a dialog owned by the given frame.
	 * @param owner the owner, or <code>null</code>
	 */
	public DialogUtil(Frame owner) {
		super(owner);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(okButton);
		buttons.add(cancelButton);
		buttonRow.add(extraControl, BorderLayout.LINE_START);
		buttonRow.add(buttons, BorderLayout.LINE_END);
		getContentPane().add(buttonRow, BorderLayout.SOUTH);
	}

	/**
	 * Shows the given panel in a modal dialog with OK and Cancel.
	 * @param parent a component of the owner frame, or <code>null</code>
	 * @param title the title of the dialog
	 * @param panel the panel to show
	 * @return {@link #OK} or {@link #CANCEL}
	 */
	public static int showDialog(Component parent, String title, JPanel panel) {
		final DialogUtil dialog = new DialogUtil(JOptionPane.getFrameForComponent(parent));
		try {
			dialog.setTitle(title);
			dialog.setModal(true);
			dialog.setResult(CANCEL);
			dialog.getContentPane().add(panel, BorderLayout.CENTER);
			dialog.okButton.addActionListener(e -> dialog.close(OK));
			dialog.cancelButton.addActionListener(e -> dialog.close(CANCEL));
			DialogSupport.install(dialog);
			dialog.pack();
			dialog.positionOnScreen();
			dialog.setVisible(true);
			return dialog.getResult();
		} finally {
			dialog.dispose();
		}
	}

	private void close(int result) {
		setResult(result);
		setVisible(false);
	}
}
