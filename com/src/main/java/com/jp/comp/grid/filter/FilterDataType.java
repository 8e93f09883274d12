package com.jp.comp.grid.filter;

/**
 * The kinds of data a filtered column holds, each with the class of its values.
 */
public enum FilterDataType {
	NUMBER(Number.class), DATE(java.util.Date.class), BOOLEAN(Boolean.class), TEXT(Object.class);

	final Class<?> valueClass;

	FilterDataType(Class<?> valueClass) {
		this.valueClass = valueClass;
	}
}
