package dev.gui.rule;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The properties a rule editor offers for its conditions, each with its {@link Messages}.
 */
public class EditorContext {

	private static final EditorContext DEFAULT = new EditorContext();

	protected Map<String, Messages> properties = new LinkedHashMap<>();

	/** @return the context shared by editors created without one */
	public static EditorContext getDefault() {
		return DEFAULT;
	}

	/**
	 * Adds a property.
	 * @param name the name of the property
	 * @param messages its display name and options
	 */
	public void addProperty(String name, Messages messages) {
		properties.put(name, messages);
	}

	/** @return the names of the properties, in the order they were added */
	public Collection<String> getPropertyNames() {
		return properties.keySet();
	}

	/**
	 * @param name the name of a property
	 * @return its messages, or <code>null</code> when it has none
	 */
	public Messages getMessages(String name) {
		return properties.get(name);
	}
}
