package com.jp.protection.priv.pro.lserver;

/**
 * Adds a record of the served request to the licensing statistics, with the client session's attributes.
 */
public class PostProcessLogRule extends PreProcessLogRule {

	/**
	 * @return 1 if the request was granted, else 2
	 */
	@Override
	protected int resultCode(final SessionRuleData data, final ClientSession client) {
		return data.isSessionFound() ? 1 : 2;
	}
}
