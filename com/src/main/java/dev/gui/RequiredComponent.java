package dev.gui;

/**
 * A component that can be marked as required.
 */
public interface RequiredComponent {

	/**
	 * Marks the component as required with the given message, or as not required.
	 * @param message the message telling that a value is required, <code>null</code> when not required
	 */
	void setRequiredMessage(String message);
}
