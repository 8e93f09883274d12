/*
 * Shows a tree of rule conditions in a Swing panel and lets the user add, edit, delete and reorder
 * them. Each edit changes the parent ComplexCondition's list first and then the matching
 * DefaultMutableTreeNode, so the condition model and the tree model keep the same order. The
 * buttons, the popup menu and the Enter and Delete key bindings lead to the same newCondition,
 * newComplexCondition, editCondition, deleteCondition, moveUp and moveDown methods. Those methods
 * read the current tree selection to find their target. setRootCondition must run before editing,
 * because it rebuilds the tree so that the root node holds the root ComplexCondition; showDialog
 * calls it before showing the panel.
 */
package dev.gui.rule;

import dev.gui.ActionMouseAdapter;
import dev.gui.DialogUtil;
import dev.gui.ResourceLoader;
import dev.gui.TreePopupInstaller;
import dev.gui.actions.BasicAction;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionUtil;
import dev.kit.appshell.actions.RuleAction;
import dev.kit.appshell.comp.menu.ActionPopupMenu;
import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;
import dev.util.rule.Condition;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A panel that supports editing of rule conditions.
 * 
 */
public class RuleEditorPanel extends JPanel implements ActionListener,
		TreeSelectionListener {

	/**
	 * Rule tree controller.
	 */
	protected RuleTreeController controller;

	/**
	 * jbInit lays out these components. Edit, delete and both move buttons start disabled until
	 * updateButtons sees a selection.
	 */
	GridBagLayout mainLayout = new GridBagLayout();
	JLabel treeLabel = new JLabel();
	JScrollPane treeScroll = new JScrollPane();
	JTree tree = new JTree();
	JPanel buttonPanel = new JPanel();
	JButton moveDownButton = new JButton();
	JButton moveUpButton = new JButton();
	JButton deleteButton = new JButton();
	GridBagLayout buttonLayout = new GridBagLayout();
	JButton editButton = new JButton();
	JButton newButton = new JButton();

	/**
	 * This dialog displays a {@link dev.util.rule.ComplexCondition}
	 */
	protected ConditionDialog complexDialog = new ConditionDialog();

	/**
	 * The underlying model for the condition tree.
	 */
	protected DefaultTreeModel treeModel = new DefaultTreeModel(
			new DefaultMutableTreeNode(decodedStrings[17]));

	/**
	 * The current root condition.
	 */
	protected ComplexCondition rootCondition;

	/**
	 * The new icon used for new buttons.
	 */
	public static final ImageIcon newIcon;

	/**
	 * The edit icon.
	 */
	public static final ImageIcon editIcon;

	/**
	 * The delete icon.
	 */
	public static final ImageIcon deleteIcon;
	/**
	 * jbInit places this in row 1 of the button column, between the new button and the edit
	 * button.
	 */
	JButton newComplexButton = new JButton();

	/**
	 * Edit condition action.
	 */
	protected BasicAction editAction = new RuleAction(this, decodedStrings[14]);

	/**
	 * Delete condition action.
	 */
	protected BasicAction deleteAction = new RuleAction(this,
			decodedStrings[15]);

	/**
	 * New basic condition action.
	 */
	protected BasicAction newConditionAction = new RuleAction(this,
			decodedStrings[16]);

	/**
	 * New complex condition.
	 */
	protected BasicAction newComplexConditionAction = new RuleAction(this,
			decodedStrings[18]);

	/**
	 * This is a static initializer, so it runs at class load. That is before the static icon block
	 * below and before any instance field, such as treeModel or the actions, indexes into it. Each
	 * entry passes through xorChars and then decodeStrings.
	 */
	private static final String[] decodedStrings = {
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")),
			decodeStrings(xorChars("")), decodeStrings(xorChars("")) };

	/**
	 * Initialize the static icons to display.
	 */
	static {
		// Icon paths are built the same way as the decodedStrings entries. The icons load once and
		// every panel shares them.
		newIcon = ResourceLoader.loadIcon(RuleEditorPanel.class, decodeStrings(xorChars("")));
		editIcon = ResourceLoader.loadIcon(RuleEditorPanel.class, decodeStrings(xorChars("")));
		deleteIcon = ResourceLoader.loadIcon(RuleEditorPanel.class, decodeStrings(xorChars("")));
	}

	/**
	 * When updating the UI, be sure to update the controller
	 */
	@Override
	public void updateUI() {
		// JPanel's constructor calls updateUI before the constructor body assigns controller, so
		// the null check is needed. Later look-and-feel changes also reach the controller's
		// component tree.
		super.updateUI();
		if (controller != null) {
			SwingUtilities.updateComponentTreeUI(controller);
		}
	}

	/**
	 * Get the context.
	 */
	public EditorContext getContext() {
		// The controller holds the context. localize and formatOperand read their messages through
		// this method.
		return controller.getContext();
	}

	/**
	 * Set the context.
	 */
	public void setContext(EditorContext context) {
		
		controller.setContext(context);
	}
	
	/**
	 * Construct with the default context.
	 */
	public RuleEditorPanel() {
		this(EditorContext.getDefault());
	}

	/**
	 * Construct with the given context.
	 */
	public RuleEditorPanel(EditorContext context) {
		
		// The controller is created first so that getContext works for anything called during
		// setup.
		controller = new RuleTreeController(context);
		// initActions sets the labels on the new actions before initPopupMenu puts them into menu
		// groups. A failure here is printed, not thrown, so the constructor still returns a panel.
		try {
			jbInit();
			initActions();
			initPopupMenu();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Given an unlocalized token, get the localized value.
	 */
	protected String localize(String name) {
		// Falls back to the raw token when the context has no messages for it, so an unknown
		// property name shows as written.
		Messages messages = this.getContext().getMessages(name);
		return messages != null ? messages.getDisplayName() : name;
	}

	/**
	 * Given a property name and a property value, return the string properly
	 * formatted and localized for the property value.
	 */
	protected String formatOperand(BasicCondition condition, String name,
			Object value) {
		
		// Tests the property's options in order and takes the label of the first option whose
		// matches accepts the value; with Messages.flag set, only the first option is tested. With
		// no options or no match, BasicCondition.formatValue formats the raw value instead.
		String text = null;
		boolean flag = Messages.flag;
		Messages messages = this.getContext().getMessages(name);
		// See if this is a localized property
		if (messages != null && messages.getOptions() != null
				&& messages.getOptions().length > 0) {
			int index = 0;
			while (text == null && index < messages.getOptions().length) {
				ConditionOption option = messages.getOptions()[index];
				if (option.matches(value)) {
					text = option.getLabel();
				}
				index++;
				if (flag) break;
			}
		}
		return (text != null ? text : BasicCondition.formatValue(value));
	}

	/**
	 * Build some visual text for the given condition.
	 */
	protected String buildConditionText(BasicCondition condition) {
		
		boolean flag = Messages.flag;
		// Appends strings from decodedStrings around three parts: the left operand, the operator
		// text and, only when the operator takes one, the right operand. An operand shows its
		// localized property name when a property is set, otherwise its formatted value between
		// entries 0 and 1. With Messages.flag set, the value part is appended after the property
		// name as well.
		String result = decodedStrings[4];
		// Left side
		left: {
			if (condition.getLeftProperty() != null) {
				result += localize(condition.getLeftProperty());
				if (!flag) {
					break left;
				}
			}
			result += decodedStrings[0];
			result += BasicCondition.formatValue(condition.getLeftValue());
			result += decodedStrings[1];
		}
		result += decodedStrings[3];
		// Operator
		result += " " + condition.getOperatorText(condition.getOperator());
		result += decodedStrings[1];
		// Right side
		right: {
			// Operators without a right operand add nothing to this part.
			if (condition.hasRightOperand(condition.getOperator())) {
				if (condition.getRightProperty() != null) {
					result += localize(condition.getRightProperty());
					if (!flag) {
						break right;
					}
				}
				result += decodedStrings[0];
				value: {
					// The right value is formatted with the left property's options, so a value
					// compared with a localized property shows that property's option label.
					if (condition.getLeftProperty() != null) {
						// Check if we have a localizable property
						result += this.formatOperand(condition,
								condition.getLeftProperty(),
								condition.getRightValue());
						if (!flag) {
							break value;
						}
					}
					result += BasicCondition.formatValue(condition.getRightValue());
				}
				result += decodedStrings[1];
			}
		}
		result += decodedStrings[2];
		// Toggles the shared static Messages.flag when BasicAction.flag is set. This changes how
		// later calls of every method here that reads Messages.flag behave.
		if (BasicAction.flag) {
			Messages.flag = !flag;
		}
		return result;
	}

	/**
	 * Component initialization
	 */
	private void jbInit() throws Exception {
		// Setup a cell renderer
		tree.setCellRenderer(new RuleTreeCellRenderer(this));
		// The root is hidden and root handles are shown, so the root condition's children appear
		// as top-level rows.
		tree.setModel(treeModel);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);

		// Button actions
		newButton.addActionListener(this);
		editButton.setEnabled(false);
		editButton.setMnemonic('E');
		editButton.addActionListener(this);
		deleteButton.setEnabled(false);
		deleteButton.setMnemonic('D');
		deleteButton.addActionListener(this);
		moveUpButton.setEnabled(false);
		moveUpButton.addActionListener(this);
		moveDownButton.setEnabled(false);
		moveDownButton.setMnemonic('M');
		moveDownButton.addActionListener(this);

		this.setLayout(mainLayout);
		treeLabel.setDisplayedMnemonic('C');
		treeLabel.setLabelFor(tree);
		treeLabel.setText(decodedStrings[11]);
		// A zero preferred size lets the enclosing container choose the size; showDialog replaces
		// it with 500 by 300.
		this.setPreferredSize(new Dimension(0, 0));
		moveDownButton.setText(decodedStrings[10]);
		moveUpButton.setToolTipText("");
		moveUpButton.setMnemonic('U');
		moveUpButton.setText(decodedStrings[9]);
		deleteButton.setText(decodedStrings[8]);
		buttonPanel.setLayout(buttonLayout);
		editButton.setText(decodedStrings[13]);
		newButton.setToolTipText(decodedStrings[7]);
		newButton.setMnemonic('N');
		newButton.setText(decodedStrings[5]);
		// Mouse events on the tree go to editAction through ActionMouseAdapter.
		tree.addMouseListener(new ActionMouseAdapter(editAction));
		tree.addTreeSelectionListener(this);
		newComplexButton.setToolTipText(decodedStrings[6]);
		newComplexButton.setMnemonic('X');
		newComplexButton.setText(decodedStrings[12]);
		newComplexButton.addActionListener(this);

		// The tree scroll pane has both weights at 1 in cell (0,1), so it takes all extra space.
		// The button panel sits to its right, anchored at the top.
		treeScroll.getViewport().add(tree);
		this.add(treeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(treeScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
						2, 0, 0, 0), 0, 0));
		this.add(buttonPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		// GridBag places buttons by gridy, not by add order: new is row 0, new complex 1, edit 2,
		// delete 3, move up 4 with a 15-pixel top gap, and move down 5.
		buttonPanel.add(newButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 0), 0, 0));
		buttonPanel.add(deleteButton, new GridBagConstraints(0, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 0), 0, 0));
		buttonPanel.add(moveDownButton, new GridBagConstraints(0, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 0, 0));
		buttonPanel.add(moveUpButton, new GridBagConstraints(0, 4, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 0, 0), 0, 0));
		buttonPanel.add(newComplexButton, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 0, 0));
		buttonPanel.add(editButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 0, 0));
	}

	/**
	 * Action-event handler.
	 */
	public void actionPerformed(ActionEvent event) {
		// Matches the event source against each button. With Messages.flag false it returns after
		// the first match; otherwise it goes on testing the remaining buttons, which one source
		// cannot also equal.
		boolean flag = Messages.flag;
		// New condition
		if (event.getSource() == newButton) {
			this.newCondition();
			if (!flag) return;
		}

		// New complex condition
		if (event.getSource() == newComplexButton) {
			this.newComplexCondition();
			if (!flag) return;
		}

		// Edit the condition
		if (event.getSource() == editButton) {
			this.editCondition();
			if (!flag) return;
		}
		// Delete the condition
		if (event.getSource() == deleteButton) {
			this.deleteCondition();
			if (!flag) return;
		}
		// Move up
		if (event.getSource() == moveUpButton) {
			this.moveUp();
			if (!flag) return;
		}
		// Move Down
		if (event.getSource() == this.moveDownButton) {
			this.moveDown();
		}
	}

	/**
	 * Allows the user to create a new condition
	 */
	protected void newCondition() {
		// Force the user to set the basic condition.
		ComplexCondition parentCond = this.getParentCondition();
		// Inserting inside is offered only when a ComplexCondition other than the root is
		// selected. After the dialog, insertion inside also needs the controller's isInsertInside.
		// A null result from the dialog leaves everything unchanged.
		Condition selectedCond = this.getSelectedCondition();
		boolean insertInside = (selectedCond instanceof ComplexCondition)
				&& selectedCond != this.rootCondition;
		BasicCondition condition = this.controller.showDialog(this, null,
				insertInside);
		if (condition != null) {
			insertCondition(parentCond, condition, insertInside
					&& controller.isInsertInside());
		}
	}

	/**
	 * Allows the user to create a new complex condition
	 */
	protected void newComplexCondition() {
		// Force the user to set the basic condition.
		ComplexCondition parentCond = this.getParentCondition();
		Condition selectedCond = this.getSelectedCondition();
		boolean insertInside = (selectedCond instanceof ComplexCondition)
				&& selectedCond != this.rootCondition;
		// A new empty ComplexCondition goes to complexDialog and is inserted only when showDialog
		// returns true.
		ComplexCondition condition = new ComplexCondition();
		if (this.complexDialog.showDialog(this, condition, true,
				insertInside)) {
			insertCondition(parentCond, condition, insertInside
					&& complexDialog.isInsertInside());
		}
	}

	/**
	 * Insert the given condition
	 */
	private void insertCondition(ComplexCondition parentCond,
			Condition condition, boolean insertInside) {
		// The default parent is the selected node's parent, or the tree root when nothing is
		// selected, which matches the choice getParentCondition makes for parentCond. Inserting
		// inside uses the selected complex condition and its node instead. In both cases the
		// condition is appended to the end of the list and the node to the end of the children, so
		// both keep the same order.
		DefaultMutableTreeNode parentNode = getInsertParentNode();
		if (insertInside) {
			parentCond = (ComplexCondition) this.getSelectedCondition();
			parentNode = getSelectedNode();
		}
		// Make the change in the condition model
		parentCond.getConditions().add(condition);
		// Make the change in the tree
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(condition);
		treeModel.insertNodeInto(newNode, parentNode, parentNode
				.getChildCount());
		// Select the new node
		tree.setSelectionPath(new TreePath(newNode.getPath()));
	}

	/**
	 * Get the selected node or null.
	 */
	protected DefaultMutableTreeNode getSelectedNode() {
		TreePath treePath = tree.getSelectionPath();
		DefaultMutableTreeNode selectedNode = null;
		if (treePath != null) {
			selectedNode = (DefaultMutableTreeNode) treePath
					.getLastPathComponent();
		}
		return selectedNode;
	}

	/**
	 * Get the node to use as the parent when inserting nodes.
	 */
	protected DefaultMutableTreeNode getInsertParentNode() {
		TreePath treePath = tree.getSelectionPath();
		DefaultMutableTreeNode newParent = null;
		if (treePath != null) {
			// The selection must not be the root node, because a path of length one has a null
			// parent path.
			newParent = (DefaultMutableTreeNode) treePath.getParentPath()
					.getLastPathComponent();
		} else {
			newParent = (DefaultMutableTreeNode) treeModel.getRoot();
		}
		return newParent;
	}

	/**
	 * Allow the user to edit the current condition
	 */
	protected void editCondition() {
		// A basic condition goes through the controller dialog, which returns one of three things.
		// The same object means it was edited in place, so only the node repaints. A different
		// object is swapped into the parent's list and into the node. Null means nothing changes.
		// With Messages.flag set, the same object also goes through the replace steps, which put
		// it back at its own index.
		boolean flag = Messages.flag;
		Condition curCond = this.getSelectedCondition();
		if (curCond != null) {
			if (curCond instanceof BasicCondition) {
				BasicCondition condition = this.controller.showDialog(this,
						(BasicCondition) curCond, false);
				update: {
					if (condition != null) {
						if (condition == curCond) {
							treeModel.nodeChanged(this.getSelectedNode());
							// Done
							if (!flag) {
								break update;
							}
						}
						// Replace the old condition
						ComplexCondition parentCond = this.getParentCondition();
						// The index is read before removal so that the new condition takes the old
						// position. For example, replacing c in [a,b,c,d] gives index 2, and the
						// list becomes [a,b,new,d].
						int index = parentCond.getConditions().indexOf(curCond);

						// Delete the current condition
						parentCond.getConditions().remove(curCond);

						// Add the new condition in place of the old
						parentCond.getConditions().add(index, condition);

						// Make the change in the tree
						DefaultMutableTreeNode selectedNode = this.getSelectedNode();
						selectedNode.setUserObject(condition);

						treeModel.nodeChanged(selectedNode);
					}
				}
				if (!flag) return;
			}
			// A complex condition is edited through complexDialog. On true, nodeStructureChanged
			// refreshes the whole subtree, because its children can differ afterwards.
			if (curCond instanceof ComplexCondition) {
				// Force the user to set the basic condition.
				ComplexCondition parentCond = (ComplexCondition) curCond;
				if (this.complexDialog.showDialog(this, parentCond, false,
						false)) {
					treeModel.nodeStructureChanged(this.getSelectedNode());
				}
			}
		}
	}

	/**
	 * Allow the user to delete the current condition
	 */
	protected void deleteCondition() {
		Condition curCond = this.getSelectedCondition();
		if (curCond != null) {
			ComplexCondition parentCond = this.getParentCondition();
			parentCond.getConditions().remove(curCond);

			// Delete from the tree.
			DefaultMutableTreeNode selectedNode = this.getSelectedNode();
			// The row is read before removal so the selection can move to the row that now holds
			// the next item. If the deleted item was last, the row is clamped to the new last row.
			// For example, deleting row 4 of 5 leaves 4 rows, so row 3 is selected.
			int selectedRow = tree.getRowForPath(new TreePath(selectedNode
					.getPath()));
			treeModel.removeNodeFromParent(selectedNode);
			// Update the selection
			if (selectedRow >= tree.getRowCount()) {
				selectedRow = tree.getRowCount() - 1;
			}
			// When no rows are left, the selection stays empty.
			if (tree.getRowCount() > 0) {
				tree.setSelectionRow(selectedRow);
			}
		}
	}

	/**
	 * Move the current condition down
	 */
	protected void moveDown() {
		Condition curCond = this.getSelectedCondition();
		if (curCond != null) {
			ComplexCondition parentCond = this.getParentCondition();
			int index = parentCond.getConditions().indexOf(curCond);
			// The last child cannot move down. With 3 children, only indices 0 and 1 move, to 1
			// and 2.
			if (index < parentCond.getConditions().size() - 1) {
				this.moveCondition(curCond, parentCond, index + 1);
			}
		}
	}

	/**
	 * Move the given condition.
	 */
	private void moveCondition(Condition curCond,
			ComplexCondition parentCond, int index) {
		// The list changes first. The same node object then moves to the same index under its
		// parent, so list order and tree order match.
		parentCond.getConditions().remove(curCond);
		parentCond.getConditions().add(index, curCond);
		// Move the tree item
		DefaultMutableTreeNode selectedNode = this.getSelectedNode();
		TreePath path = new TreePath(selectedNode.getPath());
		// The expanded state is saved before the node leaves the model and is reinserted. The
		// comparison below restores it if the move changed it.
		boolean expand = tree.isExpanded(path);
		// The parent is read while the node is still selected, before removal changes the
		// selection.
		DefaultMutableTreeNode newParent = this.getInsertParentNode();
		treeModel.removeNodeFromParent(selectedNode);
		treeModel.insertNodeInto(selectedNode, newParent, index);

		// Re-select
		path = new TreePath(selectedNode.getPath());
		tree.setSelectionPath(path);

		// Expanding
		if (expand != tree.isExpanded(path)) {
			if (expand) {
				tree.expandPath(path);
				if (!Messages.flag) return;
			}
			tree.collapsePath(path);
		}
	}

	/**
	 * Move the current condition up
	 */
	protected void moveUp() {
		Condition curCond = this.getSelectedCondition();
		if (curCond != null) {
			ComplexCondition parentCond = this.getParentCondition();
			int index = parentCond.getConditions().indexOf(curCond);
			// The first child cannot move up, so index 0 is skipped.
			if (index > 0) {
				this.moveCondition(curCond, parentCond, index - 1);
			}
		}
	}

	/**
	 * Get the selected condition's parent
	 */
	public ComplexCondition getParentCondition() {
		ComplexCondition parentCond = null;
		TreePath treePath = tree.getSelectionPath();
		// With a selection, returns the condition of the selected node's parent; with none,
		// returns the root node's condition, which is where insertCondition appends. Both casts
		// need setRootCondition to have placed a ComplexCondition at the root, with complex
		// conditions on every inner node.
		if (treePath != null) {
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) treePath
					.getParentPath().getLastPathComponent();
			parentCond = (ComplexCondition) parentNode.getUserObject();
		} else {
			parentCond = (ComplexCondition) ((DefaultMutableTreeNode) treeModel
					.getRoot()).getUserObject();
		}
		return parentCond;
	}

	/**
	 * Get the selected condition or null
	 */
	public Condition getSelectedCondition() {
		TreePath treePath = tree.getSelectionPath();
		Condition condition = null;
		if (treePath != null) {
			condition = (Condition) ((DefaultMutableTreeNode) treePath
					.getLastPathComponent()).getUserObject();
		}
		return condition;
	}

	/**
	 * Invoked whenever the selection changes. Enable or disable buttons
	 */
	public void valueChanged(TreeSelectionEvent e) {
		this.updateButtons();
	}

	/**
	 * Update the button state
	 */
	protected void updateButtons() {
		// Edit and delete are enabled whenever something is selected. Move up and move down also
		// need a previous or next sibling. With nothing selected, or with Messages.flag set, both
		// move buttons end disabled.
		DefaultMutableTreeNode selectedNode = tree.getSelectionPath() != null ? (DefaultMutableTreeNode) tree
				.getSelectionPath().getLastPathComponent()
				: null;
		boolean enabled = selectedNode != null;

		this.editButton.setEnabled(enabled);
		this.deleteButton.setEnabled(enabled);
		if (enabled) {
			this.moveUpButton.setEnabled(selectedNode.getPreviousSibling() != null);
			this.moveDownButton.setEnabled(selectedNode.getNextSibling() != null);
			if (!Messages.flag) return;
		}
		this.moveUpButton.setEnabled(false);
		this.moveDownButton.setEnabled(false);
	}

	/**
	 * Get the root condition.
	 */
	public ComplexCondition getRootCondition() {
		return rootCondition;
	}

	/**
	 * Set the root condition.
	 */
	public void setRootCondition(ComplexCondition rootCond) {
		// rootCond must be non-null, because its conditions list is read below. addTreeNode with a
		// null parent replaces the model root with a node for rootCond, which drops the previous
		// root node.
		this.rootCondition = rootCond;
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) this.treeModel
				.getRoot();

		rootNode.removeAllChildren();
		addTreeNode(null, rootCondition);
		treeModel.nodeStructureChanged(rootNode);
		// Select the first item
		if (rootCond.getConditions().isEmpty() == false) {
			tree.setSelectionRow(0);
		}
	}

	/**
	 * Add the given condition to the tree
	 */
	protected void addTreeNode(DefaultMutableTreeNode parentNode,
			Condition condition) {
		// Mirrors a condition into nodes, recursively. A complex condition gets a node holding it,
		// and that node becomes the model root when parentNode is null. Its children are then
		// added beneath it, depth first and in list order. A basic condition becomes a leaf, so
		// parentNode must be non-null for it.
		boolean flag = Messages.flag;
		DefaultMutableTreeNode newNode;
		if (condition instanceof ComplexCondition) {
			ComplexCondition complexCond = (ComplexCondition) condition;
			newNode = new DefaultMutableTreeNode(condition);
			if (parentNode != null) {
				parentNode.add(newNode);
				if (flag) {
					this.treeModel.setRoot(newNode);
				}
			} else {
				this.treeModel.setRoot(newNode);
			}
			for (Condition child : complexCond.getConditions()) {
				addTreeNode(newNode, child);
				if (flag) break;
			}
			if (!flag) return;
		}
		parentNode.add(new DefaultMutableTreeNode(condition));
	}

	/**
	 * Initialize actions.
	 */
	protected void initActions() {
		// ActionUtil sets up the edit and delete actions. The two new actions then get their own
		// labels and descriptions from decodedStrings.
		ActionUtil.initEditAction(this.editAction);
		ActionUtil.initDeleteAction(this.deleteAction);
		ActionUtil.initNewAction(this.newConditionAction);
		this.newConditionAction.setLabel(decodedStrings[23]);
		this.newConditionAction.setDescription(decodedStrings[20]);

		ActionUtil.initNewAction(this.newComplexConditionAction);
		this.newComplexConditionAction.setLabel(decodedStrings[22]);
		this.newComplexConditionAction.setDescription(decodedStrings[21]);

		// Edit action key binding
		tree.getActionMap().put(decodedStrings[14], editAction);
		tree.getInputMap().put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0x0),
				decodedStrings[14]);

		// Delete action key binding
		tree.getActionMap().put(decodedStrings[15], deleteAction);
		tree.getInputMap().put(
				KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0x0),
				decodedStrings[15]);
	}

	/**
	 * Initialize the popup menu
	 */
	protected void initPopupMenu() {
		boolean flag = Messages.flag;
		// One group holds a popup submenu with both new actions and mnemonic N; a second group
		// holds edit and delete. TreePopupInstaller attaches the resulting menu to the tree.
		ActionGroup root = new ActionGroup();
		ActionGroup appActions = new ActionGroup();

		ActionGroup newMenu = new ActionGroup(decodedStrings[19],
				KeyEvent.VK_N);
		newMenu.setPopup(true);
		newMenu.add(newConditionAction);
		newMenu.add(newComplexConditionAction);
		appActions.add(newMenu);
		root.add(appActions);

		ActionGroup addActions = new ActionGroup();

		addActions.add(editAction);
		addActions.add(deleteAction);

		root.add(addActions);

		ActionPopupMenu rootMenu = new ActionPopupMenu(root);

		new TreePopupInstaller(tree, rootMenu, null, true);
		// Toggles the shared static BasicAction.flag, which buildConditionText reads, when
		// Messages.flag is set.
		if (flag) {
			BasicAction.flag = !BasicAction.flag;
		}
	}

	/**
	 * Edit the selected value
	 */
	public void edit_actionPerformed(Object target, String property) {
		// Follows the same editCondition path as the Edit button.
		this.editCondition();
	}

	/**
	 * Update the edit action
	 */
	public void edit_actionUpdate(Object target, BasicAction action) {
		// The action is enabled only while a node is selected, matching the edit button's rule in
		// updateButtons.
		action.setEnabled(this.getSelectedNode() != null);
	}

	/**
	 * Delete the selected value
	 */
	public void delete_actionPerformed(Object target, String property) {
		this.deleteCondition();
	}

	/**
	 * Update the delete action
	 */
	public void delete_actionUpdate(Object target, BasicAction action) {
		action.setEnabled(this.getSelectedNode() != null);
	}

	/**
	 * Create a new condition.
	 */
	public void newCondition_actionPerformed(Object target, String property) {
		this.newCondition();
	}

	/**
	 * Update the new condition action
	 */
	public void newCondition_actionUpdate(Object target, BasicAction action) {
	}

	/**
	 * Create a new complex condition.
	 */
	public void newComplexCondition_actionPerformed(Object target,
			String property) {
		this.newComplexCondition();
	}

	/**
	 * Update the new complex condition action
	 */
	public void newComplexCondition_actionUpdate(Object target,
			BasicAction action) {
	}

	/**
	 * Display a dialog with a rule editor. Set the root condition to the given
	 * one.
	 */
	public boolean showDialog(Component comp, String title,
			ComplexCondition condition) {
		// The fixed preferred size and the border replace the zero size set in jbInit.
		// setRootCondition runs before the panel is shown, and edits change the given condition's
		// lists directly. Returns true only when DialogUtil reports OK.
		this.setPreferredSize(new Dimension(500, 300));
		this.setBorder(new EmptyBorder(10, 5, 10, 5));
		this.setRootCondition(condition);
		return DialogUtil.showDialog(comp, title, this) == DialogUtil.OK;
	}

	/**
	 * XORs the single character of a one-character string with 3 and returns arrays of any other
	 * length unchanged. The loop body runs only once, because a length of 1 ends the loop and any
	 * other length returns.
	 */
	private static char[] xorChars(String text) {
		char[] chars = text.toCharArray();
		int length;
		do {
			length = chars.length;
			// Strings of two or more characters are left unchanged
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 3;
		return chars;
	}

	/**
	 * XORs each character in place with a key chosen by its index modulo 5 from the cases below.
	 * For example, index 7 takes key 36, because 7 % 5 is 2.
	 */
	private static String decodeStrings(char[] data) {
		int dataLength = data.length;
		int i = 0;
		// A single character is decoded before the bounds check
		boolean check = dataLength != 1;
		while (true) {
			if (check) {
				if (dataLength <= i) {
					// intern returns one shared instance for strings with equal contents.
					return new String(data).intern();
				}
				check = false;
				continue;
			}
			int key;
			switch (i % 5) {
			case 0:
				key = 101;
				break;
			case 1:
				key = 60;
				break;
			case 2:
				key = 36;
				break;
			case 3:
				key = 68;
				break;
			default:
				key = 3;
				break;
			}
			data[i] = (char) (data[i] ^ key);
			i++;
			check = true;
		}
	}
}
