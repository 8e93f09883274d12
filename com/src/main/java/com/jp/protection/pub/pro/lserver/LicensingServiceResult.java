package com.jp.protection.pub.pro.lserver;

/**
 * The answer of the licence server to a licensing request.
 */
public interface LicensingServiceResult
{
	/**
	 * @return the result code (1 granted, 2 refused)
	 */
	int getResult();

	/**
	 * @return the message telling why, or <code>null</code>
	 */
	String getMessage();

	/**
	 * @return the ID of the licence session granted, or <code>null</code>
	 */
	String getSessionID();
}
