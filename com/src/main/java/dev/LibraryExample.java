/*
 * Builds a Swing demo on the event thread: open creates sample data and components, wires buttons
 * whose lambdas open modal dialogs and print what they return, then lays everything out in a split
 * pane and shows it. One ItemData and the LICENCE text are shared by several buttons, while each
 * AboutPanel, FilterConditionPanel and filter grid is created anew on every press.
 */
package dev;

import com.jalvetra.AboutPanel;
import com.jalvetra.ItemData;
import com.jalvetra.LicenseDialog;
import com.jalvetra.MessageDialog;
import com.jp.comp.AddressPanel;
import com.jp.comp.grid.FilterGrid;
import com.jp.comp.grid.panel.FilterConditionPanel;

import dev.entities.Address;
import dev.gui.DialogUtil;
import dev.gui.combo.CountryCombobox;
import dev.gui.rule.ConditionOption;
import dev.gui.rule.EditorContext;
import dev.gui.rule.Messages;
import dev.gui.rule.RuleEditorPanel;
import dev.kit.appshell.comp.SmartSplitPane;
import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Example of the library: one window that opens each of its components. A {@link SmartSplitPane} docks an
 * {@link AddressPanel} (left, with a divider), a {@link CountryCombobox} (top), a {@link RuleEditorPanel}
 * (center) and a column of buttons (right, with a divider) that open the licence, message, about and filter
 * dialogs; their answers are printed.
 */
public class LibraryExample {

	/**
	 * Shown as the licence text by both LicenseDialog buttons and also passed as the link text of
	 * the sample item.
	 */
	static final String LICENCE = "You may use this library for the examples of this project.";

	/**
	 * Opens the example window.
	 * @param args not used
	 */
	public static void main(String[] args) {
		// Swing components must be built on the event dispatch thread, so the window is created
		// there rather than on the main thread.
		SwingUtilities.invokeLater(LibraryExample::open);
	}

	static void open() {
		JFrame frame = new JFrame("com components");
		// Closing the window ends the program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		Address address = new Address();
		address.setFirstName("Ann");
		address.setLastName("Lee");
		address.setAddress("1 Main St");
		address.setAddress2("Apt 2");
		address.setCity("Springfield");
		address.setPassword("secret");
		address.setZip("12345");
		address.setEmail("ann@example.org");
		address.setPhone("555 0100");
		address.setState("CA");
		address.setCountry("US");
		AddressPanel addressPanel = new AddressPanel();
		addressPanel.loadEntity(address);

		CountryCombobox countries = new CountryCombobox();
		countries.setCountry("US");

		EditorContext context = new EditorContext();
		context.addProperty("age", new Messages("Age"));
		// status offers two choices with codes 1 and 2, which the two BasicConditions below use as
		// their values.
		context.addProperty("status", new Messages("Status",
				new ConditionOption(1, "Active"), new ConditionOption(2, "Closed")));
		ComplexCondition anyStatus = new ComplexCondition();
		// Makes the nested group an any-of, so the rule reads: age greater than "30" and status 1
		// or 2; the outer rule keeps the match setting it was constructed with.
		anyStatus.setMatchAll(false);
		anyStatus.getConditions().add(new BasicCondition("status", null, BasicCondition.EQUAL, null, 1));
		anyStatus.getConditions().add(new BasicCondition("status", null, BasicCondition.EQUAL, null, 2));
		ComplexCondition rule = new ComplexCondition();
		rule.getConditions().add(new BasicCondition("age", null, BasicCondition.GREATER, null, "30"));
		rule.getConditions().add(anyStatus);
		RuleEditorPanel ruleEditor = new RuleEditorPanel(context);
		ruleEditor.setRootCondition(rule);

		// Loaded item whose licence is valid but not yet accepted; the same instance goes to the
		// message dialog and to every about panel.
		ItemData item = new ItemData("Ann Lee", "Library licence", "1.0", "Library", "trial", LICENCE,
				"Available", true, false);
		// Zero rows with one column lets GridLayout add a row for each button, with 5 pixels
		// between rows.
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
		// Each lambda runs on the event thread when its button is pressed and captures frame, so
		// the dialogs are owned by the window.
		button(buttons, "Validate address", e -> System.out.println("validateForm: " + addressPanel.validateForm()));
		button(buttons, "LicenseDialog.showConfirm",
				e -> System.out.println("showConfirm: " + LicenseDialog.showConfirm(frame, "Licence", LICENCE)));
		button(buttons, "LicenseDialog.showReadOnly", e -> {
			LicenseDialog.showReadOnly(frame, "Licence", LICENCE);
			System.out.println("showReadOnly: closed");
		});
		button(buttons, "MessageDialog.showWith", e -> {
			MessageDialog.showWith(frame, item);
			System.out.println("showWith: closed");
		});
		button(buttons, "AboutPanel", e -> {
			AboutPanel about = new AboutPanel();
			about.setItem(item);
			// Prints the code DialogUtil.showDialog returns when the about dialog closes.
			System.out.println("about: " + DialogUtil.showDialog(frame, "About", about));
		});
		button(buttons, "FilterConditionPanel", e -> {
			FilterConditionPanel filter = new FilterConditionPanel();
			// Model with no rows; its column names Name and Age are what ConditionDialogs lists
			// for a condition's column.
			FilterGrid grid = new FilterGrid(new DefaultTableModel(new Object[] {"Name", "Age"}, 0));
			filter.setGrid(grid);
			// The grid serves as both the column source and the FilterHolder, so saved conditions
			// land in grid.getFilter().
			filter.setFilterHolder(grid);
			// Runs before the dialog opens so the panel starts from the filter's current list,
			// empty for a new grid.
			filter.loadConditions();
			if (DialogUtil.showDialog(frame, "Filter", filter) == DialogUtil.OK) {
				// Conditions are written back only on OK; on any other answer saveConditions is
				// not called.
				filter.saveConditions();
			}
			System.out.println("filter conditions: " + grid.getFilter().getConditions().size());
		});

		SmartSplitPane pane = new SmartSplitPane();
		pane.add(titled(countries, "CountryCombobox"), SmartSplitPane.TOP);
		pane.add(titled(addressPanel, "AddressPanel"), SmartSplitPane.LEFT_DIVIDER);
		pane.add(titled(buttons, "Dialogs"), SmartSplitPane.RIGHT_DIVIDER);
		pane.add(titled(ruleEditor, "RuleEditorPanel"), SmartSplitPane.CENTER);
		frame.add(pane);
		// Fixed size of 1100 by 480 pixels; null centres the frame on the screen.
		frame.setSize(1100, 480);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/**
	 * Buttons are added in call order, which is their top-to-bottom order under the one-column
	 * GridLayout.
	 */
	private static void button(JPanel panel, String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.addActionListener(listener);
		panel.add(button);
	}

	private static JComponent titled(JComponent component, String title) {
		// Replaces any border the component had and returns the same component, so calls can be
		// nested inside pane.add.
		component.setBorder(BorderFactory.createTitledBorder(title));
		return component;
	}
}
