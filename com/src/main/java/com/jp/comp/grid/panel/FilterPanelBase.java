package com.jp.comp.grid.panel;

import com.jp.comp.grid.FilterGrid;
import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterHolder;

import javax.swing.JPanel;

/**
 * Base of the panels editing the filter of a grid.
 */
public abstract class FilterPanelBase extends JPanel {
	protected FilterGrid grid;
	protected FilterHolder filterHolder;
	protected Class<? extends FilterCondition> conditionType = FilterCondition.class;

	/**
	 * @param grid the grid whose columns the conditions test
	 */
	public void setGrid(FilterGrid grid) {
		this.grid = grid;
	}

	/**
	 * @param filterHolder the holder of the filter edited
	 */
	public void setFilterHolder(FilterHolder filterHolder) {
		this.filterHolder = filterHolder;
	}

	/**
	 * @param conditionType the class of the conditions created
	 */
	public void setConditionType(Class<? extends FilterCondition> conditionType) {
		this.conditionType = conditionType;
	}

	/**
	 * Shows the conditions of the filter.
	 */
	public abstract void loadConditions();

	/**
	 * Stores the conditions shown into the filter.
	 */
	public abstract void saveConditions();

	/**
	 * Removes the conditions shown.
	 */
	public abstract void clearConditions();

	/**
	 * @return <code>true</code> when the input may be saved
	 */
	public abstract boolean isInputValid();
}
