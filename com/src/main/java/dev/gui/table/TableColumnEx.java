package dev.gui.table;

import javax.swing.table.TableColumn;

/**
 * A table column showing a property of the row beans, under a title.
 */
public class TableColumnEx extends TableColumn {
	protected String fPropertyName;

	/**
	 * @param modelIndex the column's index in the model
	 */
	public TableColumnEx(int modelIndex) {
		super(modelIndex);
	}

	/**
	 * @return the name of the row property shown
	 */
	public String getPropertyName() {
		return fPropertyName;
	}

	/**
	 * @param propertyName the name of the row property shown
	 */
	public void setPropertyName(String propertyName) {
		fPropertyName = propertyName;
	}

	/**
	 * @param title the column's title, shown in its header
	 */
	public void setTitle(String title) {
		setHeaderValue(title);
	}
}
