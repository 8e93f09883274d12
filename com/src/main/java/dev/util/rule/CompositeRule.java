package dev.util.rule;

import java.util.List;

/**
 * A rule that runs its rules in order.
 */
public class CompositeRule implements Rule
{
	protected List<Rule> fRules;

	/**
	 * Creates a rule running the given rules in order.
	 */
	public CompositeRule(List<Rule> rules)
	{
		fRules = rules;
	}

	/**
	 * Runs all rules in order.
	 * @return the first result that is not true, else {@link RuleResult#TRUE}
	 */
	public RuleResult execute(Object data)
	{
		RuleResult result = RuleResult.TRUE;
		for (Rule rule : fRules)
		{
			RuleResult r = rule.execute(data);
			if (result.isTrue())
			{
				result = r;
			}
		}
		return result;
	}
}
