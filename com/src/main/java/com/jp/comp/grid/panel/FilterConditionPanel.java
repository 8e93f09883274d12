/*
 * Shows a grid filter's conditions in a single-selection table, where the user can add, edit,
 * delete and reorder them and choose whether all or any must match. loadConditions builds a
 * BeanTableModel over a copy of the filter's conditions, and it must run before any row action
 * because tableModel is created there. saveConditions writes the rows and the match choice back to
 * the filter. Buttons, keys and mouse handlers lead to the same add, edit, delete and move
 * methods, and each change ends by recomputing which buttons are enabled. The class initializer
 * registers classes against the three column properties of the condition class.
 */
package com.jp.comp.grid.panel;

import com.jp.comp.grid.ConditionDialogs;
import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterDataType;
import com.jp.comp.grid.filter.FilterValueViewer;

import dev.gui.TableViewport;
import dev.gui.table.BeanTableModel;
import dev.gui.table.TableColumnEx;
import dev.util.collections.BoundList;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Panel that displays and manages filter conditions.
 */
public class FilterConditionPanel extends FilterPanelBase {
	JPanel matchPanel = new JPanel(new GridBagLayout());
	ButtonGroup matchGroup = new ButtonGroup();
	JRadioButton matchAllButton = new JRadioButton();
	JRadioButton matchAnyButton = new JRadioButton();
	JScrollPane scrollPane = new JScrollPane();
	JTable table = new JTable();
	JPanel buttonPanel = new JPanel(new GridBagLayout());
	JButton moveUpButton = new JButton();
	JButton moveDownButton = new JButton();
	JButton addButton = new JButton();
	JButton editButton = new JButton();
	JButton deleteButton = new JButton();

	/**
	 * These column objects are static and so shared by all instances; the order of the columns
	 * array is the order in which setupColumns adds them.
	 */
	protected static final TableColumnEx firstColumn = new TableColumnEx(0);
	protected static final TableColumnEx secondColumn = new TableColumnEx(1);
	protected static final TableColumnEx thirdColumn = new TableColumnEx(2);
	protected static final TableColumnEx[] columns = { firstColumn,
			secondColumn, thirdColumn };
	protected static final int firstColumnIndex = 0;
	protected static final int secondColumnIndex = 1;

	/**
	 * Null until loadConditions runs; every row method reads and changes the rows through it.
	 */
	protected BeanTableModel tableModel;

	/**
	 * Filled lazily by the ternary loadClass calls in loadConditions and the class initializer, so
	 * the class is looked up once.
	 */
	static Class filterConditionClass;

	static Class firstColumnClass;
	static Class secondColumnClass;
	static Class thirdColumnClass;

	/**
	 * Any exception from building the components or columns is printed and swallowed, so the panel
	 * is still created, perhaps only partly built.
	 */
	public FilterConditionPanel() {
		try {
			initComponents();
			setupColumns();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void initComponents() throws Exception {
		this.setLayout(new BorderLayout());

		// The TableViewport is installed before the table is added to it; its mouse handler gets
		// clicks that land outside the table itself.
		scrollPane.setViewport(new TableViewport());
		scrollPane.getViewport().add(table, null);
		scrollPane.getViewport().addMouseListener(new ViewportMouseHandler(this));

		// set table to single row selection
		table.getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		// With this off, JTable keeps the columns from setupColumns when loadConditions later
		// calls setModel, instead of rebuilding them from the new model.
		table.setAutoCreateColumnsFromModel(false);
		table.addMouseListener(new TableMouseHandler(this));
		table.getSelectionModel().addListSelectionListener(
				new TableSelectionListener(this));

		// add bindings for the edit, insert and delete keys
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0 /*
															 * no
															 * modifiers
															 */),
				labels[20]);
		// Each action is stored under the same labels entry used as its input-map key, so Enter
		// edits, Insert adds and Delete deletes while focus is in the table or inside it.
		table.getActionMap().put(labels[20], new EditKeyAction(this));
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0 /*
															 * no
															 * modifiers
															 */),
				labels[16]);
		table.getActionMap().put(labels[16], new InsertKeyAction(this));
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0 /*
															 * no
															 * modifiers
															 */),
				labels[17]);
		table.getActionMap().put(labels[17], new DeleteKeyAction(this));

		this.moveUpButton.setMnemonic('U');
		this.moveUpButton.setText(labels[15]);
		this.moveUpButton.addActionListener(new MoveUpListener(this));

		this.moveDownButton.setMnemonic('M');
		this.moveDownButton.setText(labels[10]);
		this.moveDownButton.addActionListener(new MoveDownListener(this));

		this.addButton.setMnemonic('N');
		this.addButton.setText(labels[11]);
		this.addButton.addActionListener(new AddListener(this));

		this.editButton.setMnemonic('E');
		this.editButton.setText(labels[21]);
		this.editButton.addActionListener(new EditListener(this));

		this.deleteButton.setMnemonic('D');
		this.deleteButton.setText(labels[17]);
		this.deleteButton.addActionListener(new DeleteListener(this));

		this.matchAllButton.setMnemonic('M');
		this.matchAllButton.setText(labels[19]);
		// The button group makes the two radio buttons exclusive; match-all is the default until
		// loadConditions reads the filter.
		this.matchAllButton.setSelected(true);

		this.matchAnyButton.setMnemonic('A');
		this.matchAnyButton.setText(labels[13]);

		this.matchGroup.add(matchAllButton);
		this.matchGroup.add(matchAnyButton);

		// Entries of labels serve as the BorderLayout constraints that place the match panel, the
		// table and the button panel.
		this.add(matchPanel, labels[18]);
		this.add(scrollPane, labels[14]);
		this.add(buttonPanel, labels[12]);

		GridBagConstraints gbc;

		// layout for the button panel
		gbc = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0);
		buttonPanel.add(moveUpButton, gbc);
		gbc = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
		buttonPanel.add(moveDownButton, gbc);
		// An empty panel with horizontal weight 1 takes all spare width, which keeps the move
		// buttons at the left and add, edit and delete at the right.
		gbc = new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
		buttonPanel.add(new JPanel(), gbc);
		gbc = new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0);
		buttonPanel.add(addButton, gbc);
		gbc = new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0);
		buttonPanel.add(editButton, gbc);
		gbc = new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
		buttonPanel.add(deleteButton, gbc);

		// layout for the global match panel
		gbc = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						0, 0, 5, 5), 0, 0);
		matchPanel.add(this.matchAllButton, gbc);
		gbc = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0);
		matchPanel.add(this.matchAnyButton, gbc);
		// The same weighted filler keeps both radio buttons at the left edge.
		gbc = new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
		matchPanel.add(new JPanel(), gbc);
	}

	/**
	 * Gives each column the condition property it shows, its header and its preferred width, then
	 * adds the columns in array order.
	 */
	protected void setupColumns() {
		firstColumn.setPropertyName(labels[2]);
		firstColumn.setTitle(labels[1]);
		firstColumn.setPreferredWidth(150);

		secondColumn.setPropertyName(labels[5]);
		secondColumn.setTitle(labels[4]);
		secondColumn.setPreferredWidth(100);

		thirdColumn.setPropertyName(labels[3]);
		thirdColumn.setTitle(labels[0]);
		thirdColumn.setPreferredWidth(200);

		TableColumnModel model = table.getColumnModel();
		int index = 0;

		while (index < FilterConditionPanel.columns.length) {
			model.addColumn(FilterConditionPanel.columns[index]);
			index++;
		}
	}

	/**
	 * Direction 0 moves the selected row up and any other value moves it down, by swapping two
	 * entries of rows. A row must be selected and the target must exist; updateMoveStates enables
	 * the move buttons only when that holds. Example: with row 2 selected and direction 0, rows 2
	 * and 1 swap, and row 1 becomes selected and is scrolled into view.
	 */
	protected void moveRow(int direction) {
		int currentIndex = table.getSelectedRow();
		int targetIndex = direction == 0 ? currentIndex - 1
				: currentIndex + 1;
		FilterCondition condition = (FilterCondition) tableModel.getRows().get(
				currentIndex);

		tableModel.getRows().set(currentIndex,
				tableModel.getRows().get(targetIndex));
		tableModel.getRows().set(targetIndex, condition);

		tableModel.fireTableRowsUpdated(currentIndex, currentIndex);
		tableModel.fireTableRowsUpdated(targetIndex, targetIndex);

		table.setRowSelectionInterval(targetIndex, targetIndex);
		table.scrollRectToVisible(table.getCellRect(targetIndex, 0, true));

		// Recomputed because the selection has moved; reaching row 0, for example, disables the up
		// button.
		this.updateMoveStates();
	}

	/**
	 * The dialog opens with no existing condition. A null result leaves the table unchanged;
	 * otherwise the condition is appended, selected and scrolled into view.
	 */
	protected void addCondition() {
		FilterCondition condition = ConditionDialogs.showDialog(this, null,
				labels[9], grid, conditionType);

		if (condition != null) {
			tableModel.getRows().add(condition);

			int index = tableModel.getRows().size() - 1;

			tableModel.fireTableRowsInserted(index, index);
			table.setRowSelectionInterval(index, index);
			table.scrollRectToVisible(table.getCellRect(index, 0, true));
			this.updateButtonStates();
		}
	}

	/**
	 * The enabled check means nothing happens while no row is selected. The selected condition is
	 * passed to the dialog, and the row is repainted only when the dialog returns non-null.
	 */
	protected void editCondition() {
		if (this.editButton.isEnabled()) {
			int index = table.getSelectedRow();
			FilterCondition condition = ConditionDialogs.showDialog(this,
					(FilterCondition) tableModel.getRows().get(index),
					labels[7], grid, conditionType);

			if (condition != null) {
				tableModel.fireTableRowsUpdated(index, index);
			}
		}
	}

	/**
	 * Runs only when delete is enabled and the user answers yes in a confirm dialog that takes its
	 * title from the owning frame. Afterwards the same index stays selected, or the one before it
	 * if the last row was removed. For example, deleting index 2 of three rows leaves two rows and
	 * selects row 1, while deleting the only row gives -1 and selects nothing.
	 */
	protected void deleteCondition() {
		if (this.deleteButton.isEnabled()
				&& JOptionPane.showConfirmDialog(JOptionPane
						.getFrameForComponent(this), labels[8],
						JOptionPane.getFrameForComponent(this).getTitle(),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			int index = table.getSelectedRow();

			tableModel.getRows().remove(index);
			tableModel.fireTableRowsDeleted(index, index);

			if (index >= tableModel.getRows().size()) {
				index--;
			}

			if (index >= 0) {
				table.setRowSelectionInterval(index, index);
			}

			this.updateButtonStates();
		}
	}

	/**
	 * Edit and delete need a selected row, and the row-count check also covers an empty table.
	 */
	protected void updateButtonStates() {
		this.editButton.setEnabled((table.getRowCount() > 0)
				&& (table.getSelectedRow() != -1));
		this.deleteButton.setEnabled((table.getRowCount() > 0)
				&& (table.getSelectedRow() != -1));
		this.updateMoveStates();
	}

	/**
	 * Example: with 3 rows and row 2 selected, up is enabled (2 > 0) and down is disabled (2 is
	 * not < 2); with no selection (-1) both are off.
	 */
	protected void updateMoveStates() {
		this.moveUpButton.setEnabled((tableModel.getRows().size() > 0)
				&& (table.getSelectedRow() > 0));
		this.moveDownButton.setEnabled((tableModel.getRows().size() > 0)
				&& (table.getSelectedRow() != -1)
				&& (table.getSelectedRow() < (tableModel.getRows().size() - 1)));
	}

	/**
	 * Converts a condition's value for display through the matching value viewer, or returns the
	 * raw value when no viewer is found.
	 */
	protected Object describeValue(FilterCondition condition) {
		FilterValueViewer viewer = this.findValueViewer(condition);

		if (viewer == null) {
			return condition.getValue();
		}

		return viewer.getValue(condition.getValue());
	}

	/**
	 * First asks the grid's filter support for a data type by the condition's column model index.
	 * If that gives null, it asks again with the column class that the grid's table model reports
	 * for that column. The viewer is then chosen by data type, operator and column, and
	 * describeValue handles a null result.
	 */
	protected FilterValueViewer findValueViewer(FilterCondition condition) {
		FilterDataType dataType = grid.getFilterSupport()
				.getDataTypeByColumnType(condition.getColumnModelIndex());

		if (dataType == null) {
			dataType = grid.getFilterSupport().getDataTypeByColumnType(
					grid.getTableModel().getColumnClass(
							condition.getColumnModelIndex()));
		}

		return grid.getFilterSupport().getFilterValueViewer(dataType,
				condition.getOperator(), condition.getColumnModelIndex());
	}

	/**
	 * Each call builds a new model over the three static columns. The rows are a new ArrayList of
	 * the filter's conditions, so adds, deletes and moves don't reach the filter until
	 * saveConditions. The first row is selected when there is one.
	 */
	public void loadConditions() {
		table.setModel(tableModel = new BeanTableModel(
				FilterConditionPanel.columns,
				(filterConditionClass == null) ? (filterConditionClass = FilterConditionPanel
						.loadClass(labels[6]))
						: filterConditionClass, null, this));

		tableModel.setRows(new ArrayList(filterHolder.getFilter()
				.getConditions()));

		if (filterHolder.getFilter().isMatchAll()) {
			this.matchAllButton.setSelected(true);
		} else {
			this.matchAnyButton.setSelected(true);
		}

		if (table.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
		}

		this.updateButtonStates();
	}

	/**
	 * Relies on the model keeping its rows as a BoundList and writes that list's contained list
	 * back, together with the match-all choice.
	 */
	public void saveConditions() {
		filterHolder.getFilter().setConditions(
				((BoundList) tableModel.getRows())
						.getContainedList());
		filterHolder.getFilter().setMatchAll(this.matchAllButton.isSelected());
	}

	/**
	 * Resets only the panel; the filter changes only if saveConditions is called afterwards.
	 */
	public void clearConditions() {
		tableModel.setRows(new ArrayList());
		this.matchAllButton.setSelected(true);
		this.updateButtonStates();
	}

	/**
	 * No validation is done, so the panel always reports valid input.
	 */
	public boolean isInputValid() {
		return true;
	}

	/**
	 * Sends focus to the table so that its Enter, Insert and Delete bindings are active.
	 */
	public void requestFocus() {
		table.requestFocus();
	}

    /**
     * Turns the checked ClassNotFoundException into an error, so field and static initializers can
     * call this without a try block.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Replaces each character in place with its XOR against one of five keys picked by position
     * modulo 5, then returns the interned string; the passed array is changed.
     */
    private static String fromXorChars(char[] arg) {
        final int argLen = arg.length;
        for (int index = 0; index < argLen; index++) {
            final char c = arg[index];
            char key = 0x0000;
            int rem = index % 5;
            switch (rem) {
            case 0: key = 0x002F;
                break;
            case 1: key = 0x0024;
                break;
            case 2: key = 0x0019;
                break;
            case 3: key = 0x0005;
                break;
            default: key = 0x0004;
            }
            arg[index] = (char) (c ^ key);
        }
        return new String(arg).intern();
    }

    /**
     * A string of two or more characters comes back as its chars unchanged, a single character is
     * XORed with 4, and an empty string gives an empty array.
     */
    private static char[] toXorChars(final String arg) {
        char[] ret = arg.toCharArray();
        if (ret.length >= 2) {
            return ret;
        }
        if (ret.length != 0) {
            ret[0] = (char) (4 ^ ret[0]);
            return ret;
        }
        return ret;
    }

    /**
     * Holds the texts, property names, class name and layout keys that the panel reads by index.
     * It is declared above the static block because static initializers run in text order and that
     * block reads labels[6].
     */
    private static final String[] labels = new String[] {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
    };

    static {
        // Registers a class with the shared BeanPropertyRegistry against each of the three column
        // property names of the condition class; each class is loaded once and kept in its static
        // field.
        dev.BeanPropertyRegistry.getInstance().register(
                (filterConditionClass == null) ? (filterConditionClass = FilterConditionPanel.loadClass(labels[6])) : filterConditionClass,
                labels[2],
                (firstColumnClass == null) ? (firstColumnClass = FilterConditionPanel.loadClass(fromXorChars(toXorChars("")))) : firstColumnClass);
        dev.BeanPropertyRegistry.getInstance().register(
                (filterConditionClass == null) ? (filterConditionClass = FilterConditionPanel.loadClass(labels[6])) : filterConditionClass,
                labels[5],
                (secondColumnClass == null) ? (secondColumnClass = FilterConditionPanel.loadClass(fromXorChars(toXorChars("")))) : secondColumnClass);
        dev.BeanPropertyRegistry.getInstance().register(
                (filterConditionClass == null) ? (filterConditionClass = FilterConditionPanel.loadClass(labels[6])) : filterConditionClass,
                labels[3],
                (thirdColumnClass == null) ? (thirdColumnClass = FilterConditionPanel.loadClass(fromXorChars(toXorChars("")))) : thirdColumnClass);
    }
}
