package com.jp.protection.priv.pro.lserver;

import java.util.Map;

/**
 * The session of a client logged in to the license server.
 */
public class ClientSession extends Session {

	/**
	 * Creates a client session with the client's attributes.
	 */
	public ClientSession(final SessionManager manager, final String sessionID, final Map properties) {
		super(manager, sessionID, properties);
	}
}
