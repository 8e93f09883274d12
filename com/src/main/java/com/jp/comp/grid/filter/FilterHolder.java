package com.jp.comp.grid.filter;

/**
 * Holds a filter.
 */
public interface FilterHolder {

	/**
	 * @return the filter held
	 */
	Filter getFilter();
}
