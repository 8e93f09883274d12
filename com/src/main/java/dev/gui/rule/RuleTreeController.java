package dev.gui.rule;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import dev.gui.DialogUtil;
import dev.util.rule.BasicCondition;

/**
 * A panel, shown in a dialog, that edits one basic condition over the properties of an {@link EditorContext}:
 * a left property, an operator and a right property or a typed value.
 */
public class RuleTreeController extends JPanel {

	protected EditorContext context;

	JComboBox<String> leftBox = new JComboBox<>();
	JComboBox<String> operatorBox = new JComboBox<>(new Vector<>(BasicCondition.OPERATORS));
	JComboBox<Object> rightBox = new JComboBox<>();
	JCheckBox insideBox = new JCheckBox(ConditionDialog.INSIDE);

	/**
	 * Creates the panel.
	 * @param context the context whose properties it offers
	 */
	public RuleTreeController(EditorContext context) {
		this.context = context;
		rightBox.setEditable(true);
		add(leftBox);
		add(operatorBox);
		add(rightBox);
		add(insideBox);
	}

	/** @return the context */
	public EditorContext getContext() {
		return context;
	}

	/** @param context the context whose properties the panel offers */
	public void setContext(EditorContext context) {
		this.context = context;
	}

	/**
	 * Shows the panel in a modal dialog.
	 * @param comp a component in the owner frame
	 * @param condition the condition to edit, or <code>null</code> for a new one
	 * @param insertInsideAllowed whether inserting inside the selected condition is offered
	 * @return the condition as the user set it, or <code>null</code> on Cancel
	 */
	public BasicCondition showDialog(Component comp, BasicCondition condition, boolean insertInsideAllowed) {
		Vector<String> names = new Vector<>(context.getPropertyNames());
		leftBox.setModel(new DefaultComboBoxModel<>(names));
		rightBox.setModel(new DefaultComboBoxModel<>(new Vector<Object>(names)));
		insideBox.setSelected(false);
		insideBox.setVisible(insertInsideAllowed);
		if (condition != null) {
			leftBox.setSelectedItem(condition.getLeftProperty());
			operatorBox.setSelectedIndex(condition.getOperator());
			rightBox.setSelectedItem(condition.getRightProperty() != null ? condition.getRightProperty()
					: condition.getRightValue());
		}
		if (DialogUtil.showDialog(comp, "Condition", this) != DialogUtil.OK) {
			return null;
		}
		Object right = rightBox.getSelectedItem();
		boolean property = names.contains(right);
		return new BasicCondition((String) leftBox.getSelectedItem(),
				condition != null ? condition.getLeftValue() : null, operatorBox.getSelectedIndex(),
				property ? (String) right : null, property ? null : right);
	}

	/** @return whether the user chose to insert inside the selected condition */
	public boolean isInsertInside() {
		return insideBox.isSelected();
	}
}
