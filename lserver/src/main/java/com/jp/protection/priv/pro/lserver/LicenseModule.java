package com.jp.protection.priv.pro.lserver;

import java.util.Map;

/**
 * A module of the license server, initialized with the server's configuration and released when it stops.
 */
public class LicenseModule {
	/** The server this module belongs to. */
	protected LicenseServer server;

	/**
	 * Joins this module to the server.
	 * @param licenseServer the server
	 * @param config the server's configuration
	 * @return <code>true</code> if the module is ready
	 */
	public boolean init(final LicenseServer licenseServer, final Map config) {
		server = licenseServer;
		return true;
	}

	/**
	 * Detaches this module from its server.
	 */
	public void release() {
		server = null;
	}
}
