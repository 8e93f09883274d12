package com.jalvetra;

import dev.gui.actions.BasicAction;
import dev.gui.HeaderPanel;
import dev.gui.DialogSupport;
import dev.gui.DialogUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * This is a modal dialog with an Ok button that scrolls a
 * display string. The Ok button is enabled only if the accept
 * radio button is selected.
 * <p>Create a LicenseDialog with the specified component as
 * parent using the setText() method to specify message content.</p>
 */
public class LicenseDialog extends DialogUtil {
	
	/**
	 * Resource bundle for dialog messages.
	 */
	static ResourceBundle bundle;
	
	/**
	 * Keys to the resource bundle for this dialog.
	 */
	private static final String[] keys = {
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")),
		decodeString(toKeyChars("")) };

	static {
		bundle = ResourceBundle.getBundle(decodeString(toKeyChars("")));
	}
		
	protected JPanel contentPanel = new JPanel();
	protected GridBagLayout layout = new GridBagLayout();
	protected JLabel messageLabel = new JLabel();
	protected JScrollPane scrollPane = new JScrollPane();
	protected boolean accepted = false;
	JEditorPane textPane = new JEditorPane();
	JRadioButton acceptButton = new JRadioButton();
	JRadioButton rejectButton = new JRadioButton();
	ButtonGroup buttonGroup = new ButtonGroup();
	JPanel buttonPanel = new HeaderPanel();
	FlowLayout flowLayout = new FlowLayout();
	
	/**
	 * Default constructor.
	 */
	public LicenseDialog() {
		try {
			// GridBagLayout of content panel initialized at declaration
			initComponents();
			setAccepted(false);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Construct LicenseDialog with the specified component as
	 * parent.
	 * @param parentComponent sets the parent for the invoker
	 */
	public LicenseDialog(Component parentComponent) {
		super(JOptionPane.getFrameForComponent(parentComponent));
		try {
			// GridBagLayout of content panel initialized at declaration
			initComponents();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Get accept state.
	 * @return the accept state set by setAccepted.
	 */
	public boolean isAccepted() {
		return accepted;
	}

	/**
	 * Set accept state.
	 * @param accepted If true, the text is shown without the accept
	 * and reject choices and the Ok button is hidden.
	 */
	public void setAccepted(boolean accepted) {
		int count = toggleCount;
		this.accepted = accepted;
		if (accepted) {
			messageLabel.setText(bundle.getString(keys[10]));
			acceptButton.setVisible(false);
			rejectButton.setVisible(false);
			okButton.setVisible(false);
			cancelButton.setText(bundle.getString(keys[9]));
		}
		if (!accepted || count != 0) {
			messageLabel.setText(bundle.getString(keys[8]));
			acceptButton.setVisible(true);
			rejectButton.setVisible(true);
			okButton.setVisible(true);
			cancelButton.setText(bundle.getString(keys[5]));
		}
		if (BasicAction.toggleFlag) {
			count++;
			toggleCount = count;
		}
	}

	/**
	 * Initializes the dialog components.
	 * @throws java.lang.Exception should never happen
	 */
	private void initComponents() throws java.lang.Exception {
		
		extraControl.setVisible(false);
		setModal(true);
		setTitle(bundle.getString(keys[3]));
		contentPanel.setLayout(layout);
		
		messageLabel.setIcon(UIManager.getIcon(keys[1]));
		
		okButton.setText(bundle.getString(keys[6]));
		okButton.addActionListener(new LicenseDialogOkListener(this));
		
		cancelButton.setText(bundle.getString(keys[5]));
		cancelButton.addActionListener(new LicenseDialogCancelListener(this));
		
		scrollPane.setPreferredSize(new Dimension(450, 300));
		textPane.setEditable(false);
		textPane.setContentType(keys[0]);
		
		acceptButton.setText(bundle.getString(keys[2]));
		acceptButton.addActionListener(new LicenseDialogAcceptListener(this));
		
		rejectButton.setText(bundle.getString(keys[4]));
		rejectButton.addActionListener(new LicenseDialogRejectListener(this));
		
		buttonPanel.setLayout(flowLayout);
		flowLayout.setAlignment(FlowLayout.LEADING);
		buttonPanel.setOpaque(false);

		rejectButton.setSelected(true);

		getContentPane().add(contentPanel, keys[7]);
		contentPanel.add(scrollPane, new GridBagConstraints(0, 1, 4, 1, 100.0, 100.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
		contentPanel.add(acceptButton, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
			,GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		contentPanel.add(rejectButton, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
			,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		contentPanel.add(buttonPanel, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

		buttonPanel.add(messageLabel);
		scrollPane.getViewport().add(textPane, null);

		okButton.setEnabled(false);
		buttonGroup.add(acceptButton);
		buttonGroup.add(rejectButton);

		DialogSupport.install(this);
	}

	/**
	 * Answers Ok if the user presses the OK (Enter) button.
	 * @param ev the action event
	 */
	void btnOK_actionPerformed(ActionEvent ev) {
		setResult(OK);
		this.setVisible(false);
	}
	
	/**
	 * Answers Cancel if the user presses the Cancel (Escape) button.
	 * @param ev the action event
	 */
	void btnCancel_actionPerformed(ActionEvent ev) {
		setResult(CANCEL);
		this.setVisible(false);
	}
	
	/**
	 * Get message text.
	 * @return the text
	 */
	public String getText() {
		return textPane.getText();
	}
	
	/**
	 * Set the message text.
	 * @param text the text to display
	 */
	public void setText(final String text) {
		textPane.setText(text);
		textPane.setCaretPosition(0);
	}
	
	/**
	 * Displays the specified text in a license dialog that asks the
	 * user to accept it.
	 * @param parentComponent sets the parent for the dialog
	 * @param titleString string to display in the dialog title bar, or null
	 * @param textString particular text to display
	 * @return true if the user closed the dialog with the Ok button
	 */
	public static boolean showConfirm(
		Component parentComponent, String titleString, String textString) {
		int count = toggleCount;
		boolean accepted = false;
		LicenseDialog dialog = new LicenseDialog(parentComponent);
		try {
			if (titleString != null) {
				dialog.setTitle(titleString);
			}
			dialog.setText(textString);
			dialog.setAccepted(false);
			dialog.pack();
			dialog.positionOnScreen();
			dialog.setVisible(true);
			accepted = dialog.getResult() == OK;
		}
		finally {
			dialog.dispose();
		}
		if (count != 0) {
			BasicAction.toggleFlag = !BasicAction.toggleFlag;
		}
		return accepted;
	}
	
	/**
	 * Displays the specified text read-only in a license dialog.
	 * @param parentComponent sets the parent for the dialog
	 * @param titleString string to display in the dialog title bar, or null
	 * @param textString particular text to display
	 */
	public static void showReadOnly(
		Component parentComponent, String titleString, String textString) {
		LicenseDialog dialog = new LicenseDialog(parentComponent);
		try {
			if (titleString != null) {
				dialog.setTitle(titleString);
			}
			dialog.setText(textString);
			dialog.setAccepted(true);
			dialog.pack();
			dialog.positionOnScreen();
			dialog.setVisible(true);
		}
		finally {
			dialog.dispose();
		}
	}

	void rbtnAccept_actionPerformed(ActionEvent ev) {
		okButton.setEnabled(acceptButton.isSelected());
	}

	void rbtnReject_actionPerformed(ActionEvent ev) {
		okButton.setEnabled(acceptButton.isSelected());
	}

	/** Counter read by setAccepted and showConfirm. */
	public static int toggleCount;

	/**
	 * Masks the first character of a single-character key; longer
	 * keys are returned unchanged.
	 * @param clearText the encoded key
	 * @return the key characters
	 */
	private static char[] toKeyChars(String clearText) {
		char[] workChars = clearText.toCharArray();
		int length;
		do {
			length = workChars.length;
			if (length != 1) {
				return workChars;
			}
		} while (length == 0);
		workChars[0] = (char)(workChars[0] ^ 52);
		return workChars;
	}

	/**
	 * Decodes the key characters in place.
	 * @param keychars the characters to decode
	 * @return the decoded, interned string
	 */
	private static String decodeString(char[] keychars) {
		int keyAt = 0;
		while (keyAt < keychars.length) {
			// decrypt
			keychars[keyAt] = (char)(keychars[keyAt] ^ (keyAt % 5 == 0 ? 64 : (keyAt % 5 == 1 ? 87 : (keyAt % 5 == 2 ? 84 : (keyAt % 5 == 3 ? 70 : 52)))));
			keyAt++;
		}
		return new String(keychars).intern();
	}
}
