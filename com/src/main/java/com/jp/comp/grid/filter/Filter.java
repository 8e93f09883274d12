package com.jp.comp.grid.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of a filter and whether a row must match all of them or any.
 */
public class Filter {
	private List<FilterCondition> conditions = new ArrayList<>();
	private boolean matchAll = true;

	/**
	 * @return the conditions
	 */
	public List<FilterCondition> getConditions() {
		return conditions;
	}

	/**
	 * @param conditions the conditions
	 */
	public void setConditions(List<FilterCondition> conditions) {
		this.conditions = conditions;
	}

	/**
	 * @return <code>true</code> when a row must match all conditions, <code>false</code> when any
	 */
	public boolean isMatchAll() {
		return matchAll;
	}

	/**
	 * @param matchAll <code>true</code> when a row must match all conditions, <code>false</code> when any
	 */
	public void setMatchAll(boolean matchAll) {
		this.matchAll = matchAll;
	}
}
