/*
 * Manages the license server's client sessions: it creates ClientSession objects with IDs from
 * nextSessionId and wraps session removal in rules taken from the server's rule set. removeSession
 * runs the pre-process rule, then the base removal, then the post-process rule. If either of the
 * first two throws, the error rule runs and the failure is rethrown. A static block loads a
 * resource bundle and four messages, building the bundle and key names with the two character-XOR
 * helpers.
 */
package com.jp.protection.priv.pro.lserver;

import java.util.Map;
import java.util.ResourceBundle;

/**
 * 	The license server internal session manager.
 */
public class LicenseServerManager extends SessionManager {
	static ResourceBundle bundle;

	/**	Locale dependent message. */
	public static final String MSG_ACCESS_DENIED;
	/**	Locale dependent message. */
	public static final String MSG_ACTIVITIES_DISABLED;
	/**	Locale dependent message. */
	public static final String MSG_ACCESS_DENIED_BY_CONFIG;
	/**	Locale dependent message. */
	public static final String MSG_LICENSE_SESSION_LIMIT;

	static {
		bundle = ResourceBundle.getBundle(decodeString(decodeChars("")));
		MSG_ACCESS_DENIED = bundle.getString(decodeString(decodeChars("")));
		MSG_ACTIVITIES_DISABLED = bundle.getString(decodeString(decodeChars("")));
		MSG_ACCESS_DENIED_BY_CONFIG = bundle
				.getString(decodeString(decodeChars("")));
		MSG_LICENSE_SESSION_LIMIT = bundle.getString(decodeString(decodeChars("")));

	}

	/** Creates a new instance with the given parent. */
	public LicenseServerManager(final LicenseServer server) {
		super(server);

	}

	@Override
	protected Session createSessionObject(final Map properties) {
		return new ClientSession(this, nextSessionId(), properties);
	}

	protected void executePostProcessRule(final int ruleCode,
			final String methodName, final boolean sessionFound) {
		getLicensingServer().getLicenseServerRules().getPostProcessRule(ruleCode)
				.execute(
						new SessionRuleData(getLicensingServer(), methodName, sessionFound));
	}

	protected void executePreProcessRule(final int ruleCode,
			final String sessionID, final boolean sessionFound) {
		getLicensingServer().getLicenseServerRules().getPreProcessRule(ruleCode)
				.execute(
						new SessionRuleData(getLicensingServer(), sessionID, sessionFound));
	}

	protected void executeErrorRule(final int ruleCode,
			final String methodName, final Throwable throwable) {
		getLicensingServer().getLicenseServerRules().getErrorRule(ruleCode)
				.execute(
						new SessionRuleData(getLicensingServer(), methodName, throwable));
	}

	/**
	 * Removes the session, running the pre-process, error and post-process rules.
	 */
	@Override
	public synchronized void removeSession(final String sessionID) {
		Session session = getSession(sessionID);
		// The flag is false only for an existing live session; a missing or dead session gives
		// true.
		boolean sessionFound = (session != null) ? !session.isAlive() : true;
		try {
			executePreProcessRule(1, sessionID, sessionFound);
			super.removeSession(sessionID);
		} catch (Throwable t) {
			executeErrorRule(1, sessionID, t);
			// Only the message is kept: the original throwable's type and stack trace are lost,
			// and the post-process rule does not run.
			throw new RuntimeException(t.getMessage());
		}

		executePostProcessRule(1, sessionID, sessionFound);
	}

	private static char[] decodeChars(String str) {
		char[] chars = str.toCharArray();
		int length;
		// The loop body runs exactly once. Any length other than one returns the array unchanged,
		// including an empty array. A single character is XORed with a fixed mask.
		do {
			length = chars.length;
			if (length != 1) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x69;
		return chars;
	}

	private static String decodeString(char[] chars) {
		int i = 0;
		while (i < chars.length) {
			char mask;
			// The mask repeats every five characters, so positions 0, 5 and 10 share a mask; the
			// result is interned.
			switch (i % 5) {
			case 0:
				mask = 18;
				break;
			case 1:
				mask = 119;
				break;
			case 2:
				mask = 118;
				break;
			case 3:
				mask = 98;
				break;
			default:
				mask = 105;
				break;
			}
			chars[i] ^= mask;
			i++;
		}
		return new String(chars).intern();
	}
}
