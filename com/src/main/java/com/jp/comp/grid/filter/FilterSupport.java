package com.jp.comp.grid.filter;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The data types of a grid's columns and the viewers showing filter values of each type.
 */
public class FilterSupport {
	private final Map<Integer, FilterDataType> columnTypes = new HashMap<>();
	private final Map<FilterDataType, FilterValueViewer> viewers = new EnumMap<>(FilterDataType.class);

	/**
	 * Sets the data type of a column, overriding the one given by its class.
	 * @param column the column's model index
	 * @param type the data type
	 */
	public void setDataType(int column, FilterDataType type) {
		columnTypes.put(column, type);
	}

	/**
	 * @param column the column's model index
	 * @return the data type set for the column, or <code>null</code>
	 */
	public FilterDataType getDataTypeByColumnType(int column) {
		return columnTypes.get(column);
	}

	/**
	 * @param columnClass the class of a column's values
	 * @return the first data type whose values the class holds
	 */
	public FilterDataType getDataTypeByColumnType(Class<?> columnClass) {
		for (FilterDataType type : FilterDataType.values()) {
			if (type.valueClass.isAssignableFrom(columnClass)) {
				return type;
			}
		}
		return FilterDataType.TEXT;
	}

	/**
	 * Sets the viewer showing the filter values of a data type.
	 * @param type the data type
	 * @param viewer the viewer
	 */
	public void setFilterValueViewer(FilterDataType type, FilterValueViewer viewer) {
		viewers.put(type, viewer);
	}

	/**
	 * @param type the data type of the condition's column
	 * @param operator the condition's operator, for subclasses that show values per operator
	 * @param column the column's model index, for subclasses that show values per column
	 * @return the viewer set for the data type, or <code>null</code>
	 */
	public FilterValueViewer getFilterValueViewer(FilterDataType type, FilterOperator operator, int column) {
		return viewers.get(type);
	}
}
