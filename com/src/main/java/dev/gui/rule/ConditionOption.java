package dev.gui.rule;

import java.util.Objects;

/**
 * A value of a property with the label it shows by.
 */
public class ConditionOption {

	protected Object value;
	protected String label;

	/**
	 * Creates an option.
	 * @param value the value
	 * @param label its label
	 */
	public ConditionOption(Object value, String label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * @param value a value
	 * @return whether it is this option's value
	 */
	public boolean matches(Object value) {
		return Objects.equals(this.value, value);
	}

	/** @return the label */
	public String getLabel() {
		return label;
	}
}
