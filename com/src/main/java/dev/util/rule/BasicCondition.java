package dev.util.rule;

import java.util.List;

/**
 * A condition that compares a left operand with a right one by an operator. Each operand is a property, named,
 * or a value; the operators {@link #IS_NULL} and {@link #IS_NOT_NULL} take no right operand.
 */
public class BasicCondition implements Condition {

	/** The operators, indexes into {@link #OPERATORS}. */
	public static final int EQUAL = 0, NOT_EQUAL = 1, LESS = 2, LESS_OR_EQUAL = 3, GREATER = 4,
			GREATER_OR_EQUAL = 5, IS_NULL = 6, IS_NOT_NULL = 7;

	/** The texts of the operators. */
	public static final List<String> OPERATORS = List.of("=", "<>", "<", "<=", ">", ">=", "is null",
			"is not null");

	private final String leftProperty;
	private final Object leftValue;
	private final int operator;
	private final String rightProperty;
	private final Object rightValue;

	/**
	 * Creates a condition.
	 * @param leftProperty the name of the left property, or <code>null</code> for the left value
	 * @param leftValue the left value, used when there is no left property
	 * @param operator one of the operators
	 * @param rightProperty the name of the right property, or <code>null</code> for the right value
	 * @param rightValue the right value, used when there is no right property
	 */
	public BasicCondition(String leftProperty, Object leftValue, int operator, String rightProperty,
			Object rightValue) {
		this.leftProperty = leftProperty;
		this.leftValue = leftValue;
		this.operator = operator;
		this.rightProperty = rightProperty;
		this.rightValue = rightValue;
	}

	/** @return the name of the left property, or <code>null</code> */
	public String getLeftProperty() {
		return leftProperty;
	}

	/** @return the left value */
	public Object getLeftValue() {
		return leftValue;
	}

	/** @return the operator */
	public int getOperator() {
		return operator;
	}

	/** @return the name of the right property, or <code>null</code> */
	public String getRightProperty() {
		return rightProperty;
	}

	/** @return the right value */
	public Object getRightValue() {
		return rightValue;
	}

	/**
	 * @param operator one of the operators
	 * @return the text of the operator
	 */
	public String getOperatorText(int operator) {
		return OPERATORS.get(operator);
	}

	/**
	 * @param operator one of the operators
	 * @return whether the operator takes a right operand
	 */
	public boolean hasRightOperand(int operator) {
		return operator < IS_NULL;
	}

	/**
	 * Formats a value for display: a string in quotes, any other value as its text.
	 * @param value the value
	 * @return the text
	 */
	public static String formatValue(Object value) {
		return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
	}
}
