package dev.kit.appshell.comp;

import java.awt.Component;

/**
 * Handles the buttons of a {@link SmartSplitPane}.
 */
interface SplitPaneHandler {

	/**
	 * Handles the first button.
	 *
	 * @param pane SmartSplitPane the split pane
	 * @param button Component the button
	 */
	void printFirstButton(SmartSplitPane pane, Component button);

	/**
	 * Handles the second button.
	 *
	 * @param pane SmartSplitPane the split pane
	 * @param button Component the button
	 */
	void printSecondButton(SmartSplitPane pane, Component button);

	/**
	 * Handles the third button.
	 *
	 * @param pane SmartSplitPane the split pane
	 * @param button Component the button
	 */
	void printThirdButton(SmartSplitPane pane, Component button);
}
