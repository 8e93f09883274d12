package dev.kit.appshell.comp.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.RuleAction;

/**
 * A popup menu built from an {@link ActionGroup}: a popup group becomes a sub-menu, a plain group a section
 * between separators. Before it shows, it updates its {@link RuleAction}s for its invoker.
 */
public class ActionPopupMenu extends JPopupMenu {

	protected List<Action> actions = new ArrayList<>();

	/**
	 * Builds the menu.
	 * @param group the actions and groups of the menu
	 */
	public ActionPopupMenu(ActionGroup group) {
		fill(this, group);
	}

	private void fill(JPopupMenu menu, ActionGroup group) {
		boolean section = false;
		for (Object item : group.getItems()) {
			boolean plain = item instanceof ActionGroup && !((ActionGroup) item).isPopup();
			if ((plain || section) && menu.getComponentCount() > 0) {
				menu.addSeparator();
			}
			section = plain;
			if (item instanceof Action) {
				actions.add((Action) item);
				menu.add((Action) item);
			} else if (plain) {
				fill(menu, (ActionGroup) item);
			} else {
				ActionGroup popup = (ActionGroup) item;
				JMenu subMenu = new JMenu(popup.getName());
				subMenu.setMnemonic(popup.getMnemonic());
				fill(subMenu.getPopupMenu(), popup);
				menu.add(subMenu);
			}
		}
	}

	/**
	 * Updates the rule actions before the menu shows.
	 */
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			for (Action action : actions) {
				if (action instanceof RuleAction) {
					((RuleAction) action).update(getInvoker());
				}
			}
		}
		super.setVisible(visible);
	}
}
