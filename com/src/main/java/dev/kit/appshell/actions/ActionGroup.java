package dev.kit.appshell.actions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * An ordered group of actions and other groups. A popup group shows as a sub-menu with its name and mnemonic,
 * a plain group as a section of the menu that holds it.
 */
public class ActionGroup {

	protected List<Object> items = new ArrayList<>();
	protected String name;
	protected int mnemonic;
	protected boolean popup;

	/**
	 * Creates a plain group without a name.
	 */
	public ActionGroup() {
	}

	/**
	 * Creates a group with a name and a mnemonic.
	 * @param name the name
	 * @param mnemonic the key code of the mnemonic
	 */
	public ActionGroup(String name, int mnemonic) {
		this.name = name;
		this.mnemonic = mnemonic;
	}

	/**
	 * Adds an action.
	 * @param action the action
	 */
	public void add(Action action) {
		items.add(action);
	}

	/**
	 * Adds a group.
	 * @param group the group
	 */
	public void add(ActionGroup group) {
		items.add(group);
	}

	/** @return the actions and groups, in order */
	public List<Object> getItems() {
		return items;
	}

	/** @return the name */
	public String getName() {
		return name;
	}

	/** @return the key code of the mnemonic */
	public int getMnemonic() {
		return mnemonic;
	}

	/** @return whether the group shows as a sub-menu */
	public boolean isPopup() {
		return popup;
	}

	/** @param popup whether the group shows as a sub-menu */
	public void setPopup(boolean popup) {
		this.popup = popup;
	}
}
