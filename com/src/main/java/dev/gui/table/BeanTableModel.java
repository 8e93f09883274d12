package dev.gui.table;

import dev.BeanPropertyRegistry;
import dev.util.collections.BoundList;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose rows are beans, each cell the row's property named by its column.
 */
public class BeanTableModel extends AbstractTableModel {
	protected TableColumnEx[] fColumns;
	protected Class<?> fRowClass;
	protected BoundList<Object> fRows;

	/**
	 * @param columns the columns, in the order of their model indexes
	 * @param rowClass the class of the row beans, whose property types are looked up in the {@link BeanPropertyRegistry}
	 * @param rows the rows, or <code>null</code> for none
	 * @param owner the object the model serves; the model needs nothing of it
	 */
	public BeanTableModel(TableColumnEx[] columns, Class<?> rowClass, List<Object> rows, Object owner) {
		fColumns = columns;
		fRowClass = rowClass;
		setRows(rows == null ? new ArrayList<>() : rows);
	}

	/**
	 * @return the rows, bound to the list given to {@link #setRows(List)}
	 */
	public List<Object> getRows() {
		return fRows;
	}

	/**
	 * Shows the given rows; changes through {@link #getRows()} go to this list.
	 * @param rows the rows
	 */
	public void setRows(List<Object> rows) {
		fRows = new BoundList<>(rows);
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return fRows.size();
	}

	@Override
	public int getColumnCount() {
		return fColumns.length;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		Class<?> type = BeanPropertyRegistry.getInstance().getPropertyType(fRowClass,
				fColumns[column].getPropertyName());
		return type == null ? Object.class : type;
	}

	@Override
	public Object getValueAt(int row, int column) {
		try {
			return new PropertyDescriptor(fColumns[column].getPropertyName(), fRowClass).getReadMethod()
					.invoke(fRows.get(row));
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
