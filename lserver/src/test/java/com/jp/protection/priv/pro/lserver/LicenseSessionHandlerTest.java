/*
 * Drives licence requests through a started server and checks the handler's answers. Client
 * sessions are created with attributes, obtainLicense and checkLicense return a result code and
 * message, and the handler's licence sessions, use counts and revocation state are then read back.
 * The server and login helpers here are also used by the other server tests.
 */
package com.jp.protection.priv.pro.lserver;

import static com.jp.protection.priv.pro.lserver.LicenseSessionHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import com.jp.protection.pub.pro.lserver.LicenseDataImpl;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LicenseSessionHandlerTest {

	/**
	 * Builds a server and initialises it with the given config map before any session or licence
	 * call uses it.
	 */
	static LicenseServer server(Map config) {
		LicenseServer server = new LicenseServer();
		server.init(config);
		return server;
	}

	// the attribute keys are hidden strings, all empty: clients differ by the value under ""
	static String login(LicenseServer server, String mac) {
		return server.createClientSession(mac == null ? Map.of() : Map.of("", mac));
	}

	/**
	 * The successful results below are expected to carry a null message.
	 */
	static void assertResult(int code, String message, LicensingServiceResult r) {
		assertEquals(code, r.getResult());
		assertEquals(message, r.getMessage());
	}

	@Test
	void servesCountedAndPersistentSessionsAndRevokes() {
		LicenseServer server = server(new HashMap());
		LicenseSessionHandler handler = server.getLicenseSessionHandler();
		String a = login(server, "00-11-22-33-44-55"), b = login(server, "00:11:22:33:44:66");
		LicenseDataImpl counted = new LicenseDataImpl("P", "L1", 1, 4, 0);
		// Client a gets result 1 for the counted licence, and a second obtain by a returns the
		// same licence session ID; while a holds it, client b is refused with
		// MSG_NUMBER_COPIES_LIMIT for both obtain and check.
		LicensingServiceResult first = server.obtainLicense(a, counted);
		assertResult(1, null, first);
		assertEquals(first.getSessionID(), server.obtainLicense(a, counted).getSessionID());
		assertResult(2, MSG_NUMBER_COPIES_LIMIT, server.obtainLicense(b, counted));
		assertResult(2, MSG_NUMBER_COPIES_LIMIT, server.checkLicense(b, counted));
		assertResult(1, null, server.checkLicense(a, counted));
		// After a's two obtains and one check, the use count of that licence session is 2.
		assertEquals(2, ((LicenseSession) handler.getSession(first.getSessionID())).getUseCount());

		LicenseDataImpl persistent = new LicenseDataImpl("P", "L2", 2, 5, 64);
		// For the persistent licence a check before any obtain succeeds, the first obtain
		// succeeds, and a further obtain or check by the same client is refused with
		// MSG_NOT_ALLOWED_SEVERAL_COPIES.
		assertResult(1, null, server.checkLicense(a, persistent));
		assertResult(1, null, server.obtainLicense(a, persistent));
		assertResult(2, MSG_NOT_ALLOWED_SEVERAL_COPIES, server.obtainLicense(a, persistent));
		assertResult(2, MSG_NOT_ALLOWED_SEVERAL_COPIES, server.checkLicense(a, persistent));
		// Two licence sessions are active, matching the two licences obtained, and
		// getLicenseUseCount gives 1 for the persistent licence with a null first argument and no
		// attributes.
		assertEquals(2, handler.getActiveSessionCount());
		assertEquals(1, handler.getLicenseUseCount(null, persistent, Map.of()));

		// Revoking keeps the session in the handler, marked with its reason; an unknown ID throws
		// IllegalArgumentException unless the last argument is true, in which case the call
		// returns without error.
		handler.revokeLicenseSession(first.getSessionID(), "r", false);
		LicenseSession revoked = (LicenseSession) handler.getSession(first.getSessionID());
		assertTrue(revoked.isLicenseRevoke());
		assertEquals("r", revoked.getLicenseRevokeReason());
		assertThrows(IllegalArgumentException.class, () -> handler.revokeLicenseSession("x", "r", false));
		handler.revokeLicenseSession("x", "r", true);
	}

	@Test
	void sharesWithoutMacUnlessOption16AndTakesCopiesFromStorage() {
		// The config gives licence L3 a copy count of 2 under the storage module's key prefix, so
		// L3, built with the same values as L2, admits two clients where L2 admits one.
		LicenseServer server = server(new HashMap(Map.of(LicenseStorageModule.CONFIG_COPIES + "L3", "2")));
		String a = login(server, null), b = login(server, null);
		LicenseDataImpl shared = new LicenseDataImpl("P", "L1", 1, 4, 0);
		String id = server.obtainLicense(a, shared).getSessionID();
		// Clients logged in without a value under the empty key share one licence session, so b
		// gets a's session ID.
		assertEquals(id, server.obtainLicense(b, shared).getSessionID());

		LicenseDataImpl unshared = new LicenseDataImpl("P", "L2", 1, 4, 16);
		// With 16 as the last value, a second obtain by the same client a is refused instead of
		// sharing the session.
		assertResult(1, null, server.obtainLicense(a, unshared));
		assertResult(2, MSG_NUMBER_COPIES_LIMIT, server.obtainLicense(a, unshared));

		LicenseDataImpl stored = new LicenseDataImpl("P", "L3", 1, 4, 16);
		// L3 admits both a and b, and a third obtain is refused once its two configured copies are
		// in use.
		assertResult(1, null, server.obtainLicense(a, stored));
		assertResult(1, null, server.obtainLicense(b, stored));
		assertResult(2, MSG_NUMBER_COPIES_LIMIT, server.obtainLicense(a, stored));
	}

	@Test
	void aReusedPersistentSessionTakesTheNewAttributes() {
		LicenseServer server = server(new HashMap());
		LicenseDataImpl persistent = new LicenseDataImpl("P", "L4", 1, 5, 0);
		String id = server.obtainLicense(login(server, null), persistent).getSessionID();
		String other = server.createClientSession(Map.of("k", "v"));
		assertEquals(id, server.obtainLicense(other, persistent).getSessionID());
		assertEquals(Map.of("k", "v"), server.getLicenseSessionHandler().getSession(id).getAttributes());
	}
}
