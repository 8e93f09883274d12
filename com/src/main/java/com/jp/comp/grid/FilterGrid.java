package com.jp.comp.grid;

import com.jp.comp.grid.filter.Filter;
import com.jp.comp.grid.filter.FilterHolder;
import com.jp.comp.grid.filter.FilterSupport;

import javax.swing.table.TableModel;

/**
 * A grid's table model with its filter and the filter support for its columns.
 */
public class FilterGrid implements FilterHolder {
	private final TableModel tableModel;
	private final FilterSupport filterSupport = new FilterSupport();
	private final Filter filter = new Filter();

	/**
	 * @param tableModel the model of the grid's rows
	 */
	public FilterGrid(TableModel tableModel) {
		this.tableModel = tableModel;
	}

	/**
	 * @return the model of the grid's rows
	 */
	public TableModel getTableModel() {
		return tableModel;
	}

	/**
	 * @return the data types and value viewers of the grid's columns
	 */
	public FilterSupport getFilterSupport() {
		return filterSupport;
	}

	/**
	 * @return the grid's filter
	 */
	public Filter getFilter() {
		return filter;
	}
}
