/*
 * Checks that each of the three print methods writes the button's text as one line to standard
 * output.
 */
package dev.kit.appshell.comp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class ButtonTextPrinterTest {

	@Test
	void printsMessageAndButtonText() {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on, and the stream is restored in finally so a throwing call cannot leave
		// System.out pointing at the buffer.
		System.setOut(new PrintStream(bytes, true));
		try {
			SplitPaneHandler printer = new ButtonTextPrinter();
			JButton button = new JButton("Go");
			printer.printFirstButton(null, button);
			printer.printSecondButton(null, button);
			printer.printThirdButton(null, button);
		} finally {
			System.setOut(out);
		}
		// the messages are hidden (empty): only the button's text shows
		String n = System.lineSeparator();
		assertEquals("Go" + n + "Go" + n + "Go" + n, bytes.toString());
	}
}
