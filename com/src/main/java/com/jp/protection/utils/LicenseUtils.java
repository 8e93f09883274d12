package com.jp.protection.utils;

/**
 * Helper methods for licences.
 */
public class LicenseUtils
{
	/**
	 * Reads a list of MAC addresses, such as <code>00-1A-2B-3C-4D-5E, 00:1a:2b:3c:4d:5f</code>.
	 * @param macAddresses the addresses separated by commas, semicolons or blanks
	 * @return the addresses as numbers
	 */
	public static long[] toLongs(String macAddresses)
	{
		String[] parts = macAddresses.trim().split("[,;\\s]+");
		if (parts.length == 1 && parts[0].length() == 0)
		{
			return new long[0];
		}
		long[] result = new long[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			result[i] = Long.parseLong(parts[i].replaceAll("[-:.]", ""), 16);
		}
		return result;
	}
}
