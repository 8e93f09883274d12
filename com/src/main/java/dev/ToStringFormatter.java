package dev;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Builds the <code>toString</code> text of an object from the values of its fields.
 */
public class ToStringFormatter {

	protected Class fClass;
	protected List<Field> fFields = new ArrayList<Field>();

	/**
	 * Creates a formatter for the instances of the given class.
	 * @param c the class whose fields are shown
	 */
	public ToStringFormatter(Class c) {
		fClass = c;
	}

	/**
	 * Names the fields to show.
	 * @param fieldNames the field names separated by commas; empty for all instance fields
	 */
	public void configure(String fieldNames) {
		fFields.clear();
		if (fieldNames.trim().length() == 0) {
			for (Field f : fClass.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					fFields.add(f);
				}
			}
		} else {
			StringTokenizer tokenizer = new StringTokenizer(fieldNames, ", ");
			while (tokenizer.hasMoreTokens()) {
				try {
					fFields.add(fClass.getDeclaredField(tokenizer.nextToken()));
				} catch (NoSuchFieldException e) {
					throw new IllegalArgumentException(e.getMessage());
				}
			}
		}
		for (Field f : fFields) {
			f.setAccessible(true);
		}
	}

	/**
	 * Formats the given object as its class name followed by the configured fields and their values.
	 * @param o the object to format
	 * @return the text
	 */
	public String format(Object o) {
		StringBuffer sb = new StringBuffer(fClass.getSimpleName()).append('[');
		for (int i = 0; i < fFields.size(); i++) {
			Field f = fFields.get(i);
			if (i > 0) {
				sb.append(", ");
			}
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				sb.append('?');
			}
		}
		return sb.append(']').toString();
	}
}
