package dev.kit.appshell.actions;

import java.awt.event.ActionEvent;

import dev.gui.actions.BasicAction;

/**
 * An action handled by public methods of a target: <code>&lt;name&gt;_actionPerformed(Object, String)</code>
 * performs it, <code>&lt;name&gt;_actionUpdate(Object, BasicAction)</code> updates its state.
 */
public class RuleAction extends BasicAction {

	protected Object target;
	protected String name;

	/**
	 * Creates the action.
	 * @param target the object with the handlers
	 * @param name the name the handlers start with, also the first label
	 */
	public RuleAction(Object target, String name) {
		super(name);
		this.target = target;
		this.name = name;
	}

	/**
	 * Calls the target's <code>&lt;name&gt;_actionPerformed</code> with the event's source and command.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		invoke("_actionPerformed", String.class, event.getSource(), event.getActionCommand());
	}

	/**
	 * Calls the target's <code>&lt;name&gt;_actionUpdate</code> with the given source and this action.
	 * @param source the component the action is offered on
	 */
	public void update(Object source) {
		invoke("_actionUpdate", BasicAction.class, source, this);
	}

	private void invoke(String suffix, Class<?> argType, Object source, Object arg) {
		try {
			target.getClass().getMethod(name + suffix, Object.class, argType).invoke(target, source, arg);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
