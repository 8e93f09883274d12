package com.jp.protection.priv.pro.lserver;

import dev.util.rule.Rule;
import dev.util.rule.RuleResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The rules of the license server: pre-process, post-process and error rules per request code,
 * and the licence and customer equals rules.
 */
public class LicenseServerRuleSet {
	/** The rule that does nothing and answers true. */
	protected static final Rule NO_RULE = data -> RuleResult.TRUE;

	protected LicenseServer server;
	protected Map<Integer, Rule> preProcessRules = new HashMap<Integer, Rule>();
	protected Map<Integer, Rule> postProcessRules = new HashMap<Integer, Rule>();
	protected Map<Integer, Rule> errorRules = new HashMap<Integer, Rule>();
	protected Rule licenseEqualsRule;
	protected Rule customerEqualsRule;

	/** Creates the rule set of the given server. */
	public LicenseServerRuleSet(final LicenseServer server) {
		this.server = server;
	}

	/**
	 * Installs the equals rules: same product and licence number; the licence session handler's attribute match.
	 */
	public void init() {
		licenseEqualsRule = data -> {
			LicenseRuleData d = (LicenseRuleData) data;
			return RuleResult.valueOf(server.getLicenseSessionHandler().matchesLicense(d.getSession(), d.getLicenseData()));
		};
		customerEqualsRule = data -> {
			LicenseRuleData d = (LicenseRuleData) data;
			return RuleResult.valueOf(server.getLicenseSessionHandler().matchesAttributes(d.getSession(), d.getAttributes()));
		};
	}

	/**
	 * Drops the rules set for the request codes.
	 */
	public void release() {
		preProcessRules.clear();
		postProcessRules.clear();
		errorRules.clear();
	}

	public Rule getPreProcessRule(final int code) {
		return preProcessRules.getOrDefault(code, NO_RULE);
	}

	public void setPreProcessRule(final int code, final Rule rule) {
		preProcessRules.put(code, rule);
	}

	public Rule getPostProcessRule(final int code) {
		return postProcessRules.getOrDefault(code, NO_RULE);
	}

	public void setPostProcessRule(final int code, final Rule rule) {
		postProcessRules.put(code, rule);
	}

	public Rule getErrorRule(final int code) {
		return errorRules.getOrDefault(code, NO_RULE);
	}

	public void setErrorRule(final int code, final Rule rule) {
		errorRules.put(code, rule);
	}

	public Rule getLicenseEqualsRule() {
		return licenseEqualsRule;
	}

	public Rule getCustomerEqualsRule() {
		return customerEqualsRule;
	}
}
