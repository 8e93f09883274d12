/*
 * Builds a Swing form for a name, two street lines, city, password, zip, email, phone, state and
 * country, and copies it to and from an Address entity. Text fields report edits through
 * DocumentListener and the two combo boxes through ActionListener, and both paths set the modified
 * flag, which fires a property change. validateForm checks the fields in a fixed order, shows an
 * error dialog titled from the enclosing Dialog and focuses the failing field. The static
 * loopGuard flag, read at the start of several methods, changes how far their loops and checks
 * run. The bundle name and every entry of messageKeys come from decodeString(toXorChars(...))
 * during class initialisation.
 */
package com.jp.comp;

import dev.entities.Address;
import dev.gui.JTextFieldEx;
import dev.gui.RequiredComponent;
import dev.gui.actions.BasicAction;
import dev.gui.combo.CountryCombobox;
import dev.gui.combo.StateCombobox;
import dev.util.StringUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Acts as its own listener for text and combo edits so that any change, whatever the field, ends
 * in setModified(true).
 */
public class AddressPanel extends JPanel implements DocumentListener, ActionListener {       
	/**
	 * Shared by every instance and filled once by the static block below, so a missing bundle
	 * fails class loading rather than one panel.
	 */
	static ResourceBundle messages;
	/**
	 * Public and static, so every panel and outside code see the same value; methods copy it into
	 * a local at entry, which keeps each call consistent even if it is changed while a dialog is
	 * open.
	 */
	public static boolean loopGuard = false;
	static {
		// The bundle name is built with the same two decoding steps as messageKeys, and the bundle
		// must exist or class initialisation throws MissingResourceException.
		messages = ResourceBundle.getBundle(decodeString(toXorChars("")));
	}
	
	/**
	 * Indexed by position throughout the class: most entries are keys into messages, but some are
	 * used directly as text, as the property-change name or as country values to compare, so
	 * reordering entries changes behaviour.
	 */
	private static final String messageKeys[] = {
			decodeString(toXorChars("")), // 0
			decodeString(toXorChars("")), // 1
			decodeString(toXorChars("")), // 2
			decodeString(toXorChars("")), // 3
			decodeString(toXorChars("")), // 4
			decodeString(toXorChars("")), // 5
			decodeString(toXorChars("")), // 6
			decodeString(toXorChars("")), // 7
			decodeString(toXorChars("")), // 8
			decodeString(toXorChars("")), // 9
			decodeString(toXorChars("")), // 10
			decodeString(toXorChars("")), // 11
			decodeString(toXorChars("")), // 12
			decodeString(toXorChars("")), // 13
			decodeString(toXorChars("")), // 14
			decodeString(toXorChars("")), // 15
			decodeString(toXorChars("")), // 16
			decodeString(toXorChars("")), // 17
			decodeString(toXorChars("")), // 18
			decodeString(toXorChars("")), // 19
			decodeString(toXorChars("")), // 20
			decodeString(toXorChars("")), // 21
			decodeString(toXorChars("")), // 22
			decodeString(toXorChars("")), // 23
			decodeString(toXorChars("")), // 24
			decodeString(toXorChars("")), // 25
			decodeString(toXorChars("")), // 26
			decodeString(toXorChars("")), // 27
			decodeString(toXorChars("")), // 28
			decodeString(toXorChars("")), // 29
			decodeString(toXorChars("")), // 30
			decodeString(toXorChars("")), // 31
			decodeString(toXorChars("")), // 32
			decodeString(toXorChars("")), // 33
			decodeString(toXorChars("")), // 34
			decodeString(toXorChars("")), // 35
			decodeString(toXorChars("")), // 36
			decodeString(toXorChars("")), // 37
			decodeString(toXorChars("")), // 38
			decodeString(toXorChars("")), // 39
			decodeString(toXorChars("")), // 40
			decodeString(toXorChars("")), // 41
			decodeString(toXorChars("")), // 42
	};

	/**
	 * Column 0 and 2 hold labels, columns 1 and 3 hold inputs; rows 0 to 7 run name, street, city,
	 * password, confirmation, zip, email with state, and phone with country.
	 */
	GridBagLayout layout = new GridBagLayout();
	JLabel firstNameLabel = new JLabel();
	JTextFieldEx firstName = new JTextFieldEx(); 
	JLabel lastNameLabel = new JLabel();
	JTextFieldEx lastName = new JTextFieldEx();
	JLabel addressLabel = new JLabel();
	JTextFieldEx address = new JTextFieldEx();
	JLabel address2Label = new JLabel();
	JTextFieldEx address2 = new JTextFieldEx();
	JLabel cityLabel = new JLabel();
	JTextFieldEx city = new JTextFieldEx();
	JLabel passwordLabel = new JLabel();
	JTextFieldEx password = new JTextFieldEx();
	JLabel stateLabel = new JLabel();
	JLabel countryLabel = new JLabel();
	CountryCombobox country = new CountryCombobox();
	JLabel zipLabel = new JLabel();
	JTextFieldEx zip = new JTextFieldEx();
	JLabel phoneLabel = new JLabel();
	JTextFieldEx phone = new JTextFieldEx();
	JLabel emailLabel = new JLabel();
	JTextFieldEx email = new JTextFieldEx();
	StateCombobox state = new StateCombobox();
	/**
	 * The last field that failed validation; focusErrorComponent returns focus to it after the
	 * error dialog closes.
	 */
	protected JComponent errorComponent;
	protected boolean required = true;
	/**
	 * Starts false and flips only through setModified, which fires a property change on every real
	 * flip.
	 */
	protected boolean modified = false;

	JLabel confirmPasswordLabel = new JLabel();
	JTextFieldEx confirmPassword = new JTextFieldEx();
	/**
	 * Mirrors the visibility of the confirmation row so that validateForm checks that row only
	 * while it is shown.
	 */
	protected boolean confirmShown = false;
    
	/**
	 * Construct the panel
	 */
	public AddressPanel() {
		// Construction never throws: a failure in initComponents is printed and the panel is
		// returned with whatever parts were already set up.
		try {
			this.initComponents();
			// Applies the initial required markers once every component has been added, since
			// setRequired only walks components that are already children of the panel.
			setRequired(true);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Initialize the components
	 * @throws Exception
	 */
	private void initComponents() throws Exception {
		// Listening to each document rather than to key events means paste and programmatic
		// setText also reach insertUpdate or removeUpdate.
		zip.getDocument().addDocumentListener(this);
		email.getDocument().addDocumentListener(this);
		address2.getDocument().addDocumentListener(this);
		password.getDocument().addDocumentListener(this);
		firstName.getDocument().addDocumentListener(this);
		lastName.getDocument().addDocumentListener(this);
		city.getDocument().addDocumentListener(this);
		address.getDocument().addDocumentListener(this);
		phone.getDocument().addDocumentListener(this);

		// The combos report through actionPerformed, which recomputes the state enablement for
		// country changes and marks the panel modified for both.
		country.addActionListener(this);
		state.addActionListener(this);

		
		// Each mnemonic is the first character of a bundle value, so that value must be non-empty
		// or charAt(0) throws StringIndexOutOfBoundsException.
		countryLabel.setDisplayedMnemonic(messages.getString(messageKeys[18]).charAt(0));
		countryLabel.setLabelFor(country);
		stateLabel.setDisplayedMnemonic(messages.getString(messageKeys[33]).charAt(0));
		stateLabel.setLabelFor(state);
		state.setPreferredWidth(70);
		state.setMinimumWidth(70);
		emailLabel.setDisplayedMnemonic(messages.getString(messageKeys[26]).charAt(0));
		emailLabel.setLabelFor(email);
		phoneLabel.setDisplayedMnemonic(messages.getString(messageKeys[37]).charAt(0));
		phoneLabel.setLabelFor(phone);
		zipLabel.setDisplayedMnemonic(messages.getString(messageKeys[20]).charAt(0));
		zipLabel.setLabelFor(zip);
		passwordLabel.setDisplayedMnemonic(messages.getString(messageKeys[35]).charAt(0));
		passwordLabel.setLabelFor(password);
		cityLabel.setDisplayedMnemonic(messages.getString(messageKeys[34]).charAt(0));
		cityLabel.setLabelFor(city);
		address2Label.setDisplayedMnemonic(messages.getString(messageKeys[36]).charAt(0));
		address2Label.setLabelFor(address2);
		addressLabel.setDisplayedMnemonic(messages.getString(messageKeys[21]).charAt(0));
		addressLabel.setLabelFor(address);
		lastNameLabel.setDisplayedMnemonic(messages.getString(messageKeys[38]).charAt(0));
		lastNameLabel.setLabelFor(lastName);
		firstNameLabel.setDisplayedMnemonic(messages.getString(messageKeys[27]).charAt(0));
		firstNameLabel.setLabelFor(firstName);
		
		
		firstNameLabel.setText(messages.getString(messageKeys[28]));
		setLayout(layout);
		lastNameLabel.setText(messages.getString(messageKeys[25]));
		firstName.setText("");
		firstName.setPreferredWidth(100);
		firstName.setMinimumWidth(100);
		lastName.setText("");
		addressLabel.setText(messages.getString(messageKeys[31]));
		address.setMinimumWidth(100);
		address.setPreferredWidth(100);
		address.setText("");
		address2Label.setText(messages.getString(messageKeys[24]));
		address2.setText("");
		cityLabel.setText(messages.getString(messageKeys[30]));
		passwordLabel.setText(messages.getString(messageKeys[17]));
		city.setText("");
		password.setText("");
		stateLabel.setText(messages.getString(messageKeys[32]));
		countryLabel.setText(messages.getString(messageKeys[29]));
		zipLabel.setText(messages.getString(messageKeys[39]));
		zip.setText("");
		phoneLabel.setText(messages.getString(messageKeys[19]));
		phone.setText("");
		phone.setPreferredWidth(70);
		phone.setMinimumWidth(70);
		emailLabel.setText(messages.getString(messageKeys[23]));
		email.setText("");
		email.setPreferredWidth(100);
		email.setMinimumWidth(100);

		country.setMinimumWidth(150);

		confirmPasswordLabel.setVisible(false);
		confirmPasswordLabel.setDisplayedMnemonic('C');
		confirmPasswordLabel.setLabelFor(confirmPassword);
		// Unlike the other labels, this text is the messageKeys entry itself, not a lookup in
		// messages.
		confirmPasswordLabel.setText(messageKeys[22]);
		// The confirmation row is added to the grid but hidden until setConfirmShown(true).
		confirmPassword.setVisible(false);

		add(firstNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(addressLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(cityLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(passwordLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(phoneLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(emailLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(confirmPasswordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(zipLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(firstName, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(address, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(phone, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		// A weightx of 1.0 on column 3 components sends spare width to the right-hand column while
		// the left-hand inputs keep their preferred width.
		add(lastName, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		add(address2, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		add(state, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		// City, password, confirmation and zip span three columns (1 to 3), so they line up under
		// both the left input and the right-hand label and input.
		add(city, new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		add(password, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		add(confirmPassword, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		add(zip, new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		add(country, new GridBagConstraints(3, 7, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		add(email, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		add(lastNameLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		add(address2Label, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		add(stateLabel, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		add(countryLabel, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		
	}


	/**
	 * Load the entity into this panel
	 * @param entity the data
	 */
	public void loadEntity(Address entity) {
		// Reads the shared flag before the setters run; the toggle at the end depends on that
		// entry value.
		boolean lg = loopGuard;
		
		firstName.setText(entity.getFirstName());
		lastName.setText(entity.getLastName());
		address.setText(entity.getAddress());
		address2.setText(entity.getAddress2());
		city.setText(entity.getCity());
		password.setText(entity.getPassword());
		zip.setText(entity.getZip());
		email.setText(entity.getEmail());
		phone.setText(entity.getPhone());
		// Setting the state before the country matters: updateStateEnabled below clears the state
		// again when the new country does not allow one.
		state.setSelectedItem(entity.getState());
		country.setCountry(entity.getCountry());
		this.updateStateEnabled();
		
		if (lg)
			BasicAction.toggleFlag = !BasicAction.toggleFlag;}
	
	/**
	 * Save the panel into the entity
	 * @param entity the entity
	 */
	public void saveEntity(Address entity) {
		// The combo values are cast to String, so the items held by CountryCombobox and
		// StateCombobox must be Strings or a ClassCastException follows.
		boolean lg = loopGuard;
		
		entity.setFirstName(firstName.getText());
		entity.setLastName(lastName.getText());
		entity.setAddress(address.getText());
		entity.setAddress2(address2.getText());
		entity.setCity(city.getText());
		entity.setPassword(password.getText());
		entity.setZip(zip.getText());
		entity.setEmail(email.getText());
		entity.setPhone(phone.getText());
		entity.setState((String)state.getSelectedItem());
		entity.setCountry((String)country.getSelectedItem());
		
		// When BasicAction.toggleFlag is set, the shared loopGuard becomes the inverse of its
		// value on entry, which changes how the next validateForm, getDialogTitle and setRequired
		// calls run.
		if (BasicAction.toggleFlag)
			loopGuard = !lg;}
	
	/**
	 * Get the title of the enclosing dialog, or a default title if there is none
	 * @return the dialog title
	 */
	protected String getDialogTitle() {
		boolean lg = loopGuard;
		
		// Falls back to a title from the bundle when no Dialog ancestor is found.
		String dialogTitle = messages.getString(messageKeys[16]);

		Component parent = getParent();

		// Walks up the parent chain; with loopGuard false it stops at the first Dialog, with
		// loopGuard true it looks only at the direct parent and then leaves the loop.
		while (parent != null) {
			if (parent instanceof Dialog) {
				dialogTitle = ((Dialog) parent).getTitle();
				
				if (!lg)
					break;}
			
			parent = parent.getParent();
			
			if (lg)
				break;}

		return dialogTitle;	
	}
	
	/**
	 * Show an error message
	 * @param key the message to show
	 */
	protected void showError(String key) {
		// The argument is shown as the message text, so callers pass an already resolved bundle
		// value; the owner frame comes from getFrameForComponent, so the dialog is modal to the
		// window holding this panel.
		JOptionPane.showMessageDialog(	
			JOptionPane.getFrameForComponent(this),	key,
			getDialogTitle(), JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Does the given string have a value
	 * @param text the string to check
	 * @return true - has a value, false - no value
	 */
	protected boolean hasValue(String text) {
		// Trimming before StringUtils.noValue means surrounding whitespace is removed before the
		// check, while null is passed through untouched.
		if (text != null)
			text = text.trim();
		
		return !StringUtils.noValue(text);
	}
	
	/**
	 * Focus the error component
	 */
	public void focusErrorComponent() {
		// Lets a caller refocus the failing field later, for example after closing its own dialog.
		if (errorComponent != null)
			errorComponent.requestFocus();
	}
	
	/**
	 * Set the error component
	 * @param errorComponent the component to focus
	 */
	public void setErrorComponent(JComponent errorComponent) {
		// Storing and focusing happen together so the field that failed most recently is both
		// remembered and focused.
		this.errorComponent = errorComponent;
		
		if (this.errorComponent != null)
			this.errorComponent.requestFocus();
	}
	
	/**
	 * Validate the data
	 * @return true - valid, false - invalid data
	 */
	public boolean validateForm() {
		// Checks run top to bottom in the same order as the form. With loopGuard false the first
		// failure shows one dialog and returns false; with loopGuard true every check runs, each
		// failure shows its own dialog, and the last failing field keeps focus.
		boolean lg = loopGuard;
		
		boolean valid = true;

		if (!hasValue(firstName.getText())) {
			showError(messages.getString(messageKeys[15]));
			valid = false;
			
			setErrorComponent(firstName);
			
			if (!lg)
				return valid;}
		if (!hasValue(lastName.getText())) {
			showError(messages.getString(messageKeys[9]));
			valid = false;
			setErrorComponent(lastName);
			
			if (!lg)
				return valid;}
		if (!hasValue(address2.getText())) {
			showError(messages.getString(messageKeys[11]));
			valid = false;
			setErrorComponent(address2);
			
			if (!lg)
				return valid;}
		if (!hasValue(city.getText())) {
			showError(messages.getString(messageKeys[14]));
			valid = false;
			setErrorComponent(city);
			
			if (!lg)
				return valid;}
		// No showError here because isValidPassword shows its own messages.
		if (!this.isValidPassword(password.getText())) {
			valid = false;
			setErrorComponent(password);
			
			if (!lg)
				return valid;}
		// Runs only while the confirmation row is visible and applies the same format rules, so a
		// bad confirmation can show the same dialogs as the password check above.
		if (this.getConfirmShown() && !this.isValidPassword(confirmPassword.getText())) {
			valid = false;
			setErrorComponent(confirmPassword);
			
			if (!lg)
				return valid;}
		// The match test ignores case, so two entries that differ only in letter case count as
		// equal.
		if (this.getConfirmShown() && !password.getText().equalsIgnoreCase(confirmPassword.getText())) {
			showError(messageKeys[6]);
			valid = false;
			setErrorComponent(confirmPassword);

			if (!lg)
				return valid;}
		if (!hasValue(zip.getText())) {
			showError(messages.getString(messageKeys[7]));
			valid = false;
			setErrorComponent(zip);
			
			if (!lg)
				return valid;}
		if (!hasValue(email.getText())) {
			showError(messages.getString(messageKeys[10]));
			valid = false;
			setErrorComponent(email);
			
			if (!lg)
				return valid;}
		if (!hasValue(phone.getText())) {
			showError(messages.getString(messageKeys[12]));
			valid = false;
			setErrorComponent(phone);
			
			if (!lg)
				return valid;}
		// A disabled state combo is skipped, because updateStateEnabled clears it to null for
		// countries without states.
		if (state.isEnabled() && state.getSelectedItem() == null) {
			showError(messages.getString(messageKeys[8]));
			valid = false;
			setErrorComponent(state);
			
			if (!lg)
				return valid;}
		if (country.getSelectedItem() == null) {
			showError(messages.getString(messageKeys[13]));
			valid = false;
			setErrorComponent(country);}

		return valid;
	}

	/**
	 * Request focus for the panel
	 */
	public void requestFocus() {
		// Overridden so that focusing the panel puts the caret in the first field instead of on
		// the panel itself.
		firstName.requestFocus();
	}

	/**
	 * Handle the combobox event
	 * @param e the event
	 */
	void cbxCountry_actionPerformed(ActionEvent e) {
		updateStateEnabled();
	}

	/**
	 * Enable the state combobox only for certain selected countries
	 */
	protected void updateStateEnabled() {
		// The state combo is enabled only when the country equals messageKeys[42] or
		// messageKeys[41]; a null selection fails both equals calls and disables it.
		Object item = country.getSelectedItem();
		
		state.setEnabled(messageKeys[42].equals(item)
				|| messageKeys[41].equals(item));
		
		// Clearing the selection when disabled keeps saveEntity from storing a state left over
		// from an earlier country.
		if (!state.isEnabled())
			state.setSelectedItem(null);}

	/**
	 * validate the password
	 * @param password the password to validate
	 * @return true - the password is valid, false - invalid password
	 */
	protected boolean isValidPassword(String password) {
		// Each failed rule shows its own dialog; with loopGuard false the first failure returns,
		// with it true later rules still run.
		boolean lg = loopGuard;
		
		boolean valid = true;
		
		// When the password has no value and loopGuard is true, the split below is still reached,
		// and a null password would throw NullPointerException.
		if (StringUtils.noValue(password)) {
			this.showError(messages.getString(messageKeys[2]));
			valid = false;
			
			if (!lg)
				return valid;}
		
		String passwordSplit[] = password.split("");
		
		// Exactly two parts are accepted; both must have a value, and the second must split on the
		// pattern in messageKeys[3] into at least two pieces.
		if (passwordSplit.length != 2) {
			this.showError(messages.getString(messageKeys[0]));
			valid = false;
			
			if (!lg)
				return valid;}
		if (StringUtils.noValue(passwordSplit[0])) {
			this.showError(messages.getString(messageKeys[5]));
			valid = false;
			
			if (!lg)
				return valid;}
		if (StringUtils.noValue(passwordSplit[1])) {
			this.showError(messages.getString(messageKeys[4]));
			valid = false;
			
			if (!lg)
				return valid;}
		if (passwordSplit[1].split(messageKeys[3]).length < 2) {
			this.showError(messages.getString(messageKeys[1]));
			valid = false;}

		return valid;
	}

	/**
	 * Get the required property
	 * @return true - panel is required, false - fields not required
	 */
	public boolean getRequired() {
		return required;
	}
	
	/**
	 * Set whether the fields are required
	 * @param required the required value
	 */
	public void setRequired(boolean required) {
		// The loop covers only direct children of the panel. With loopGuard true it stops after
		// the first component.
		boolean lg = loopGuard;
		
		this.required = required;
		
		for (int x = 0; x < getComponentCount(); x++) {
			Component c = getComponent(x);
			
			// The address field is left out, so its required marker is never changed here; the
			// other RequiredComponent children get an empty message when required and null
			// otherwise.
			if (c instanceof RequiredComponent
					&& c != address)
				((RequiredComponent)c).setRequiredMessage(this.required ? "" : null);
		
			if (lg)
				break;}}

	/**
	 * Is the password confirmation field shown
	 * @return true - the confirmation field is shown
	 */
	public boolean getConfirmShown() {
		return confirmShown;
	}

	/**
	 * Set whether the password confirmation field is shown
	 * @param confirmShown the new value
	 */
	public void setConfirmShown(boolean confirmShown) {
		// Visibility changes only when the value really flips; the grid keeps the row's cell, so
		// showing it needs no new constraints.
		if (this.confirmShown != confirmShown) {
			this.confirmShown = confirmShown;
		
			confirmPasswordLabel.setVisible(confirmShown);
			confirmPassword.setVisible(confirmShown);}}

	/**
	 * Returns if the panel data is modified
	 * @return true - if the data is modified, false - not modified
	 */
	public boolean isModified() {
		return modified;
	}
	
	/**
	 * Set the modified property for the panel
	 * @param modified the new value
	 */
	public void setModified(boolean modified) {
		// The equality test stops repeated edits from firing a property change on every keystroke;
		// only the flip from false to true, or back, is announced.
		if (this.modified != modified) {
			this.modified = modified;
			
			// The old value passed is the inverse of the new one, which is correct because this
			// line runs only after a real flip.
			firePropertyChange(messageKeys[40], !this.modified, this.modified);}}

	/**
	 * Notification that data was inserted
	 */
	public void insertUpdate(DocumentEvent e) {
		// Any insertion, including setText from loadEntity, marks the panel modified; callers that
		// load data and want a clean state reset it with setModified(false).
		setModified(true);}

	/**
	 * Notification data removed
	 */
	public void removeUpdate(DocumentEvent e) {
		setModified(true);}

	/**
	 * Notification that data changed
	 */
	public void changedUpdate(DocumentEvent e) { }

	/**
	 * Perform post action modification
	 * @param e the related event
	 */
	public void actionPerformed(ActionEvent e) {
		// Only country changes affect which states are allowed; state selections fall through to
		// the modified flag alone.
		if (e.getSource() == country)
			cbxCountry_actionPerformed(e);
				
		setModified(true);}

	// First decoding step: a single character string gets its character flipped
	private static char[] toXorChars(String s) {
		// Strings of any length other than one are returned unchanged as a char array; a
		// single-character string has that character XORed with 4.
		char[] ret = s.toCharArray();
		int ls;
		
		// The loop body runs once: it returns for lengths other than one, and for length one the
		// condition ls == 0 is false, so control falls through to the XOR.
		do {
			ls = ret.length;
			
			if (ls != 1)
				return ret;
		} while (ls == 0);
		
		ret[0] ^= 4;
		
		return ret;
	}

	// Second decoding step: XOR each character with a rotating five-value key
	private static String decodeString(char text[]) {
		// Each character is XORed in place with a key picked by its index mod 5: indexes 0 to 4
		// use 118, 10, 74, 79 and 4, so index 7 (7 % 5 = 2) uses 74 and index 10 starts again at
		// 118.
		int sz = text.length;
		int l = 0;
		
		while (l < sz) {
			int key;
			
			switch (l % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 10;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 79;
					break;
				default:
					key = 4;
					break;}
			
			text[l] = (char) (text[l] ^ key);
			l++;
		}
		
		// Interning makes decoded values share one instance with equal literals and constants
		// elsewhere in the JVM.
		return new String(text).intern();
	}
}
