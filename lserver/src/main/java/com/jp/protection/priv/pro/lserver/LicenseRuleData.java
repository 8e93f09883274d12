package com.jp.protection.priv.pro.lserver;

import com.jp.protection.pub.pro.lserver.LicenseData;

import java.util.Map;

/**
 * The data the licence and customer equals rules work on: a licence session compared with a request.
 */
public class LicenseRuleData {
	protected ClientSession clientSession;
	protected LicenseSession session;
	protected LicenseData licenseData;
	protected Map attributes;

	/**
	 * Sets the data for one comparison.
	 * @param clientSession the requesting client
	 * @param session the licence session compared
	 * @param licenseData the requested licence data
	 * @param attributes the request's attributes
	 */
	public void init(final ClientSession clientSession, final LicenseSession session, final LicenseData licenseData,
			final Map attributes) {
		this.clientSession = clientSession;
		this.session = session;
		this.licenseData = licenseData;
		this.attributes = attributes;
	}

	public ClientSession getClientSession() {
		return clientSession;
	}

	public LicenseSession getSession() {
		return session;
	}

	public LicenseData getLicenseData() {
		return licenseData;
	}

	public Map getAttributes() {
		return attributes;
	}
}
