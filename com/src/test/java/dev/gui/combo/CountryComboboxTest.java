/*
 * Checks the country combo box in two ways: through its demo main, which shows it in a dialog, and
 * directly through setCountry.
 */
package dev.gui.combo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class CountryComboboxTest {

	@Test
	@Timeout(30)
	void mainOpensTheListWithTheLocaleCountry() throws Exception {
		// The default locale is set to US so that main preselects the US entry, and it is restored
		// in finally so that later tests see the old one.
		Locale old = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try {
			SwingUtilities.invokeLater(() -> CountryCombobox.main(new String[0]));
			JDialog dlg = null;
			// Polls every 20 ms for a showing dialog; if none appears, the timeout ends the test.
			while (dlg == null) {
				Thread.sleep(20);
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						dlg = (JDialog) w;
			}
			CountryCombobox c = (CountryCombobox) dlg.getContentPane().getComponent(0);
			assertEquals(237, c.getItemCount());
			assertNotNull(c.getSelectedCountry());
			assertEquals(CountryCombobox.countryNamesByCode.get("US"), c.getSelectedCountry());
			SwingUtilities.invokeAndWait(dlg::dispose);
		} finally {
			Locale.setDefault(old);
		}
	}

	@Test
	void setCountryByNameByCodeAndUnknown() {
		CountryCombobox c = new CountryCombobox();
		// setCountry takes a country code or a full name, and an unknown one clears the selection
		// instead of keeping the previous one.
		c.setCountry("XX");
		assertNull(c.getSelectedCountry());
		c.setCountry("CA");
		assertNotNull(c.getSelectedCountry());
		assertEquals(CountryCombobox.countryNamesByCode.get("CA"), c.getSelectedCountry());
		c.setCountry("XX");
		assertNull(c.getSelectedCountry());
		c.setCountry(CountryCombobox.countryNames[236]);
		assertEquals(CountryCombobox.countryNames[236], c.getSelectedCountry());
	}
}
