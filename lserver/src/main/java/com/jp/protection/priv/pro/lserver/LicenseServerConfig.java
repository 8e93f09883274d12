/*
 * Configures a license server module. A static block builds the module ID by XORing each character
 * of a constant with a mask chosen by its position modulo five. init runs the base initialization,
 * then creates and installs a rule set on the server. release frees that rule set before the base
 * release.
 */
package com.jp.protection.priv.pro.lserver;

import java.util.Map;

/**
 * Execution configuration specific for a license server.
 */
public class LicenseServerConfig extends LicenseModule {
	/** Module ID. */
	public static final String ID;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		while (i < chars.length) {
			char mask;
			switch (i % 5) {
			case 0:
				mask = 68;
				break;
			case 1:
				mask = 76;
				break;
			case 2:
				mask = 115;
				break;
			case 3:
				mask = 69;
				break;
			default:
				mask = 54;
				break;
			}
			chars[i] ^= mask;
			i++;
		}
		ID = new String(chars).intern();
	}

	/**
	 * Installs the license server rules.
	 */
	@Override
	public boolean init(final LicenseServer licenseServer, final Map config) {
		// The base result is returned as is; the rule set is installed whether or not the base
		// initialization succeeded.
		boolean initialized = super.init(licenseServer, config);

		LicenseServerRuleSet ruleSet = new LicenseServerRuleSet(server);
		ruleSet.init();

		server.setLicensingServerRules(ruleSet);

		return initialized;
	}

	/**
	 * Releases the license server rules.
	 */
	@Override
	public void release() {
		// The rules installed in init are released before super.release(), the reverse of the
		// order used in init.
		server.getLicenseServerRules().release();

		super.release();
	}
}
