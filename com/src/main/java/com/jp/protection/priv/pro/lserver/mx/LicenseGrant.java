/*
 * Holds one license grant: an identity fixed at construction from an int, and lists of user and
 * user-group identities.
 */
package com.jp.protection.priv.pro.lserver.mx;

import dev.entities.Identifiable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LicenseGrant implements Serializable, Identifiable
{
	protected Object fIdentity;
	/**
	 * Both identity lists start empty, and their getters return the live lists, so callers change
	 * the grant through them.
	 */
	protected List fUserIdentities = new ArrayList();
	protected List fUserGroupIdentities = new ArrayList();
	public static final long serialVersionUID = 1;

	protected LicenseGrant()
	{
	}
	public LicenseGrant(int identity)
	{
		fIdentity = new Integer(identity);
	}

	public List getUserGroupIdentities()
	{
		return fUserGroupIdentities;
	}

	public List getUserIdentities()
	{
		return fUserIdentities;
	}

	public Object getIdentity()
	{
		return fIdentity;
	}

	/**
	 * Always throws IllegalArgumentException, so the identity can't change after construction.
	 */
	public void setIdentity(Object id)
	{
		throw new IllegalArgumentException(identityError);
	}
	private static final String identityError = "";
}
