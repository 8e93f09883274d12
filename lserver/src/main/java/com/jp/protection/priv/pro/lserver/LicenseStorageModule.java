package com.jp.protection.priv.pro.lserver;

import java.util.Map;

/**
 * Knows the total copies of licence numbers, as the server's configuration gives them.
 */
public class LicenseStorageModule {
	/** Configuration key prefix: followed by a licence number, its total copies. */
	public static final String CONFIG_COPIES = "copies.";

	protected Map config;

	/** Creates the module for the server's configuration. */
	public LicenseStorageModule(final Map config) {
		this.config = config;
	}

	/**
	 * @return the total copies of the licence number, 0 when none is configured
	 */
	public int getTotalNumberOfCopies(final String licenseNumber) {
		Object copies = config.get(CONFIG_COPIES + licenseNumber);
		return copies != null ? Integer.parseInt(copies.toString()) : 0;
	}
}
