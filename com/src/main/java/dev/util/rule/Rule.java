package dev.util.rule;

/**
 * A rule evaluated on some data.
 */
public interface Rule
{
	/**
	 * Evaluates this rule.
	 * @param data the data the rule works on
	 * @return the result of the evaluation
	 */
	RuleResult execute(Object data);
}
