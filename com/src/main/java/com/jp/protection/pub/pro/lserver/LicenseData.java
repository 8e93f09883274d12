package com.jp.protection.pub.pro.lserver;

/**
 * The data of a licence: product, licence number, copies, licensing model and options.
 */
public interface LicenseData
{
	/**
	 * @return the product of the licence
	 */
	String getProduct();

	/**
	 * @return the licence number
	 */
	String getLicenseNumber();

	/**
	 * @return the number of copies the licence allows
	 */
	int getNumberCopies();

	/**
	 * @return the user licensing model (4 counted, 5 persistent)
	 */
	int getUserLicensingModel();

	/**
	 * @return the licence option bits
	 */
	int getLicenseOptions();

	/**
	 * @return a copy of this licence data
	 */
	Object clone();

	/**
	 * The licence data a client sends with a licensing request.
	 */
	interface Request extends LicenseData
	{
	}
}
