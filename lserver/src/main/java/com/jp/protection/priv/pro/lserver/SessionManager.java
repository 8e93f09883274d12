package com.jp.protection.priv.pro.lserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the sessions of one kind for the license server.
 */
public abstract class SessionManager {
	/** The server the sessions belong to. */
	protected LicenseServer server;
	/** The sessions. */
	protected List sessions = new ArrayList();

	/** Creates a manager for the given server. */
	public SessionManager(final LicenseServer server) {
		this.server = server;
	}

	public LicenseServer getLicensingServer() {
		return server;
	}

	/**
	 * @return a new unique session ID
	 */
	protected String nextSessionId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Creates the session object without adding it.
	 */
	protected abstract Session createSessionObject(Map properties);

	/**
	 * Creates and adds a session with the given attributes.
	 */
	public synchronized Session createSession(final Map properties) {
		Session session = createSessionObject(properties);
		sessions.add(session);
		return session;
	}

	/**
	 * @return the session with the given ID, or <code>null</code>
	 */
	public synchronized Session getSession(final String sessionID) {
		Iterator it = sessions.iterator();
		while (it.hasNext()) {
			Session session = (Session) it.next();
			if (session.getSessionID().equals(sessionID)) {
				return session;
			}
		}
		return null;
	}

	/**
	 * Removes the session with the given ID.
	 */
	public synchronized void removeSession(final String sessionID) {
		sessions.remove(getSession(sessionID));
	}

	/**
	 * Reports a change of the session to the server log.
	 * @param updateType the bits of what changed
	 */
	protected void notifySessionChanged(final Session session, final int updateType) {
		ServerServices.getLogger().info("session " + session.getSessionID() + " changed: " + updateType);
	}
}
