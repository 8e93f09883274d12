/*
 * Drives the rule editor panel on the EDT over a root condition that holds two basic conditions
 * and one empty complex one. Each button is checked for changing both the condition list and the
 * tree rows. A button that opens a modal dialog blocks inside doClick, so answer must be scheduled
 * before the click: its timer then fires inside the dialog's own event loop and closes it.
 */
package dev.gui.rule;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;

class RuleEditorPanelTest {

	BasicCondition first = new BasicCondition("age", null, BasicCondition.GREATER, null, "30");
	BasicCondition second = new BasicCondition("status", null, BasicCondition.EQUAL, null, 1);
	ComplexCondition nested = new ComplexCondition();
	ComplexCondition root = new ComplexCondition();
	RuleEditorPanel panel;

	/** On the EDT: an editor over two properties showing [first, second, nested[]]. */
	void open() {
		EditorContext context = new EditorContext();
		context.addProperty("age", new Messages("Age"));
		context.addProperty("status", new Messages("Status", new ConditionOption(1, "Active")));
		panel = new RuleEditorPanel(context);
		root.getConditions().addAll(List.of(first, second, nested));
		panel.setRootCondition(root);
	}

	/** Closes the next dialog that shows, after the setup, with OK or Cancel. */
	static void answer(boolean ok, Runnable setup) {
		Timer timer = new Timer(20, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					timer.stop();
					// The setup runs while the dialog is open, so it can change the dialog's
					// fields before OK reads them.
					setup.run();
					JRootPane pane = ((JDialog) w).getRootPane();
					if (ok) {
						pane.getDefaultButton().doClick();
					} else {
						// Cancel goes through the action bound to Escape on the dialog's root
						// pane, not through a button.
						pane.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(null);
					}
					return;
				}
			}
		});
		timer.start();
	}

	Object nodeAt(int row) {
		return ((DefaultMutableTreeNode) panel.tree.getPathForRow(row).getLastPathComponent()).getUserObject();
	}

	@Test
	@Timeout(30)
	void editsConditionsThroughTheButtons() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			open();
			assertEquals(3, panel.tree.getRowCount());
			assertSame(first, panel.getSelectedCondition());
			answer(true, () -> {});
			panel.newButton.doClick();
			// A new condition is appended at the end of the root list, index 3, and shows at row
			// 3.
			BasicCondition added = (BasicCondition) root.getConditions().get(3);
			assertEquals("age", added.getRightProperty());
			assertSame(added, nodeAt(3));
			answer(true, () -> {});
			panel.newComplexButton.doClick();
			assertTrue(root.getConditions().get(4) instanceof ComplexCondition);
			assertEquals(5, panel.tree.getRowCount());

			panel.tree.setSelectionRow(0);
			// The operator is changed in the dialog before OK, and the right value "30" must
			// survive the edit.
			answer(true, () -> panel.controller.operatorBox.setSelectedIndex(BasicCondition.LESS));
			panel.editButton.doClick();
			BasicCondition edited = (BasicCondition) root.getConditions().get(0);
			assertEquals(List.of(BasicCondition.LESS, "30"), List.of(edited.getOperator(), edited.getRightValue()));
			assertSame(edited, nodeAt(0));
			panel.tree.setSelectionRow(2);
			// Row 2 is the complex condition, so Edit opens the complex dialog, and choosing any
			// turns matchAll off.
			answer(true, () -> panel.complexDialog.anyButton.setSelected(true));
			panel.editButton.doClick();
			assertFalse(nested.isMatchAll());

			panel.tree.setSelectionRow(0);
			panel.moveDownButton.doClick();
			assertSame(edited, root.getConditions().get(1));
			assertSame(edited, nodeAt(1));
			// After moving down and back up, edited is at row 0 and still selected, so Delete
			// removes it.
			panel.moveUpButton.doClick();
			assertSame(edited, nodeAt(0));
			panel.deleteButton.doClick();
			assertEquals(4, root.getConditions().size());
			assertEquals(4, panel.tree.getRowCount());
			assertSame(second, nodeAt(0));

			answer(true, () -> {});
			assertTrue(panel.showDialog(null, "", root));
			answer(false, () -> {});
			assertFalse(panel.showDialog(null, "", root));
		});
	}

	@Test
	@Timeout(30)
	void insertsInsideTheSelectedComplexConditionWhenChosen() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			open();
			panel.tree.setSelectionRow(2);
			// With insideBox checked and the complex row selected, the new condition goes into
			// nested, which becomes the parent condition.
			answer(true, () -> panel.controller.insideBox.setSelected(true));
			panel.newButton.doClick();
			assertEquals(1, nested.getConditions().size());
			assertSame(nested, panel.getParentCondition());
			panel.tree.setSelectionRow(2);
			answer(true, () -> {});
			// Without insideBox, the complex condition is added to root even though the nested row
			// is selected.
			panel.newComplexButton.doClick();
			assertEquals(4, root.getConditions().size());
			assertSame(root, panel.getParentCondition());
		});
	}

	@Test
	void movesNothingPastTheEnds() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			open();
			// At the ends the move buttons are disabled, and calling moveUp or moveDown directly
			// still changes nothing.
			assertFalse(panel.moveUpButton.isEnabled());
			panel.moveUp();
			panel.tree.setSelectionRow(2);
			assertFalse(panel.moveDownButton.isEnabled());
			panel.moveDown();
			assertEquals(List.of(first, second, nested), root.getConditions());
			assertSame(nested, nodeAt(2));
		});
	}

	@Test
	void buildsConditionTexts() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			open();
			// A string right value is quoted and an option value shows its label. A right property
			// shows its message, a missing left property shows the raw left value, and operator 6
			// prints with no right side.
			assertEquals("Age >\"30\"", panel.buildConditionText(first));
			assertEquals("Status =Active", panel.buildConditionText(second));
			assertEquals("Age <Status", panel.buildConditionText(new BasicCondition("age", null, 2, "status", null)));
			assertEquals("5 <>1", panel.buildConditionText(new BasicCondition(null, 5, 1, null, 1)));
			assertEquals("Age is null", panel.buildConditionText(new BasicCondition("age", null, 6, null, 1)));
		});
	}
}
