package com.jp.protection.priv.pro.lserver;

import org.apache.log4j.Logger;

/**
 * Gives the modules the running license server's services.
 */
public class ServerServices {
	protected static LicenseServer licenseServer;

	/** Registers the running server. */
	static void setLicenseServer(final LicenseServer server) {
		licenseServer = server;
	}

	/**
	 * @return the licence session handler of the running server
	 */
	public static LicenseSessionHandler getLicenseSessionManager() {
		return licenseServer.getLicenseSessionHandler();
	}

	/**
	 * @return the server log
	 */
	public static Logger getLogger() {
		return Logger.getLogger(LicenseServer.class);
	}

	/**
	 * @return the log of the given name
	 */
	public static Logger getLogger(final String name) {
		return Logger.getLogger(name);
	}
}
