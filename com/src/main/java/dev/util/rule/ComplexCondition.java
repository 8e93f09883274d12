package dev.util.rule;

import java.util.ArrayList;
import java.util.List;

/**
 * A condition made of other conditions that matches when all of them match, or when any of them matches.
 */
public class ComplexCondition implements Condition {

	private final List<Condition> conditions = new ArrayList<>();
	private boolean matchAll = true;

	/** @return the conditions, to read and change */
	public List<Condition> getConditions() {
		return conditions;
	}

	/** @return whether all conditions must match (else any) */
	public boolean isMatchAll() {
		return matchAll;
	}

	/** @param matchAll whether all conditions must match (else any) */
	public void setMatchAll(boolean matchAll) {
		this.matchAll = matchAll;
	}
}
