/*
 * Holds the five licence values in plain fields that either constructor sets, with setNumberCopies
 * the only public setter afterwards. clone makes a shallow field copy through Object.clone. equals
 * accepts any LicenseData, comparing the two strings with null-safe Objects.equals and the three
 * ints directly, and hashCode covers the same five values.
 */
package com.jp.protection.pub.pro.lserver;

import java.io.Serializable;
import java.util.Objects;

/**
 * The licence data of a request or a licence session.
 */
public class LicenseDataImpl implements LicenseData.Request, Serializable, Cloneable
{
	protected String fProduct;
	protected String fLicenseNumber;
	protected int fNumberCopies;
	protected int fUserLicensingModel;
	protected int fLicenseOptions;
	public static final long serialVersionUID = 1;

	/**
	 * Creates licence data from its values.
	 */
	public LicenseDataImpl(String product, String licenseNumber, int numberCopies,
			int userLicensingModel, int licenseOptions)
	{
		fProduct = product;
		fLicenseNumber = licenseNumber;
		fNumberCopies = numberCopies;
		fUserLicensingModel = userLicensingModel;
		fLicenseOptions = licenseOptions;
	}

	/**
	 * Creates a copy of the given licence data.
	 */
	public LicenseDataImpl(LicenseData d)
	{
		// Reads each getter of d once; a null d throws NullPointerException.
		this(d.getProduct(), d.getLicenseNumber(), d.getNumberCopies(),
				d.getUserLicensingModel(), d.getLicenseOptions());
	}

	public String getProduct()
	{
		return fProduct;
	}

	public String getLicenseNumber()
	{
		return fLicenseNumber;
	}

	public int getNumberCopies()
	{
		return fNumberCopies;
	}

	/**
	 * Sets the number of copies the licence allows.
	 */
	public void setNumberCopies(int numberCopies)
	{
		fNumberCopies = numberCopies;
	}

	public int getUserLicensingModel()
	{
		return fUserLicensingModel;
	}

	public int getLicenseOptions()
	{
		return fLicenseOptions;
	}

	@Override
	public Object clone()
	{
		try
		{
			// Succeeds because the class implements Cloneable; the copy shares the same String
			// objects, which is harmless since strings are immutable.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object o)
	{
		// instanceof is false for null, so equals(null) returns false; the check is against the
		// interface, so any LicenseData with the same five values compares equal.
		if (!(o instanceof LicenseData))
		{
			return false;
		}
		LicenseData d = (LicenseData)o;
		return Objects.equals(fProduct, d.getProduct()) && Objects.equals(fLicenseNumber, d.getLicenseNumber())
				&& fNumberCopies == d.getNumberCopies() && fUserLicensingModel == d.getUserLicensingModel()
				&& fLicenseOptions == d.getLicenseOptions();
	}

	@Override
	public int hashCode()
	{
		// Hashes exactly the fields equals compares, so two equal LicenseDataImpl objects get the
		// same hash.
		return Objects.hash(fProduct, fLicenseNumber, fNumberCopies, fUserLicensingModel, fLicenseOptions);
	}
}
