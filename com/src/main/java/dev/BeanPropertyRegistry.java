package dev;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the types of bean properties, by bean class and property name.
 */
public class BeanPropertyRegistry {
	private static final BeanPropertyRegistry fInstance = new BeanPropertyRegistry();

	protected Map<Class<?>, Map<String, Class<?>>> fTypes = new HashMap<>();

	/**
	 * @return the shared registry
	 */
	public static BeanPropertyRegistry getInstance() {
		return fInstance;
	}

	/**
	 * Registers the type of a bean property.
	 * @param beanClass the bean's class
	 * @param property the property's name
	 * @param type the property's type
	 */
	public void register(Class<?> beanClass, String property, Class<?> type) {
		fTypes.computeIfAbsent(beanClass, key -> new HashMap<>()).put(property, type);
	}

	/**
	 * @param beanClass the bean's class
	 * @param property the property's name
	 * @return the type registered for the property, or <code>null</code>
	 */
	public Class<?> getPropertyType(Class<?> beanClass, String property) {
		Map<String, Class<?>> types = fTypes.get(beanClass);
		return types == null ? null : types.get(property);
	}
}
