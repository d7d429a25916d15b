package com.valbenia.addon.rpfl;

/**
 * The interface to implement in order to create a new Rule.
 */
public interface Rule
{
  /**
   * Configures the rule before its execution.
   * 
   * @param context : A {@link RuleConfigurationContext} to access the Property data.
   */
	void setup(RuleConfigurationContext context);

	/**
     * Executes the rule with the {@link RuleExecutionContext}.
     * 
     * @param context {@link RuleExecutionContext} access the data input of your rule.
     * @return {@link RuleExecutionResult}
     * @throws RpflException 
     */
	RuleExecutionResult execute(RuleExecutionContext context) throws RpflException;
}
