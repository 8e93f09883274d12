package dev.gui.rule;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;

/**
 * Renders the nodes of a rule tree: a basic condition by the editor's text for it, a complex one by its match mode.
 */
public class RuleTreeCellRenderer extends DefaultTreeCellRenderer {

	protected RuleEditorPanel panel;

	/**
	 * Creates the renderer.
	 * @param panel the editor that builds the texts of basic conditions
	 */
	public RuleTreeCellRenderer(RuleEditorPanel panel) {
		this.panel = panel;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		Object condition = ((DefaultMutableTreeNode) value).getUserObject();
		if (condition instanceof BasicCondition) {
			value = panel.buildConditionText((BasicCondition) condition);
		} else if (condition instanceof ComplexCondition) {
			value = ((ComplexCondition) condition).isMatchAll() ? ConditionDialog.ALL : ConditionDialog.ANY;
		}
		return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
	}
}
