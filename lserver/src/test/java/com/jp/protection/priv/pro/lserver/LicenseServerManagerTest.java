/*
 * Checks the rules the server runs around removing a client session: each rule appends what it was
 * given to one shared list, so the list shows which rules ran, in which order and with what data.
 */
package com.jp.protection.priv.pro.lserver;

import static org.junit.jupiter.api.Assertions.*;

import dev.util.rule.RuleResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LicenseServerManagerTest {

	@Test
	void removalRunsPreErrorAndPostProcessRules() {
		LicenseServer server = LicenseSessionHandlerTest.server(new HashMap());
		LicenseServerRuleSet rules = server.getLicenseServerRules();
		List<String> ran = new ArrayList<String>();
		rules.setPreProcessRule(1, d -> ran.add("pre " + ((SessionRuleData) d).getString()) ? RuleResult.TRUE : null);
		rules.setPostProcessRule(1, d -> ran.add("post " + ((SessionRuleData) d).isSessionFound()) ? RuleResult.TRUE : null);
		rules.setErrorRule(1, d -> ran.add("error " + ((SessionRuleData) d).getThrowable().getMessage()) ? RuleResult.TRUE : null);
		String id = server.createClientSession(Map.of("k", "v"));
		Session client = server.getLicenseServerManager().getSession(id);
		assertEquals("v", client.getAttributes().get("k"));
		server.removeClientSession(id);
		assertFalse(client.isAlive());
		// The pre-process rule got the session ID and the post-process rule saw isSessionFound
		// false; the error rule did not run.
		assertEquals(List.of("pre " + id, "post false"), ran);

		ran.clear();
		rules.setPreProcessRule(1, d -> {
			throw new IllegalStateException("boom");
		});
		// A throwing pre-process rule makes removal throw a RuntimeException and runs only the
		// error rule, given the thrown exception; the post-process rule is not reached.
		assertThrows(RuntimeException.class, () -> server.removeClientSession(id));
		assertEquals(List.of("error boom"), ran);
	}
}
