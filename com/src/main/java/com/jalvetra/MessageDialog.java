package com.jalvetra;

import dev.gui.OwnerFrame;
import dev.gui.BasicDialog;
import dev.gui.DialogUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * MessageDialog is a modal dialog with an OK button that uses
 * AboutPanel for its contents.
 */
public class MessageDialog extends BasicDialog {

	/**
	 * Resource bundle for dialog messages.
	 */
	static ResourceBundle bundle;
	
	/**
	 * Keys to the resource bundle for this dialog.
	 */
	private static final String[] keys = {
		decodeString(toKeyChars("")),
		decodeString(toKeyChars(""))
	};

	static {
		bundle = ResourceBundle.getBundle(decodeString(toKeyChars("")));
	}
	
	/**
	 * OK button.
	 */
	protected JButton okButton = new JButton();
	
	/**
	 * Content panel.
	 */
	protected AboutPanel contentPanel = new AboutPanel();
	
	/**
	 * Panel holding the content panel and the OK button.
	 */
	protected JPanel buttonPanel = new JPanel();
	
	/**
	 * Get accessibility context.
	 * @return the accessible context for this component.
 	 */
	public AccessibleContext getAccessibleContext() {
		return contentPanel.getAccessibleContext();
	}
	
	/**
	 * Delegates to the message property on the AboutPanel contained by this
	 * dialog.
	 * @return The message of the dialog.
	 */
	public String getMessage() {
		return contentPanel.getDescription();
	}

	/**
	 * Delegates to the icon property on the AboutPanel contained by this
	 * dialog.
	 * @return The icon displayed by the dialog.
	 */
	public Icon getIcon() {
		return contentPanel.getIcon();
	}

	/**
	 * Delegates to the icon property on the AboutPanel contained by this
	 * dialog.
	 * @param icon Sets the icon displayed by the dialog.
	 */
	public void setIcon(Icon icon) {
		contentPanel.setIcon(icon);
	}

	/**
	 * Delegates to the message property on the AboutPanel contained by this
	 * dialog.
	 * @param message Sets the message displayed by the dialog.
	 */
	public void setMessage(String message) {
		contentPanel.setDescription(message);
	}

	/**
	 * Delegates to the areFocusTraversalKeysSet property on the
	 * AboutPanel contained by this dialog.
	 * @param id key id
	 * @return true if the specified focus traversal key
	 * is explicitly defined on this component
	 */
	public boolean areFocusTraversalKeysSet(int id) {
		return contentPanel.areFocusTraversalKeysSet(id);
	}
	
	/**
	 * Delegates to the subtitle property on the
	 * AboutPanel contained by this dialog.
	 * @param sub the subtitle text
	 */
	public void setSubtitle(String sub) {
		contentPanel.setPrimaryLinkText(sub);
	}
	
	/**
	 * Delegates to the detail property on the
	 * AboutPanel contained by this dialog.
	 * @param detail the detail text
	 */
	public void setDetail(String detail) {
		contentPanel.setPrimaryLinkTooltip(detail);
	}

	/**
	 * Delegates to the footer property on the
	 * AboutPanel contained by this dialog.
	 * @param footer the footer text
	 */
	public void setFooter(String footer) {
		contentPanel.setCopyrightText(footer);
	}

	/**
	 * Delegates to the options property on the
	 * AboutPanel contained by this dialog.
	 * @param in the model
	 * @see AboutPanel#setItem
	 * @see AboutPanel#getItem
	 */
	public void setOptions(ItemData in) {
		contentPanel.setItem(in);
	}
	
	/**
	 * Delegates to the kind property on the
	 * AboutPanel contained by this dialog.
	 * @param in the kind
	 * @see AboutPanel#setRowCount
	 * @see AboutPanel#getRowCount()
	 */
	public void setKind(int in) {
		contentPanel.setRowCount(in);
	}

	/**
	 * Delegates to the label property on the
	 * AboutPanel contained by this dialog.
	 * @param in the label
	 * @see AboutPanel#setSecondaryLinkText
	 * @see AboutPanel#getSecondaryLinkText()
	 */
	public void setLabel(String in) {
		contentPanel.setSecondaryLinkText(in);
	}

	/**
	 * Delegates to the help property on the
	 * AboutPanel contained by this dialog.
	 * @param in the help text
	 * @see AboutPanel#setPrimaryLinkUrl
	 * @see AboutPanel#getPrimaryLinkUrl()
	 */
	public void setHelp(String in) {
		contentPanel.setPrimaryLinkUrl(in);
	}

	/**
	 * Delegates to the note property on the
	 * AboutPanel contained by this dialog.
	 * @param in the note
	 * @see AboutPanel#setSecondaryLinkTooltip
	 * @see AboutPanel#getSecondaryLinkTooltip()
	 */
	public void setNote(String in) {
		contentPanel.setSecondaryLinkTooltip(in);
	}

	/**
	 * Delegates to the hint property on the
	 * AboutPanel contained by this dialog.
	 * @param in the hint
	 * @see AboutPanel#setSecondaryLinkUrl
	 * @see AboutPanel#getSecondaryLinkUrl()
	 */
	public void setHint(String in) {
		contentPanel.setSecondaryLinkUrl(in);
	}

	/**
	 * Delegates to the caption property on the
	 * AboutPanel contained by this dialog.
	 * @param in the caption
	 * @see AboutPanel#setTitle
	 * @see AboutPanel#getTitle()
	 */
	public void setCaption(String in) {
		contentPanel.setTitle(in);
	}

	/**
	 * Delegates to the heading property on the
	 * AboutPanel contained by this dialog.
	 * @return the heading text
	 */
	public String getHeading() {
		return contentPanel.getTitle();
	}

	/**
	 * Delegates to the subtitle property on the
	 * AboutPanel contained by this dialog.
	 * @return subtitle text
	 */
	public String getSubtitle() {
		return contentPanel.getPrimaryLinkText();
	}

	/**
	 * Delegates to the detail property on the
	 * AboutPanel contained by this dialog.
	 * @return detail text
	 */
	public String getDetail() {
		return contentPanel.getPrimaryLinkTooltip();
	}

	/**
	 * Delegates to the options property on the
	 * AboutPanel contained by this dialog.
	 * @return data represented by the component (if any)
	 * @see AboutPanel#setItem
	 * @see AboutPanel#getItem
	 */
	public ItemData getOptions() {
		return contentPanel.getItem();
	}
	
	/**
	 * Delegates to the kind property on the
	 * AboutPanel contained by this dialog.
	 * @return the kind
	 * @see AboutPanel#setRowCount
	 * @see AboutPanel#getRowCount()
	 */
	public int getKind() {
		return contentPanel.getRowCount();
	}

	/**
	 * Delegates to the label property on the
	 * AboutPanel contained by this dialog.
	 * @return the label
	 * @see AboutPanel#setSecondaryLinkText
	 * @see AboutPanel#getSecondaryLinkText()
	 */
	public String getLabel() {
		return contentPanel.getSecondaryLinkText();
	}

	/**
	 * Delegates to the help property on the
	 * AboutPanel contained by this dialog.
	 * @return the help text
	 * @see AboutPanel#setPrimaryLinkUrl
	 * @see AboutPanel#getPrimaryLinkUrl()
	 */
	public String getHelp() {
		return contentPanel.getPrimaryLinkUrl();
	}

	/**
	 * Delegates to the note property on the
	 * AboutPanel contained by this dialog.
	 * @return the note
	 * @see AboutPanel#setSecondaryLinkTooltip
	 * @see AboutPanel#getSecondaryLinkTooltip()
	 */
	public String getNote() {
		return contentPanel.getSecondaryLinkTooltip();
	}

	/**
	 * Delegates to the hint property on the
	 * AboutPanel contained by this dialog.
	 * @return the hint
	 * @see AboutPanel#setSecondaryLinkUrl
	 * @see AboutPanel#getSecondaryLinkUrl()
	 */
	public String getHint() {
		return contentPanel.getSecondaryLinkUrl();
	}

	/**
	 * Delegates to the caption property on the
	 * AboutPanel contained by this dialog.
	 * @return the caption
	 * @see AboutPanel#setTitle
	 * @see AboutPanel#getTitle()
	 */
	public String getCaption() {
		return contentPanel.getTitle();
	}

	/**
	 * Construct a MessageDialog with no parent frame or dialog.
	 */
	public MessageDialog() {
		this((Frame)null);
	}

	/**
	 * Construct MessageDialog with the specified component as
	 * parent.
	 * @param parentComponent component owning this dialog
	 */
	public MessageDialog(Component parentComponent) {
		this(JOptionPane.getFrameForComponent(parentComponent));
	}

	/**
	 * Create a MessageDialog with the specified owner frame.
	 * @param owner owner of this dialog
	 */
	public MessageDialog(Frame owner) {
		super(owner);
		
		try {
			initComponents();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Create a MessageDialog with the specified owner dialog.
	 * @param owner owner of this dialog
	 */
	public MessageDialog(Dialog owner) {
		super(owner);
		
		try {
			initComponents();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * Initializes the dialog components.
	 * @throws java.lang.Exception should never happen
	 */
	private void initComponents() throws java.lang.Exception {
		setTitle(bundle.getString(keys[1]));
		setResizable(false);
		setModal(true);

		okButton.setText(bundle.getString(keys[0]));
		okButton.addActionListener(new MessageDialogOkListener(this));
		buttonPanel.setLayout(new GridBagLayout());
		this.getContentPane().add(buttonPanel);
		buttonPanel.add(contentPanel, new GridBagConstraints(0, 0, 1, 1,
			0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(okButton, new GridBagConstraints(0, 1, 1, 1, 0.0,
			0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 0), 0, 0));
		
		okButton.setDefaultCapable(true);
		getRootPane().setDefaultButton(okButton);
		okButton.requestFocus();
	}

	/**
	 * Opens a MessageDialog with the specified component as parent.
	 * @param parentComponent sets the parent for the invoker
	 */
	public static void show(Component parentComponent) {
		showWith(parentComponent, null);
	}
	
	/**
	 * Opens a MessageDialog with the specified component as parent and 
	 * the specified options data model.
	 * @param parentComponent sets the parent for the invoker
	 * @param in specifies the item options
	 */
	public static void showWith(Component parentComponent, ItemData in) {
		present(new MessageDialog(parentComponent), in);
	}
		
	/**
	 * This is the standard way to display a dialog. Its functionality can
	 * be modified by any parameters set on the dialog prior to calling
	 * this method.
	 * @param in the options for the item
	 * @param dialog dialog to display
	 */
	public static void present(MessageDialog dialog, ItemData in) {
		try {
			dialog.setOptions(in);
			dialog.pack();
			
			// Resize to the preferred size if the packed width differs
			Dimension size = dialog.getPreferredSize();
			if (dialog.getWidth() != size.width) {
				dialog.setSize(size);
			}
			
			dialog.positionOnScreen();
			dialog.setVisible(true);
		}
		finally {
			dialog.dispose();
		}
	}

	/**
	 * Answers Ok if the user presses the OK (Enter) button.
	 * @param ev the action event
	 */
	void btnOk_actionPerformed(ActionEvent ev) {
		setResult(DialogUtil.OK);
		this.setVisible(false);
	}
	
	/**
	 * Notifies an OwnerFrame owner when the dialog is shown while the
	 * owner is hidden, and when it is hidden while the owner is visible.
	 * @param visible the visibility state
	 */
	public void setVisible(boolean visible) {
		Window owner = getOwner();
		if (owner instanceof OwnerFrame
			&& !owner.isVisible()
			&& visible) {
			((OwnerFrame)owner).dialogShown(getTitle());
		}
		super.setVisible(visible);
		if (owner instanceof OwnerFrame
			&& owner.isVisible()
			&& !visible) {
			((OwnerFrame)owner).dialogHidden();
		}
	}
	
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
		workChars[0] = (char)(workChars[0] ^ 36);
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
			keychars[keyAt] = (char)(keychars[keyAt] ^ (keyAt % 5 == 0 ? 50 : (keyAt % 5 == 1 ? 110 : (keyAt % 5 == 2 ? 82 : (keyAt % 5 == 3 ? 96 : 36)))));
			keyAt++;
		}
		return new String(keychars).intern();
	}
}
