package dev.util.rule;

/**
 * The result of a rule: true, false or failed (the rule could not be evaluated).
 */
public class RuleResult
{
	/** The rule holds. */
	public static final RuleResult TRUE = new RuleResult(true, false);
	/** The rule does not hold. */
	public static final RuleResult FALSE = new RuleResult(false, false);
	/** The rule could not be evaluated. */
	public static final RuleResult FAILED = new RuleResult(false, true);

	protected boolean fTrue;
	protected boolean fFailed;

	protected RuleResult(boolean isTrue, boolean failed)
	{
		fTrue = isTrue;
		fFailed = failed;
	}

	/**
	 * @param b the value
	 * @return {@link #TRUE} or {@link #FALSE}
	 */
	public static RuleResult valueOf(boolean b)
	{
		return b ? TRUE : FALSE;
	}

	/**
	 * @return <code>true</code> if the rule holds
	 */
	public boolean isTrue()
	{
		return fTrue;
	}

	/**
	 * @return <code>true</code> if the rule could not be evaluated
	 */
	public boolean isFailed()
	{
		return fFailed;
	}
}
