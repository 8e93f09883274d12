package dev.gui.rule;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import dev.gui.DialogUtil;
import dev.util.rule.ComplexCondition;

/**
 * A panel, shown in a dialog, that sets whether a complex condition matches all or any of its conditions.
 */
public class ConditionDialog extends JPanel {

	/** The texts of the match modes, also shown in the rule tree. */
	static final String ALL = "Match all", ANY = "Match any";
	/** The text of the insert-inside choice. */
	static final String INSIDE = "Insert inside";

	JRadioButton allButton = new JRadioButton(ALL);
	JRadioButton anyButton = new JRadioButton(ANY);
	JCheckBox insideBox = new JCheckBox(INSIDE);

	/**
	 * Creates the panel.
	 */
	public ConditionDialog() {
		ButtonGroup group = new ButtonGroup();
		group.add(allButton);
		group.add(anyButton);
		add(allButton);
		add(anyButton);
		add(insideBox);
	}

	/**
	 * Shows the panel in a modal dialog; on OK sets the condition's match mode.
	 * @param comp a component in the owner frame
	 * @param condition the condition
	 * @param isNew whether the condition is a new one
	 * @param insertInsideAllowed whether inserting inside the selected condition is offered
	 * @return <code>true</code> on OK
	 */
	public boolean showDialog(Component comp, ComplexCondition condition, boolean isNew,
			boolean insertInsideAllowed) {
		(condition.isMatchAll() ? allButton : anyButton).setSelected(true);
		insideBox.setSelected(false);
		insideBox.setVisible(insertInsideAllowed);
		if (DialogUtil.showDialog(comp, isNew ? "New complex condition" : "Complex condition",
				this) != DialogUtil.OK) {
			return false;
		}
		condition.setMatchAll(allButton.isSelected());
		return true;
	}

	/** @return whether the user chose to insert inside the selected condition */
	public boolean isInsertInside() {
		return insideBox.isSelected();
	}
}
