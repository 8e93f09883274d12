package com.jp.comp.grid.filter;

/**
 * A condition of a filter: a column, an operator and a value.
 */
public class FilterCondition {
	private int columnModelIndex;
	private FilterOperator operator = FilterOperator.EQUAL;
	private Object value;

	/**
	 * @return the model index of the column the condition tests
	 */
	public int getColumnModelIndex() {
		return columnModelIndex;
	}

	/**
	 * @param columnModelIndex the model index of the column the condition tests
	 */
	public void setColumnModelIndex(int columnModelIndex) {
		this.columnModelIndex = columnModelIndex;
	}

	/**
	 * @return the operator comparing the column with the value
	 */
	public FilterOperator getOperator() {
		return operator;
	}

	/**
	 * @param operator the operator comparing the column with the value
	 */
	public void setOperator(FilterOperator operator) {
		this.operator = operator;
	}

	/**
	 * @return the value the column is compared with
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * @param value the value the column is compared with
	 */
	public void setValue(Object value) {
		this.value = value;
	}
}
