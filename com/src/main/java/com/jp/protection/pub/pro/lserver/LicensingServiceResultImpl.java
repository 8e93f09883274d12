package com.jp.protection.pub.pro.lserver;

import java.io.Serializable;

/**
 * The answer of the licence server to a licensing request.
 */
public class LicensingServiceResultImpl implements LicensingServiceResult, Serializable
{
	protected int fResult;
	protected String fMessage;
	protected String fSessionID;
	public static final long serialVersionUID = 1;

	/**
	 * Creates a result with the given code.
	 */
	public LicensingServiceResultImpl(int result)
	{
		this(result, null);
	}

	/**
	 * Creates a result with the given code and message.
	 */
	public LicensingServiceResultImpl(int result, String message)
	{
		this(result, message, null);
	}

	/**
	 * Creates a result with the given code, message and session ID.
	 */
	public LicensingServiceResultImpl(int result, String message, String sessionID)
	{
		fResult = result;
		fMessage = message;
		fSessionID = sessionID;
	}

	public int getResult()
	{
		return fResult;
	}

	public String getMessage()
	{
		return fMessage;
	}

	public String getSessionID()
	{
		return fSessionID;
	}

	@Override
	public String toString()
	{
		return fResult + " " + fMessage + " " + fSessionID;
	}
}
