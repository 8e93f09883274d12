package dev.kit.appshell.comp;

import java.awt.Component;

import javax.swing.JButton;

/**
 * A {@link SplitPaneHandler} that prints a message followed by a button's text
 * to standard output.
 */
class ButtonTextPrinter implements SplitPaneHandler {

	/**
	 * Prints the first message followed by the text of the given button.
	 *
	 * @param pane SmartSplitPane the split pane (unused)
	 * @param button Component the component (expected to be a {@code JButton})
	 */
	public void printFirstButton(SmartSplitPane pane, Component button) {
		System.out.println(messages[0] + ((JButton) button).getText());
	}

	/**
	 * Prints the second message followed by the text of the given button.
	 *
	 * @param pane SmartSplitPane the split pane (unused)
	 * @param button Component the component (expected to be a {@code JButton})
	 */
	public void printSecondButton(SmartSplitPane pane, Component button) {
		System.out.println(messages[1] + ((JButton) button).getText());
	}

	/**
	 * Prints the third message followed by the text of the given button.
	 *
	 * @param pane SmartSplitPane the split pane (unused)
	 * @param button Component the component (expected to be a {@code JButton})
	 */
	public void printThirdButton(SmartSplitPane pane, Component button) {
		System.out.println(messages[2] + ((JButton) button).getText());
	}

	private static final String[] messages = {"",
			"",""};
}
