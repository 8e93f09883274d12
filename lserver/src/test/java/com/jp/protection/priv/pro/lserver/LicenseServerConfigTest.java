/*
 * Checks that a server started with an empty config installs a rule set whose pre-process rule 2
 * returns true, and that releasing the server puts that rule back after it was replaced.
 */
package com.jp.protection.priv.pro.lserver;

import static org.junit.jupiter.api.Assertions.*;

import dev.util.rule.Rule;
import dev.util.rule.RuleResult;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class LicenseServerConfigTest {

	@Test
	void installsAndReleasesTheRuleSet() {
		LicenseServer server = LicenseSessionHandlerTest.server(new HashMap());
		LicenseServerRuleSet rules = server.getLicenseServerRules();
		assertNotNull(rules.getLicenseEqualsRule());
		Rule noRule = rules.getPreProcessRule(2);
		assertTrue(noRule.execute(null).isTrue());
		rules.setPreProcessRule(2, d -> RuleResult.FALSE);
		server.release();
		assertSame(noRule, rules.getPreProcessRule(2));
	}
}
