package dev.gui.rule;

/**
 * How a property shows in a rule editor: its display name and the labelled values it may take.
 */
public class Messages {

	/** Guard read by the rule editor. */
	public static boolean flag = false;

	protected String displayName;
	protected ConditionOption[] options;

	/**
	 * Creates the messages of a property.
	 * @param displayName the display name
	 * @param options the labelled values
	 */
	public Messages(String displayName, ConditionOption... options) {
		this.displayName = displayName;
		this.options = options;
	}

	/** @return the display name */
	public String getDisplayName() {
		return displayName;
	}

	/** @return the labelled values */
	public ConditionOption[] getOptions() {
		return options;
	}
}
