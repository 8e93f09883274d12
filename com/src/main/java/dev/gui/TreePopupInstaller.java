package dev.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Shows popup menus on a tree's popup trigger: one over a row, another over the rest of the tree.
 */
public class TreePopupInstaller extends MouseAdapter {

	protected JTree tree;
	protected JPopupMenu rowMenu;
	protected JPopupMenu emptyMenu;
	protected boolean selectRow;

	/**
	 * Installs the menus on the tree.
	 * @param tree the tree
	 * @param rowMenu the menu shown over a row, or <code>null</code>
	 * @param emptyMenu the menu shown where there is no row, or <code>null</code>
	 * @param selectRow whether the row under the mouse is selected before its menu shows
	 */
	public TreePopupInstaller(JTree tree, JPopupMenu rowMenu, JPopupMenu emptyMenu, boolean selectRow) {
		this.tree = tree;
		this.rowMenu = rowMenu;
		this.emptyMenu = emptyMenu;
		this.selectRow = selectRow;
		tree.addMouseListener(this);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		int row = tree.getRowForLocation(e.getX(), e.getY());
		if (row >= 0 && selectRow && !tree.isRowSelected(row)) {
			tree.setSelectionRow(row);
		}
		JPopupMenu menu = row >= 0 ? rowMenu : emptyMenu;
		if (menu != null) {
			menu.show(tree, e.getX(), e.getY());
		}
	}
}
