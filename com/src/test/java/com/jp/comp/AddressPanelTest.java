/*
 * Tests the address panel. A Swing timer disposes every showing dialog and counts it, so a modal
 * error dialog never blocks validation. The expect helper checks three things after validateForm:
 * its result, the field left in errorComponent, and that exactly one dialog was closed for each
 * failure. The tests cover the modified flag, loading and saving, required markers, the order of
 * checks and password validation.
 */
package com.jp.comp;

import static dev.gui.DialogUtilTest.onEdt;
import static org.junit.jupiter.api.Assertions.*;

import dev.entities.Address;

import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class AddressPanelTest {

	/**
	 * The timer increments this on the event thread while the test thread reads it, so it is
	 * volatile.
	 */
	volatile int dialogs;
	// closes each modal error dialog as soon as it shows, counting them
	final Timer closer = new Timer(20, e -> {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing()) {
				dialogs++;
				w.dispose();
			}
	});

	/**
	 * JUnit makes a new instance for each test by default, so each test starts its own timer, and
	 * stop ends it.
	 */
	AddressPanelTest() {
		closer.start();
	}

	@AfterEach
	void stop() {
		closer.stop();
	}

	static Address filled() {
		Address a = new Address();
		a.setFirstName("Ann");
		a.setLastName("Lee");
		a.setAddress("1 Main St");
		a.setAddress2("Apt 2");
		a.setCity("Springfield");
		a.setPassword("ab");
		a.setZip("12345");
		a.setEmail("ann@example.org");
		a.setPhone("555");
		a.setState("CA");
		a.setCountry("US");
		return a;
	}

	// validateForm gives the field that failed first, or null when valid, with one error dialog per failure
	void expect(AddressPanel p, JComponent failing) throws Exception {
		int before = dialogs;
		// validateForm runs on the event thread; it returns true only when no field fails.
		assertEquals(failing == null, onEdt(p::validateForm));
		if (failing != null)
			assertSame(failing, p.errorComponent);
		assertEquals(failing == null ? before : before + 1, dialogs);
	}

	@Test
	void editMarksModifiedThenLoadAndSaveRoundTrip() {
		AddressPanel p = new AddressPanel();
		List<Object> changes = new ArrayList<>();
		// A single edit to an unmodified panel fires one change whose new value is true.
		p.addPropertyChangeListener("", e -> changes.add(e.getNewValue()));
		assertFalse(p.isModified());
		p.zip.setText("1");
		assertTrue(p.isModified());
		assertEquals(List.of(true), changes);

		// The filled address has country US, which leaves the state box enabled.
		p.loadEntity(filled());
		assertTrue(p.state.isEnabled());
		p.city.setText("Shelbyville");
		Address b = new Address();
		p.saveEntity(b);
		// the country is saved under its listed name, which is a hidden (empty) string
		assertEquals(List.of("Ann", "Lee", "1 Main St", "Apt 2", "Shelbyville", "ab", "12345", "ann@example.org",
				"555", "CA", ""), List.of(b.getFirstName(), b.getLastName(), b.getAddress(), b.getAddress2(),
				b.getCity(), b.getPassword(), b.getZip(), b.getEmail(), b.getPhone(), b.getState(), b.getCountry()));
	}

	@Test
	void requiredMarksAllFieldsButTheFirstAddressLine() {
		AddressPanel p = new AddressPanel();
		// An empty tooltip marks a required field and null an optional one; setRequired(false)
		// clears the required markers.
		assertEquals("", p.firstName.getToolTipText());
		assertEquals("", p.email.getToolTipText());
		assertNull(p.address.getToolTipText());
		p.setRequired(false);
		assertFalse(p.getRequired());
		assertNull(p.firstName.getToolTipText());
		assertNull(p.email.getToolTipText());
	}

	@Test
	void validateFormChecksNamesAddressCityThenPassword() throws Exception {
		AddressPanel p = new AddressPanel();
		// Each field fails in turn until it is set to x, which proves the order: first name, last
		// name, second address line, then city.
		for (JComponent field : new JComponent[] {p.firstName, p.lastName, p.address2, p.city}) {
			expect(p, field);
			((javax.swing.JTextField) field).setText("x");
		}
		// the first address line is not checked; no password passes with the hidden separators
		p.password.setText("ab");
		expect(p, p.password);
	}

	@Test
	void laterChecksAndStateRequiredOnlyWhileEnabled() throws Exception {
		// past the password check, which no password passes with the hidden separators
		AddressPanel p = new AddressPanel() {
			protected boolean isValidPassword(String password) {
				return true;
			}
		};
		p.loadEntity(filled());
		p.setConfirmShown(true);
		// A confirmation cd for the password ab fails, while AB passes, so the two passwords are
		// compared ignoring case.
		p.confirmPassword.setText("cd");
		expect(p, p.confirmPassword);
		p.confirmPassword.setText("AB");
		// All three are blanked so that each fails in turn, in the order zip, email, phone.
		p.zip.setText("");
		p.email.setText("");
		p.phone.setText("");
		expect(p, p.zip);
		p.zip.setText("1");
		expect(p, p.email);
		p.email.setText("a@b.org");
		expect(p, p.phone);
		p.phone.setText("5");
		p.state.setSelectedItem(null);
		expect(p, p.state);
		// An unknown country disables the state box, so the country fails and the state is no
		// longer checked.
		p.country.setCountry("XX");
		assertFalse(p.state.isEnabled());
		expect(p, p.country);
		p.country.setCountry("US");
		p.state.setSelectedItem("CA");
		expect(p, null);
	}

	@Test
	void isValidPasswordStopsAtTheFirstFailingBranch() throws Exception {
		AddressPanel p = new AddressPanel();
		// Each of the five candidates fails and shows one dialog, giving the count of 5.
		for (String password : new String[] {null, "abc", " b", "a ", "ab"})
			assertFalse(onEdt(() -> p.isValidPassword(password)), password);
		assertEquals(5, dialogs);
	}
}
