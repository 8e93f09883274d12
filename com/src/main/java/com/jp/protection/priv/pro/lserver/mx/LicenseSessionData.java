/*
 * Carries one license session's state as a serializable value: license data, revoke and
 * persistence flags, a use count, an attribute map and a session ID. The full constructor sets
 * every field, and update pushes this object's state into another instance.
 */
package com.jp.protection.priv.pro.lserver.mx;

import com.jp.protection.pub.pro.lserver.LicenseData;

import dev.ToStringFormatter;
import dev.gui.actions.BasicAction;

import java.io.Serializable;
import java.util.Map;

public class LicenseSessionData implements Serializable
{
	public static boolean toggled;

	protected boolean fPersistent = false;
	protected LicenseData fLicenseData;
	protected boolean fLicenseRevoke = false;
	protected int fUseCount = 0;
	protected Map fAttributes;
	protected String fSessionID;
	public static final long serialVersionUID = 1;
	public LicenseSessionData()
	{
	}
	public LicenseSessionData(boolean persistent, LicenseData licenseData, 
			boolean licenseRevoke, int useCount, Map attributes, String sessionID)
	{
		boolean toggledPriorValue = toggled;
		fPersistent = persistent;
		fLicenseData = licenseData;
		fLicenseRevoke = licenseRevoke;
		fUseCount = useCount;
		fAttributes = attributes;
		fSessionID = sessionID;
		// Each full construction flips the shared static toggled flag while BasicAction.enabled is
		// true, so false becomes true, and otherwise leaves it unchanged.
		toggled = BasicAction.enabled ? !toggledPriorValue : toggledPriorValue;
	}
	/**
	 * Copies from this into d, cloning the license data and refilling d's existing attribute map,
	 * which must therefore be non-null.
	 */
	public void update(LicenseSessionData d)
	{
		d.fPersistent = this.fPersistent;
		d.fLicenseData = (LicenseData)this.fLicenseData.clone();
		d.fLicenseRevoke = this.fLicenseRevoke;
		d.fUseCount = this.fUseCount;
		d.fAttributes.clear();
		d.fAttributes.putAll(this.fAttributes);
		d.fSessionID = this.fSessionID;
	}
	public Map getAttributes()
	{
		return fAttributes;
	}
	public LicenseData getLicenseData()
	{
		return fLicenseData;
	}
	public boolean isLicenseRevoke()
	{
		return fLicenseRevoke;
	}
	public boolean isPersistent()
	{
		return fPersistent;
	}
	public String getSessionID()
	{
		return fSessionID;
	}
	public int getUseCount()
	{
		return fUseCount;
	}
	static final ToStringFormatter formatter = new ToStringFormatter(
			LicenseSessionData.class);
	static
	{
		formatter.configure("");
	}
	@Override
	public String toString()
	{
		return formatter.format(this);
	}
}
