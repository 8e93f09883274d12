/*
 * Tests that a license grant keeps the identity it was built with and rejects another, and that
 * its user identity list is live. It also tests that update copies every field of one session
 * record into another, copying the license data as an equal but distinct object. The last check
 * covers the field names that toString prints.
 */
package com.jp.protection.priv.pro.lserver.mx;

import static org.junit.jupiter.api.Assertions.*;

import com.jp.protection.pub.pro.lserver.LicenseDataImpl;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LicenseSessionDataTest {

	@Test
	void grantKeepsItsIdentityAndSessionDataUpdatesACopy() {
		LicenseGrant grant = new LicenseGrant(7);
		assertEquals(7, grant.getIdentity());
		assertThrows(IllegalArgumentException.class, () -> grant.setIdentity(8));
		grant.getUserIdentities().add("u");
		assertEquals(1, grant.getUserIdentities().size());

		LicenseDataImpl licence = new LicenseDataImpl("P", "L1", 2, 4, 0);
		LicenseSessionData from = new LicenseSessionData(true, licence, true, 3, Map.of("k", "v"), "s1");
		// The target starts with other values in every field, so each assertion after update
		// proves that field was copied from the source.
		LicenseSessionData to = new LicenseSessionData(false, null, false, 0, new HashMap(Map.of("x", "y")), "s2");
		from.update(to);
		assertEquals(licence, to.getLicenseData());
		assertNotSame(licence, to.getLicenseData());
		assertEquals(Map.of("k", "v"), to.getAttributes());
		assertTrue(to.isPersistent() && to.isLicenseRevoke());
		assertEquals(3, to.getUseCount());
		assertEquals("s1", to.getSessionID());
		String text = to.toString();
		assertTrue(text.startsWith("LicenseSessionData[") && text.contains("fUseCount=3") && text.contains("fSessionID=s1"), text);
	}
}
