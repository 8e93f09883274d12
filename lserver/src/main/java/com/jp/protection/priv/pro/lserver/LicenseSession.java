package com.jp.protection.priv.pro.lserver;

import com.jp.protection.pub.pro.lserver.LicenseData;

import java.util.Map;

/**
 * A session using a licence: the licence data, whether it persists, its use count and its revocation.
 */
public class LicenseSession extends Session {
	protected LicenseData licenseData;
	protected boolean persistent;
	protected int useCount;
	protected boolean licenseRevoke;
	protected String licenseRevokeReason;

	/**
	 * Creates a licence session with the given attributes.
	 */
	public LicenseSession(final SessionManager manager, final String sessionID, final Map properties) {
		super(manager, sessionID, properties);
	}

	public LicenseData getLicenseData() {
		return licenseData;
	}

	public void setLicenseData(final LicenseData licenseData) {
		this.licenseData = licenseData;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(final boolean persistent) {
		this.persistent = persistent;
	}

	public int getUseCount() {
		return useCount;
	}

	/**
	 * Counts one more use of the session.
	 */
	public void incUseCount() {
		useCount++;
	}

	public boolean isLicenseRevoke() {
		return licenseRevoke;
	}

	public void setLicenseRevoke(final boolean licenseRevoke) {
		this.licenseRevoke = licenseRevoke;
	}

	public String getLicenseRevokeReason() {
		return licenseRevokeReason;
	}

	public void setLicenseRevokeReason(final String reason) {
		licenseRevokeReason = reason;
	}
}
