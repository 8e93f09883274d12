package com.jp.protection.priv.pro.lserver;

import java.util.HashMap;
import java.util.Map;

/**
 * A session held by a session manager: an ID and attributes.
 */
public class Session {
	protected SessionManager manager;
	protected String sessionID;
	protected Map attributes;

	/**
	 * Creates a session with a copy of the given attributes.
	 */
	public Session(final SessionManager manager, final String sessionID, final Map properties) {
		this.manager = manager;
		this.sessionID = sessionID;
		attributes = new HashMap(properties);
	}

	public String getSessionID() {
		return sessionID;
	}

	public Map getAttributes() {
		return attributes;
	}

	/**
	 * @return <code>true</code> while the manager holds this session
	 */
	public boolean isAlive() {
		return manager.getSession(sessionID) == this;
	}
}
