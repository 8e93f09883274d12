package dev;

/**
 * Helper methods for flag masks.
 */
public class BitUtils {

	/**
	 * Tells whether any bit of the mask is set in the value.
	 * @param value the flags
	 * @param mask the bits to check
	 * @return <code>true</code> if one of the bits is set
	 */
	public static boolean isSet(int value, int mask) {
		return (value & mask) != 0;
	}

	/**
	 * Clears the bits of the mask in the value.
	 * @param value the flags
	 * @param mask the bits to clear
	 * @return the flags without the bits of the mask
	 */
	public static int clear(int value, int mask) {
		return value & ~mask;
	}
}
