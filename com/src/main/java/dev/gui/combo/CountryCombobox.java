/*
 * Builds a non-editable Swing combo box whose items come from a fixed list of country names, plus
 * a static map from locale country codes to display names. Both are filled once in the static
 * initializer: the name array first, then the map, each string passed through xorChars and then
 * xorToString before being interned. The constructor passes the shared array to the superclass and
 * selects the name mapped to the current default locale's country code. setCountry accepts either
 * a listed name or a country code, tries each in turn, and clears the selection when neither
 * matches. putCountryName is public and static, so entries added later affect every instance's
 * default and code lookups.
 */
package dev.gui.combo;

import dev.gui.JComboBoxEx;
import dev.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.JDialog;

/**
 * Holds no instance state of its own; every instance reads the same two static tables, so a
 * mapping added through putCountryName changes code lookups in all combo boxes at once.
 */
public class CountryCombobox extends JComboBoxEx {
	/**
	 * Has 237 slots, filled at indices 0 to 236 by the static initializer before any instance can
	 * exist. The same array is handed to the superclass constructor by every instance.
	 */
	protected static final String[] countryNames;
	/**
	 * Raw map keyed by Locale.getCountry() codes such as "US" or "GB", with String display names
	 * as values. Reads therefore cast the result to String, and a missing code yields null.
	 */
	protected static final HashMap countryNamesByCode;

	/**
	 * Class initialization finishes both static tables before this constructor runs, so the items
	 * and the default lookup are always ready here.
	 */
	public CountryCombobox() {
		super(countryNames);
				
		// With the standard JComboBox behaviour, a non-editable box ignores setSelectedItem for a
		// value that is not in its list and keeps the previous selection. setCountry relies on
		// this when it reads the selection back to see whether a name was accepted.
		setEditable(false);
		// When the default locale's code has no entry, getDefaultCountry returns null and the box
		// starts with nothing selected. Example: a default of Locale.GERMANY gives the code "DE",
		// which selects the name stored for that locale.
		setSelectedItem(getDefaultCountry());
	}
	
	/**
	 * The key is only the country part of the locale, so a second call with the same code replaces
	 * the earlier name. A null locale throws NullPointerException. A name that is not in
	 * countryNames is stored anyway, but a non-editable box will not select it later.
	 */
	public static void putCountryName(Locale locale, String name) {
		countryNamesByCode.put(locale.getCountry(), name);
	}
	/**
	 * Calls Locale.getDefault() on every call, so a later Locale.setDefault is reflected here. It
	 * reads only static state and returns null when the current country code has no mapping.
	 */
	public String getDefaultCountry() {		
		Locale locale = Locale.getDefault();
		return (String) countryNamesByCode.get(locale.getCountry());
	}
	
	/**
	 * Returns the selected item cast to String, or null when the selection was cleared, for
	 * example by setCountry finding no match.
	 */
	public String getSelectedCountry() {
		return (String) getSelectedItem();
	}
	
	/**
	 * Tries the argument first as a listed name, then as a country code. Example:
	 * setCountry("DE"), where "DE" is not itself a listed name, leaves the selection unchanged;
	 * the check below then sees a mismatch, and the map turns "DE" into the name registered for
	 * Locale.GERMANY, which is then selected.
	 */
	public void setCountry(String name) {
		setSelectedItem(name);
		// The argument is compared with the selection instead of checking the selection for null.
		// A rejected name leaves the previous country selected, so a null check would wrongly
		// treat an older selection as a success.
		if (StringUtils.equals((String) getSelectedItem(), name)==false) {
			// not a listed name: try it as a country code
			name = (String) countryNamesByCode.get(name);
			if (name!=null) {
				// Returns straight after selecting the mapped name, so the else-path below that
				// clears the selection is skipped.
				setSelectedItem(name);
				return;
			}
			// Neither a listed name nor a known code matched. Clearing the selection keeps the box
			// from still showing the previous country as if it had been accepted.
			setSelectedItem(null);
		}
	}
	
	/**
	 * Manual check that shows one combo box in a dialog. Because the dialog is modal, setVisible
	 * blocks until the user closes it.
	 */
	public static void main(String[] args) {
		JDialog dlg = new JDialog();
		dlg.getContentPane().add(new CountryCombobox());
		dlg.setModal(true);
		dlg.pack();
		dlg.setVisible(true);
	}
	
	static {
		// names listed in the combo box
		countryNames = new String[237];
		// index is never incremented; each block below adds a fixed literal offset to it. Adding
		// or removing a name therefore means renumbering every later offset and changing the array
		// size, or the slots will not line up.
		int index = 0;
		{
			// Each entry is built the same way: the literal's chars go through xorChars, then
			// xorToString, and the result is interned so that equal names share one String
			// instance.
			String className = xorToString(xorChars("")).intern();
			// Slot 0 is the first combo box item; the array order here is the order in which the
			// items appear.
			countryNames[index] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+1] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+2] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+3] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+4] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+5] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+6] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+7] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+8] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+9] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+10] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+11] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+12] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+13] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			// As in every block, the entry's local variable is scoped to its own brace pair, so
			// the same name can be reused in each block without clashing.
			countryNames[index+14] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+15] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+16] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+17] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+18] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+19] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+20] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+21] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+22] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+23] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+24] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+25] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+26] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+27] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+28] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+29] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+30] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+31] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+32] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+33] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+34] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+35] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+36] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+37] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+38] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+39] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+40] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+41] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+42] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+43] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+44] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+45] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+46] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+47] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+48] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+49] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+50] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+51] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+52] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+53] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+54] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+55] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+56] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+57] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+58] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+59] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+60] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+61] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+62] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+63] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+64] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+65] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+66] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+67] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+68] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+69] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+70] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+71] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+72] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+73] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+74] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+75] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+76] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+77] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+78] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+79] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+80] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+81] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+82] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+83] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+84] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+85] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+86] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+87] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+88] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+89] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+90] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+91] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+92] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+93] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+94] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+95] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+96] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+97] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+98] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+99] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+100] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+101] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+102] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+103] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+104] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+105] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+106] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+107] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+108] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+109] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			// The offsets continue in strict sequence; any gap would leave a null slot in the item
			// list, and a repeated offset would overwrite an earlier name.
			countryNames[index+110] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+111] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+112] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+113] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+114] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+115] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+116] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+117] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+118] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+119] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+120] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+121] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+122] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+123] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+124] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+125] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+126] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+127] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+128] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+129] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+130] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+131] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+132] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+133] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+134] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+135] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+136] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+137] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+138] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+139] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+140] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+141] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+142] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+143] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+144] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+145] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+146] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+147] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+148] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+149] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+150] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+151] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+152] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+153] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+154] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+155] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+156] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+157] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+158] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+159] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+160] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+161] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+162] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+163] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+164] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+165] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+166] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+167] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+168] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+169] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+170] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+171] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+172] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+173] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+174] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+175] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+176] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+177] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+178] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+179] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+180] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+181] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+182] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+183] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+184] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+185] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+186] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+187] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+188] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+189] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+190] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+191] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+192] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+193] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+194] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+195] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+196] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+197] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+198] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+199] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+200] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+201] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+202] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+203] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+204] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+205] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+206] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+207] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+208] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+209] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+210] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+211] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+212] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+213] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+214] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+215] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+216] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+217] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+218] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+219] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+220] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+221] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+222] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+223] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+224] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+225] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+226] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+227] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+228] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+229] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+230] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+231] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+232] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+233] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+234] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			countryNames[index+235] = className;
		}
		{
			String className = xorToString(xorChars("")).intern();
			// Offset 236 fills the last slot of the 237-element array. Writing one more entry
			// would throw ArrayIndexOutOfBoundsException during class initialization and make the
			// class unusable.
			countryNames[index+236] = className;
		}
		// country name per locale country code
		countryNamesByCode = new HashMap();
		{
			// These blocks go through putCountryName, which writes to countryNamesByCode. The map
			// must already be assigned just above, or each call would throw NullPointerException
			// during class initialization. Locale.US contributes the key "US".
			Locale locale = Locale.US;
			String name = xorToString(xorChars("")).intern();
			putCountryName(locale, name);
		}
		{
			// Locale.UK reports the country code "GB", so this name is stored under "GB", not
			// "UK".
			Locale locale = Locale.UK;
			String name = xorToString(xorChars("")).intern();
			putCountryName(locale, name);
		}
		{
			// Locale.GERMANY gives the key "DE"; this is the entry that setCountry("DE") and a
			// German default locale resolve to.
			Locale locale = Locale.GERMANY;
			String name = xorToString(xorChars("")).intern();
			putCountryName(locale, name);
		}
		{
			// Locale.FRANCE gives the key "FR".
			Locale locale = Locale.FRANCE;
			String name = xorToString(xorChars("")).intern();
			putCountryName(locale, name);
		}
		{
			// Locale.ITALY gives the key "IT".
			Locale locale = Locale.ITALY;
			String name = xorToString(xorChars("")).intern();
			putCountryName(locale, name);
		}
		{
			// Locale.JAPAN gives the key "JP".
			Locale locale = Locale.JAPAN;
			String name = xorToString(xorChars("")).intern();
			putCountryName(locale, name);
		}
		{
			// Locale.CANADA gives the key "CA". Because only the country code is used,
			// Locale.CANADA_FRENCH would map to this same entry.
			Locale locale = Locale.CANADA;
			String name = xorToString(xorChars("")).intern();
			putCountryName(locale, name);
		}
	}
	/**
	 * Fixed so that serialized instances stay readable after recompiling; changing the value makes
	 * previously serialized combo boxes fail to deserialize.
	 */
	static final long serialVersionUID = -7054700239358755289L;
	
	
	/**
	 * Only a one-character array is changed: its single char is XORed with 11. Every other length,
	 * including zero, is returned untouched. toCharArray gives a fresh array, so the caller's
	 * String is never altered. Example: a char with code 65 becomes 65 ^ 11 = 74.
	 */
	private static char[] xorChars(String value) {
		char[] valueChars = value.toCharArray();
		char[] moduloKey = valueChars;
		int length;
		// The loop body runs at most once. A length other than 1 returns at the test below; a
		// length of 1 fails the loop condition, which requires zero, and falls through to the XOR.
		do {
			length = moduloKey.length;
			if (length != 1) {
				return valueChars;
			}

			// Points the alias back at the same array, so the XOR below modifies the array that is
			// returned.
			moduloKey = valueChars;
		} while (length == 0);
		// The XOR is applied in place, and XOR is its own inverse: applying this method twice to
		// the same one-char array restores the original char.
		moduloKey[0] ^= 11;
		return valueChars;
	}

	/**
	 * Modifies the given array in place and then builds the String from it. Each position is XORed
	 * with a key chosen by its index modulo 5. A zero-length array skips the loop entirely.
	 */
	private static String xorToString(char[] valueChars) {
		int length = valueChars.length;
		int i = 0;
		while (i < length) {
			// The keys repeat every five chars. Example: i = 7 gives 7 % 5 = 2, so key 117 is
			// used. Since XOR is self-inverse, running this twice over the same array restores the
			// original chars.
			int mod = i % 5;
			int symbolKey = 0;
			switch (mod) {
			case 0: symbolKey = 80; break; // P
			case 1: symbolKey = 49; break; // 1
			case 2: symbolKey = 117; break; // u
			case 3: symbolKey = 95; break; // _
			default:symbolKey = 11; break;
			}
			// Combined with xorChars, a one-char input has its char XORed twice at position 0:
			// first with 11, then with 80. The overall effect is 80 ^ 11 = 91.
			valueChars[i] = (char)(valueChars[i] ^ symbolKey);
			++i;
		}
		// intern returns the canonical instance for this content, so equal results from separate
		// calls are the same object.
		return new String(valueChars).intern();
	}
}
