package com.jp.comp.grid;

import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterOperator;

import dev.gui.DialogUtil;

import java.awt.Component;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * Dialogs editing the conditions of a grid's filter.
 */
public class ConditionDialogs {

	/**
	 * Shows a modal dialog editing the column, operator and value of a condition.
	 * @param parent a component of the owner frame
	 * @param condition the condition to edit, or <code>null</code> to create one
	 * @param title the title of the dialog
	 * @param grid the grid whose columns are offered
	 * @param conditionType the class of a condition created
	 * @return the condition, edited or created, or <code>null</code> on Cancel
	 */
	public static FilterCondition showDialog(Component parent, FilterCondition condition, String title,
			FilterGrid grid, Class<? extends FilterCondition> conditionType) {
		TableModel model = grid.getTableModel();
		JComboBox<String> columnBox = new JComboBox<>();
		for (int index = 0; index < model.getColumnCount(); index++) {
			columnBox.addItem(model.getColumnName(index));
		}
		JComboBox<FilterOperator> operatorBox = new JComboBox<>(FilterOperator.values());
		JTextField valueField = new JTextField(15);
		if (condition != null) {
			columnBox.setSelectedIndex(condition.getColumnModelIndex());
			operatorBox.setSelectedItem(condition.getOperator());
			valueField.setText(Objects.toString(condition.getValue(), ""));
		}
		JPanel panel = new JPanel();
		panel.add(columnBox);
		panel.add(operatorBox);
		panel.add(valueField);
		if (DialogUtil.showDialog(parent, title, panel) != DialogUtil.OK) {
			return null;
		}
		if (condition == null) {
			try {
				condition = conditionType.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		condition.setColumnModelIndex(columnBox.getSelectedIndex());
		condition.setOperator((FilterOperator) operatorBox.getSelectedItem());
		condition.setValue(valueField.getText());
		return condition;
	}
}
