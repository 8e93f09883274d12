package com.jp.protection.priv.pro.lserver;

import dev.util.rule.Rule;
import dev.util.rule.RuleResult;

/**
 * Counts a served request as succeeded or failed in the licensing statistics.
 */
public class PostProcessCounterRule implements Rule {

	public RuleResult execute(final Object data) {
		SessionRuleData d = (SessionRuleData) data;
		LicensingStatisticsModule module = LicensingStatisticsModule.getLicensingStatisticsModule(d.getServer());
		if (d.isSessionFound()) {
			module.incRequestsSucceededCount();
		} else {
			module.incRequestsFailedCount();
		}
		return RuleResult.TRUE;
	}
}
