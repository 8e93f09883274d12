package com.jp.protection.priv.pro.lserver;

import dev.util.rule.Rule;
import dev.util.rule.RuleResult;

import java.util.Collections;

/**
 * Adds a record of the request to the licensing statistics, with the client session's attributes.
 */
public class PreProcessLogRule implements Rule {

	public RuleResult execute(final Object data) {
		SessionRuleData d = (SessionRuleData) data;
		ClientSession client = (ClientSession) d.getServer().getLicenseServerManager().getSession(d.getString());
		LicensingStatisticsModule.getLicensingStatisticsModule(d.getServer()).addRecord(null, null,
				client != null ? client.getAttributes() : Collections.emptyMap(), resultCode(d, client),
				StatisticsRecord.TYPE);
		return RuleResult.TRUE;
	}

	/**
	 * @return 1 if the client session is there, else 2
	 */
	protected int resultCode(final SessionRuleData data, final ClientSession client) {
		return client != null ? 1 : 2;
	}
}
