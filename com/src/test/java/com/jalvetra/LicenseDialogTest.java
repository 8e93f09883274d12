/*
 * Tests the license dialog on the event dispatch thread. Each whenShown callback clicks buttons
 * once the dialog appears, so the blocking showConfirm or showReadOnly call returns. Buttons are
 * found by walking the content pane, so an index picks a button by its place in that walk. Other
 * tests check that setAccepted hides or shows the choices and the first button, and that the first
 * button is enabled only while accept is chosen.
 */
package com.jalvetra;

import static dev.gui.DialogUtilTest.onEdt;
import static dev.gui.DialogUtilTest.whenShown;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class LicenseDialogTest {

	/** The dialog's buttons in their order: OK, Cancel. */
	private static List<JButton> buttons(Container c, List<JButton> found) {
		// The walk is depth-first in component order, and a button's own children are never
		// searched, so the list order follows the nesting of the content pane.
		for (Component k : c.getComponents()) {
			if (k instanceof JButton b) {
				found.add(b);
			} else if (k instanceof Container inner) {
				buttons(inner, found);
			}
		}
		return found;
	}

	private static JButton button(LicenseDialog d, int i) {
		return buttons(d.getContentPane(), new ArrayList<>()).get(i);
	}

	@Test
	@Timeout(20)
	void showsTheTextAndAnswersTheChoice() throws Exception {
		// Accept must be clicked before button 0, since that button is enabled only after accept;
		// with that done, showConfirm returns true.
		whenShown(LicenseDialog.class, d -> {
			d.acceptButton.doClick();
			button(d, 0).doClick();
		});
		assertTrue(onEdt(() -> LicenseDialog.showConfirm(null, null, "text")));
		// Clicking button 1 without accepting makes showConfirm return false.
		whenShown(LicenseDialog.class, d -> button(d, 1).doClick());
		assertFalse(onEdt(() -> LicenseDialog.showConfirm(null, "title", "text")));
		// A one-element array lets the callback hand the dialog back out of the lambda.
		LicenseDialog[] shown = new LicenseDialog[1];
		whenShown(LicenseDialog.class, d -> {
			shown[0] = d;
			button(d, 1).doClick();
		});
		// onEdt needs a return value, hence the null.
		onEdt(() -> {
			LicenseDialog.showReadOnly(null, null, "text");
			return null;
		});
		// Even after button 1 is clicked, the read-only dialog reports itself accepted and is
		// closed.
		assertTrue(shown[0].isAccepted());
		assertFalse(shown[0].isShowing());
	}

	@Test
	void acceptedHidesTheChoicesAndOk() {
		LicenseDialog d = new LicenseDialog();
		d.setAccepted(true);
		assertFalse(d.acceptButton.isVisible() || d.rejectButton.isVisible() || button(d, 0).isVisible());
		d.setAccepted(false);
		assertTrue(d.acceptButton.isVisible() && d.rejectButton.isVisible() && button(d, 0).isVisible());
		assertFalse(d.isAccepted());
	}

	@Test
	void okIsEnabledOnlyWhenAcceptIsChosen() {
		LicenseDialog d = new LicenseDialog();
		d.rejectButton.doClick();
		assertFalse(button(d, 0).isEnabled());
		d.acceptButton.doClick();
		assertTrue(button(d, 0).isEnabled());
	}
}
