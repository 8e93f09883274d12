package com.jp.protection.priv.pro.lserver;

/**
 * The data the server's pre-process, post-process and error rules work on.
 */
public class SessionRuleData {
	protected LicenseServer server;
	protected String string;
	protected boolean sessionFound;
	protected Throwable throwable;

	/**
	 * Creates the data of a pre- or post-process rule.
	 * @param string the session ID or method name
	 * @param sessionFound whether the session was found or the request served
	 */
	public SessionRuleData(final LicenseServer server, final String string, final boolean sessionFound) {
		this.server = server;
		this.string = string;
		this.sessionFound = sessionFound;
	}

	/**
	 * Creates the data of an error rule.
	 */
	public SessionRuleData(final LicenseServer server, final String string, final Throwable throwable) {
		this.server = server;
		this.string = string;
		this.throwable = throwable;
	}

	public LicenseServer getServer() {
		return server;
	}

	public String getString() {
		return string;
	}

	public boolean isSessionFound() {
		return sessionFound;
	}

	public Throwable getThrowable() {
		return throwable;
	}
}
