package dev.util;

/**
 * String helper methods.
 */
public class StringUtils {

	/**
	 * Tells whether the given string holds no value.
	 * @param s the string to check
	 * @return <code>true</code> if the string is <code>null</code> or blank
	 */
	public static boolean noValue(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Compares two strings, either of which may be <code>null</code>.
	 * @param s1 the first string
	 * @param s2 the second string
	 * @return <code>true</code> if both are <code>null</code> or equal
	 */
	public static boolean equals(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equals(s2);
	}

	/**
	 * Compares two strings ignoring case, either of which may be <code>null</code>.
	 * @param s1 the first string
	 * @param s2 the second string
	 * @return <code>true</code> if both are <code>null</code> or equal ignoring case
	 */
	public static boolean equalsIgnoreCase(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
	}

	/**
	 * Puts the given string in double quotes, doubling the quotes it holds.
	 * @param s the string to quote
	 * @return the quoted string
	 */
	public static String quote(String s) {
		return '"' + String.valueOf(s).replace("\"", "\"\"") + '"';
	}
}
