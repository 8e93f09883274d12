package com.jp.protection.priv.pro.lserver;

import dev.util.rule.Rule;
import dev.util.rule.RuleResult;

/**
 * Updates the day's maximum of concurrent licence sessions in the licensing statistics.
 */
public class PreProcessSessionRule implements Rule {

	public RuleResult execute(final Object data) {
		LicensingStatisticsModule module = LicensingStatisticsModule
				.getLicensingStatisticsModule(((SessionRuleData) data).getServer());
		module.updateMaxLicenseSessionCount(module.getActiveLicenseSessionCount());
		return RuleResult.TRUE;
	}
}
