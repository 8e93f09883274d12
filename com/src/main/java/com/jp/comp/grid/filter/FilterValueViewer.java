package com.jp.comp.grid.filter;

/**
 * Turns the value of a filter condition into the value shown for it.
 */
public interface FilterValueViewer {

	/**
	 * @param value the condition's value
	 * @return the value to show
	 */
	Object getValue(Object value);
}
