package dev.gui.combo;

import dev.gui.JComboBoxEx;

/**
 * A combo box of the two-letter postal codes of the US states, with no state selected at first.
 */
public class StateCombobox extends JComboBoxEx {
	protected static final String[] stateCodes = {
		"AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY",
		"LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND",
		"OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY"};

	/**
	 * Creates the combo box of the state codes.
	 */
	public StateCombobox() {
		super(stateCodes);
		setSelectedItem(null);
	}
}
