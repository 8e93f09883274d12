package com.jp.comp.grid.filter;

/**
 * The operators a filter condition compares a column with its value by, shown as their symbols.
 */
public enum FilterOperator {
	EQUAL("="), NOT_EQUAL("<>"), LESS("<"), LESS_OR_EQUAL("<="), GREATER(">"), GREATER_OR_EQUAL(">=");

	private final String symbol;

	FilterOperator(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * @return the operator's symbol
	 */
	@Override
	public String toString() {
		return symbol;
	}
}
